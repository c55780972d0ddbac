/*
 * Looks up five views of a MyAccessFragment by resource id and stores them in its fields, then
 * clears them when unbind is called. findRequiredViewAsType throws when a view is absent or not of
 * the requested class, so the layout must contain every id used here. The binding is one-shot:
 * after unbind nulls the target, a second unbind throws IllegalStateException.
 */
package com.lanlanix.youtan.home.ui.conversation.right;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class MyAccessFragment_ViewBinding<T extends MyAccessFragment> implements Unbinder {
  protected T target;

  public MyAccessFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutHint = finder.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", RelativeLayout.class);
    target.layoutOpenvip = finder.findRequiredViewAsType(source, R.id.layout_openvip, "field 'layoutOpenvip'", RelativeLayout.class);
    target.tvNoVipHint = finder.findRequiredViewAsType(source, R.id.tv_noVipHint, "field 'tvNoVipHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag; it is nulled last, so this check catches a
    // repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrecyclerview = null;
    target.tvCount = null;
    target.layoutHint = null;
    target.layoutOpenvip = null;
    target.tvNoVipHint = null;

    this.target = null;
  }
}
