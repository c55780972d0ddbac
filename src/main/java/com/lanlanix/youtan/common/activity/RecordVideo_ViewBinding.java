/*
 * Binds RecordVideo's layout: the TextureView goes into tvRecord, and three Buttons are both
 * stored in fields and wired to the target's onViewClicked. Each button is looked up once as a
 * View, cast for its field, and kept in a private field so unbind can remove its listener. unbind
 * nulls the target's four fields, then the listeners, then the target, so it works only once.
 */
package com.lanlanix.youtan.common.activity;

import android.view.View;
import android.view.TextureView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class RecordVideo_ViewBinding<T extends RecordVideo> implements Unbinder {
  protected T target;

  private View view_record;

  private View view_cancle;

  private View view_takepicture;

  public RecordVideo_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvRecord = finder.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextureView.class);
    // One lookup serves both the field and the listener. castView throws if the view at this id is
    // not a Button.
    view = finder.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = finder.castView(view, R.id.record, "field 'record'", Button.class);
    view_record = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The names cancle and takepicture must match the target's fields and the layout ids exactly
    // as they are spelt.
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'", Button.class);
    view_cancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.takepicture, "field 'takepicture' and method 'onViewClicked'");
    target.takepicture = finder.castView(view, R.id.takepicture, "field 'takepicture'", Button.class);
    view_takepicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRecord = null;
    target.record = null;
    target.cancle = null;
    target.takepicture = null;

    // Removing the listeners stops the buttons from calling onViewClicked on a target whose fields
    // have just been nulled.
    view_record.setOnClickListener(null);
    view_record = null;
    view_cancle.setOnClickListener(null);
    view_cancle = null;
    view_takepicture.setOnClickListener(null);
    view_takepicture = null;

    this.target = null;
  }
}
