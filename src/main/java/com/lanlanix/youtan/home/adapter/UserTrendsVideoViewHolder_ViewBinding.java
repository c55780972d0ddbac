/*
 * Wires the twenty views of a UserTrendsVideoViewHolder item into the holder's fields and later
 * clears them; among these views are dcbFollow, rbDeleteTrend and the evaluation and accusation
 * groups. UserTrendsVideoViewHolder_ViewBinder.bind() builds an instance, and its constructor
 * resolves each view from source through the Finder. The returned Unbinder's unbind() nulls those
 * same fields and forgets target. unbind() is valid only once, and only after construction.
 */
package com.lanlanix.youtan.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.widget.VideoImage;
import com.lanlanix.youtan.home.ui.widget.DrawableCenterButton;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

/**
 * Generic over T so subclasses of UserTrendsVideoViewHolder bind through the same code; the
 * diamond in the ViewBinder infers T as the holder type itself.
 */
public class UserTrendsVideoViewHolder_ViewBinding<T extends UserTrendsVideoViewHolder> implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind(), which uses that null to detect a
     * second call.
     */
    protected T target;

    /**
     * Any missing id or mismatched view class makes the lookup throw, naming the field through the
     * quoted string, so the layout must contain all twenty views with these exact types.
     */
    public UserTrendsVideoViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
        target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        // rbDeleteTrend and rvReason are both typed RoundButton, so the views under these ids must
        // be RoundButton instances or binding throws.
        target.rbDeleteTrend = finder.findRequiredViewAsType(source, R.id.rb_deleteTrend, "field 'rbDeleteTrend'", RoundButton.class);
        target.dcbFollow = finder.findRequiredViewAsType(source, R.id.dcb_follow, "field 'dcbFollow'", DrawableCenterButton.class);
        // Unlike the other ids, tv_title resolves through the cn.smssdk.gui R class instead of the
        // app's R.
        target.tvTitle = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.videoimage = finder.findRequiredViewAsType(source, R.id.videoimage, "field 'videoimage'", VideoImage.class);
        target.tvLockhint = finder.findRequiredViewAsType(source, R.id.tv_lockhint, "field 'tvLockhint'", TextView.class);
        target.dcbSayhellow = finder.findRequiredViewAsType(source, R.id.dcb_sayhellow, "field 'dcbSayhellow'", DrawableCenterButton.class);
        target.rvReason = finder.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RoundButton.class);
        target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
        target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
        target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
        target.layoutEvaluationno = finder.findRequiredViewAsType(source, R.id.layout_evaluationno, "field 'layoutEvaluationno'", RelativeLayout.class);
        target.tvEvaluationno = finder.findRequiredViewAsType(source, R.id.tv_evaluationno, "field 'tvEvaluationno'", TextView.class);
        target.sbEvaluationno = finder.findRequiredViewAsType(source, R.id.sb_evaluationno, "field 'sbEvaluationno'", ShineButton.class);
        target.layoutAccusation = finder.findRequiredViewAsType(source, R.id.layout_accusation, "field 'layoutAccusation'", RelativeLayout.class);
        target.tvAccusation = finder.findRequiredViewAsType(source, R.id.tv_accusation, "field 'tvAccusation'", TextView.class);
        target.ivAccusation = finder.findRequiredViewAsType(source, R.id.iv_accusation, "field 'ivAccusation'", ImageView.class);
    }

    /**
     * Releases every reference the constructor created; keep this list in step with the
     * constructor when fields change.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because target is set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cirheadpho = null;
        target.tvNickname = null;
        target.tvSeecount = null;
        target.ivShare = null;
        target.rbDeleteTrend = null;
        target.dcbFollow = null;
        target.tvTitle = null;
        target.videoimage = null;
        target.tvLockhint = null;
        target.dcbSayhellow = null;
        target.rvReason = null;
        target.layoutEvaluationok = null;
        target.tvEvaluationok = null;
        target.sbEvaluationok = null;
        target.layoutEvaluationno = null;
        target.tvEvaluationno = null;
        target.sbEvaluationno = null;
        target.layoutAccusation = null;
        target.tvAccusation = null;
        target.ivAccusation = null;

        // Done after the field resets so a later call hits the guard.
        this.target = null;
    }
}
