/*
 * Sets FastPayWebActivity2's webView field from the webview id and clears it again on unbind. It
 * attaches no click handlers.
 */
package com.lanlanix.youtan.common.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class FastPayWebActivity2_ViewBinding<T extends FastPayWebActivity2> implements Unbinder {
  protected T target;

  public FastPayWebActivity2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;


    this.target = null;
  }
}
