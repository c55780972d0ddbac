/*
 * Lets Butter Knife bind a PersonalPageActivity by handing the target, finder and source to a new
 * PersonalPageActivity_ViewBinding, which does the lookups.
 */
package com.quatetia.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalPageActivity_ViewBinder implements ViewBinder<PersonalPageActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalPageActivity target, Object source) {
    return new PersonalPageActivity_ViewBinding<>(target, finder, source);
  }
}
