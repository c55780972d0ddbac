/*
 * Gives ButterKnife a factory for the hint row holder: bind builds a
 * VipChooseTimeActivity$VipHintViewHolder_ViewBinding that fills the holder's two buttons from
 * source.
 */
package com.lanlanix.youtan.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipChooseTimeActivity$VipHintViewHolder_ViewBinder implements ViewBinder<VipChooseTimeActivity.VipHintViewHolder> {
  @Override public Unbinder bind(Finder finder, VipChooseTimeActivity.VipHintViewHolder target,
      Object source) {
    return new VipChooseTimeActivity$VipHintViewHolder_ViewBinding<>(target, finder, source);
  }
}
