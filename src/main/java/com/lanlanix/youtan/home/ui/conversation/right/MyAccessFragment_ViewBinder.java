/*
 * Binds a MyAccessFragment by returning a new MyAccessFragment_ViewBinding built from the
 * fragment, finder and source, which acts as the Unbinder.
 */
package com.lanlanix.youtan.home.ui.conversation.right;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAccessFragment_ViewBinder
  implements ViewBinder<MyAccessFragment>
{
  @Override
  public Unbinder bind(Finder finder, MyAccessFragment fragment, Object source)
  {
    return new MyAccessFragment_ViewBinding<>(fragment, finder, source);
  }
}
