/*
 * Looks up the seven child views of one list row and stores them in the matching Holder fields,
 * then clears them again on unbind. The constructor does every lookup at once and keeps the
 * holder, and unbind works from that stored holder, so each binding can be unbound only once.
 */
package com.lanlanix.youtan.through_train.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.CircleImageView;

public class ThroughTrainHomeAdapter$Holder_ViewBinding<T extends ThroughTrainHomeAdapter.Holder> implements Unbinder {
  protected T target;

  public ThroughTrainHomeAdapter$Holder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails during construction if the row layout lacks the id or holds a view of
    // another type; the quoted field name goes into that error message.
    target.onlineStatusTv = finder.findRequiredViewAsType(source, R.id.online_status_tv, "field 'onlineStatusTv'", TextView.class);
    target.userHeadCv = finder.findRequiredViewAsType(source, R.id.user_head_cv, "field 'userHeadCv'", CircleImageView.class);
    target.homeLikeIconIv = finder.findRequiredViewAsType(source, R.id.home_like_icon_iv, "field 'homeLikeIconIv'", ImageView.class);
    target.homeLikeIcon = finder.findRequiredViewAsType(source, R.id.home_like_icon, "field 'homeLikeIcon'", RelativeLayout.class);
    target.nameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.userIdTv = finder.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    target.toVideo = finder.findRequiredViewAsType(source, R.id.to_video, "field 'toVideo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.onlineStatusTv = null;
    target.userHeadCv = null;
    target.homeLikeIconIv = null;
    target.homeLikeIcon = null;
    target.nameTv = null;
    target.userIdTv = null;
    target.toVideo = null;

    this.target = null;
  }
}
