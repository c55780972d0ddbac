/*
 * Assigns each view field of a SetUserInfoActivity from a view hierarchy and later clears those
 * fields again. The constructor resolves every resource id through the Finder against source in a
 * single pass. unbind sets the same fields to null and forgets the activity. unbind may follow
 * construction only once, because a repeat call throws. Compared with
 * SetUserInfoActivity2_ViewBinding, this binding adds rlVoice but lacks avatar, headLayout,
 * faceAuthLayout and mDebugLayout, so each layout must supply its own set of ids.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.support.v7.widget.AppCompatSeekBar;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.home.ui.widget.RoundImageView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

public class SetUserInfoActivity_ViewBinding<T extends SetUserInfoActivity> implements Unbinder {
    /**
     * The bound activity. It is non-null until unbind, which uses null here to detect a repeated
     * call.
     */
    protected T target;

    /**
     * Every lookup is required. A missing id, or a view of another class than the one given, makes
     * findRequiredViewAsType throw IllegalStateException. In that case the remaining fields stay
     * unassigned, while earlier ones keep their views.
     */
    public SetUserInfoActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The quoted string is used only in the error message. Changing a field name means
        // updating both that string and the assignment.
        target.ibHowtomakemoney = finder.findRequiredViewAsType(source, R.id.ib_howtomakemoney, "field 'ibHowtomakemoney'", ImageButton.class);
        target.ivCheckheadpho = finder.findRequiredViewAsType(source, R.id.iv_checkheadpho, "field 'ivCheckheadpho'", RoundImageView.class);
        // Field and id names differ here: stv_videopricecid comes from R.id.videopricecid and
        // stv_soundpricecid from R.id.soundpricecid.
        target.stv_videopricecid = finder.findRequiredViewAsType(source, R.id.videopricecid, "field 'stv_videopricecid'", SuperTextView.class);
        target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
        target.stv_soundpricecid = finder.findRequiredViewAsType(source, R.id.soundpricecid, "field 'stv_soundpricecid'", SuperTextView.class);
        target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);

        // The field names omit the id's underscore, so stv_bindqq fills stvbindqq.
        target.stvbindweixin = finder.findRequiredViewAsType(source, R.id.stv_bindweixin, "field 'stvbindweixin'", SuperTextView.class);
        target.stvbindqq = finder.findRequiredViewAsType(source, R.id.stv_bindqq, "field 'stvbindqq'", SuperTextView.class);

        target.addcheckheadpho = finder.findRequiredViewAsType(source, R.id.addcheckheadpho, "field 'addcheckheadpho'", ImageButton.class);

        // The id is literally named linearLayout, and the layout must define it under that exact
        // name.
        target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);

        target.layoutCheck = finder.findRequiredViewAsType(source, R.id.layout_check, "field 'layoutCheck'", RelativeLayout.class);
        target.layoutPrice = finder.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
        target.layoutMakemoney = finder.findRequiredViewAsType(source, R.id.layout_makemoney, "field 'layoutMakemoney'", RelativeLayout.class);


        // layout_nomemovoice, rl_voice and layout_hasmemovoice are all required. The layout must
        // hold every one of them together with the playback controls.
        target.layoutNomemovoice = finder.findRequiredViewAsType(source, R.id.layout_nomemovoice, "field 'layoutNomemovoice'", RelativeLayout.class);
        // rlVoice is bound here but not in SetUserInfoActivity2_ViewBinding.
        target.rlVoice = finder.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
        target.ibTranscribe = finder.findRequiredViewAsType(source, R.id.ib_transcribe, "field 'ibTranscribe'", ImageButton.class);
        target.layoutHasmemovoice = finder.findRequiredViewAsType(source, R.id.layout_hasmemovoice, "field 'layoutHasmemovoice'", RelativeLayout.class);
        target.tvMemotime = finder.findRequiredViewAsType(source, R.id.tv_memotime, "field 'tvMemotime'", TextView.class);
        target.seekbarTime = finder.findRequiredViewAsType(source, R.id.seekbar_time, "field 'seekbarTime'", AppCompatSeekBar.class);
        target.ibPlay = finder.findRequiredViewAsType(source, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
        target.ibReplace = finder.findRequiredViewAsType(source, R.id.ib_replace, "field 'ibReplace'", ImageButton.class);

        target.sbCanxxoo = finder.findRequiredViewAsType(source, R.id.sb_canxxoo, "field 'sbCanxxoo'", SwitchButton.class);
        // Each RadioButton and the enclosing RadioGroup are looked up independently. Their order
        // among these lines does not change the outcome.
        target.rbMarried = finder.findRequiredViewAsType(source, R.id.rb_married, "field 'rbMarried'", RadioButton.class);
        target.rbSpinsterhood = finder.findRequiredViewAsType(source, R.id.rb_spinsterhood, "field 'rbSpinsterhood'", RadioButton.class);
        target.rbDivorced = finder.findRequiredViewAsType(source, R.id.rb_divorced, "field 'rbDivorced'", RadioButton.class);
        target.rgMarried = finder.findRequiredViewAsType(source, R.id.rg_married, "field 'rgMarried'", RadioGroup.class);

        target.stvNickname = finder.findRequiredViewAsType(source, R.id.stv_nickname, "field 'stvNickname'", TextView.class);
        target.layoutNickname = finder.findRequiredViewAsType(source, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
        target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
        target.layoutBirthday = finder.findRequiredViewAsType(source, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
        target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
        target.layoutArea = finder.findRequiredViewAsType(source, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
        target.stvHeight = finder.findRequiredViewAsType(source, R.id.stv_height, "field 'stvHeight'", TextView.class);
        target.layoutHeight = finder.findRequiredViewAsType(source, R.id.layout_height, "field 'layoutHeight'", RelativeLayout.class);
        target.stvWc = finder.findRequiredViewAsType(source, R.id.stv_wc, "field 'stvWc'", TextView.class);
        target.layoutWc = finder.findRequiredViewAsType(source, R.id.layout_wc, "field 'layoutWc'", RelativeLayout.class);
        target.stvInterest = finder.findRequiredViewAsType(source, R.id.stv_interest, "field 'stvInterest'", TextView.class);
        target.layoutInterest = finder.findRequiredViewAsType(source, R.id.layout_interest, "field 'layoutInterest'", RelativeLayout.class);
        target.stvWork = finder.findRequiredViewAsType(source, R.id.stv_work, "field 'stvWork'", TextView.class);
        target.layoutWork = finder.findRequiredViewAsType(source, R.id.layout_work, "field 'layoutWork'", RelativeLayout.class);
        target.stvMemotext = finder.findRequiredViewAsType(source, R.id.stv_memotext, "field 'stvMemotext'", TextView.class);
        target.layoutMemotext = finder.findRequiredViewAsType(source, R.id.layout_memotext, "field 'layoutMemotext'", RelativeLayout.class);
        // tvMemomemotime and tvMemotime come from two different ids and must both exist.
        target.tvMemomemotime = finder.findRequiredViewAsType(source, R.id.tv_memomemotime, "field 'tvMemomemotime'", TextView.class);
        target.divider02 = finder.findRequiredViewAsType(source, R.id.divider02, "field 'divider02'", ImageView.class);

        // The three account rows are SuperTextView, while the QQ and WeChat entries below are
        // Button. The class argument must follow any widget change in the layout.
        target.mBindFacebook = finder.findRequiredViewAsType(source, R.id.user_bind_facebook, "field 'mBindFacebook'", SuperTextView.class);
        target.mBindTwitter = finder.findRequiredViewAsType(source, R.id.user_bind_twitter, "field 'mBindTwitter'", SuperTextView.class);
        target.mBindGoogle = finder.findRequiredViewAsType(source, R.id.user_bind_google, "field 'mBindGoogle'", SuperTextView.class);

        target.mQQbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_qq_btn, "field 'mQQbtn'", Button.class);
        target.mWXbtn = finder.findRequiredViewAsType(source, R.id.setuserinfo_wx_btn, "field 'mWXbtn'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is null only after an earlier unbind, so this turns a double unbind into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field assigned in the constructor is nulled here. Afterwards the activity's reads
        // of these fields return null. A field added to the constructor without a matching line
        // here would keep its view after unbind.
        target.ibHowtomakemoney = null;
        target.ivCheckheadpho = null;
        target.stv_videopricecid = null;
        target.sbVideopricecid = null;
        target.stv_soundpricecid = null;
        target.sbSoundpricecid = null;

        target.stvbindweixin = null;
        target.stvbindqq = null;

        target.addcheckheadpho = null;
        target.linearLayout = null;

        target.layoutCheck = null;
        target.layoutPrice = null;
        target.layoutMakemoney = null;
        target.layoutNomemovoice = null;
        target.rlVoice = null;
        target.ibTranscribe = null;
        target.layoutHasmemovoice = null;
        target.tvMemotime = null;
        target.seekbarTime = null;
        target.ibPlay = null;
        target.ibReplace = null;

        target.sbCanxxoo = null;
        target.rbMarried = null;
        target.rbSpinsterhood = null;
        target.rbDivorced = null;
        target.rgMarried = null;

        target.stvNickname = null;
        target.layoutNickname = null;
        target.stvBirthday = null;
        target.layoutBirthday = null;
        target.stvArea = null;
        target.layoutArea = null;
        target.stvHeight = null;
        target.layoutHeight = null;
        target.stvWc = null;
        target.layoutWc = null;
        target.stvInterest = null;
        target.layoutInterest = null;
        target.stvWork = null;
        target.layoutWork = null;
        target.stvMemotext = null;
        target.layoutMemotext = null;
        target.tvMemomemotime = null;
        target.divider02 = null;

        target.mBindFacebook = null;
        target.mBindTwitter = null;
        target.mBindGoogle = null;

        target.mQQbtn = null;
        target.mWXbtn = null;

        // Cleared after the fields, so any later call trips the guard above.
        this.target = null;
    }
}
