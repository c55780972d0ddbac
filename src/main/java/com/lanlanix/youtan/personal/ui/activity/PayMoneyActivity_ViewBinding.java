/*
 * Binds two views of the target on construction and nulls them on unbind, which may run only once.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlanix.youtan.R;

public class PayMoneyActivity_ViewBinding<T extends PayMoneyActivity> implements Unbinder {
  protected T target;


  public PayMoneyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;


    // Throws if the layout lacks the id or the view has another type, so a layout change fails at
    // bind time.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mainadurl = finder.findRequiredViewAsType(source, R.id.mainadurl, "field 'mainadurl'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mainadurl = null;


    // Clearing target makes a second unbind throw instead of running twice.
    this.target = null;
  }
}
