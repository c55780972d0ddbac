/*
 * Fills DebugLoginUserInfoActivity's view fields with required views found in the source by ID,
 * and routes head-image clicks to selectAvatar. All binding happens in the constructor. unbind()
 * nulls every field, removes the click listener and clears the target, so a second unbind throws.
 */
package com.quatetia;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class DebugLoginUserInfoActivity_ViewBinding<T extends DebugLoginUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the head image view so that unbind can detach its click listener.
   */
  private View view2131756236;

  public DebugLoginUserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this ID; the string names the field in that
    // error message.
    target.rbCommit = finder.findRequiredView(source, R.id.quick_login_complete, "field 'rbCommit'");
    target.mQuickMan = finder.findRequiredViewAsType(source, R.id.quick_login_man, "field 'mQuickMan'", TextView.class);
    target.mQuickGirl = finder.findRequiredViewAsType(source, R.id.quick_login_girl, "field 'mQuickGirl'", TextView.class);
    target.userAgreement = finder.findRequiredViewAsType(source, R.id.quick_login_user_agreement, "field 'userAgreement'", TextView.class);
    target.userPrivacy = finder.findRequiredViewAsType(source, R.id.quick_login_user_privacy, "field 'userPrivacy'", TextView.class);
    View view;
    // A single lookup serves both the mQuickHead field and the click binding.
    view = finder.findRequiredView(source, R.id.quick_login_head_image, "field 'mQuickHead' and method 'selectAvatar'");
    target.mQuickHead = finder.castView(view, R.id.quick_login_head_image, "field 'mQuickHead'", ImageView.class);
    view2131756236 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // calls selectAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAvatar();
      }
    });
    target.mNameEdit = finder.findRequiredViewAsType(source, R.id.quick_login_name_edit, "field 'mNameEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbCommit = null;
    target.mQuickMan = null;
    target.mQuickGirl = null;
    target.userAgreement = null;
    target.userPrivacy = null;
    target.mQuickHead = null;
    target.mNameEdit = null;

    view2131756236.setOnClickListener(null);
    view2131756236 = null;

    this.target = null;
  }
}
