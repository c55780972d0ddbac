/*
 * Looks up the commit button and the girl and man pictures in the dialog's view, stores the button
 * in the dialog's rbCommit field, and routes clicks on all three to onViewClicked; unbind clears
 * the field and detaches the listeners.
 */
package com.lanlanix.youtan.login.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.RoundButton;

/** Binds the sex dialog: the commit button and the two sex pictures, all routed to onViewClicked. */
public class ChooseSexDialog_ViewBinding<T extends ChooseSexDialog> implements Unbinder {
  protected T target;

  private View viewCommit;

  private View viewGirl;

  private View viewMan;

  public ChooseSexDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The required lookup throws if rb_commit is missing, and castView throws if that view is not
    // a RoundButton, so the layout must keep both the id and the type.
    View view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    viewCommit = view;
    // Each view gets its own listener object, but all three call the same onViewClicked, so that
    // method has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewGirl = finder.findRequiredView(source, R.id.quick_login_girl, "method 'onViewClicked'");
    viewGirl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewMan = finder.findRequiredView(source, R.id.quick_login_man, "method 'onViewClicked'");
    viewMan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The field is nulled so the dialog no longer references the button after unbind.
    target.rbCommit = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewGirl.setOnClickListener(null);
    viewGirl = null;
    viewMan.setOnClickListener(null);
    viewMan = null;

    this.target = null;
  }
}
