/*
 * Binds the settings screen's views to the target's fields and routes eleven rows' taps to the
 * target's single onViewClicked. The constructor looks up each required view, casts it where a
 * field exists, and keeps the clickable views in private fields. unbind nulls the target's fields,
 * removes each listener and then clears target, so it can run only once.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.lanlanix.youtan.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;

public class SystemSettingActivity2_ViewBinding<T extends SystemSettingActivity2> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener; the agreement, privacy and sdk
   * explain rows have no target field and are held only here.
   */
  private View viewStvDenial;
  private View viewStvNewmsg;
  private View viewStvPower;
  private View viewStvClear;
  private View viewStvAgreement;
  private View viewStvPrivacy;
  private View viewStvSdkExplain;
  private View viewStvAbout;
  private View viewChangeLoginAccout;
  private View viewStvExit;
  private View viewStvDelete;

  /**
   * Every lookup is required: a missing id or a wrong type throws, leaving the views bound so far
   * with their listeners set.
   */
  public SystemSettingActivity2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same view gets both a cast field and a listener.
    view = finder.findRequiredView(source, R.id.stv_newmsg, "field 'stvNewmsg' and method 'onViewClicked'");
    target.stvNewmsg = finder.castView(view, R.id.stv_newmsg, "field 'stvNewmsg'", SuperTextView.class);
    viewStvNewmsg = view;
    // Every listener hands the tapped view to onViewClicked, so that one method must tell the rows
    // apart; the debouncing base ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_power, "field 'stvPower' and method 'onViewClicked'");
    target.stvPower = finder.castView(view, R.id.stv_power, "field 'stvPower'", SuperTextView.class);
    viewStvPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_clear, "field 'stvClear' and method 'onViewClicked'");
    target.stvClear = finder.castView(view, R.id.stv_clear, "field 'stvClear'", SuperTextView.class);
    viewStvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_about, "field 'stvAbout' and method 'onViewClicked'");
    target.stvAbout = finder.castView(view, R.id.stv_about, "field 'stvAbout'", SuperTextView.class);
    viewStvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_login_accout, "field 'change_login' and method 'onViewClicked'");
    // Field change_login binds to id change_login_accout; the names differ, so search by either.
    target.change_login = finder.castView(view, R.id.change_login_accout, "field 'change_login'", SuperTextView.class);
    viewChangeLoginAccout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_exit, "field 'stvExit' and method 'onViewClicked'");
    target.stvExit = finder.castView(view, R.id.stv_exit, "field 'stvExit'", SuperTextView.class);
    viewStvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, like the three buttons and three bind rows further down.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.stv_delete, "field 'stvDelete' and method 'onViewClicked'");
    target.stvDelete = finder.castView(view, R.id.stv_delete, "field 'stvDelete'", SuperTextView.class);
    viewStvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wx, qq and phone buttons get a field here but no listener.
    target.mWXbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_wx_btn, "field 'mWXbtn'", Button.class);
    target.mQQbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_qq_btn, "field 'mQQbtn'", Button.class);
    target.mPHONEbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_phone_btn, "field 'mPHONEbtn'", Button.class);
    target.stvbindqq = finder.findRequiredViewAsType(source, R.id.stv_bindqq, "field 'stvbindqq'", SuperTextView.class);
    target.stvbindweixin = finder.findRequiredViewAsType(source, R.id.stv_bindweixin, "field 'stvbindweixin'", SuperTextView.class);
    target.stvbindphone = finder.findRequiredViewAsType(source, R.id.stv_bindphone, "field 'stvbindphone'", SuperTextView.class);
    view = finder.findRequiredView(source, R.id.stv_denial, "field 'stvDenial' and method 'onViewClicked'");
    target.stvDenial = finder.castView(view, R.id.stv_denial, "field 'stvDenial'", SuperTextView.class);
    viewStvDenial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message names only the method: these rows have no field on the target, just a listener.
    view = finder.findRequiredView(source, R.id.stv_agreement, "method 'onViewClicked'");
    viewStvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_privacy, "method 'onViewClicked'");
    viewStvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stv_sdk_explain, "method 'onViewClicked'");
    viewStvSdkExplain = view;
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
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the fifteen fields the constructor set.
    target.stvNewmsg = null;
    target.stvPower = null;
    target.stvClear = null;
    target.stvAbout = null;
    target.change_login = null;
    target.stvExit = null;
    target.easyrectclerview = null;
    target.stvDelete = null;
    target.mWXbtn = null;
    target.mQQbtn = null;
    target.mPHONEbtn = null;
    target.stvbindqq = null;
    target.stvbindweixin = null;
    target.stvbindphone = null;
    target.stvDenial = null;

    // Each listener captured target, so removing all eleven drops the views' references to the
    // activity.
    viewStvDenial.setOnClickListener(null);
    viewStvDenial = null;
    viewStvNewmsg.setOnClickListener(null);
    viewStvNewmsg = null;
    viewStvPower.setOnClickListener(null);
    viewStvPower = null;
    viewStvClear.setOnClickListener(null);
    viewStvClear = null;
    viewStvAgreement.setOnClickListener(null);
    viewStvAgreement = null;
    viewStvPrivacy.setOnClickListener(null);
    viewStvPrivacy = null;
    viewStvSdkExplain.setOnClickListener(null);
    viewStvSdkExplain = null;
    viewStvAbout.setOnClickListener(null);
    viewStvAbout = null;
    viewChangeLoginAccout.setOnClickListener(null);
    viewChangeLoginAccout = null;
    viewStvExit.setOnClickListener(null);
    viewStvExit = null;
    viewStvDelete.setOnClickListener(null);
    viewStvDelete = null;

    // Cleared last; after this the binding holds no view and no target.
    this.target = null;
  }
}
