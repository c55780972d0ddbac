/*
 * Connects a LoginActivity to its views. Required views are looked up in source and assigned to
 * the target's fields. Three clickable views get debounced listeners that all call the target's
 * userAgreement with the clicked view. unbind clears the fields, detaches the three listeners and
 * finally drops the target, so it may be called only once.
 */
package com.lanlanix.youtan.login.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.RoundButton;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views, two of which have no field on the target, so that
   * unbind can still reach them to detach their listeners.
   */
  private View view2131755699;

  private View view2131755697;

  private View view2131755698;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.dcbQqlogin = finder.findRequiredView(source, R.id.login_qq, "field 'dcbQqlogin'");
    target.one_key_login = finder.findRequiredViewAsType(source, R.id.quick_login_by_one_key, "field 'one_key_login'", TextView.class);
    target.mLoginImage = finder.findRequiredViewAsType(source, R.id.login_quick, "field 'mLoginImage'", RoundButton.class);
    target.loginWx = finder.findRequiredView(source, R.id.login_wx, "field 'loginWx'");
    target.login_by_sms = finder.findRequiredViewAsType(source, R.id.login_by_sms, "field 'login_by_sms'", TextView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    View view = finder.findRequiredView(source, R.id.uncheck_view, "field 'uncheckView' and method 'userAgreement'");
    target.uncheckView = view;
    view2131755699 = view;
    // Passing p0 lets userAgreement tell the unchecked overlay, the agreement link and the privacy
    // link apart, since all three share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement(p0);
      }
    });
    // The local variable is reused here. This view and the next one are bound only for their click
    // and are not stored on the target.
    view = finder.findRequiredView(source, R.id.quick_login_user_agreement, "method 'userAgreement'");
    view2131755697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quick_login_user_privacy, "method 'userAgreement'");
    view2131755698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dcbQqlogin = null;
    target.one_key_login = null;
    target.mLoginImage = null;
    target.loginWx = null;
    target.login_by_sms = null;
    target.checkBox = null;
    target.uncheckView = null;

    // Listeners are removed through the saved views because the agreement and privacy views have
    // no target field that could reach them.
    view2131755699.setOnClickListener(null);
    view2131755699 = null;
    view2131755697.setOnClickListener(null);
    view2131755697 = null;
    view2131755698.setOnClickListener(null);
    view2131755698 = null;

    this.target = null;
  }
}
