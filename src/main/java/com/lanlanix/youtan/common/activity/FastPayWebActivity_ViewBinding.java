/*
 * Looks up the activity's web view and close icon by resource id, stores them in the activity's
 * fields when constructed, and sets those fields back to null when unbound.
 */
package com.lanlanix.youtan.common.activity;

import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class FastPayWebActivity_ViewBinding<T extends FastPayWebActivity> implements Unbinder {
  protected T target;

  public FastPayWebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name goes into the error raised if the view is missing or of another type.
    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.ImClose = finder.findRequiredViewAsType(source, R.id.im_fast_vip_close, "field 'ImClose'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Because unbind nulls the target at its end, a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.ImClose = null;

    this.target = null;
  }
}
