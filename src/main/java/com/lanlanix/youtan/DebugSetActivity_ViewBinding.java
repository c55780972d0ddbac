/*
 * Connects DebugSetActivity to its layout: the constructor looks up each required view, assigns it
 * to the activity's field and routes four click targets to onViewClicked. The views that received
 * click listeners are kept in fields so unbind can detach them, and unbind clears the activity's
 * fields so the bound views are released. Binding must happen once before unbind, and unbind may
 * run only once.
 */
package com.lanlanix.youtan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SwitchButton;

public class DebugSetActivity_ViewBinding<T extends DebugSetActivity> implements Unbinder {
  protected T target;

  /**
   * Click-target views kept only so unbind can remove their listeners; exitLoginView has no
   * matching field on the activity.
   */
  private View friendsReturnView;

  private View yinsixieyiView;

  private View exitAppView;

  private View exitLoginView;

  public DebugSetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.friends_return, "field 'friendsReturn' and method 'onViewClicked'");
    target.friendsReturn = finder.castView(view, R.id.friends_return, "field 'friendsReturn'", RelativeLayout.class);
    friendsReturnView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are looked up and cast in one step because they get no click handler.
    target.friendsTitle = finder.findRequiredViewAsType(source, R.id.friends_title, "field 'friendsTitle'", TextView.class);
    target.setTop = finder.findRequiredViewAsType(source, R.id.set_top, "field 'setTop'", LinearLayout.class);
    target.sbNewmsgvoice = finder.findRequiredViewAsType(source, R.id.sb_newmsgvoice, "field 'sbNewmsgvoice'", SwitchButton.class);
    target.setNotify = finder.findRequiredViewAsType(source, R.id.set_notify, "field 'setNotify'", LinearLayout.class);
    target.sbNewmsgshake = finder.findRequiredViewAsType(source, R.id.sb_newmsgshake, "field 'sbNewmsgshake'", SwitchButton.class);
    target.setZhendong = finder.findRequiredViewAsType(source, R.id.set_zhendong, "field 'setZhendong'", LinearLayout.class);
    target.disturbenable = finder.findRequiredViewAsType(source, R.id.disturbenable, "field 'disturbenable'", SwitchButton.class);
    target.setMian = finder.findRequiredViewAsType(source, R.id.set_mian, "field 'setMian'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.yinsixieyi, "field 'yinsixieyi' and method 'onViewClicked'");
    target.yinsixieyi = finder.castView(view, R.id.yinsixieyi, "field 'yinsixieyi'", LinearLayout.class);
    yinsixieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_app, "field 'exitApp' and method 'onViewClicked'");
    target.exitApp = finder.castView(view, R.id.exit_app, "field 'exitApp'", TextView.class);
    exitAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound here, since the activity declares no field for this id.
    view = finder.findRequiredView(source, R.id.exit_login, "method 'onViewClicked'");
    exitLoginView = view;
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
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.friendsReturn = null;
    target.friendsTitle = null;
    target.setTop = null;
    target.sbNewmsgvoice = null;
    target.setNotify = null;
    target.sbNewmsgshake = null;
    target.setZhendong = null;
    target.disturbenable = null;
    target.setMian = null;
    target.yinsixieyi = null;
    target.exitApp = null;

    // Listeners are removed before the references are dropped so the views stop calling back into
    // the released activity.
    friendsReturnView.setOnClickListener(null);
    friendsReturnView = null;
    yinsixieyiView.setOnClickListener(null);
    yinsixieyiView = null;
    exitAppView.setOnClickListener(null);
    exitAppView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;

    // Clearing the target marks this binding as finished for the check at the top.
    this.target = null;
  }
}
