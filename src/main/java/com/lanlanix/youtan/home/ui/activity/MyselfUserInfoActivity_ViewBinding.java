/*
 * Links MyselfUserInfoActivity's profile views to its fields and wires one click handler. The
 * constructor looks up twenty-two views by id, assigns them to the target, then finds the doubt
 * view and forwards its clicks to target.doubt(). unbind undoes this: it nulls every field,
 * detaches the listener, and releases the target. A binding can be cleared once; after that its
 * target is null and a further unbind throws IllegalStateException.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.home.ui.widget.ScaleTabLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MyselfUserInfoActivity_ViewBinding<T extends MyselfUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here, not on the target, so unbind can detach the listener attached in the constructor.
   */
  private View doubtView;

  public MyselfUserInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup checks that the view exists and has the stated class; the quoted text names the
    // field in the error raised when it does not.
    target.mNameText = finder.findRequiredViewAsType(source, R.id.myself_name, "field 'mNameText'", TextView.class);
    target.mVipLayout = finder.findRequiredViewAsType(source, R.id.myself_vip_data_layout, "field 'mVipLayout'", LinearLayout.class);
    target.mFloatImage = finder.findRequiredViewAsType(source, R.id.other_float_bg, "field 'mFloatImage'", ImageView.class);
    target.mHeadImage = finder.findRequiredViewAsType(source, R.id.myself_head_image, "field 'mHeadImage'", ImageView.class);
    target.mEditData = finder.findRequiredViewAsType(source, R.id.myself_edit_data, "field 'mEditData'", TextView.class);
    target.mScaleTabLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_tab, "field 'mScaleTabLayout'", ScaleTabLayout.class);
    target.mIdText = finder.findRequiredViewAsType(source, R.id.myself_id, "field 'mIdText'", TextView.class);
    target.mBreakImage = finder.findRequiredViewAsType(source, R.id.myself_break, "field 'mBreakImage'", ImageView.class);
    target.mVoiceSignature = finder.findRequiredViewAsType(source, R.id.myself_voice_btn, "field 'mVoiceSignature'", ImageView.class);
    target.mVoiceSignatureLayout = finder.findRequiredViewAsType(source, R.id.self_voice_layout, "field 'mVoiceSignatureLayout'", LinearLayout.class);
    target.mOtherCharm1 = finder.findRequiredViewAsType(source, R.id.myself_charm1, "field 'mOtherCharm1'", TextView.class);
    target.mOtherCharm2 = finder.findRequiredViewAsType(source, R.id.myself_charm2, "field 'mOtherCharm2'", TextView.class);
    target.mVoicePrice = finder.findRequiredViewAsType(source, R.id.myself_voice_price, "field 'mVoicePrice'", TextView.class);
    target.mVideoPrice = finder.findRequiredViewAsType(source, R.id.myself_video_price, "field 'mVideoPrice'", TextView.class);
    target.mPriceLayout = finder.findRequiredViewAsType(source, R.id.myself_price_layout, "field 'mPriceLayout'", LinearLayout.class);
    target.mSignatureText = finder.findRequiredViewAsType(source, R.id.myself_signature, "field 'mSignatureText'", TextView.class);
    target.mSignatureLayout = finder.findRequiredViewAsType(source, R.id.myself_signature_layout, "field 'mSignatureLayout'", LinearLayout.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.myself_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    // Bound as a plain View without a type check, unlike the other fields, because its field holds
    // only a View.
    target.ratingbarWrap = finder.findRequiredView(source, R.id.ratingbar_wrap, "field 'ratingbarWrap'");
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", MaterialRatingBar.class);
    target.score = finder.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.faceStatusLayout = finder.findRequiredViewAsType(source, R.id.myself_face_status_layout, "field 'faceStatusLayout'", LinearLayout.class);
    // The quoted description names the method that needs this view if the view is missing.
    doubtView = finder.findRequiredView(source, R.id.doubt, "method 'doubt'");
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap normally reaches doubt() once.
    doubtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubt();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target reference is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameText = null;
    target.mVipLayout = null;
    target.mFloatImage = null;
    target.mHeadImage = null;
    target.mEditData = null;
    target.mScaleTabLayout = null;
    target.mIdText = null;
    target.mBreakImage = null;
    target.mVoiceSignature = null;
    target.mVoiceSignatureLayout = null;
    target.mOtherCharm1 = null;
    target.mOtherCharm2 = null;
    target.mVoicePrice = null;
    target.mVideoPrice = null;
    target.mPriceLayout = null;
    target.mSignatureText = null;
    target.mSignatureLayout = null;
    target.mAppBarLayout = null;
    target.ratingbarWrap = null;
    target.ratingBar = null;
    target.score = null;
    target.faceStatusLayout = null;

    // The listener refers to the activity, so removing it keeps the still-attached view from
    // holding the activity after unbinding.
    doubtView.setOnClickListener(null);
    doubtView = null;

    // From here on the binding holds nothing, and calling unbind again throws.
    this.target = null;
  }
}
