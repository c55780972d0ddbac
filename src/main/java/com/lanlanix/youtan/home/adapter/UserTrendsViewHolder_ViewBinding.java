/*
 * Fills the 22 view fields of a UserTrendsViewHolder from a source through a butterknife Finder,
 * and clears them again on unbind. The constructor looks up each id with findRequiredViewAsType,
 * which casts the view to the field's type. It keeps the target so that unbind can null those same
 * fields. unbind may run only once: it drops the target, and a second call throws
 * IllegalStateException.
 */
package com.lanlanix.youtan.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ui.widget.CircleImageView;
import com.lanlanix.youtan.common.widget.VideoImage;
import com.lanlanix.youtan.common.widget.ninegrid4.MultiImageView;
import com.lanlanix.youtan.home.ui.widget.DrawableCenterButton;
import com.mm.framework.widget.RoundButton;

public class UserTrendsViewHolder_ViewBinding<T extends UserTrendsViewHolder> implements Unbinder {
  /**
   * Held between construction and unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Each description string names the field in the IllegalStateException that butterknife raises
   * when the view is missing from source or has another type. One absent id therefore stops the
   * whole binding.
   */
  public UserTrendsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rbDeleteTrend = finder.findRequiredViewAsType(source, R.id.rb_deleteTrend, "field 'rbDeleteTrend'", RoundButton.class);
    target.dcbFollow = finder.findRequiredViewAsType(source, R.id.dcb_follow, "field 'dcbFollow'", DrawableCenterButton.class);
    // tvTitle's id comes from cn.smssdk.gui.R, the same id the holder's own lookup uses.
    target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.videoplay = finder.findRequiredViewAsType(source, R.id.videoplay, "field 'videoplay'", ImageView.class);
    target.nine = finder.findRequiredViewAsType(source, R.id.nine, "field 'nine'", MultiImageView.class);
    target.ivmask = finder.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivmask'", ImageView.class);
    target.videoimage = finder.findRequiredViewAsType(source, R.id.videoimage, "field 'videoimage'", VideoImage.class);
    target.tvLockhint = finder.findRequiredViewAsType(source, R.id.tv_lockhint, "field 'tvLockhint'", TextView.class);
    target.dcbSayhellow = finder.findRequiredViewAsType(source, R.id.dcb_sayhellow, "field 'dcbSayhellow'", DrawableCenterButton.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
    target.ivEvaluationok = finder.findRequiredViewAsType(source, R.id.iv_evaluationok, "field 'ivEvaluationok'", ImageView.class);
    target.layoutEvaluationno = finder.findRequiredViewAsType(source, R.id.layout_evaluationno, "field 'layoutEvaluationno'", RelativeLayout.class);
    target.tvEvaluationno = finder.findRequiredViewAsType(source, R.id.tv_evaluationno, "field 'tvEvaluationno'", TextView.class);
    target.ivEvaluationno = finder.findRequiredViewAsType(source, R.id.iv_evaluationno, "field 'ivEvaluationno'", ImageView.class);
    target.layoutAccusation = finder.findRequiredViewAsType(source, R.id.layout_accusation, "field 'layoutAccusation'", RelativeLayout.class);
    target.tvAccusation = finder.findRequiredViewAsType(source, R.id.tv_accusation, "field 'tvAccusation'", TextView.class);
    target.ivAccusation = finder.findRequiredViewAsType(source, R.id.iv_accusation, "field 'ivAccusation'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Reading target once into a local lets the guard and the nulling use the same reference; a
    // repeated unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments the holder no longer references the row's views, and a later setData
    // would fail on the first null view.
    target.cirheadpho = null;
    target.tvNickname = null;
    target.tvSeecount = null;
    target.ivShare = null;
    target.rbDeleteTrend = null;
    target.dcbFollow = null;
    target.tvTitle = null;
    target.videoplay = null;
    target.nine = null;
    target.ivmask = null;
    target.videoimage = null;
    target.tvLockhint = null;
    target.dcbSayhellow = null;
    target.layoutEvaluationok = null;
    target.tvEvaluationok = null;
    target.ivEvaluationok = null;
    target.layoutEvaluationno = null;
    target.tvEvaluationno = null;
    target.ivEvaluationno = null;
    target.layoutAccusation = null;
    target.tvAccusation = null;
    target.ivAccusation = null;

    // Clearing target last marks the binding as used, which the guard above checks.
    this.target = null;
  }
}
