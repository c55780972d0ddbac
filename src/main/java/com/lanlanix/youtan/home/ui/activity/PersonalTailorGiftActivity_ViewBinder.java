/*
 * Butter Knife entry point for the activity: bind returns a new
 * PersonalTailorGiftActivity_ViewBinding built from the target, finder and source.
 */
package com.lanlanix.youtan.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalTailorGiftActivity_ViewBinder implements ViewBinder<PersonalTailorGiftActivity> {
  @Override public Unbinder bind(Finder finder, PersonalTailorGiftActivity target, Object source) {
    return new PersonalTailorGiftActivity_ViewBinding<>(target, finder, source);
  }
}
