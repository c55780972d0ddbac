/*
 * Wires the views of the OtherUserInfoActivity4 layout to the activity's fields and click
 * handlers, and later undoes that wiring. The constructor looks up each view through the
 * ButterKnife Finder against the given source. It casts each view to the field's declared type and
 * stores it on the target. Views that react to taps also get a DebouncingOnClickListener that
 * forwards to the target's onViewClicked(View), or for one view to doubt(). Each view given a
 * listener is also kept in a private field here so unbind can detach it; unbind may run once,
 * after a successful construction.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.home.ui.widget.ScaleTabLayout;
import com.mm.framework.widget.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OtherUserInfoActivity4_ViewBinding<T extends OtherUserInfoActivity4> implements Unbinder {
    /**
     * Activity whose fields this object fills in. It stays referenced until unbind sets it to
     * null, and that null is how unbind detects a second call.
     */
    protected T target;

    /**
     * Each view field below holds one view that was given a click listener, so unbind can remove
     * that listener. Views bound without a listener need no such field.
     */
    private View view2131755370;
    private View view2131755909;
    private View view2131755595;
    private View view2131755901;
    private View view2131755903;
    private View view2131755936;
    private View view2131755902;
    private View view2131755924;
    private View view2131755921;
    private View view2131755922;
    private View view2131755931;
    private View view2131755934;
    private View view2131755933;
    private View view2131755799;
    /**
     * Holds the stv_morepho view, which has no field on the target and is bound only for its click
     * handler. This reference is the only way unbind can reach it.
     */
    private View viewStvMorepho;

    /**
     * A missing or mistyped view makes the Finder throw at that lookup. The fields and listeners
     * set before it stay in place, and no binding object is returned to release them, so lookups
     * run in a fixed order against a fully inflated source.
     */
    public OtherUserInfoActivity4_ViewBinding(final T target, Finder finder, Object source) {
        // Kept for unbind. The listeners below capture the final parameter instead, so they keep
        // calling this activity until unbind detaches them.
        this.target = target;

        View view;
        // The description names both the field and the method bound to iv_back. The Finder puts it
        // in the exception message when the view is absent, so a failure points at the exact
        // binding.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks the view against ImageView and throws, with the shorter field
        // description, if the layout holds another type. The two-step lookup and cast replaces
        // findRequiredViewAsType because this view also needs a listener.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The local view is reused for every lookup, so it must be copied to its own field before
        // the next findRequiredView overwrites it. Otherwise unbind could not reach this view's
        // listener.
        view2131755370 = view;
        // DebouncingOnClickListener drops taps until the main thread re-enables clicks after the
        // one being handled. Its enabled flag is shared by all such listeners, so a quick tap on
        // back followed by a tap on more yields one handler call, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each tappable view except doubt forwards to this one method and passes the
                // tapped view. The activity therefore has to tell the views apart by the view it
                // receives, for example by its id.
                target.onViewClicked(v);
            }
        });
        // Same sequence as iv_back for the more button: lookup, cast into the field, stored
        // reference, then a forwarding listener.
        view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view2131755595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Binds only a method: no target field is written, so the description names just
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.stv_morepho, "method 'onViewClicked'");
        // Stored at once, before the local is reused by the next lookup, because nothing else
        // keeps this view.
        viewStvMorepho = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound with findRequiredViewAsType get a field but no listener. They need no
        // reference in this object, and unbind only nulls their target field.
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.otheruerifo_name, "field 'tvNickname'", TextView.class);
        target.mVoiceSignature = finder.findRequiredViewAsType(source, R.id.otheruerifo_voice_btn, "field 'mVoiceSignature'", ImageView.class);
        target.mVoiceSignatureLayout = finder.findRequiredViewAsType(source, R.id.self_voice_layout, "field 'mVoiceSignatureLayout'", LinearLayout.class);
        target.mVoicePrice = finder.findRequiredViewAsType(source, R.id.otheruerifo_voice_price, "field 'mVoicePrice'", TextView.class);
        target.mVideoPrice = finder.findRequiredViewAsType(source, R.id.otheruerifo_video_price, "field 'mVideoPrice'", TextView.class);
        target.mPriceLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_price_layout, "field 'mPriceLayout'", LinearLayout.class);
        target.mOtherCharm1 = finder.findRequiredViewAsType(source, R.id.otheruerifo_charm1, "field 'mOtherCharm1'", TextView.class);
        target.mOtherCharm2 = finder.findRequiredViewAsType(source, R.id.otheruerifo_charm2, "field 'mOtherCharm2'", TextView.class);
        target.rbID = finder.findRequiredViewAsType(source, R.id.otheruerifo_id, "field 'rbID'", TextView.class);
        target.mGiftLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_gift_layout, "field 'mGiftLayout'", LinearLayout.class);
        target.mOtherSex = finder.findRequiredViewAsType(source, R.id.otheruerifo_sex, "field 'mOtherSex'", ImageView.class);
        target.mLeftHead = finder.findRequiredViewAsType(source, R.id.otheruerifo_small_left_head, "field 'mLeftHead'", CircleImageView.class);
        target.tvOtherfriendtitle = finder.findRequiredViewAsType(source, R.id.otheruerifo_left_grade, "field 'tvOtherfriendtitle'", TextView.class);
        target.tvOtherfriendtitlenext = finder.findRequiredViewAsType(source, R.id.otheruerifo_left_number, "field 'tvOtherfriendtitlenext'", TextView.class);
        target.mBigHeadImage = finder.findRequiredViewAsType(source, R.id.otheruerifo_big_head, "field 'mBigHeadImage'", ImageView.class);
        target.mRelationLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_small_right_layout, "field 'mRelationLayout'", FrameLayout.class);
        target.tvSelftitle = finder.findRequiredViewAsType(source, R.id.otheruerifo_right_grade, "field 'tvSelftitle'", TextView.class);
        target.tvFriendtitlenext = finder.findRequiredViewAsType(source, R.id.otheruerifo_right_number, "field 'tvFriendtitlenext'", TextView.class);
        target.mEndText = finder.findRequiredViewAsType(source, R.id.otheruerifo_end, "field 'mEndText'", TextView.class);
        target.mOnlineText = finder.findRequiredViewAsType(source, R.id.otheruerifo_online, "field 'mOnlineText'", TextView.class);
        // The follow text is both a field and a click source, so it uses the lookup, cast, store,
        // listen sequence. Each later block that calls findRequiredView follows the same pattern.
        view = finder.findRequiredView(source, R.id.otheruerifo_follow, "field 'mFollowText' and method 'onViewClicked'");
        target.mFollowText = finder.castView(view, R.id.otheruerifo_follow, "field 'mFollowText'", TextView.class);
        view2131755909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRightHead = finder.findRequiredViewAsType(source, R.id.otheruerifo_small_right_head, "field 'mRightHead'", CircleImageView.class);
        // The concubinage image and its text are two separate click sources. Each reaches
        // onViewClicked with its own view, not with a shared one.
        view = finder.findRequiredView(source, R.id.otheruerifo_concubinage, "field 'mConcubinageImage' and method 'onViewClicked'");
        target.mConcubinageImage = finder.castView(view, R.id.otheruerifo_concubinage, "field 'mConcubinageImage'", ImageView.class);
        view2131755901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.otheruerifo_concubinage_text, "field 'mConcubinageText' and method 'onViewClicked'");
        target.mConcubinageText = finder.castView(view, R.id.otheruerifo_concubinage_text, "field 'mConcubinageText'", TextView.class);
        view2131755903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The enclosing concubinage layout is field-only. Taps on its empty area reach no handler
        // from this class.
        target.mConcubinageLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_concubinage_layout, "field 'mConcubinageLayout'", LinearLayout.class);
        // Gift, message, voice and video each pair an image with a text. All eight views get their
        // own stored reference and listener, and each is matched by a clearing pair in unbind.
        view = finder.findRequiredView(source, R.id.otheruerifo_gift, "field 'mGiftImage' and method 'onViewClicked'");
        target.mGiftImage = finder.castView(view, R.id.otheruerifo_gift, "field 'mGiftImage'", ImageView.class);
        view2131755902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.otheruerifo_gift_text, "field 'mGiftText' and method 'onViewClicked'");
        target.mGiftText = finder.castView(view, R.id.otheruerifo_gift_text, "field 'mGiftText'", TextView.class);
        view2131755924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.otheruerifo_message, "field 'mMessageImage' and method 'onViewClicked'");
        target.mMessageImage = finder.castView(view, R.id.otheruerifo_message, "field 'mMessageImage'", ImageView.class);
        view2131755921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.otheruerifo_message_text, "field 'mMessageText' and method 'onViewClicked'");
        target.mMessageText = finder.castView(view, R.id.otheruerifo_message_text, "field 'mMessageText'", TextView.class);
        view2131755922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.otheruerifo_voice, "field 'mVoiceImage' and method 'onViewClicked'");
        target.mVoiceImage = finder.castView(view, R.id.otheruerifo_voice, "field 'mVoiceImage'", ImageView.class);
        view2131755931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.otheruerifo_voice_text, "field 'mVoiceText' and method 'onViewClicked'");
        target.mVoiceText = finder.castView(view, R.id.otheruerifo_voice_text, "field 'mVoiceText'", TextView.class);
        view2131755934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.otheruerifo_video, "field 'mVideoImage' and method 'onViewClicked'");
        target.mVideoImage = finder.castView(view, R.id.otheruerifo_video, "field 'mVideoImage'", ImageView.class);
        view2131755933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.otheruerifo_video_text, "field 'mVideoText' and method 'onViewClicked'");
        target.mVideoText = finder.castView(view, R.id.otheruerifo_video_text, "field 'mVideoText'", TextView.class);
        view2131755936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining lookups are field-only, apart from the doubt view at the end.
        target.mSignatureText = finder.findRequiredViewAsType(source, R.id.otheruerifo_signature, "field 'mSignatureText'", TextView.class);
        target.mSignatureLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_signature_layout, "field 'mSignatureLayout'", LinearLayout.class);
        target.mTabLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_tab, "field 'mTabLayout'", ScaleTabLayout.class);
        target.mAndOtherLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_and_other_layout, "field 'mAndOtherLayout'", ConstraintLayout.class);
        target.mAndSelfLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_and_self_layout, "field 'mAndSelfLayout'", ConstraintLayout.class);
        target.mOutText = finder.findRequiredViewAsType(source, R.id.otheruerifo_out, "field 'mOutText'", TextView.class);
        target.mVipLayout = finder.findRequiredViewAsType(source, R.id.otheruerifo_vip_layout, "field 'mVipLayout'", LinearLayout.class);
        target.mLeftMyHead = finder.findRequiredViewAsType(source, R.id.otheruerifo_small_left_my_head, "field 'mLeftMyHead'", CircleImageView.class);
        target.mRightMyHead = finder.findRequiredViewAsType(source, R.id.otheruerifo_small_right_my_head, "field 'mRightMyHead'", CircleImageView.class);
        target.tarenzhuyeJuba = finder.findRequiredViewAsType(source, R.id.iv_tarenzhuye_juba, "field 'tarenzhuyeJuba'", ImageView.class);
        // ratingbarWrap is taken as a plain View with no cast, so any view type in the layout is
        // accepted for it.
        target.ratingbarWrap = finder.findRequiredView(source, R.id.ratingbar_wrap, "field 'ratingbarWrap'");
        // The layout must hold a MaterialRatingBar here. A standard RatingBar would fail the type
        // check and throw during construction.
        target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", MaterialRatingBar.class);
        target.score = finder.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.llOtheruserifoVoice = finder.findRequiredViewAsType(source, R.id.ll_otheruerifo_voice, "field 'llOtheruserifoVoice'", LinearLayout.class);
        target.llOtheruserifoVideo = finder.findRequiredViewAsType(source, R.id.ll_otheruerifo_video, "field 'llOtheruserifoVideo'", LinearLayout.class);
        // Assigned straight to its field rather than through the shared local. Its listener calls
        // doubt() with no argument, so that handler cannot see the tapped view; only this one view
        // is wired to it.
        view2131755799 = finder.findRequiredView(source, R.id.doubt, "method 'doubt'");
        view2131755799.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doubt();
            }
        });
    }

    /**
     * Releases what the constructor bound so that neither side holds the other after the activity
     * is done. It clears the target fields first, then the listeners, then the target reference
     * itself.
     */
    @Override
    public void unbind() {
        // Read into a local so the null check and all the clearing below work on one value.
        T target = this.target;
        // A second call finds the target already cleared and throws rather than returning quietly.
        // Callers therefore invoke unbind exactly once after a successful construction.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field the constructor set on the target, fifty-one in all, including those
        // with listeners. The stv_morepho and doubt views are not here because they have no target
        // field.
        target.ivBack = null;
        target.ivMore = null;
        target.toolbar = null;
        target.tvNickname = null;
        target.mVoiceSignature = null;
        target.mVoiceSignatureLayout = null;
        target.mVoicePrice = null;
        target.mVideoPrice = null;
        target.mPriceLayout = null;
        target.mOtherCharm1 = null;
        target.mOtherCharm2 = null;
        target.rbID = null;
        target.mGiftLayout = null;
        target.mOtherSex = null;
        target.mLeftHead = null;
        target.tvOtherfriendtitle = null;
        target.tvOtherfriendtitlenext = null;
        target.mBigHeadImage = null;
        target.mRelationLayout = null;
        target.tvSelftitle = null;
        target.tvFriendtitlenext = null;
        target.mEndText = null;
        target.mOnlineText = null;
        target.mFollowText = null;
        target.mRightHead = null;
        target.mConcubinageImage = null;
        target.mConcubinageText = null;
        target.mConcubinageLayout = null;
        target.mGiftImage = null;
        target.mGiftText = null;
        target.mMessageImage = null;
        target.mMessageText = null;
        target.mVoiceImage = null;
        target.mVoiceText = null;
        target.mVideoImage = null;
        target.mVideoText = null;
        target.mSignatureText = null;
        target.mSignatureLayout = null;
        target.mTabLayout = null;
        target.mAndOtherLayout = null;
        target.mAndSelfLayout = null;
        target.mOutText = null;
        target.mVipLayout = null;
        target.mLeftMyHead = null;
        target.mRightMyHead = null;
        target.tarenzhuyeJuba = null;
        // ratingbarWrap and the other field-only views need nothing beyond this nulling, since no
        // listener was attached to them.
        target.ratingbarWrap = null;
        target.ratingBar = null;
        target.score = null;
        target.llOtheruserifoVoice = null;
        target.llOtheruserifoVideo = null;

        // Removing each listener drops the view's hold on a listener that captures the target.
        // Fifteen views are detached, one per reference field, each followed by nulling that
        // field.
        view2131755370.setOnClickListener(null);
        view2131755370 = null;
        view2131755595.setOnClickListener(null);
        view2131755595 = null;
        view2131755909.setOnClickListener(null);
        view2131755909 = null;
        view2131755901.setOnClickListener(null);
        view2131755901 = null;
        view2131755903.setOnClickListener(null);
        view2131755903 = null;
        view2131755902.setOnClickListener(null);
        view2131755902 = null;
        view2131755924.setOnClickListener(null);
        view2131755924 = null;
        view2131755921.setOnClickListener(null);
        view2131755921 = null;
        view2131755922.setOnClickListener(null);
        view2131755922 = null;
        view2131755931.setOnClickListener(null);
        view2131755931 = null;
        view2131755934.setOnClickListener(null);
        view2131755934 = null;
        view2131755933.setOnClickListener(null);
        view2131755933 = null;
        view2131755936.setOnClickListener(null);
        view2131755936 = null;
        // The doubt view is detached like the others, even though its listener calls a different
        // method.
        view2131755799.setOnClickListener(null);
        view2131755799 = null;
        // This reference exists only in this object, so clearing it here is the sole release of
        // the stv_morepho listener.
        viewStvMorepho.setOnClickListener(null);
        viewStvMorepho = null;

        // Cleared last, after every use above. Its null value is what makes a later call fail the
        // check at the start.
        this.target = null;
    }
}
