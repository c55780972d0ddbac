/*
 * Connects DebugAddTrendsActivity's layout to its fields: the constructor looks up the required
 * views, stores them on the target and routes add_image clicks to onViewClicked, while unbind
 * clears those references and the listener.
 */
package com.quatetia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class DebugAddTrendsActivity_ViewBinding<T extends DebugAddTrendsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the add_image view.
   */
  private View view2131756540;

  public DebugAddTrendsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = finder.findRequiredView(source, R.id.add_image, "field 'addImage' and method 'onViewClicked'");
    target.addImage = finder.castView(view, R.id.add_image, "field 'addImage'", ImageView.class);
    view2131756540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTitle = null;
    target.addImage = null;

    view2131756540.setOnClickListener(null);
    view2131756540 = null;

    this.target = null;
  }
}
