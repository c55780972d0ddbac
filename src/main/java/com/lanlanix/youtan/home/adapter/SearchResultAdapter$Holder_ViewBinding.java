/*
 * Fills every view field of a search-result row holder by id, and clears them all on unbind. The
 * constructor performs the lookups, and unbind nulls each field and then its own target, so a
 * binding can be cleared once only. Every lookup is required: a layout missing any of these ids
 * fails when the holder is created, not later when a field is used.
 */
package com.lanlanix.youtan.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.CircleImageView;

public class SearchResultAdapter$Holder_ViewBinding<T extends SearchResultAdapter.Holder> implements Unbinder {
  protected T target;

  public SearchResultAdapter$Holder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The avatar must be a CircleImageView in the layout; a plain ImageView with this id fails the
    // type check.
    target.userHeadIv = finder.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIv'", CircleImageView.class);
    target.userNickTv = finder.findRequiredViewAsType(source, R.id.user_nick_tv, "field 'userNickTv'", TextView.class);
    target.signTv = finder.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
    target.infoTv = finder.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.followTv = finder.findRequiredViewAsType(source, R.id.follow_tv, "field 'followTv'", TextView.class);
    target.userIdTv = finder.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    target.ivSex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // sexView is looked up without a type, so any View with this id is accepted; the adapter only
    // sets its background.
    target.sexView = finder.findRequiredView(source, R.id.sex_view, "field 'sexView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeadIv = null;
    target.userNickTv = null;
    target.signTv = null;
    target.infoTv = null;
    target.followTv = null;
    target.userIdTv = null;
    target.ivSex = null;
    target.tvAge = null;
    target.sexView = null;

    this.target = null;
  }
}
