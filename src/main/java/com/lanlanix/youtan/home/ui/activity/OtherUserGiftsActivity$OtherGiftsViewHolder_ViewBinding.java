/*
 * Fills the four view fields of a gift view holder by id from source, and clears them again on
 * unbind. The constructor does every lookup at once, so a missing or wrongly typed view fails
 * there. unbind nulls the fields and the target, so a second unbind throws.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class OtherUserGiftsActivity$OtherGiftsViewHolder_ViewBinding<T extends OtherUserGiftsActivity.OtherGiftsViewHolder> implements Unbinder {
  protected T target;

  public OtherUserGiftsActivity$OtherGiftsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description only feeds the error message raised when the id is absent or the view
    // has the wrong type.
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;

    this.target = null;
  }
}
