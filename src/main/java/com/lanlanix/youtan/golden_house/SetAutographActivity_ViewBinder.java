/*
 * Hands a SetAutographActivity and its view source to SetAutographActivity_ViewBinding, which
 * fills the bound fields and is the Unbinder that clears them.
 */
package com.lanlanix.youtan.golden_house;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SetAutographActivity_ViewBinder implements ViewBinder<SetAutographActivity> {
  @Override
  public Unbinder bind(Finder finder, SetAutographActivity target, Object source) {
    return new SetAutographActivity_ViewBinding<>(target, finder, source);
  }
}
