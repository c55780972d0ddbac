/*
 * Binds sixteen views of a SpeedVideoActivity. These include a TXCloudVideoView at
 * call_video_tcVideoView, a BannerView and several text views. The call_video_top_* header,
 * callVideoFloat and tv_lasts ids are the same ones the girl-side video binding reads. The
 * constructor fills every field from the source by id and class through the Finder. unbind nulls
 * the same sixteen fields and then its own target, so a second unbind throws.
 */
package com.lanlanix.youtan.speed_call;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.kelin.banner.view.BannerView;
import com.lanlanix.youtan.R;
import com.mm.framework.widget.RoundButton;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class SpeedVideoActivity_ViewBinding<T extends SpeedVideoActivity> implements Unbinder {
  protected T target;

  public SpeedVideoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Because these header ids are shared with GirlSpeedVideoActivity_ViewBinding, renaming one in
    // the layouts affects both bindings.
    target.mTopAuthentication = finder.findRequiredViewAsType(source, R.id.call_video_top_authentication, "field 'mTopAuthentication'", ImageView.class);
    target.mTopHeadImage = finder.findRequiredViewAsType(source, R.id.call_video_top_image, "field 'mTopHeadImage'", ImageView.class);
    target.mTopName = finder.findRequiredViewAsType(source, R.id.call_video_top_name, "field 'mTopName'", TextView.class);
    target.mTopState = finder.findRequiredViewAsType(source, R.id.call_video_top_state, "field 'mTopState'", TextView.class);
    target.mTopFollow = finder.findRequiredViewAsType(source, R.id.call_video_top_follow, "field 'mTopFollow'", RoundButton.class);
    target.mTopLayout = finder.findRequiredViewAsType(source, R.id.call_video_top_layout, "field 'mTopLayout'", ConstraintLayout.class);
    target.mFloatView = finder.findRequiredViewAsType(source, R.id.callVideoFloat, "field 'mFloatView'", LinearLayout.class);
    // The element at call_video_tcVideoView must be a TXCloudVideoView from the Tencent RTMP SDK,
    // or the typed lookup throws.
    target.videoView = finder.findRequiredViewAsType(source, R.id.call_video_tcVideoView, "field 'videoView'", TXCloudVideoView.class);
    target.bannerView = finder.findRequiredViewAsType(source, R.id.callVideoMsgView, "field 'bannerView'", BannerView.class);
    target.tvLast = finder.findRequiredViewAsType(source, R.id.tv_lasts, "field 'tvLast'", TextView.class);
    target.tvLastContent = finder.findRequiredViewAsType(source, R.id.tv_last_contents, "field 'tvLastContent'", TextView.class);
    // The field is named tv_change but the id is call_video_hangUp_change_view. The id, not the
    // field name, decides which view is bound.
    target.tv_change = finder.findRequiredViewAsType(source, R.id.call_video_hangUp_change_view, "field 'tv_change'", TextView.class);
    // Despite its iv_ prefix, this view is looked up as a TextView, so both the field and the
    // layout element must be compatible with TextView.
    target.iv_answer_q = finder.findRequiredViewAsType(source, R.id.iv_answer_q, "field 'iv_answer_q'", TextView.class);
    target.tv_show = finder.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.tv_show_contents = finder.findRequiredViewAsType(source, R.id.tv_show_contents, "field 'tv_show_contents'", TextView.class);
    target.iv_pay_speed = finder.findRequiredViewAsType(source, R.id.iv_pay_speed, "field 'iv_pay_speed'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopAuthentication = null;
    target.mTopHeadImage = null;
    target.mTopName = null;
    target.mTopState = null;
    target.mTopFollow = null;
    target.mTopLayout = null;
    target.mFloatView = null;
    target.videoView = null;
    target.bannerView = null;
    target.tvLast = null;
    target.tvLastContent = null;
    target.tv_change = null;
    target.iv_answer_q = null;
    target.tv_show = null;
    target.tv_show_contents = null;
    target.iv_pay_speed = null;

    // Nulling target drops the binding's own reference to the activity, so a retained Unbinder
    // does not keep the activity alive after unbind.
    this.target = null;
  }
}
