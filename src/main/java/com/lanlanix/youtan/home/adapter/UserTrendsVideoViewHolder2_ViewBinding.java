/*
 * Attaches the twenty child views of a UserTrendsVideoViewHolder2 item to that holder's fields and
 * detaches them later, following ButterKnife's Unbinder contract. The constructor looks up each
 * view in source through the Finder and writes it straight into target. unbind() nulls the same
 * fields and then drops target. Construction must come before unbind(), and unbind() may run only
 * once per instance.
 */
package com.lanlanix.youtan.home.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.widget.VideoImage;
import com.lanlanix.youtan.home.ui.widget.DrawableCenterButton;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;

/**
 * Generic so any subclass of UserTrendsVideoViewHolder2 can be bound here; its view fields must be
 * visible to this package because they are assigned directly.
 */
public class UserTrendsVideoViewHolder2_ViewBinding<T extends UserTrendsVideoViewHolder2> implements Unbinder {
    /**
     * Non-null from construction until unbind(); null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Each lookup throws when source has no view with that id or the view is not of the given
     * class, so binding fails outright rather than leaving a field null. The quoted text names the
     * field in that error.
     */
    public UserTrendsVideoViewHolder2_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
        target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        // This id is read from the ucrop library's R class rather than the app's own R.
        target.ivDelete = finder.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.llFollow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
        target.ivIconfollow = finder.findRequiredViewAsType(source, R.id.iv_icon_follow, "field 'ivIconfollow'", ImageView.class);
        target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        // tv_title is likewise taken from the cn.smssdk.gui R class.
        target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.videoimage = finder.findRequiredViewAsType(source, R.id.videoimage, "field 'videoimage'", VideoImage.class);
        target.llReason = finder.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
        target.tvReson = finder.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
        target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", LinearLayout.class);
        target.dcbSayhellow = finder.findRequiredViewAsType(source, R.id.dcb_sayhellow, "field 'dcbSayhellow'", DrawableCenterButton.class);
        target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
        target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
        target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
        target.llShare = finder.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    }

    /**
     * Nulls every field the constructor set, so any view added to or removed from the constructor
     * must be mirrored here.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A repeat call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cirheadpho = null;
        target.tvNickname = null;
        target.tvSeecount = null;
        target.ivMore = null;
        target.ivDelete = null;
        target.llFollow = null;
        target.ivIconfollow = null;
        target.tvFollow = null;
        target.tvTitle = null;
        target.videoimage = null;
        target.llReason = null;
        target.tvReson = null;
        target.llUseroperation = null;
        target.dcbSayhellow = null;
        target.layoutEvaluationok = null;
        target.sbEvaluationok = null;
        target.tvEvaluationok = null;
        target.llShare = null;
        target.tvShare = null;
        target.ivShare = null;

        // Cleared last so the guard above trips on any later call.
        this.target = null;
    }
}
