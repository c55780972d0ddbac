/*
 * Connects DebugChangeUserInfoActivity's annotated fields to views found in the source and sends
 * clicks on eight views to its OnClick method. The constructor looks up each required view and
 * casts it into the matching field. For each clickable view it also keeps the view in a private
 * field and sets a DebouncingOnClickListener on it. unbind reverses this: it clears the activity's
 * view fields, removes each stored listener and drops target, so a second call throws.
 */
package com.quatetia;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class DebugChangeUserInfoActivity_ViewBinding<T extends DebugChangeUserInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as already cleared.
   */
  protected T target;

  /**
   * These eight fields hold the clickable views so unbind can detach their listeners. The
   * debug_right_tv and change_tv views have no field in the activity, so these are the only
   * references to them.
   */
  private View view2131756961;

  private View view2131755458;

  private View view2131755459;

  private View view2131755462;

  private View view2131755464;

  private View view2131755466;

  private View view2131756962;

  private View view2131755456;

  public DebugChangeUserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the view is absent, and the description string names the field
    // and method in that error. The same view is then cast to TextView for the leftTv field.
    view = finder.findRequiredView(source, R.id.debug_left_tv, "field 'leftTv' and method 'OnClick'");
    target.leftTv = finder.castView(view, R.id.debug_left_tv, "field 'leftTv'", TextView.class);
    view2131756961 = view;
    // The debouncing listener ignores a click that arrives right after another, before the main
    // thread re-enables clicks, so a double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_change, "field 'nickChange' and method 'OnClick'");
    target.nickChange = finder.castView(view, R.id.nick_change, "field 'nickChange'", TextView.class);
    view2131755458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_change, "field 'signChange' and method 'OnClick'");
    target.signChange = finder.castView(view, R.id.sign_change, "field 'signChange'", TextView.class);
    view2131755459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views that are only read, never clicked, are found and cast in one step, with no stored view
    // and no listener.
    target.nickEdit = finder.findRequiredViewAsType(source, R.id.nick_edit, "field 'nickEdit'", EditText.class);
    target.signEdit = finder.findRequiredViewAsType(source, R.id.sign_edit, "field 'signEdit'", EditText.class);
    target.userHeadIv = finder.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", ImageView.class);
    view = finder.findRequiredView(source, R.id.city_change, "field 'cityChange' and method 'OnClick'");
    target.cityChange = finder.castView(view, R.id.city_change, "field 'cityChange'", TextView.class);
    view2131755462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.work_change, "field 'workChange' and method 'OnClick'");
    target.workChange = finder.castView(view, R.id.work_change, "field 'workChange'", TextView.class);
    view2131755464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.marriage_change, "field 'marriageChange' and method 'OnClick'");
    target.marriageChange = finder.castView(view, R.id.marriage_change, "field 'marriageChange'", TextView.class);
    view2131755466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.cityEdit = finder.findRequiredViewAsType(source, R.id.city_edit, "field 'cityEdit'", EditText.class);
    target.workEdit = finder.findRequiredViewAsType(source, R.id.work_edit, "field 'workEdit'", EditText.class);
    target.marriageEdit = finder.findRequiredViewAsType(source, R.id.marriage_edit, "field 'marriageEdit'", EditText.class);
    // Bound only for its click; the activity has no field for this view.
    view = finder.findRequiredView(source, R.id.debug_right_tv, "method 'OnClick'");
    view2131756962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Same as debug_right_tv: a click-only binding whose view is reachable only through the stored
    // field.
    view = finder.findRequiredView(source, R.id.change_tv, "method 'OnClick'");
    view2131755456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Clearing the activity's fields releases its references to the bound views.
    target.leftTv = null;
    target.nickChange = null;
    target.signChange = null;
    target.nickEdit = null;
    target.signEdit = null;
    target.userHeadIv = null;
    target.cityChange = null;
    target.workChange = null;
    target.marriageChange = null;
    target.cityEdit = null;
    target.workEdit = null;
    target.marriageEdit = null;

    // Listeners are removed before each stored reference is dropped, since after that the views
    // can no longer be reached to detach them.
    view2131756961.setOnClickListener(null);
    view2131756961 = null;
    view2131755458.setOnClickListener(null);
    view2131755458 = null;
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
    view2131755462.setOnClickListener(null);
    view2131755462 = null;
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755466.setOnClickListener(null);
    view2131755466 = null;
    view2131756962.setOnClickListener(null);
    view2131756962 = null;
    view2131755456.setOnClickListener(null);
    view2131755456 = null;

    // Marks the binding as cleared for the guard at the top of unbind.
    this.target = null;
  }
}
