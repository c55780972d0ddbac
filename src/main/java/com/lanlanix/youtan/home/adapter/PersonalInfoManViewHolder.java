/*
 * Binds a mixed list of user entries for a home feed, where each entry is drawn either as a banner
 * image (type 0) or as a user card (type 1), with the layout for each type registered in the
 * constructor. For cards, convert sizes the card from the screen width, picks left and right
 * margins from the adapter position and the isOnly flag, then fills avatar, name, signature, age,
 * wealth, online dot and ranking badge. The flag set by setBannerItem is read on every card bind,
 * so it should be set before the list is bound. The view fields are overwritten on each card bind
 * and are only meaningful inside convert.
 */
package com.lanlanix.youtan.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;

import java.util.List;

public class PersonalInfoManViewHolder extends BaseMultiItemQuickAdapter<UserlistInfo, BaseViewHolder> {

    /**
     * Reassigned on every type-1 bind, so after binding they point at the most recently bound row,
     * not at any fixed item.
     */
    private ImageView mHeadImage;

    private TextView mSignature;

    private TextView mAge;

    private TextView mRich;

    private CardView mCardView;

    private Context mContext;

    /**
     * Type 0 uses the honors-list layout for the banner and type 1 the man card layout; the stored
     * context feeds Glide and the screen-size helpers.
     */
    public PersonalInfoManViewHolder(@Nullable List<UserlistInfo> data, Context context) {
        super(data);
        addItemType(0, R.layout.item_otheruserinfohonorslist);
        addItemType(1, R.layout.item_online_info_man);
        this.mContext = context;
    }

    private boolean isOnly;

    /**
     * Changing the flag affects only rows bound afterwards; cards already on screen keep their
     * margins until they are rebound.
     */
    public void setBannerItem(boolean isOnly){
        this.isOnly = isOnly;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserlistInfo item) {
        //切换
        switch (helper.getItemViewType()) {
            case 0:
                //头部
                ImageView mBannerImg = helper.getView(R.id.item_home_banner);
                GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, item.smallheadpho, mBannerImg);
                break;
            case 1:
                mHeadImage = helper.getView(R.id.item_home_head);
                mSignature = helper.getView(R.id.item_home_signature);
                mAge = helper.getView(R.id.item_home_age);
                mRich = helper.getView(R.id.item_home_rich);
                mCardView = helper.getView(R.id.item_home_man_layout);
                //实名认证
                helper.getView(R.id.item_home_authentication).setVisibility(View.GONE);
                // Card height is 1.25 times half the screen width, e.g. a 1080 px wide screen
                // gives 540 and a height of 675 px; at a density of 3 the 8 dp spacing is 24 px,
                // and its half is 12 px.
                int mScreenWidth = DimenUtil.getScreenWidth(mContext) / 2;
                int spaceSize = DimenUtil.dp2px(mContext, 8);
                //重新设置宽高
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenWidth * 1.25f));
                //上下设置
                params.topMargin = spaceSize;
                // With the flag set, positions 0 and 1 get the wide left margin, position 2 the
                // wide right margin, and later positions alternate, with odd positions treated as
                // the second column; e.g. position 5 gets left 12 px and right 24 px at density 3.
                if(isOnly){
                    if(helper.getAdapterPosition() == 0) {
                        params.leftMargin = spaceSize;
                        params.rightMargin = spaceSize / 2;
                    }else if(helper.getAdapterPosition() == 1)  {
                        params.leftMargin = spaceSize;
                        params.rightMargin = spaceSize / 2;
                    }else if(helper.getAdapterPosition() == 2){
                        params.leftMargin = spaceSize / 2;
                        params.rightMargin = spaceSize;
                    }else {
                        // 双列
                        if (helper.getAdapterPosition() % 2 == 1) {
                            // 第二列
                            params.leftMargin = spaceSize / 2;
                            params.rightMargin = spaceSize;
                        } else {
                            // 第一列
                            params.leftMargin = spaceSize;
                            params.rightMargin = spaceSize / 2;
                        }
                    }
                }else {
                    // Without the flag, positions 0, 1, 4 and 6 get the wide left margin and 2, 3,
                    // 5 and 7 the wide right margin; past 7 the parity is flipped compared with
                    // the flagged case, so even positions such as 8 take the second-column
                    // margins.
                    if(helper.getAdapterPosition() == 0) {
                        params.leftMargin = spaceSize;
                        params.rightMargin = spaceSize / 2;
                    }else if(helper.getAdapterPosition() == 1)  {
                        params.leftMargin = spaceSize;
                        params.rightMargin = spaceSize / 2;
                    }else if(helper.getAdapterPosition() == 2){
                        params.leftMargin = spaceSize / 2;
                        params.rightMargin = spaceSize;
                    }else if(helper.getAdapterPosition() == 3){
                        params.leftMargin = spaceSize / 2;
                        params.rightMargin = spaceSize;
                    }else if(helper.getAdapterPosition() == 5){
                        params.leftMargin = spaceSize / 2;
                        params.rightMargin = spaceSize;
                    }else if(helper.getAdapterPosition() == 7){
                        params.leftMargin = spaceSize / 2;
                        params.rightMargin = spaceSize;
                    }else if(helper.getAdapterPosition() == 4){
                        params.leftMargin = spaceSize;
                        params.rightMargin = spaceSize / 2;
                    }else if(helper.getAdapterPosition() == 6){
                        params.leftMargin = spaceSize;
                        params.rightMargin = spaceSize / 2;
                    }else {
                        // 双列
                        if (helper.getAdapterPosition() % 2 == 0) {
                            // 第二列
                            params.leftMargin = spaceSize / 2;
                            params.rightMargin = spaceSize;
                        } else {
                            // 第一列
                            params.leftMargin = spaceSize;
                            params.rightMargin = spaceSize / 2;
                        }
                    }
                }
                // The card's parent must be a FrameLayout, since FrameLayout params replace
                // whatever the layout declared.
                mCardView.setLayoutParams(params);

                GlideLoadUtil.getInstance().glideManDefault(mContext, item.headpho, mHeadImage);
                // 昵称
                helper.setText(R.id.item_home_name, item.nickname);
                // 签名
                if (!StringUtil.isEmpty(item.memotext)) {
                    // A non-empty memo is shown as is; otherwise a default string is read from
                    // application resources.
                    mSignature.setText(item.memotext);
                } else {
                    // 默认签名
                    mSignature.setText(MiChatApplication.getContext().getResources().getString(R.string.default_signature));
                }
                // 年龄
                if (StringUtil.isEmpty(item.age) || item.age.equals("0")) {
                    // An empty age or the exact text "0" hides the view; GONE also frees its
                    // space.
                    mAge.setVisibility(View.GONE);
                } else {
                    mAge.setVisibility(View.VISIBLE);
                    mAge.setText(item.age);
                }
                //财富值
                if (StringUtil.isEmpty(item.plutevalue) || item.plutevalue.equals("0.0")) {
                    // Only the exact text "0.0" counts as zero wealth, so values written as "0" or
                    // "0.00" are still shown.
                    mRich.setVisibility(View.GONE);
                }else {
                    mRich.setText(item.plutevalue);
                    mRich.setVisibility(View.VISIBLE);
                }
                mHeadImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // 在线状态
                if ("0".equals(item.is_online)) {
                    // Calling equals on the literal means a null status shows the dot as online;
                    // INVISIBLE keeps the dot's space so the row layout does not shift.
                    helper.getView(R.id.item_home_online).setVisibility(View.INVISIBLE);
                } else {
                    // 当前在线
                    helper.getView(R.id.item_home_online).setVisibility(View.VISIBLE);
                }
                //排名显示
                ImageView mRankingView = helper.getView(R.id.item_home_ranking_image);
                TextView mRankingName = helper.getView(R.id.item_home_ranking_text);
                // The mark value is the badge image address; when it is empty, both badge and rank
                // text are hidden, but their space is kept.
                if (StringUtil.isEmpty(item.mark)) {
                    mRankingView.setVisibility(View.INVISIBLE);
                    mRankingName.setVisibility(View.INVISIBLE);
                } else {
                    //排名
                    GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, item.mark, mRankingView);
                    // The rank text comes from top, independently of the mark image, so it can
                    // show an empty text beside a badge.
                    mRankingName.setText(item.top);
                    mRankingView.setVisibility(View.VISIBLE);
                    mRankingName.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
