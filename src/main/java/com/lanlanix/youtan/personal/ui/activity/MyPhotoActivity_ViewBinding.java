/*
 * Butter Knife binding for MyPhotoActivity: the constructor looks up eight required views by id in
 * source and stores each in the @BindView field of the same name, and unbind sets them back to
 * null so the activity no longer holds the views. The activity sets its click listeners on ivBack
 * and tvEdit in initView, which needs these fields to be filled already. A binding can be cleared
 * once only.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.tablayout.CommonTabLayout;

public class MyPhotoActivity_ViewBinding<T extends MyPhotoActivity> implements Unbinder {
  protected T target;

  public MyPhotoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found or the view is not of the given class,
    // and the quoted field name appears in that error message.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.switchMultiButton = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'switchMultiButton'", CommonTabLayout.class);
    target.tvEdit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvDeletecount = finder.findRequiredViewAsType(source, R.id.tv_deletecount, "field 'tvDeletecount'", TextView.class);
    target.llDelete = finder.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.rlDeletephoto = finder.findRequiredViewAsType(source, R.id.rl_deletephoto, "field 'rlDeletephoto'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.switchMultiButton = null;
    target.tvEdit = null;
    target.tvHint = null;
    target.tvDelete = null;
    target.tvDeletecount = null;
    target.llDelete = null;
    target.rlDeletephoto = null;

    // Clearing target last is what makes a second unbind call throw IllegalStateException instead
    // of clearing the fields again.
    this.target = null;
  }
}
