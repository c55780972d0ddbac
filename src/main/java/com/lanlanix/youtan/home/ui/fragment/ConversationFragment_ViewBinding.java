/*
 * Binds this package's ConversationFragment: its view pager, its CommonTabLayout switch and the
 * fragment_conversation_title text. All three are required, so a layout lacking any of the ids
 * fails at bind time. No click listener is attached. unbind clears the three fields before the
 * target.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;
import com.lanlanix.youtan.R;
import com.mm.framework.tablayout.CommonTabLayout;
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
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.switchMultiButton = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'switchMultiButton'", CommonTabLayout.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.fragment_conversation_title, "field 'singletitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.viewPager = null;
    target.switchMultiButton = null;
    target.singletitle = null;
    this.target = null;
  }
}
