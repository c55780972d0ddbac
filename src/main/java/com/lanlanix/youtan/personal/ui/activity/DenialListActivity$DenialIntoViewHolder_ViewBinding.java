/*
 * Fills the view fields of a DenialIntoViewHolder from source by resource id, casting each view to
 * its declared type, and releases them again in unbind. This binding sets no listeners, so unbind
 * only has to null fields; the holder attaches its own click handlers in setData. Both the man and
 * the lady info groups are bound for every row, because setData decides per user which group is
 * visible.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.home.ui.widget.RoundImageView;
import com.mm.framework.widget.RoundButton;

public class DenialListActivity$DenialIntoViewHolder_ViewBinding<T extends DenialListActivity.DenialIntoViewHolder> implements Unbinder {
    /**
     * The holder being bound. It is null after unbind, which makes a second unbind throw.
     */
    protected T target;

    public DenialListActivity$DenialIntoViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Every lookup is required, so the row layout must contain all nineteen ids, each with the
        // cast type, for example RoundButton for the age and value labels.
        target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", RoundImageView.class);
        target.ivMan = finder.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
        target.ivLady = finder.findRequiredViewAsType(source, R.id.iv_lady, "field 'ivLady'", ImageView.class);
        target.layoutItem = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layoutItem'", RelativeLayout.class);
        target.tvLadyAge = finder.findRequiredViewAsType(source, R.id.tv_ladyAge, "field 'tvLadyAge'", RoundButton.class);
        target.tvLadySex = finder.findRequiredViewAsType(source, R.id.tv_ladySex, "field 'tvLadySex'", RoundButton.class);
        target.tvLadyWc = finder.findRequiredViewAsType(source, R.id.tv_ladyWc, "field 'tvLadyWc'", RoundButton.class);
        target.tvLadyVerify = finder.findRequiredViewAsType(source, R.id.tv_ladyVerify, "field 'tvLadyVerify'", RoundButton.class);
        target.tvLadyCharmValue = finder.findRequiredViewAsType(source, R.id.tv_ladyCharmValue, "field 'tvLadyCharmValue'", RoundButton.class);
        target.layoutLadyUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ladyUserInfo, "field 'layoutLadyUserInfo'", LinearLayout.class);
        target.tvManAge = finder.findRequiredViewAsType(source, R.id.tv_manAge, "field 'tvManAge'", RoundButton.class);
        target.tvManSex = finder.findRequiredViewAsType(source, R.id.tv_manSex, "field 'tvManSex'", RoundButton.class);
        target.tvManPluteValue = finder.findRequiredViewAsType(source, R.id.tv_manPluteValue, "field 'tvManPluteValue'", RoundButton.class);
        target.layoutManUserInfo = finder.findRequiredViewAsType(source, R.id.layout_ManUserInfo, "field 'layoutManUserInfo'", LinearLayout.class);
        // layoutUserInfo has no lookup of its own in the holder class, so this line is the only
        // place shown that gives it a value.
        target.layoutUserInfo = finder.findRequiredViewAsType(source, R.id.layout_userInfo, "field 'layoutUserInfo'", RelativeLayout.class);
        target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.tvMemotext = finder.findRequiredViewAsType(source, R.id.tv_memotext, "field 'tvMemotext'", TextView.class);
        target.tvDateline = finder.findRequiredViewAsType(source, R.id.tv_dateline, "field 'tvDateline'", TextView.class);
        // revertDenial gets its click listener from the holder's setData rather than from this
        // binding.
        target.revertDenial = finder.findRequiredViewAsType(source, R.id.revert_denial, "field 'revertDenial'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind; target is null only after an earlier unbind has
        // completed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the holder outlive its views without keeping them reachable.
        target.rivHeadpho = null;
        target.ivMan = null;
        target.ivLady = null;
        target.layoutItem = null;
        target.tvLadyAge = null;
        target.tvLadySex = null;
        target.tvLadyWc = null;
        target.tvLadyVerify = null;
        target.tvLadyCharmValue = null;
        target.layoutLadyUserInfo = null;
        target.tvManAge = null;
        target.tvManSex = null;
        target.tvManPluteValue = null;
        target.layoutManUserInfo = null;
        target.layoutUserInfo = null;
        target.nickname = null;
        target.tvMemotext = null;
        target.tvDateline = null;
        target.revertDenial = null;

        // Cleared last so the guard above trips on any later call.
        this.target = null;
    }
}
