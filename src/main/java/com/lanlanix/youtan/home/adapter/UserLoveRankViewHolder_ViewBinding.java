/*
 * Fills eleven view fields of a UserLoveRankViewHolder by id and clears them again on unbind. Each
 * lookup goes through ButterKnife's Finder, which fails for a missing view instead of leaving the
 * field null.
 */
package com.lanlanix.youtan.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.shinebutton.PorterShapeImageView;

public class UserLoveRankViewHolder_ViewBinding<T extends UserLoveRankViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each field is looked up in source and checked against the given class. The quoted field name
   * labels the error when the view is absent or has the wrong type.
   */
  public UserLoveRankViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cirladyheadpho = finder.findRequiredViewAsType(source, R.id.cirladyheadpho, "field 'cirladyheadpho'", PorterShapeImageView.class);
    target.cirmanheadpho = finder.findRequiredViewAsType(source, R.id.cirmanheadpho, "field 'cirmanheadpho'", PorterShapeImageView.class);
    target.tvMannickname = finder.findRequiredViewAsType(source, R.id.tv_mannickname, "field 'tvMannickname'", TextView.class);
    target.tvLadynickname = finder.findRequiredViewAsType(source, R.id.tv_ladynickname, "field 'tvLadynickname'", TextView.class);
    target.rlManpho = finder.findRequiredViewAsType(source, R.id.rl_manpho, "field 'rlManpho'", RelativeLayout.class);
    target.rlLadypho = finder.findRequiredViewAsType(source, R.id.rl_ladypho, "field 'rlLadypho'", RelativeLayout.class);
    target.ivPaiming = finder.findRequiredViewAsType(source, R.id.iv_paiming, "field 'ivPaiming'", ImageView.class);
    target.atvPaimingno = finder.findRequiredViewAsType(source, R.id.atv_paiming, "field 'atvPaimingno'", TextView.class);
    target.rlPaiming = finder.findRequiredViewAsType(source, R.id.rl_paiming, "field 'rlPaiming'", RelativeLayout.class);
    target.tvFristrankcharmtitle = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmtitle, "field 'tvFristrankcharmtitle'", TextView.class);
    target.tvFristrankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmvalue, "field 'tvFristrankcharmvalue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null drops the holder's references to the views.
    target.cirladyheadpho = null;
    target.cirmanheadpho = null;
    target.tvMannickname = null;
    target.tvLadynickname = null;
    target.rlManpho = null;
    target.rlLadypho = null;
    target.ivPaiming = null;
    target.atvPaimingno = null;
    target.rlPaiming = null;
    target.tvFristrankcharmtitle = null;
    target.tvFristrankcharmvalue = null;

    // Clearing the target here is what makes a later unbind fail.
    this.target = null;
  }
}
