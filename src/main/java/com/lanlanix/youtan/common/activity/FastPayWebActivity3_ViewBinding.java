/*
 * Looks up the WebView and the close ImageView by id in the source and stores them in the
 * activity's fields; unbind clears those fields again and can run only once per binding.
 */
package com.lanlanix.youtan.common.activity;

import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class FastPayWebActivity3_ViewBinding<T extends FastPayWebActivity3> implements Unbinder {
  protected T target;

  public FastPayWebActivity3_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.ImClose = finder.findRequiredViewAsType(source, R.id.im_fast_vip_close, "field 'ImClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ImClose = null;
  }
}
