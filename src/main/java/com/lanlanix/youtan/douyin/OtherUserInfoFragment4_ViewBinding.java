/*
 * The constructor looks up every required view, casts it into the fragment's fields, and attaches
 * one debouncing click listener per clickable view, all forwarding to target.onViewClicked.
 * Clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind clears the fragment fields, detaches and drops every listener, and nulls
 * target last, which makes a second call throw.
 */
package com.lanlanix.youtan.douyin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

/**
 * Binds the views and click handlers of OtherUserInfoFragment4. unbind reverses this and can only run once.
 */
public class OtherUserInfoFragment4_ViewBinding<T extends OtherUserInfoFragment4> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is the only guard against unbinding
   * twice.
   */
  protected T target;

  /**
   * One field per view that received a click listener, held so that unbind can remove that
   * listener; several of these views are stored in no fragment field.
   */
  private View view2131755909;

  private View viewOtheruerifoReturn;

  private View view2131755595;

  private View view2131755912;

  private View view2131755913;

  private View view2131755903;

  private View view2131755901;

  private View view2131755923;

  private View view2131755920;

  private View view2131755925;

  private View view2131755899;

  private View view2131755927;

  private View view2131755926;

  private View view2131755917;

  /**
   * finder and source let the same code bind against an activity, a view or a dialog. A missing
   * view makes findRequiredView and findRequiredViewAsType throw, so the layout must contain every
   * id used here.
   */
  public OtherUserInfoFragment4_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view in turn; its value matters only until it is copied into that
    // view's field.
    View view;
    // The text passed with each id names the field, for the error message when a view is missing
    // or has the wrong type.
    target.mMessageImage = finder.findRequiredViewAsType(source, R.id.otheruerifo_message, "field 'mMessageImage'", android.widget.ImageView.class);
    target.mMessageText = finder.findRequiredViewAsType(source, R.id.otheruerifo_message_text, "field 'mMessageText'", android.widget.TextView.class);
    target.ivJinWu = finder.findRequiredViewAsType(source, R.id.iv_jinwu, "field 'ivJinWu'", android.widget.ImageView.class);
    target.newJinWuLl = finder.findRequiredViewAsType(source, R.id.new_jin_wu_ll, "field 'newJinWuLl'", android.view.View.class);
    target.ivGH = finder.findRequiredViewAsType(source, R.id.iv_gh, "field 'ivGH'", android.widget.ImageView.class);
    target.ivXuanFei = finder.findRequiredViewAsType(source, R.id.iv_xuanfei, "field 'ivXuanFei'", android.widget.ImageView.class);
    target.mBigHeadImage = finder.findRequiredViewAsType(source, R.id.otheruerifo_big_head, "field 'mBigHeadImage'", android.widget.ImageView.class);
    target.mConcubinageImage = finder.findRequiredViewAsType(source, R.id.otheruerifo_concubinage, "field 'mConcubinageImage'", android.widget.ImageView.class);
    target.mConcubinageText = finder.findRequiredViewAsType(source, R.id.otheruerifo_concubinage_text, "field 'mConcubinageText'", android.widget.TextView.class);
    target.mConcubinageLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_concubinage_layout, "field 'mConcubinageLayout'", android.widget.LinearLayout.class);
    target.mGiftImage = finder.findRequiredViewAsType(source, R.id.otheruerifo_gift, "field 'mGiftImage'", android.widget.ImageView.class);
    target.mGiftText = finder.findRequiredViewAsType(source, R.id.otheruerifo_gift_text, "field 'mGiftText'", android.widget.TextView.class);
    target.mGiftLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_gift_layout, "field 'mGiftLayout'", android.widget.LinearLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.otheruerifo_name, "field 'tvNickname'", android.widget.TextView.class);
    target.mVipLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_vip_layout, "field 'mVipLayout'", android.widget.LinearLayout.class);
    // otheruerifo_follow is stored here as mFollowText and found again below to get a click
    // listener; both refer to the same view.
    target.mFollowText = finder.findRequiredViewAsType(source, R.id.otheruerifo_follow, "field 'mFollowText'", android.widget.TextView.class);
    target.llb = finder.findRequiredViewAsType(source, R.id.otheruerifo_bottom_layout, "field 'llb'", android.widget.LinearLayout.class);
    target.tarenzhuyeJuba = finder.findRequiredViewAsType(source, R.id.iv_tarenzhuye_juba, "field 'tarenzhuyeJuba'", android.widget.ImageView.class);
    // The tab view must be a ScaleTabLayout, or the typed lookup fails.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_tab, "field 'mTabLayout'", com.lanlanix.youtan.home.ui.widget.ScaleTabLayout.class);
    target.vipStatusIv = finder.findRequiredViewAsType(source, R.id.vip_status_iv, "field 'vipStatusIv'", android.widget.ImageView.class);
    target.auth_status_iv = finder.findRequiredViewAsType(source, R.id.auth_status_iv, "field 'auth_status_iv'", android.widget.ImageView.class);
    target.rbID = finder.findRequiredViewAsType(source, R.id.otheruerifo_id, "field 'rbID'", android.widget.TextView.class);
    target.onLineStatusView = finder.findRequiredViewAsType(source, R.id.online_status_iv, "field 'onLineStatusView'", android.view.View.class);
    target.llCallVideoFloat = finder.findRequiredViewAsType(source, R.id.ll_call_video_float, "field 'llCallVideoFloat'", android.widget.LinearLayout.class);
    target.likeIcon = finder.findRequiredViewAsType(source, R.id.like_icon, "field 'likeIcon'", android.widget.ImageView.class);
    // Every listener calls the same onViewClicked, so the fragment must tell the views apart by
    // the view it is given.
    view = finder.findRequiredView(source, R.id.otheruerifo_follow, "method 'onViewClicked'");
    view2131755909 = view;
    // DebouncingOnClickListener lets only the first of several rapid clicks reach doClick. Its
    // guard is shared by all listeners of this kind, so two bound views tapped together also give
    // one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The return view is found only for its click; no fragment field holds it, so this field is
    // its only reference here.
    view = finder.findRequiredView(source, R.id.otheruerifo_return, "method 'onViewClicked'");
    viewOtheruerifoReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the other click-only views below (like_icon_view, right_view, left_view, and the
    // message, voice and gift views), iv_more has no fragment field of its own.
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    view2131755595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_xuanfei, iv_jinwu, both concubinage views and iv_gh are the same views already stored in
    // fragment fields above, now given clicks too.
    view = finder.findRequiredView(source, R.id.iv_xuanfei, "method 'onViewClicked'");
    view2131755912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jinwu, "method 'onViewClicked'");
    view2131755913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_concubinage_text, "method 'onViewClicked'");
    view2131755903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_concubinage, "method 'onViewClicked'");
    view2131755901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // like_icon_view is a different id from like_icon, which is stored in likeIcon, so the tap
    // target and the icon field are separate views.
    view = finder.findRequiredView(source, R.id.like_icon_view, "method 'onViewClicked'");
    view2131755923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_view, "method 'onViewClicked'");
    view2131755920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Differs from the otheruerifo_message image and text bound above; the gift view and the gift
    // fields are split the same way.
    view = finder.findRequiredView(source, R.id.otheruerifo_message_view, "method 'onViewClicked'");
    view2131755925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_gh, "method 'onViewClicked'");
    view2131755899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_voice_view, "method 'onViewClicked'");
    view2131755927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.otheruerifo_gift_view, "method 'onViewClicked'");
    view2131755926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_view, "method 'onViewClicked'");
    view2131755917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local first; the null check makes a second unbind throw instead of reaching
    // the already-cleared listener fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields drops its references to the views, so the fragment can
    // outlive its view hierarchy without holding it.
    target.mMessageImage = null;
    target.mMessageText = null;
    target.ivJinWu = null;
    target.newJinWuLl = null;
    target.ivGH = null;
    target.ivXuanFei = null;
    target.mBigHeadImage = null;
    target.mConcubinageImage = null;
    target.mConcubinageText = null;
    target.mConcubinageLayout = null;
    target.mGiftImage = null;
    target.mGiftText = null;
    target.mGiftLayout = null;
    target.tvNickname = null;
    target.mVipLayout = null;
    target.mFollowText = null;
    target.llb = null;
    target.tarenzhuyeJuba = null;
    target.mTabLayout = null;
    target.vipStatusIv = null;
    target.auth_status_iv = null;
    target.rbID = null;
    target.onLineStatusView = null;
    target.llCallVideoFloat = null;
    target.likeIcon = null;
    // Each listener is detached before its field is cleared, because the listeners hold target and
    // would keep the fragment reachable through the views.
    view2131755909.setOnClickListener(null);
    view2131755909 = null;
    viewOtheruerifoReturn.setOnClickListener(null);
    viewOtheruerifoReturn = null;
    view2131755595.setOnClickListener(null);
    view2131755595 = null;
    view2131755912.setOnClickListener(null);
    view2131755912 = null;
    view2131755913.setOnClickListener(null);
    view2131755913 = null;
    view2131755903.setOnClickListener(null);
    view2131755903 = null;
    view2131755901.setOnClickListener(null);
    view2131755901 = null;
    view2131755923.setOnClickListener(null);
    view2131755923 = null;
    view2131755920.setOnClickListener(null);
    view2131755920 = null;
    view2131755925.setOnClickListener(null);
    view2131755925 = null;
    view2131755899.setOnClickListener(null);
    view2131755899 = null;
    view2131755927.setOnClickListener(null);
    view2131755927 = null;
    view2131755926.setOnClickListener(null);
    view2131755926 = null;
    view2131755917.setOnClickListener(null);
    view2131755917 = null;

    // Cleared last; target stays set until this point, so this step is what marks the binding as
    // used up.
    this.target = null;
  }
}
