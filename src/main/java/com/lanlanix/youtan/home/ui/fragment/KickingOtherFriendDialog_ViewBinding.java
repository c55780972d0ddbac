/*
 * Binds KickingOtherFriendDialog's close icon, two round buttons and detail text. Taps on the
 * three clickable views all go to the dialog's single onViewClicked, which tells them apart by the
 * view it receives. The clickable views are kept in fields of their own so that unbind can remove
 * their listeners as well as null the dialog's fields.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;
import com.lanlanix.youtan.R;
import com.mm.framework.widget.RoundButton;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds KickingOtherFriendDialog's views by id and routes its clicks to its handlers; unbind clears them. */
public class KickingOtherFriendDialog_ViewBinding<T extends KickingOtherFriendDialog> implements Unbinder {
  protected T target;
  private View viewrb_send;
  private View viewrb_gotomichat;
  private View viewiv_close;

  public KickingOtherFriendDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    // This uses findRequiredView and then castView rather than one typed lookup, because the plain
    // View is needed to attach the listener and to keep for unbind.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewiv_close = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps until its debounce resets, so a
    // fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_gotomichat, "field 'rbGotomichat' and method 'onViewClicked'");
    target.rbGotomichat = finder.castView(view, R.id.rb_gotomichat, "field 'rbGotomichat'", RoundButton.class);
    viewrb_gotomichat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_send, "field 'rbSend' and method 'onViewClicked'");
    target.rbSend = finder.castView(view, R.id.rb_send, "field 'rbSend'", RoundButton.class);
    viewrb_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The detail text has no click handler, so only its field is set.
    target.tvFrienddetail = finder.findRequiredViewAsType(source, R.id.tv_frienddetail, "field 'tvFrienddetail'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivClose = null;
    target.rbGotomichat = null;
    target.rbSend = null;
    target.tvFrienddetail = null;
    // Removing the listeners stops later taps from calling onViewClicked on a dialog whose fields
    // are already null.
    viewrb_send.setOnClickListener(null);
    viewrb_send = null;
    viewrb_gotomichat.setOnClickListener(null);
    viewrb_gotomichat = null;
    viewiv_close.setOnClickListener(null);
    viewiv_close = null;
    this.target = null;
  }
}
