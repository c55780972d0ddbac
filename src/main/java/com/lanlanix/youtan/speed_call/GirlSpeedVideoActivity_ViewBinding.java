/*
 * Fills eleven view fields of a GirlSpeedVideoActivity: the call_video_top_* header views, the
 * float view, the speed container, its two text views and the back-home label. Construction
 * performs every lookup at once. unbind nulls the same eleven fields and then its own target, so
 * the binding works once and cannot be reused.
 */
package com.lanlanix.youtan.speed_call;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.RoundButton;

public class GirlSpeedVideoActivity_ViewBinding<T extends GirlSpeedVideoActivity> implements Unbinder {
  protected T target;

  public GirlSpeedVideoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or the view is not of the requested
    // class. The quoted field name goes into that error message, so a layout missing one of these
    // ids fails during binding rather than at first use.
    target.mTopAuthentication = finder.findRequiredViewAsType(source, R.id.call_video_top_authentication, "field 'mTopAuthentication'", ImageView.class);
    target.mTopHeadImage = finder.findRequiredViewAsType(source, R.id.call_video_top_image, "field 'mTopHeadImage'", ImageView.class);
    target.mTopName = finder.findRequiredViewAsType(source, R.id.call_video_top_name, "field 'mTopName'", TextView.class);
    target.mTopState = finder.findRequiredViewAsType(source, R.id.call_video_top_state, "field 'mTopState'", TextView.class);
    target.mTopFollow = finder.findRequiredViewAsType(source, R.id.call_video_top_follow, "field 'mTopFollow'", RoundButton.class);
    target.mTopLayout = finder.findRequiredViewAsType(source, R.id.call_video_top_layout, "field 'mTopLayout'", ConstraintLayout.class);
    target.mFloatView = finder.findRequiredViewAsType(source, R.id.callVideoFloat, "field 'mFloatView'", LinearLayout.class);
    target.clSpeed = finder.findRequiredViewAsType(source, R.id.cl_speed, "field 'clSpeed'", ConstraintLayout.class);
    // These ids end in s (tv_lasts, tv_last_contents), unlike the tv_last and tv_last_content ids
    // the audio binding uses. Swapping them would bind a different view or throw.
    target.tvLast = finder.findRequiredViewAsType(source, R.id.tv_lasts, "field 'tvLast'", TextView.class);
    target.tvLastContent = finder.findRequiredViewAsType(source, R.id.tv_last_contents, "field 'tvLastContent'", TextView.class);
    target.tv_back_home = finder.findRequiredViewAsType(source, R.id.tv_back_home, "field 'tv_back_home'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopAuthentication = null;
    target.mTopHeadImage = null;
    target.mTopName = null;
    target.mTopState = null;
    target.mTopFollow = null;
    target.mTopLayout = null;
    target.mFloatView = null;
    target.clSpeed = null;
    target.tvLast = null;
    target.tvLastContent = null;
    target.tv_back_home = null;

    this.target = null;
  }
}
