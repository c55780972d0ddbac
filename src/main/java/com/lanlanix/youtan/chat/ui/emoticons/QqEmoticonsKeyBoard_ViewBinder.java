/*
 * Lets ButterKnife bind a QqEmoticonsKeyBoard: bind builds a QqEmoticonsKeyBoard_ViewBinding over
 * source and returns it as the Unbinder.
 */
package com.lanlanix.youtan.chat.ui.emoticons;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QqEmoticonsKeyBoard_ViewBinder implements ViewBinder<QqEmoticonsKeyBoard> {
  @Override public Unbinder bind(Finder finder, QqEmoticonsKeyBoard target, Object source) {
    return new QqEmoticonsKeyBoard_ViewBinding<>(target, finder, source);
  }
}
