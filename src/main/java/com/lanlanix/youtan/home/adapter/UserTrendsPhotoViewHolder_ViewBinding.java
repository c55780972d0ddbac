/*
 * Fills each view field of a UserTrendsPhotoViewHolder from its source by resource id, and clears
 * those fields again on unbind. The constructor looks up every view with findRequiredViewAsType,
 * which checks that the view exists and has the expected type. If either check fails, its error
 * message names the field. unbind nulls the same fields and then drops the target, so each
 * instance can be unbound only once. A second call throws instead of silently doing nothing. The
 * holder's fields are usable only between construction and unbind.
 */
package com.lanlanix.youtan.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.widget.ninegrid4.MultiImageView;
import com.lanlanix.youtan.home.ui.widget.DrawableCenterButton;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

/**
 * Holds the bound holder until unbind, and a null target marks the bindings as already cleared.
 */
public class UserTrendsPhotoViewHolder_ViewBinding<T extends UserTrendsPhotoViewHolder> implements Unbinder {
  protected T target;

  /**
   * The Finder decides how each id is looked up in source. The quoted string passed with each
   * lookup is what the failure message uses to name the field that could not be bound.
   */
  public UserTrendsPhotoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rbDeleteTrend = finder.findRequiredViewAsType(source, R.id.rb_deleteTrend, "field 'rbDeleteTrend'", RoundButton.class);
    target.dcbFollow = finder.findRequiredViewAsType(source, R.id.dcb_follow, "field 'dcbFollow'", DrawableCenterButton.class);
    // Unlike the other lookups, tvTitle's id is taken from the cn.smssdk.gui R class, so the id
    // value from that class must match a TextView in the inflated layout.
    target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // nine, ivmask, rbLockhint and rlMask are the fields this photo holder binds beyond those that
    // the video holder below looks up.
    target.nine = finder.findRequiredViewAsType(source, R.id.nine, "field 'nine'", MultiImageView.class);
    target.ivmask = finder.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivmask'", ImageView.class);
    target.rbLockhint = finder.findRequiredViewAsType(source, R.id.rb_lockhint, "field 'rbLockhint'", RoundButton.class);
    target.rlMask = finder.findRequiredViewAsType(source, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
    target.tvLockhint = finder.findRequiredViewAsType(source, R.id.tv_lockhint, "field 'tvLockhint'", TextView.class);
    target.dcbSayhellow = finder.findRequiredViewAsType(source, R.id.dcb_sayhellow, "field 'dcbSayhellow'", DrawableCenterButton.class);
    target.rvReason = finder.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RoundButton.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
    target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    target.layoutEvaluationno = finder.findRequiredViewAsType(source, R.id.layout_evaluationno, "field 'layoutEvaluationno'", RelativeLayout.class);
    target.tvEvaluationno = finder.findRequiredViewAsType(source, R.id.tv_evaluationno, "field 'tvEvaluationno'", TextView.class);
    target.sbEvaluationno = finder.findRequiredViewAsType(source, R.id.sb_evaluationno, "field 'sbEvaluationno'", ShineButton.class);
    target.layoutAccusation = finder.findRequiredViewAsType(source, R.id.layout_accusation, "field 'layoutAccusation'", RelativeLayout.class);
    target.tvAccusation = finder.findRequiredViewAsType(source, R.id.tv_accusation, "field 'tvAccusation'", TextView.class);
    target.ivAccusation = finder.findRequiredViewAsType(source, R.id.iv_accusation, "field 'ivAccusation'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the null check and every field clear work on one reference.
    T target = this.target;
    // A second call to unbind ends here, because the last step below sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field removes the holder's references to the views, so they are no longer
    // reachable through the holder after unbinding.
    target.cirheadpho = null;
    target.tvNickname = null;
    target.tvSeecount = null;
    target.ivShare = null;
    target.rbDeleteTrend = null;
    target.dcbFollow = null;
    target.tvTitle = null;
    target.nine = null;
    target.ivmask = null;
    target.rbLockhint = null;
    target.rlMask = null;
    target.tvLockhint = null;
    target.dcbSayhellow = null;
    target.rvReason = null;
    target.layoutEvaluationok = null;
    target.tvEvaluationok = null;
    target.sbEvaluationok = null;
    target.layoutEvaluationno = null;
    target.tvEvaluationno = null;
    target.sbEvaluationno = null;
    target.layoutAccusation = null;
    target.tvAccusation = null;
    target.ivAccusation = null;

    // Marks this binding as spent, and from here on unbind only throws.
    this.target = null;
  }
}
