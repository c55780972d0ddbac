/*
 * Fills the four view fields of a gift grid item holder from its item layout, failing if any of
 * the required ids is absent, and clears them again on unbind. The target is kept only so unbind
 * can null those fields. After unbind it is dropped, and a second unbind throws
 * IllegalStateException.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class ChooseGiftGridFragment$GiftInfoViewHolder_ViewBinding<T extends ChooseGiftGridFragment.GiftInfoViewHolder> implements Unbinder {
  protected T target;

  public ChooseGiftGridFragment$GiftInfoViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGift = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.tvGiftprice = null;

    this.target = null;
  }
}
