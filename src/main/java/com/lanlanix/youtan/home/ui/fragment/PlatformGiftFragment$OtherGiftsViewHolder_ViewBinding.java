/*
 * Fills the six view fields of an OtherGiftsViewHolder from its item layout when constructed, and
 * nulls them again on unbind. The binding keeps the holder in target only so that unbind can reach
 * it, and a second unbind call fails.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.CircleImageView;

public class PlatformGiftFragment$OtherGiftsViewHolder_ViewBinding<T extends PlatformGiftFragment.OtherGiftsViewHolder> implements Unbinder {
  protected T target;

  public PlatformGiftFragment$OtherGiftsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source, findRequiredViewAsType throws, and
    // the quoted field name goes into that error message.
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.ivdivider = finder.findRequiredViewAsType(source, R.id.ivdivider, "field 'ivdivider'", ImageView.class);
    target.civUserhead = finder.findRequiredViewAsType(source, R.id.civ_userhead, "field 'civUserhead'", CircleImageView.class);
    target.tvusername = finder.findRequiredViewAsType(source, R.id.tvusername, "field 'tvusername'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling unbind twice ends up at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.ivdivider = null;
    target.civUserhead = null;
    target.tvusername = null;

    this.target = null;
  }
}
