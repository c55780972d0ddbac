/*
 * Binds the empty-state layout and the list of a MyTrendMsgFragment, and routes clicks on the
 * empty-state layout to onViewClicked. unbind clears both fields and detaches the click listener,
 * and any second call throws IllegalStateException.
 */
package com.lanlanix.youtan.home.ui.conversation.right;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;

public class MyTrendMsgFragment_ViewBinding<T extends MyTrendMsgFragment> implements Unbinder {
  protected T target;

  private View llNoneView;

  public MyTrendMsgFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is found and cast in two steps because the uncast view is also kept for the click
    // listener.
    view = finder.findRequiredView(source, R.id.ll_none, "field 'llNone' and method 'onViewClicked'");
    target.llNone = finder.castView(view, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    llNoneView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llNone = null;
    target.easyrectclerview = null;

    // Removing the listener stops the view from referring to the fragment through the anonymous
    // class.
    llNoneView.setOnClickListener(null);
    llNoneView = null;

    this.target = null;
  }
}
