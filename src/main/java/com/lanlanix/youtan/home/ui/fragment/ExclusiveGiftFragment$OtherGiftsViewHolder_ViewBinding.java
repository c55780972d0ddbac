/*
 * Fills the six view fields of a gift grid cell's holder from its item view and clears them on
 * unbind. Construction looks up every id as a required view and casts it to the declared class.
 * unbind nulls the same six fields and the target, after which a further unbind throws.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.CircleImageView;

public class ExclusiveGiftFragment$OtherGiftsViewHolder_ViewBinding<T extends ExclusiveGiftFragment.OtherGiftsViewHolder> implements Unbinder {
  protected T target;

  public ExclusiveGiftFragment$OtherGiftsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The cover, badge and divider are looked up as ImageView and the avatar as CircleImageView; a
    // view of any other class makes the lookup fail.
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
    // Guards against a second unbind, since target is nulled at the end of the first.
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
