/*
 * Connects AboutActivity's @BindView fields to views and later clears them. The constructor looks
 * up each id in source through the Finder and stores the view in the matching field. The
 * findRequired calls raise an error naming the field when a view is missing or, for the typed
 * lookups, has the wrong type. mDebug alone is fetched as a plain View with no type check. unbind
 * sets every bound field back to null and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  public AboutActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field names are used only in the error text of a failed lookup.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvVersionname = finder.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
    target.stvUserhelp = finder.findRequiredViewAsType(source, R.id.stv_userhelp, "field 'stvUserhelp'", SuperTextView.class);
    target.stvCheckversion = finder.findRequiredViewAsType(source, R.id.stv_checkversion, "field 'stvCheckversion'", SuperTextView.class);
    target.rbLianxikefu = finder.findRequiredViewAsType(source, R.id.rb_lianxikefu, "field 'rbLianxikefu'", RoundButton.class);
    target.mDebug = finder.findRequiredView(source, R.id.about_debug, "field 'mDebug'");
    target.mDebugEdit = finder.findRequiredViewAsType(source, R.id.about_debug_edit, "field 'mDebugEdit'", EditText.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.about_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mDebugLayout = finder.findRequiredViewAsType(source, R.id.debug_about_layout, "field 'mDebugLayout'", ConstraintLayout.class);
    target.mDebugLayout2 = finder.findRequiredViewAsType(source, R.id.linearLayout4, "field 'mDebugLayout2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvVersionname = null;
    target.stvUserhelp = null;
    target.stvCheckversion = null;
    target.rbLianxikefu = null;
    target.mDebug = null;
    target.mDebugEdit = null;
    target.mRecyclerView = null;
    target.mDebugLayout = null;
    target.mDebugLayout2 = null;

    // Clearing target last is what makes the check above fail on a repeated unbind.
    this.target = null;
  }
}
