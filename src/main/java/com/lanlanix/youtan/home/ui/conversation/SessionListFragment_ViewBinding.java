/*
 * Looks up the fragment's two tab buttons, the radio group and the frame layout, and assigns them
 * to its fields. The same lookup handles matching_view, which serves both as a field and as the
 * click source for onViewClicked. unbind clears every field, detaches the click listener and drops
 * the target. Once the target is null, any further unbind throws.
 */
package com.lanlanix.youtan.home.ui.conversation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class SessionListFragment_ViewBinding<T extends SessionListFragment> implements Unbinder {
  /**
   * Cleared last in unbind, and that null marks the bindings as already released.
   */
  protected T target;

  /**
   * A separate reference to matching_view, used only so unbind can remove its listener after the
   * target's field has been cleared.
   */
  private View matchingView;

  public SessionListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is required, and the quoted text names the field in the error raised when the
    // view is missing or has the wrong type.
    target.tabRadioButton1 = finder.findRequiredViewAsType(source, R.id.tab_radio_button1, "field 'tabRadioButton1'", RadioButton.class);
    target.tabRadioButton2 = finder.findRequiredViewAsType(source, R.id.tab_radio_button2, "field 'tabRadioButton2'", RadioButton.class);
    target.tabRadioGroup = finder.findRequiredViewAsType(source, R.id.tab_radio_group, "field 'tabRadioGroup'", RadioGroup.class);
    target.frameLayout = finder.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    // One view fills the matching_view field and also receives the click handler, so the error
    // text names both.
    view = finder.findRequiredView(source, R.id.matching_view, "field 'matching_view' and method 'onViewClicked'");
    target.matching_view = view;
    matchingView = view;
    // The debouncing listener keeps a double tap from calling onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the fragment holds no views after onDestroyView.
    target.tabRadioButton1 = null;
    target.tabRadioButton2 = null;
    target.tabRadioGroup = null;
    target.frameLayout = null;
    target.matching_view = null;

    // Uses the binding's own reference, because the target's field was already nulled above.
    matchingView.setOnClickListener(null);
    matchingView = null;

    this.target = null;
  }
}
