/*
 * Butter Knife binding for one gift grid cell. The constructor looks up six required views in
 * source and stores them in the holder's fields. unbind sets those fields to null and drops the
 * target, so a binding can be cleared only once.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.RoundImageView;

public class PersonalTailorGiftActivity$GiftInfoViewHolder_ViewBinding<T extends PersonalTailorGiftActivity.GiftInfoViewHolder> implements Unbinder {
  protected T target;

  public PersonalTailorGiftActivity$GiftInfoViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.rlTailorgiftitem = finder.findRequiredViewAsType(source, R.id.rl_tailorgiftitem, "field 'rlTailorgiftitem'", RelativeLayout.class);
    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", RoundImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.cbIsselected = finder.findRequiredViewAsType(source, R.id.cb_isselected, "field 'cbIsselected'", CheckBox.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call ends here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTailorgiftitem = null;
    target.ivGift = null;
    target.ivNewgift = null;
    target.cbIsselected = null;
    target.tvGiftname = null;
    target.tvGiftprice = null;

    // Cleared last so the null check above catches any later unbind.
    this.target = null;
  }
}
