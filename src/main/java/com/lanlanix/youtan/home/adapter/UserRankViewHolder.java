/*
 * Shows one RankModel entry as a row of a ranking list. The constructor inflates item_rankcontent
 * into the parent, keeps a fragment manager and two mode strings, and looks up each view by id.
 * setData then fills the rank number, nickname, memo, avatar and score. Depending on datatype it
 * shows one of two info panels and picks the score title. Both branches set the visibility of both
 * panels and of each badge, so a row bound again with other data shows the right views.
 */
package com.lanlanix.youtan.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.RankModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

/**
 * Each holder keeps the datatype and timetype it was built with, so all rows it binds share one
 * layout mode.
 */
public class UserRankViewHolder extends BaseViewHolder<RankModel> {

    /**
     * Only the binding class assigns this field; the constructor's lookups skip it.
     */
    @BindView(R.id.ll_info)
    LinearLayout ll_Info;

    public FragmentManager fragmentManager;

    @BindView(R.id.rb_kaitong)
    AutofitTextView rbKaitong;
    @BindView(R.id.cirheadpho)
    CircleImageView cirheadpho;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.layout_ladyUserInfo)
    LinearLayout layoutLadyUserInfo;
    @BindView(R.id.rb_ladyage)
    RoundButton rbLadyAge;
    @BindView(R.id.rb_ladyWc)
    RoundButton rbLadyWc;
    @BindView(R.id.layout_ManUserInfo)
    LinearLayout layoutManUserInfo;
    @BindView(R.id.rb_manAge)
    RoundButton rbManAge;
    @BindView(R.id.rb_manaa)
    RoundButton rbManaa;
    @BindView(R.id.tv_memotext)
    TextView tvMemotext;
    @BindView(R.id.tv_rankcharmtitle)
    TextView tvRankcharmtitle;
    @BindView(R.id.tv_rankcharmvalue)
    TextView tvRankcharmvalue;
    @BindView(R.id.iv_rankupdown)
    ImageView ivRankupdown;

    boolean isFollower = false;

    /**
     * setData sets this by comparing the row's userid with the logged-in session's id, and leaves
     * it unchanged when userid is empty.
     */
    boolean isSelf;
    private UserService userService = new UserService();
    private FriendshipService friendshipService = new FriendshipService();
    /**
     * datatype must not be null, because setData calls equals on it. timetype may be null, since
     * it is only passed into constant.equals, and then no title is set.
     */
    String datatype, timetype;

    /**
     * super inflates item_rankcontent into parent, so the $ lookups below find views in that row.
     */
    public UserRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String datatype, String timetype) {
        super(parent, R.layout.item_rankcontent);
        this.fragmentManager = fragmentManager;
        this.datatype = datatype;
        this.timetype = timetype;

        // These lookups fill the same fields the @BindView annotations name, so the views are
        // ready even if the binder class is never run.
        rbKaitong = (AutofitTextView) $(R.id.rb_kaitong);
        cirheadpho = (CircleImageView) $(R.id.cirheadpho);
        nickname = (TextView) $(R.id.nickname);
        layoutLadyUserInfo = (LinearLayout) $(R.id.layout_ladyUserInfo);
        rbLadyAge = (RoundButton) $(R.id.rb_ladyage);
        rbLadyWc = (RoundButton) $(R.id.rb_ladyWc);
        layoutManUserInfo = (LinearLayout) $(R.id.layout_ManUserInfo);
        rbManAge = (RoundButton) $(R.id.rb_manAge);
        rbManaa = (RoundButton) $(R.id.rb_manaa);
        tvMemotext = (TextView) $(R.id.tv_memotext);
        tvRankcharmtitle = (TextView) $(R.id.tv_rankcharmtitle);
        tvRankcharmvalue = (TextView) $(R.id.tv_rankcharmvalue);
        ivRankupdown = (ImageView) $(R.id.iv_rankupdown);

    }

    @Override
    public void setData(final RankModel data) {
        // The guard keeps equals from being called on a null userid.
        if (!StringUtil.isEmpty(data.userid)) {
            isSelf = data.userid.equals(UserSession.getUserid());
        }

        // The first three ranks are shown elsewhere, so list positions start at rank 4
        rbKaitong.setText(String.valueOf(getPosition() + 3));

        if (!StringUtil.isEmpty(data.nickname)) {
            nickname.setText(data.nickname);
        }

        if (!StringUtil.isEmpty(data.memotext)) {
            tvMemotext.setText(data.memotext);
        }

        // A remote avatar is cached in memory and on disk, and a failed load falls back to
        // head_default. The else branch loads that drawable directly, so a reused view drops the
        // avatar it showed before.
        if (!StringUtil.isEmpty(data.headpho)) {
            GlideInstance.with(getContext()).asBitmap().load(data.headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.head_default)
                    .into(cirheadpho);
        } else {
            GlideInstance.with(getContext()).asBitmap()
                    .load(R.drawable.head_default)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cirheadpho);
        }

        // Any datatype other than these two leaves both panels as they were.
        if (datatype.equals("nvshen")) {
            layoutLadyUserInfo.setVisibility(View.VISIBLE);
            layoutManUserInfo.setVisibility(View.GONE);

            // An age of "0" counts as missing: "0" or an empty age hides the badge, while "23"
            // shows "23".
            if (!StringUtil.isEmpty(data.age) && !data.age.equals("0")) {
                rbLadyAge.setText(data.age);
                rbLadyAge.setVisibility(View.VISIBLE);
            } else {
                rbLadyAge.setText("unknown");
                rbLadyAge.setVisibility(View.GONE);
            }

            // The same "0" rule applies here: a wc of "75" shows as "bust:75".
            if (!StringUtil.isEmpty(data.wc) && !data.wc.equals("0")) {
                rbLadyWc.setText("bust:" + data.wc);
                rbLadyWc.setVisibility(View.VISIBLE);
            } else {
                rbLadyWc.setText("unknown");
                rbLadyWc.setVisibility(View.GONE);
            }

            // The memo view is hidden when there is no memo, so the row collapses instead of
            // showing an empty line.
            if (!StringUtil.isEmpty(data.memotext)) {
                tvMemotext.setText(data.memotext);
                tvMemotext.setVisibility(View.VISIBLE);
            } else {
                tvMemotext.setVisibility(View.GONE);
            }

            // Each of the four listed timetypes gives the title "charm". Any other value leaves
            // the title unchanged.
            if ("day".equals(timetype)) {
                tvRankcharmtitle.setText("charm");
            } else if ("week".equals(timetype)) {
                tvRankcharmtitle.setText("charm");
            } else if ("month".equals(timetype)) {
                tvRankcharmtitle.setText("charm");
            } else if ("new".equals(timetype)) {
                tvRankcharmtitle.setText("charm");
            }

            // num is shown as is through String.valueOf, for example 1520 becomes "1520".
            tvRankcharmvalue.setText(String.valueOf(data.num));
        } else if (datatype.equals("fuhao")) {
            // rbManaa is hidden in every bind of this branch.
            layoutManUserInfo.setVisibility(View.VISIBLE);
            layoutLadyUserInfo.setVisibility(View.GONE);
            rbManaa.setVisibility(View.GONE);

            if (!StringUtil.isEmpty(data.age) && !data.age.equals("0")) {
                rbManAge.setText(data.age);
                rbManAge.setVisibility(View.VISIBLE);
            } else {
                rbManAge.setText("unknown");
                rbManAge.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(data.memotext)) {
                tvMemotext.setText(data.memotext);
                tvMemotext.setVisibility(View.VISIBLE);
            } else {
                tvMemotext.setVisibility(View.GONE);
            }

            // Each of the four listed timetypes gives "rich". Any other value leaves the title
            // unchanged.
            if ("day".equals(timetype)) {
                tvRankcharmtitle.setText("rich");
            } else if ("week".equals(timetype)) {
                tvRankcharmtitle.setText("rich");
            } else if ("month".equals(timetype)) {
                tvRankcharmtitle.setText("rich");
            } else if ("new".equals(timetype)) {
                tvRankcharmtitle.setText("rich");
            }

            tvRankcharmvalue.setText(String.valueOf(data.num));
        }
    }

}
