/*
 * Looks up recyclerView by id for the ConversationFragment of this package and stores it in the
 * fragment's field; a layout lacking that id fails at bind time. No click listener is attached.
 * unbind clears that field and the target, so a second unbind throws.
 */
package com.lanlanix.youtan.home.ui.conversation.left;

import com.lanlanix.youtan.R;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/** Binds ConversationFragment's views by id and routes its clicks to its handlers; unbind clears them. */
public class ConversationFragment_ViewBinding<T extends ConversationFragment> implements Unbinder {
  protected T target;

  public ConversationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    this.target = null;
  }
}
