/*
 * Binds and clears the view fields of a UserRankViewHolder. The constructor looks up each field by
 * resource id through findRequiredViewAsType, checking it against the expected class, and the
 * label string names the field in that call's error. unbind nulls those same fields and then drops
 * the target. Calls must follow this order: bind once, unbind at most once.
 */
package com.lanlanix.youtan.home.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class UserRankViewHolder_ViewBinding<T extends UserRankViewHolder> implements Unbinder {
  /**
   * The target goes null after unbind, and unbind checks that to catch a second call.
   */
  protected T target;

  public UserRankViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rbKaitong = finder.findRequiredViewAsType(source, R.id.rb_kaitong, "field 'rbKaitong'", AutofitTextView.class);
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    // This is the only place ll_Info is assigned, since the holder's constructor does not look it
    // up.
    target.ll_Info = finder.findRequiredViewAsType(source, R.id.ll_info, "field 'll_Info'", LinearLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.layoutLadyUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ladyUserInfo, "field 'layoutLadyUserInfo'", LinearLayout.class);
    target.rbLadyAge = finder.findRequiredViewAsType(source, R.id.rb_ladyage, "field 'rbLadyAge'", RoundButton.class);
    target.rbLadyWc = finder.findRequiredViewAsType(source, R.id.rb_ladyWc, "field 'rbLadyWc'", RoundButton.class);
    target.layoutManUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ManUserInfo, "field 'layoutManUserInfo'", LinearLayout.class);
    target.rbManAge = finder.findRequiredViewAsType(source, R.id.rb_manAge, "field 'rbManAge'", RoundButton.class);
    target.rbManaa = finder.findRequiredViewAsType(source, R.id.rb_manaa, "field 'rbManaa'", RoundButton.class);
    target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
    target.tvRankcharmtitle = finder.findRequiredViewAsType(source, R.id.tv_rankcharmtitle, "field 'tvRankcharmtitle'", TextView.class);
    target.tvRankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_rankcharmvalue, "field 'tvRankcharmvalue'", TextView.class);
    target.ivRankupdown = finder.findRequiredViewAsType(source, R.id.iv_rankupdown, "field 'ivRankupdown'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbKaitong = null;
    target.cirheadpho = null;
    target.ll_Info = null;
    target.nickname = null;
    target.layoutLadyUserInfo = null;
    target.rbLadyAge = null;
    target.rbLadyWc = null;
    target.layoutManUserInfo = null;
    target.rbManAge = null;
    target.rbManaa = null;
    target.tvMemotext = null;
    target.tvRankcharmtitle = null;
    target.tvRankcharmvalue = null;
    target.ivRankupdown = null;

    // Clearing the target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
