/*
 * Binds one row of a couple ranking list, showing two nicknames, two avatars, a value and styling
 * that depends on the row's rank. The first three adapter positions get their own heart, medal and
 * colour resources. Every later position uses a shared fourth style plus a visible rank number.
 * When the session's sex value isn't "2", tapping either avatar fetches guard details through
 * UserService for the row's pair. A successful response opens a GuardDialog on the FragmentManager
 * passed to the constructor.
 */
package com.lanlanix.youtan.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.entity.GuardDetailInfo;
import com.lanlanix.youtan.home.ui.fragment.GuardDialog;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.LoveRankModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.NoDoubleClickUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.shinebutton.PorterShapeImageView;

public class UserLoveRankViewHolder extends BaseViewHolder<LoveRankModel> {
    @BindView(R.id.tv_ladynickname)
    TextView tvLadynickname;
    @BindView(R.id.tv_mannickname)
    TextView tvMannickname;
    @BindView(R.id.cirmanheadpho)
    PorterShapeImageView cirmanheadpho;
    @BindView(R.id.cirladyheadpho)
    PorterShapeImageView cirladyheadpho;
    @BindView(R.id.rl_manpho)
    RelativeLayout rlManpho;
    @BindView(R.id.rl_ladypho)
    RelativeLayout rlLadypho;
    @BindView(R.id.iv_paiming)
    ImageView ivPaiming;
    @BindView(R.id.atv_paiming)
    TextView atvPaimingno;
    @BindView(R.id.rl_paiming)
    RelativeLayout rlPaiming;
    @BindView(R.id.tv_fristrankcharmtitle)
    TextView tvFristrankcharmtitle;
    @BindView(R.id.tv_fristrankcharmvalue)
    TextView tvFristrankcharmvalue;
    boolean isSelf;
    boolean isFollower = false;
    public FragmentManager fragmentManager;
    String datatype;
    String timetype;
    private UserService userService = new UserService();
    private FriendshipService friendshipService = new FriendshipService();

    /**
     * The super constructor inflates item_loverankcontent, and each field is then filled by an
     * explicit $(id) lookup. The views therefore exist even if no ButterKnife bind runs. timetype
     * is kept for the guard request and the dialog.
     */
    public UserLoveRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String datatype, String timetype) {
        super(parent, R.layout.item_loverankcontent);
        this.fragmentManager = fragmentManager;
        this.datatype = datatype;
        this.timetype = timetype;
        tvLadynickname = (TextView)$(R.id.tv_ladynickname);
        tvMannickname = (TextView)$(R.id.tv_mannickname);
        cirmanheadpho = (PorterShapeImageView) $(R.id.cirmanheadpho);
        cirladyheadpho = (PorterShapeImageView) $(R.id.cirladyheadpho);
        rlManpho = (RelativeLayout) $(R.id.rl_manpho);
        rlLadypho = (RelativeLayout) $(R.id.rl_ladypho);
        ivPaiming = (ImageView) $(R.id.iv_paiming);
        atvPaimingno = (TextView)$(R.id.atv_paiming);
        rlPaiming = (RelativeLayout) $(R.id.rl_paiming);
        tvFristrankcharmtitle = (TextView)$(R.id.tv_fristrankcharmtitle);
        tvFristrankcharmvalue = (TextView)$(R.id.tv_fristrankcharmvalue);
    }

    @Override
    public void setData(final LoveRankModel data) {
        // An empty name sets "" instead of leaving the text alone, so a recycled row drops the
        // earlier name.
        if (!StringUtil.isEmpty(data.nickname)){
            tvLadynickname.setText(data.nickname);
        }else{
            tvLadynickname.setText("");
        }

        if (!StringUtil.isEmpty(data.from_nickname)){
            tvMannickname.setText(data.from_nickname);
        }else {
            tvMannickname.setText("");
        }
        // A failed load falls back to head_default. The memory cache stays on, and
        // DiskCacheStrategy.ALL keeps both the fetched and the transformed bitmap on disk.
        if (!StringUtil.isEmpty(data.from_headpho))
        {
            GlideInstance.with(getContext())
                    .asBitmap()
                    .load(data.from_headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(cirmanheadpho);
        } else {
            // With no URL, the default head is loaded directly, which also replaces the avatar of
            // a recycled row.
            GlideInstance.with(getContext())
                    .asBitmap()
                    .load(R.drawable.head_default)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cirmanheadpho);
        }

        if (!StringUtil.isEmpty(data.headpho))
        {
            GlideInstance.with(getContext())
                    .asBitmap()
                    .load(data.headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(cirladyheadpho);
        } else {
            GlideInstance.with(getContext())
                    .asBitmap()
                    .load(R.drawable.head_default)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cirladyheadpho);
        }

        // The style is chosen by adapter position, not by a rank field in the data, so row order
        // sets the displayed rank.
        if (getPosition() == 0){
            rlManpho.setBackgroundResource(R.drawable.heartno1);
            rlLadypho.setBackgroundResource(R.drawable.heartno1);
            ivPaiming.setImageResource(R.drawable.loverankno1);
            atvPaimingno.setVisibility(View.GONE);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue1);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno1));

        }else if ( getPosition() == 1){
            rlManpho.setBackgroundResource(R.drawable.heartno2);
            rlLadypho.setBackgroundResource(R.drawable.heartno2);
            ivPaiming.setImageResource(R.drawable.loverankno2);
            atvPaimingno.setVisibility(View.GONE);
            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno2);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue2);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno2));

        }else if ( getPosition() == 2){
            rlManpho.setBackgroundResource(R.drawable.heartno3);
            rlLadypho.setBackgroundResource(R.drawable.heartno3);
            ivPaiming.setImageResource(R.drawable.loverankno3);
            atvPaimingno.setVisibility(View.GONE);
            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno3);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue3);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno3));

        }else {
            rlManpho.setBackgroundResource(R.drawable.heartno4);
            rlLadypho.setBackgroundResource(R.drawable.heartno4);
            ivPaiming.setImageResource(R.drawable.loverankno4);
            atvPaimingno.setVisibility(View.VISIBLE);
            atvPaimingno.setText(""+(getPosition()+1));
            tvFristrankcharmtitle.setBackgroundResource(R.drawable.bg_loverankno4);
            tvFristrankcharmvalue.setBackgroundResource(R.drawable.bg_loverankvolue4);
            tvFristrankcharmvalue.setTextColor(getContext().getResources().getColor(R.color.loverankno4));

        }

        // num is converted to its string form by concatenation.
        tvFristrankcharmvalue.setText(""+data.num);

        StringUtil.isEmpty(data.userid);

        if (!"2".equals(UserSession.getUserSex()))
        {
            cirmanheadpho.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // A hidden row ignores taps.
                    if (data.hide == 1)
                    {
                        return;
                    }
                    // NoDoubleClickUtils is keyed by the view id, so repeated taps on the same
                    // avatar are filtered.
                    if (!NoDoubleClickUtils.isDoubleClick(v.getId())) {
                        // Both user ids must be non-empty and must differ; otherwise nothing is
                        // requested.
                        if (StringUtil.isEmpty(data.from_userid)||StringUtil.isEmpty(data.userid))
                        {
                            return;
                        }
                        if (data.from_userid.equals(data.userid)){
                            return;
                        }
                        // The request names the pair, the "ranking" source and the row's timetype.
                        userService.getGuardInfo(data.from_userid, data.userid, "ranking",timetype, new ReqCallback<GuardDetailInfo>() {
                            @Override
                            public void onSuccess(GuardDetailInfo info) {
                                // A null success result and any failure are both dropped without
                                // showing anything.
                                if (info != null) {
                                    new GuardDialog(info,data.userid, timetype, data.from_userid).show(fragmentManager);

                                }
                            }

                            @Override
                            public void onFail(int errno, String msg) {

                            }
                        });

                    }
                }
            });
            // Uses the same guard flow as the other avatar, with the same ids, so both avatars
            // open the same dialog for the row.
            cirladyheadpho.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (data.hide == 1)
                    {
                        return;
                    }
                if (!NoDoubleClickUtils.isDoubleClick(v.getId())) {
                    if (StringUtil.isEmpty(data.from_userid)||StringUtil.isEmpty(data.userid))
                    {
                        return;
                    }
                    if (data.from_userid.equals(data.userid)){
                        return;
                    }
                    userService.getGuardInfo(data.from_userid, data.userid, "ranking", timetype, new ReqCallback<GuardDetailInfo>() {
                        @Override
                        public void onSuccess(GuardDetailInfo info) {
                            if (info != null) {
                                new GuardDialog(info, data.userid, timetype, data.from_userid).show(fragmentManager);

                            }
                        }

                        @Override
                        public void onFail(int errno, String msg) {

                        }
                    });
                }

                }
            });
    }

    }
}
