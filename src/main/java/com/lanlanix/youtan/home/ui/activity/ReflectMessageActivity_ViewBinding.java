/*
 * Fills each view field of ReflectMessageActivity by looking up its id in source through the
 * Finder and casting the result to the field's type. The quoted field name is used in the error
 * that ButterKnife's findRequiredViewAsType throws when a view is missing or has the wrong type,
 * so a layout without any one of these ids fails at bind time. unbind sets every field back to
 * null and then drops the target.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.RoundButton;

public class ReflectMessageActivity_ViewBinding<T extends ReflectMessageActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, where null marks the bindings as already cleared.
   */
  protected T target;

  public ReflectMessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAliPay = finder.findRequiredViewAsType(source, R.id.reflect_ali_pay, "field 'mAliPay'", ImageView.class);
    target.mWxPay = finder.findRequiredViewAsType(source, R.id.reflect_wx_pay, "field 'mWxPay'", ImageView.class);
    target.mPayIcon = finder.findRequiredViewAsType(source, R.id.reflect_pay_icon, "field 'mPayIcon'", ImageView.class);
    target.mPayType = finder.findRequiredViewAsType(source, R.id.reflect_pay_type, "field 'mPayType'", TextView.class);
    target.mEditAccount = finder.findRequiredViewAsType(source, R.id.reflect_edit_account, "field 'mEditAccount'", EditText.class);
    target.mEditName = finder.findRequiredViewAsType(source, R.id.reflect_edit_name, "field 'mEditName'", EditText.class);
    target.mChangeWxBtn = finder.findRequiredViewAsType(source, R.id.reflect_wx_btn, "field 'mChangeWxBtn'", RoundButton.class);
    target.mCommitBtn = finder.findRequiredViewAsType(source, R.id.reflect_commit_btn, "field 'mCommitBtn'", RoundButton.class);
    target.mGoldText = finder.findRequiredViewAsType(source, R.id.reflect_gold_text, "field 'mGoldText'", TextView.class);
    target.mMoneyText = finder.findRequiredViewAsType(source, R.id.reflect_money_text, "field 'mMoneyText'", TextView.class);
    target.mMoneyImage = finder.findRequiredViewAsType(source, R.id.reflect_money_image, "field 'mMoneyImage'", ImageView.class);
    target.mNoteText = finder.findRequiredViewAsType(source, R.id.reflect_note, "field 'mNoteText'", TextView.class);
    target.mServiceText = finder.findRequiredViewAsType(source, R.id.reflect_service, "field 'mServiceText'", TextView.class);
    target.mReflectToast = finder.findRequiredViewAsType(source, R.id.reflect_toast, "field 'mReflectToast'", TextView.class);
    target.ivAuth = finder.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.constraintLayout = finder.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws an exception here instead of clearing fields on an activity
    // that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAliPay = null;
    target.mWxPay = null;
    target.mPayIcon = null;
    target.mPayType = null;
    target.mEditAccount = null;
    target.mEditName = null;
    target.mChangeWxBtn = null;
    target.mCommitBtn = null;
    target.mGoldText = null;
    target.mMoneyText = null;
    target.mMoneyImage = null;
    target.mNoteText = null;
    target.mServiceText = null;
    target.mReflectToast = null;
    target.ivAuth = null;
    target.constraintLayout = null;

    // Dropping the reference releases the activity and makes any repeat call fail the check above.
    this.target = null;
  }
}
