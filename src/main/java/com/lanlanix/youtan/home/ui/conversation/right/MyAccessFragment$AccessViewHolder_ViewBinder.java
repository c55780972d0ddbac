/*
 * Binds an AccessViewHolder by returning a new binding that finds its views in the given source
 * through the finder and later serves as its Unbinder.
 */
package com.lanlanix.youtan.home.ui.conversation.right;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAccessFragment$AccessViewHolder_ViewBinder
  implements ViewBinder<MyAccessFragment.AccessViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, MyAccessFragment.AccessViewHolder holder, Object source)
  {
    return new MyAccessFragment$AccessViewHolder_ViewBinding<>(holder, finder, source);
  }
}
