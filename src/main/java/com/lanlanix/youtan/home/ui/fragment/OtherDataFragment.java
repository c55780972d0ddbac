/*
 * Renders another user's profile page (or the viewer's own) from one OtherUserInfoReqParam that
 * newInstance puts in the fragment arguments and initView reads back. initView binds the views and
 * fills them in a fixed order: the impressions section, the intimacy row, the charm and price row,
 * the voice and text signature, then the gift, red packet and medal lists, and finally the tag
 * chips. The shared fields userData, isFriendHide, mPlayer and mPlayerPrepared carry state from
 * initView to the click handlers in onClick and the adapter listeners. setFriendHide sends the
 * visibility toggle through UserService and updates isFriendHide when the reply arrives, and
 * onDestroy releases the voice player that initView prepared.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.widget.FlowLayout;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.FriendInfo;
import com.lanlanix.youtan.home.entity.OtherUserInfoGifts;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.ui.widget.RoundDrawable;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.AllListInfo;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.MathUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.widget.CircleImageView;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Acts as the click listener for the voice signature, the intimacy relation button, the
 * remove-friend text and the update-price button, all dispatched by view id in onClick.
 */
public class OtherDataFragment extends BaseFragment implements View.OnClickListener{

    private RecyclerView mRecyclerView;

    private FlowLayout mFlowLayout;

    private LinearLayout llImpression;

    ConstraintLayout mAndOtherLayout;

    ConstraintLayout mAndSelfLayout;

    CircleImageView mRightMyHead;

    TextView mEndText;

    TextView mOnlineText;

    TextView tvOtherfriendtitle;//等级

    TextView tvOtherfriendtitlenext;//友好值

    CircleImageView mLeftHead;

    FrameLayout mRelationLayout;

    CircleImageView mLeftMyHead;

    CircleImageView mRightHead;

    TextView tvSelftitle;//自己等级

    TextView tvFriendtitlenext;//自己友好值

    TextView mOutText;

    /**
     * mOtherCharm1 always shows the charm value, while mOtherCharm2 shows the wealth value for sex
     * code "1" and the response rate for any other code.
     */
    private TextView mOtherCharm1, mOtherCharm2;
    /**
     * Wraps the rating bar and its score text, and stays visible only for profiles whose sex code
     * is not "1" and whose isAssess equals 1.
     */
    private View ratingbarWrap;
    private MaterialRatingBar ratingBar;
    private TextView score;

    LinearLayout mPriceLayout;

    TextView mVideoPrice;

    TextView mVoicePrice;

    LinearLayout mSignatureLayout;

    LinearLayout mVoiceSignatureLayout;

    ImageView mVoiceSignature;

    TextView mSignatureText;
    /**
     * Set once in initView from the "user_data" argument, then read by every click handler and
     * adapter listener, so it must be non-null before any of them runs.
     */
    OtherUserInfoReqParam userData;
    private FlowLayout flow_impression;
    /**
     * Mirrors the last known friendhide state: onClick sends the opposite value ("0" when true,
     * "1" when false), and only a successful reply flips it.
     */
    private boolean isFriendHide = false;
    /**
     * Created with the fragment, reset and prepared in initView, and released and set to null in
     * onDestroy, which is why initView rebuilds it when it finds null.
     */
    private MediaPlayer mPlayer = new MediaPlayer();
    /**
     * Becomes true only from the OnPreparedListener and is cleared both before each new source and
     * in onDestroy, so playMemosound never starts an unprepared or released player.
     */
    private boolean mPlayerPrepared = false;
    /**
     * Background palette for the basic info chips that addTab builds.
     */
    private String colors[] = {"#F9B4CD","#A9DAFE","#B9C0FF","#E7B9FF","#9EEFCF","#F9D3A3"};
    /**
     * Background palette for impression chips, indexed by the impression's praise value, so praise
     * must be 0 or 1.
     */
    private String setColor[] = {"#FBB1C7","#B9C0FF"};
    /**
     * Used only by setFriendHide to send the friend visibility change.
     */
    UserService userService = new UserService();

    /**
     * Stores the profile under the "user_data" key, which is the exact key initView reads, so the
     * two must stay in step.
     */
    public static OtherDataFragment newInstance(OtherUserInfoReqParam data) {
        Bundle args = new Bundle();
        args.putParcelable("user_data", data);
        OtherDataFragment fragment = new OtherDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_other_data;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // With no profile in the arguments, initView returns before any view is bound or listener
        // set, so the page stays in its layout defaults.
        userData = getArguments().getParcelable("user_data");
        if (userData == null)
            return;
        mRecyclerView = findViewById(R.id.all_recycler);
        mFlowLayout = findViewById(R.id.otheruerifo_flow);
        llImpression = findViewById(R.id.ll_impression);
        flow_impression = findViewById(R.id.flow_impression);
        mOtherCharm1 = findViewById(R.id.myself_charm1);
        mOtherCharm2 = findViewById(R.id.myself_charm2);
        ratingbarWrap = findViewById(R.id.ratingbar_wrap);
        ratingBar = findViewById(R.id.ratingbar);
        score = findViewById(R.id.score);
        mPriceLayout = findViewById(R.id.myself_price_layout);
        mVideoPrice = findViewById(R.id.myself_video_price);
        mVoicePrice = findViewById(R.id.myself_voice_price);
        mSignatureLayout = findViewById(R.id.myself_signature_layout);
        mVoiceSignatureLayout = findViewById(R.id.self_voice_layout);
        mVoiceSignature = findViewById(R.id.myself_voice_btn);
        mSignatureText = findViewById(R.id.myself_signature);
        mAndOtherLayout = findViewById(R.id.otheruerifo_and_other_layout);
        mAndSelfLayout = findViewById(R.id.otheruerifo_and_self_layout);
        mRightMyHead = findViewById(R.id.otheruerifo_small_right_my_head);
        mEndText = findViewById(R.id.otheruerifo_end);
        mOnlineText = findViewById(R.id.otheruerifo_online);
        tvOtherfriendtitle = findViewById(R.id.otheruerifo_left_grade);
        tvOtherfriendtitlenext = findViewById(R.id.otheruerifo_left_number);
        mLeftHead = findViewById(R.id.otheruerifo_small_left_head);
        mRelationLayout = findViewById(R.id.otheruerifo_small_right_layout);
        // Both clickable views route to this fragment's onClick, which tells them apart by id.
        mRelationLayout.setOnClickListener(this);
        mLeftMyHead = findViewById(R.id.otheruerifo_small_left_my_head);
        mRightHead = findViewById(R.id.otheruerifo_small_right_head);
        tvSelftitle = findViewById(R.id.otheruerifo_right_grade);
        tvFriendtitlenext = findViewById(R.id.otheruerifo_right_number);
        mOutText = findViewById(R.id.otheruerifo_out);
        mOutText.setOnClickListener(this);
        // The impression section appears only when the profile has an id, its sex code is "2" or
        // it belongs to the viewer, and the impression list has at least one entry.
        if (userData.userid != null && (userData.sex.equals("2") || AppConstants.SELF_ID.equals(userData.userid)) && userData.impressions != null && userData.impressions.size() > 0) {
            llImpression.setVisibility(View.VISIBLE);
        } else {
            llImpression.setVisibility(View.GONE);
        }
        // On the viewer's own profile both intimacy layouts are hidden and initIntimacy is
        // skipped, so no friend data is read.
        if (AppConstants.SELF_ID.equals(userData.userid)) {
            mAndOtherLayout.setVisibility(View.GONE);
            mAndSelfLayout.setVisibility(View.GONE);
        } else {
            initIntimacy(userData);
        }
        // initCharm runs for every profile, own or not, and sets the visibility of the online and
        // end texts that the intimacy row also uses.
        initCharm(userData);
        // The voice layout gets its click listener only when a memo sound URL exists, so onClick
        // can only reach playMemosound after the player has been given a source.
        if (!StringUtil.isEmpty(userData.memoSound)) {
            mVoiceSignatureLayout.setVisibility(View.VISIBLE);
            mVoiceSignatureLayout.setOnClickListener(this);
            // The player is reset before a new source is set because setDataSource is only legal
            // in the idle state. prepareAsync() runs in the background, so playMemosound ignores
            // taps until the source is prepared.
            try {
                // 重置MediaPlayer
                mPlayerPrepared = false;
                // The page may be shown again after onDestroy released the player.
                if (mPlayer == null)
                    mPlayer = new MediaPlayer();
                mPlayer.reset();
                // 识别音频文件 设置数据源
                mPlayer.setDataSource(userData.memoSound);
                // This listener is the only place the prepared flag turns true, letting taps on
                // the voice icon start playback.
                mPlayer.setOnPreparedListener(mp -> mPlayerPrepared = true);
                mPlayer.prepareAsync();

                // When playback ends the icon animation is stopped so it does not keep running,
                // and the background of mVoiceSignature must be an AnimationDrawable for this cast
                // to work.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ((AnimationDrawable) mVoiceSignature.getBackground()).stop();
                    }
                });


            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mVoiceSignatureLayout.setVisibility(View.GONE);
        }
        // With no text signature the whole signature layout is hidden, which also hides the voice
        // signature inside it.
        if (!StringUtil.isEmpty(userData.memotext)) {
            mSignatureText.setText(userData.memotext);
        } else {
            mSignatureLayout.setVisibility(View.GONE);
        }
        // Opens the rating explanation dialog built by doubt.
        findViewById(R.id.doubt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doubt();
            }
        });

        TextView tv_gift = findViewById(R.id.otheruerifo_gift_text);
        TextView tv_honors = findViewById(R.id.otheruerifo_honors_text);
        TextView tv_boy_new_medal = findViewById(R.id.otheruerifo_boy_new_medal_text);
        TextView tv_red_packet = findViewById(R.id.otheruerifo_red_packet_text);
        // On the viewer's own profile the three section titles switch to first-person wording; the
        // medal title may be set again below depending on the sex code.
        if (AppConstants.SELF_ID.equals(userData.userid)) {
            tv_red_packet.setText("我的红包");
            tv_gift.setText("我的礼物");
            tv_honors.setText("我的勋章");
        }

        ConstraintLayout titleRedPacketLayout = findViewById(R.id.otheruerifo_packet_title_layout);
        ConstraintLayout titleHonorsLayout = findViewById(R.id.otheruerifo_honors_title_layout);
        ConstraintLayout titleGiftLayout = findViewById(R.id.otheruerifo_gift_title_layout);
        ConstraintLayout titleBoyNewMedalLayout = findViewById(R.id.otheruerifo_boy_new_medal_title_layout);
        TextView gift_more_text = findViewById(R.id.otheruerifo_gift_more_text);
        TextView honors_more_text = findViewById(R.id.otheruerifo_honors_more_text);
        TextView boy_new_medal_more_text = findViewById(R.id.otheruerifo_boy_new_medal_more_text);
        TextView red_packet_more_text = findViewById(R.id.otheruerifo_red_packet_more_text);
        // The "more" link for the second medal list is shown only on the viewer's own profile,
        // matching its click handler, which navigates only there.
        if (AppConstants.SELF_ID.equals(userData.userid)) {
            boy_new_medal_more_text.setVisibility(View.VISIBLE);
        } else {
            boy_new_medal_more_text.setVisibility(View.GONE);
        }
        // Opens the honors page only for sex code "2"; for other codes the tap does nothing unless
        // the same-sex check shows a toast first.
        honors_more_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstants.SELF_SEX.equals(userData.sex) && !AppConstants.SELF_ID.equals(userData.userid)) {
                    ToastUtil.showShortToastCenter("同性不能查看详情");
                } else {
                    if ("2".equals(userData.sex))
                        HomeIntentManager.navToOtherUserInfoHonors(getActivity(), userData.userid);
                }
            }
        });

        // Tapping the second medal title opens the honors page only on the viewer's own profile
        // and does nothing elsewhere.
        titleBoyNewMedalLayout.setOnClickListener(v -> {
            if (AppConstants.SELF_ID.equals(userData.userid)) {
                HomeIntentManager.navToOtherUserInfoHonors(getActivity(), userData.userid);
            }
        });

        // When the viewer's sex code matches the profile's on someone else's profile, a toast
        // appears instead of the red packet list page opening; otherwise it opens with the
        // "red_packet" type.
        red_packet_more_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstants.SELF_SEX.equals(userData.sex) && !AppConstants.SELF_ID.equals(userData.userid)) {
                    ToastUtil.showShortToastCenter("同性不能查看详情");
                } else {
                    HomeIntentManager.navToOtherUserInfoGifts(getActivity(), userData.userid, "red_packet");
                }
            }
        });

        gift_more_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstants.SELF_SEX.equals(userData.sex) && !AppConstants.SELF_ID.equals(userData.userid)) {
                    ToastUtil.showShortToastCenter("同性不能查看详情");
                } else {
                    HomeIntentManager.navToOtherUserInfoGifts(getActivity(), userData.userid, "gift");
                }
            }
        });

        // Sex code "2" chooses which empty-view texts are used and whether the medal area shows
        // medals or the harem list.
        boolean FEM = "2".equals(userData.sex);
        RecyclerView giftRecyclerView = findViewById(R.id.otheruerifo_gift_recycler);
        //礼物,如果奖励数为0,不显示该布局
        if ("0".equals(userData.giftscount)) {
            titleGiftLayout.setVisibility(View.GONE);
        } else {
            GiftAdapter giftAdapter = new GiftAdapter();
            // A null gift list leaves the adapter without data. The red packet, medal, tab,
            // impression and price setup that follows still runs.
            giftRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

            // A hidden flag of "1" takes priority over any list: the adapter gets an empty view
            // with sex-specific text, and the "more" link is removed.
            if ("1".equals(userData.is_hide_all_gift)) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.gift_empty_layout, null);
                TextView emptyText = emptyView.findViewById(R.id.gift_empty_text);
                if (FEM) {
                    emptyText.setText(getResources().getString(R.string.girl_hide_gift));
                } else {
                    emptyText.setText(getResources().getString(R.string.man_hide_gift));
                }
                giftAdapter.setEmptyView(emptyView);
                gift_more_text.setVisibility(View.GONE);
            } else if (userData.giftsList != null) {
                giftAdapter.addData(userData.giftsList);
            }
            // Item taps follow the same same-sex rule as the "more" link and open the gift list
            // page with the "gift" type.
            giftRecyclerView.setAdapter(giftAdapter);
            giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (AppConstants.SELF_SEX.equals(userData.sex) && !AppConstants.SELF_ID.equals(userData.userid)) {
                        ToastUtil.showShortToastCenter("同性不能查看详情");
                    } else {
                        HomeIntentManager.navToOtherUserInfoGifts(getActivity(), userData.userid, "gift");
                    }
                }
            });
        }

        // The layout manager is set before the count check, so it is attached even when the
        // section is hidden.
        RecyclerView redPacketRecycler = findViewById(R.id.otheruerifo_red_packet_recycler);
        redPacketRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // This mirrors the gift section, and a null red_packet_list likewise leaves the adapter
        // without data.
        if ("0".equals(userData.red_packet_count)) {
            titleRedPacketLayout.setVisibility(View.GONE);
        } else {
            GiftAdapter redPacketAdapter = new GiftAdapter();
            // As with gifts, a hidden flag of "1" shows an empty view and removes the "more" link,
            // and only otherwise is the list added.
            if ("1".equals(userData.is_hide_red_packet)) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.gift_empty_layout, null);
                TextView emptyText = emptyView.findViewById(R.id.gift_empty_text);
                if (FEM) {
                    emptyText.setText(getResources().getString(R.string.girl_hide_red_packet));
                } else {
                    emptyText.setText(getResources().getString(R.string.man_hide_red_packet));
                }
                redPacketAdapter.setEmptyView(emptyView);
                red_packet_more_text.setVisibility(View.GONE);
            } else if (userData.red_packet_list != null) {
                redPacketAdapter.addData(userData.red_packet_list);
            }
            redPacketRecycler.setAdapter(redPacketAdapter);
            redPacketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (AppConstants.SELF_SEX.equals(userData.sex) && !AppConstants.SELF_ID.equals(userData.userid)) {
                        ToastUtil.showShortToastCenter("同性不能查看详情");
                    } else {
                        HomeIntentManager.navToOtherUserInfoGifts(getActivity(), userData.userid, "red_packet");
                    }
                }
            });
        }

        //勋章
        RecyclerView honorsRecyclerView = findViewById(R.id.otheruerifo_honors_recycler);
        honorsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A null or empty medal list hides both the title and the list, so neither branch below
        // runs.
        if (userData.new_medal == null || userData.new_medal.size() == 0) {
            titleHonorsLayout.setVisibility(View.GONE);
            honorsRecyclerView.setVisibility(View.GONE);
        } else if (FEM) {
            HonorsAdapter honorsAdapter = new HonorsAdapter();
            honorsAdapter.addData(userData.new_medal);
            honorsRecyclerView.setAdapter(honorsAdapter);
            honorsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (AppConstants.SELF_SEX.equals(userData.sex) && !AppConstants.SELF_ID.equals(userData.userid)) {
                        ToastUtil.showShortToastCenter("同性不能查看详情");
                    } else {
                        HomeIntentManager.navToOtherUserInfoHonors(getActivity(), userData.userid);
                    }
                }
            });
            if (userData.userid.equals(AppConstants.SELF_ID)) {
                tv_honors.setText("我的勋章");
            } else {
                tv_honors.setText("TA的勋章");
            }
        } else {
            // For any other sex code the medal area becomes the harem list, with a fixed title, no
            // "more" link and no item click listener.
            tv_honors.setText("TA的后宫");
            honors_more_text.setVisibility(View.GONE);
            ManHonorsAdapter modelsAdapter = new ManHonorsAdapter();
            if ("1".equals(userData.is_hide_harem)) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.gift_empty_layout, null);
                TextView emptyText = emptyView.findViewById(R.id.gift_empty_text);
                emptyText.setText(getResources().getString(R.string.man_hide_harem));
                // The adapter is attached before its empty view is set, and it stays without data,
                // so the empty text is what gets shown.
                honorsRecyclerView.setAdapter(modelsAdapter);
                modelsAdapter.setEmptyView(emptyView);
            } else {
                modelsAdapter.addData(userData.new_medal);
                honorsRecyclerView.setAdapter(modelsAdapter);
            }
        }

        RecyclerView boyNewMedalRecycler = findViewById(R.id.otheruerifo_boy_new_medal_recycler);
        boyNewMedalRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        List<OtherUserInfoReqParam.BoyNewMedal> boyNewMedalList = userData.boy_new_medal;
        // The second medal list appears only for non-"2" profiles that have at least one entry;
        // otherwise its title and list are hidden.
        if (boyNewMedalList == null || boyNewMedalList.size() <= 0 || FEM) {
            titleBoyNewMedalLayout.setVisibility(View.GONE);
            boyNewMedalRecycler.setVisibility(View.GONE);
        } else {
            BoyNewMedalAdapter boyNewMedalAdapter = new BoyNewMedalAdapter();
            boyNewMedalAdapter.addData(boyNewMedalList);
            boyNewMedalRecycler.setAdapter(boyNewMedalAdapter);
            // Item taps open the honors page only on the viewer's own profile.
            boyNewMedalAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (AppConstants.SELF_ID.equals(userData.userid)) {
                    HomeIntentManager.navToOtherUserInfoHonors(getActivity(), userData.userid);
                }
            });
            if (userData.userid.equals(AppConstants.SELF_ID)) {
                tv_boy_new_medal.setText("我的勋章");
            } else {
                tv_boy_new_medal.setText("TA的勋章");
            }
        }

        // Tag chips are appended to mFlowLayout in call order: availability, marital status, age,
        // bust, height, birthday, interest, area, then work.
        if (!StringUtil.isEmpty(userData.canxxoo) && "1".equals(userData.canxxoo)) {
            addTab("可约");
        } else {
            addTab("不可约");
        }
        // Codes "1", "2" and "3" map to the single, married and divorced labels, any other
        // non-empty code adds no chip, and an empty value falls back to single.
        if (!StringUtil.isEmpty(userData.married)) {
            if ("1".equals(userData.married)) {
                addTab(getResources().getString(R.string.single));
            } else if ("2".equals(userData.married)) {
                addTab(getResources().getString(R.string.married));
            } else if ("3".equals(userData.married)) {
                addTab(getResources().getString(R.string.divorced));
            }
        } else {
            addTab(getResources().getString(R.string.single));
        }
        // An age of "0" counts as unknown and adds no chip; for example "25" adds 25 followed by
        // the age suffix string.
        if (userData.age != null && !userData.age.equals("0")) {
            addTab(userData.age + getResources().getString(R.string.age));
        }
        // Bust and height chips put the label string before the value and "cm" after it, so a
        // height of "165" becomes that label plus "165cm".
        if (userData.wc != null && !StringUtil.isEmpty(userData.wc)) {
            addTab(getResources().getString(R.string.bust) + userData.wc + "cm");
        }
        if (userData.height != null && !StringUtil.isEmpty(userData.height)) {
            addTab(getResources().getString(R.string.Height) + userData.height + "cm");
        }
        if (userData.birthday != null && !StringUtil.isEmpty(userData.birthday)) {
            addTab(userData.birthday);
        }
        if (userData.interest != null && !StringUtil.isEmpty(userData.interest)) {
            addTab(userData.interest);
        }
        // When the area contains "City", the chip keeps the text up to and including the first
        // "City", so "Shenzhen City Nanshan" becomes "Shenzhen City".
        if (!StringUtil.isEmpty(userData.area)) {
            String cityName = null;
            if (userData.area.contains("City"))
                cityName = userData.area.substring(0, userData.area.indexOf("City") + "City".length());
            if (!StringUtil.isEmpty(cityName)) {
                addTab(cityName);
            } else if (userData.age != null && !StringUtil.isEmpty(userData.age)) {
                addTab(userData.area);
            }
        }
        if (userData.work != null && !StringUtil.isEmpty(userData.work)) {
            addTab(userData.work);
        }
        // Impressions go into a separate flow layout, one chip each, coloured by their praise
        // value.
        if (userData.impressions != null) {
            for (OtherUserInfoReqParam.Impression impression: userData.impressions) {
                addImpressionTab(impression.desc, impression.praise);
            }
        }
        // For viewer sex code "1" the update-price button is hidden; otherwise it gets the click
        // that opens the user info settings.
        if (AppConstants.SELF_SEX.equals("1")) {
            findViewById(R.id.tv_update_price).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_update_price).setOnClickListener(this);
        }
    }

    /**
     * Runs only for someone else's profile and does nothing when friendInfo is null, leaving both
     * intimacy layouts in their layout state.
     */
    private void initIntimacy(OtherUserInfoReqParam myself) {
        if (myself.friendInfo != null) {
            // A viewer with sex code "2" never sees the self layout and gets a different label on
            // the remove text.
            if (AppConstants.SELF_SEX.equals("2")) {
                mAndSelfLayout.setVisibility(View.GONE);
                mOutText.setText("分");
            }
            // Without the other user's head photo, a viewer with sex code "1" loses the other
            // layout; the self layout is hidden for a same-sex profile and restyled with pink
            // backgrounds and white text for any other.
            if (myself.friendInfo.othersmallheadpho == null) {
                if ("1".equals(AppConstants.SELF_SEX)) {
                    mAndOtherLayout.setVisibility(View.GONE);
                    if (myself.sex.equals(AppConstants.SELF_SEX)) {
                        mAndSelfLayout.setVisibility(View.GONE);
                    } else {
                        GlideInstance.with(this).load(myself.smallheadpho).into(mRightMyHead);
                        mAndSelfLayout.setBackgroundResource(R.drawable.other_gradient_bg);
                        mEndText.setBackgroundResource(R.drawable.circle_pink_bg);
                        mOnlineText.setBackgroundResource(R.drawable.circle_pink_bg);
                        mEndText.setTextColor(getResources().getColor(R.color.white));
                        mOnlineText.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            } else {
                // With the other user's head photo present, the other side's title, next title and
                // avatars are filled in first.
                setOtherFriendInfo(myself.friendInfo, myself);
            }

            // This runs after setOtherFriendInfo, so for a viewer with sex code "2" its non-empty
            // titles overwrite the ones just written into the same left-side text views.
            setMyselfFriendInfo(myself.friendInfo, myself);

            // friendhide "0" shows the invisible label and "1" the online label; any other value
            // leaves both the text and isFriendHide unchanged.
            if (!StringUtil.isEmpty(myself.friendInfo.friendhide) && myself.friendInfo.friendhide.equals("0")) {
                isFriendHide = false;
                mOnlineText.setText(getResources().getString(R.string.invisible));
            } else if (!StringUtil.isEmpty(myself.friendInfo.friendhide) && myself.friendInfo.friendhide.equals("1")) {
                isFriendHide = true;
                mOnlineText.setText(getResources().getString(R.string.online));
            }
        }
    }

    /**
     * 评分说明弹窗
     */
    private void doubt() {
        // Uses the DoubtDialog style with the rating_bar_doubt layout as its whole content.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DoubtDialog);
        View content = getLayoutInflater().inflate(R.layout.rating_bar_doubt, null);
        builder.setView(content);
        View close = content.findViewById(R.id.close);
        // The dialog is created before the close listener is attached so the listener can capture
        // it and dismiss it.
        AlertDialog dialog = builder.create();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Fills the charm row and, depending on the profile's sex code, either the wealth value or the
     * response rate, prices and rating; a missing value is shown as "0".
     */
    private void initCharm(OtherUserInfoReqParam myself) {
        if (!StringUtil.isEmpty(myself.charmvalue)) {
            mOtherCharm1.setText(getResources().getString(R.string.charm) + myself.charmvalue);
        } else {
            mOtherCharm1.setText(getResources().getString(R.string.charm) + "0");
        }
        Drawable drawable1 = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_lady_charm);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        mOtherCharm1.setCompoundDrawables(drawable1, null, null, null);
        // For sex code "1" the online text, price layout and rating are hidden, the end text is
        // shown, and the second chip shows the wealth value.
        if ("1".equals(myself.sex)) {
            mOnlineText.setVisibility(View.GONE);
            mEndText.setVisibility(View.VISIBLE);
            mPriceLayout.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(myself.plutevalue)) {
                mOtherCharm2.setText(getResources().getString(R.string.rich) + myself.plutevalue);
            } else {
                mOtherCharm2.setText(getResources().getString(R.string.rich) + "0");
            }
            // drawable1 is reused for the second chip's icon, and its bounds are set once after
            // the branch for whichever icon was chosen.
            drawable1 = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_man_plute);
            ratingbarWrap.setVisibility(View.GONE);
        } else {
            mOnlineText.setVisibility(View.VISIBLE);
            mEndText.setVisibility(View.GONE);
            // A price of "0" or an empty price sets the view to INVISIBLE, not GONE, so the row
            // keeps its spacing.
            if (!StringUtil.isEmpty(myself.videoprice) && !myself.videoprice.equals("0")) {
                mVideoPrice.setText(myself.videoprice);
                mVideoPrice.setVisibility(View.VISIBLE);
            } else {
                mVideoPrice.setVisibility(View.INVISIBLE);
            }
            if (!StringUtil.isEmpty(myself.soundprice) && !myself.soundprice.equals("0")) {
                mVoicePrice.setText(myself.soundprice);
                mVoicePrice.setVisibility(View.VISIBLE);
            } else {
                mVoicePrice.setVisibility(View.INVISIBLE);
            }
            // responseRate is read as a fraction and shown as a rounded percent, so "0.856" gives
            // Math.round(85.6) = 86 and "86%".
            if (!StringUtil.isEmpty(myself.responseRate)) {
                mOtherCharm2.setText(getResources().getString(R.string.connection) + Math.round(Float.valueOf(myself.responseRate) * 100) + "%");
            } else {
                mOtherCharm2.setText(getResources().getString(R.string.connection) + "0%");
            }
            drawable1 = MiChatApplication.getContext().getResources().getDrawable(R.drawable.icon_lady_responserate);

            // Only isAssess equal to 1 shows the rating; the score text is assessNum followed by
            // the score suffix.
            if (myself.isAssess == 1) {
                ratingbarWrap.setVisibility(View.VISIBLE);
                ratingBar.setRating(myself.assessNum);
                ratingBar.setStepSize(MathUtils.getDecimal(myself.assessNum));
                score.setText(myself.assessNum + "分");
            } else {
                ratingbarWrap.setVisibility(View.GONE);
            }
        }
        // setCompoundDrawables draws nothing without bounds, so both icons get bounds set to their
        // minimum size first.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        mOtherCharm2.setCompoundDrawables(drawable1, null, null, null);
        // Checked last, so visitors never see prices even when the branch above made them visible.
        if (UserLoginHelper.isVisitor()) {
            mPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one rounded, randomly coloured chip with 13sp light text and appends it to
     * mFlowLayout; each call adds a new view, so calling initView twice would duplicate chips.
     */
    private void addTab(String text) {
        int padding10dp = DimenUtil.dp2px(MiChatApplication.getContext(), 10);
        int padding5dp = DimenUtil.dp2px(MiChatApplication.getContext(), 5);

        ViewGroup.MarginLayoutParams targetParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The chip has a 10dp top margin and a 5dp right margin, which space the chips in the flow
        // layout.
        targetParams.setMargins(0, padding10dp, padding5dp, 0);

        RoundDrawable background = new RoundDrawable(false);
        background.setCornerRadius(DimenUtil.dp2px(getContext(), 15f));
        // A fresh Random is used for each chip, so neighbouring chips, and the same chip on each
        // render, can get different colours.
        int ii = new Random().nextInt(colors.length-1);
        background.setSolidColors(ColorStateList.valueOf(Color.parseColor(colors[ii])));

        TextView textView = new TextView(getActivity());
        textView.setLayoutParams(targetParams);
        textView.setTextColor(Color.parseColor("#fafafa"));
        textView.setBackground(background);
        textView.setPadding(padding10dp, padding5dp, padding10dp, padding5dp);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setText(text);
        mFlowLayout.addView(textView);
    }

    /**
     * Same construction as addTab, but with 5dp corners, 14sp white text and a colour chosen by
     * praise instead of at random, appended to flow_impression.
     */
    private void addImpressionTab(String text, int praise) {
        int padding10dp = DimenUtil.dp2px(MiChatApplication.getContext(), 10);
        int padding5dp = DimenUtil.dp2px(MiChatApplication.getContext(), 5);

        ViewGroup.MarginLayoutParams targetParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        targetParams.setMargins(0, padding10dp, padding5dp, 0);

        RoundDrawable background = new RoundDrawable(false);
        background.setCornerRadius(DimenUtil.dp2px(getContext(), 5f));
        // praise is used directly as the index, so 0 picks the first colour and 1 the second.
        background.setSolidColors(ColorStateList.valueOf(Color.parseColor(setColor[praise])));

        TextView textView = new TextView(getActivity());
        textView.setLayoutParams(targetParams);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackground(background);
        textView.setPadding(padding10dp, padding5dp, padding10dp, padding5dp);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(text);
        flow_impression.addView(textView);
    }


    @Override
    public void onClick(View v) {
        // Voice taps reach here only when a memo sound exists, since the listener is set only in
        // that case in initView.
        if (v.getId() == R.id.self_voice_layout) {
            playMemosound();
        } else if (v.getId() == R.id.otheruerifo_small_right_layout) {
            if (!UserLoginHelper.isLogin(getActivity()))
                return;
            // Sends the opposite of the current state; isFriendHide changes only later, in
            // setFriendHide's success callback.
            if (isFriendHide) {
                setFriendHide("0");
            } else {
                setFriendHide("1");
            }
        } else if (v.getId() == R.id.otheruerifo_out) {
            if (!UserLoginHelper.isLogin(getActivity()))
                return;
            // Removing a friend needs friendInfo, so without it a network-error toast is shown
            // instead.
            if (userData == null || userData.friendInfo == null) {
                ToastUtil.showShortToastCenter(getActivity(), getResources().getString(R.string.net_error_title));
                return;
            }

            // A viewer with sex code "2" gets the relieve dialog only when friendly is non-empty
            // and not "0.0"; otherwise a toast shows the intimacy message.
            if (AppConstants.SELF_SEX.equals("2")) {
                if (!StringUtil.isEmpty(userData.friendInfo.friendly) && !userData.friendInfo.friendly.equals("0.0")) {
                    // The dialog receives a new AllListInfo holding just the nickname, friend
                    // title, gold coin count and user id from the profile.
                    AllListInfo allListInfo = new AllListInfo();
                    allListInfo.nickname = userData.nickname;
                    allListInfo.friendtitle = userData.friendInfo.friendtitle;
                    allListInfo.goldcoin = userData.friendInfo.goldcoin;
                    allListInfo.userid = userData.userid;
                    new RelieveFriendlyDialog(allListInfo).show(getChildFragmentManager());
                } else {
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.intimacy));
                }
            } else {
                // Viewers with any other sex code go to the kick-friend dialog with the profile id
                // and data.
                new KickingOtherFriendDialog(userData.userid, userData, getActivity()).show(getChildFragmentManager());
            }
        } else if (v.getId() == R.id.tv_update_price) {
            // This button only has a listener when the viewer's sex code is not "1", so this
            // branch cannot run for those viewers.
            UserIntentManager.navToSetUserInfo(activity, true);
        }
    }

    /**
     * The player is released after the parent's onDestroy and the field set to null, which
     * initView checks to recreate it if the page is shown again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Clearing the flag makes playMemosound ignore taps until a new player reports prepared.
        mPlayerPrepared = false;
    }

    /**
     * 播放音频
     */
    private void playMemosound() {
        // Tapping pauses or resumes the same prepared player, keeping the icon animation in step.
        // Taps before the source has finished preparing are ignored.
        if (!mPlayerPrepared)
            return;
        AnimationDrawable animationDrawable = (AnimationDrawable) mVoiceSignature.getBackground();
        // A playing player is paused, not stopped, so the next tap resumes from the same position
        // without preparing again.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            animationDrawable.stop();
        } else {
            mPlayer.start();
            animationDrawable.start();
        }
    }

    /**
     * 显示他人信息
     */
    public void setOtherFriendInfo(FriendInfo info, OtherUserInfoReqParam myself) {
        // Shows the other-side title texts before filling them, so they show even if the titles
        // stay empty.
        tvOtherfriendtitle.setVisibility(View.VISIBLE);
        tvOtherfriendtitlenext.setVisibility(View.VISIBLE);
        // The head photo is loaded only on the main thread while the activity is not finishing,
        // and only for profiles with sex code "2".
        if (!StringUtil.isEmpty(info.othersmallheadpho) && Util.isOnMainThread() && !getActivity().isFinishing()) {
            if ("2".equals(myself.sex)) {
                GlideLoadUtil.getInstance().glideManDefaultActivity(getActivity(), info.othersmallheadpho, mLeftHead);
            }
        }

        if (!StringUtil.isEmpty(info.otherfriendtitle)) {
            tvOtherfriendtitle.setText(info.otherfriendtitle);
        }
        if (!StringUtil.isEmpty(info.othernexttitle)) {
            tvOtherfriendtitlenext.setText(info.othernexttitle);
        }
        // mRightMyHead always gets the profile's own small head photo, whatever the sex codes are.
        GlideInstance.with(this).load(myself.smallheadpho).into(mRightMyHead);
    }

    /**
     * 显示自己信息
     */
    public void setMyselfFriendInfo(FriendInfo info, OtherUserInfoReqParam myself) {
        // mLeftMyHead gets the profile's small head photo, and the viewer's head URL goes to
        // mLeftHead or mRightHead below.
        GlideInstance.with(this).load(myself.smallheadpho).into(mLeftMyHead);
        if (Util.isOnMainThread() && !getActivity().isFinishing()) {
            // A viewer with sex code "2" fills the left head and left titles, any other viewer
            // fills the right head and right titles; empty titles keep whatever text was already
            // there.
            if (AppConstants.SELF_SEX.equals("2")) {
                GlideLoadUtil.getInstance().glideGirlDefaultActivity(getActivity(), AppConstants.SELF_HEAD_URL, mLeftHead);
                if (!StringUtil.isEmpty(info.friendtitle)) {
                    tvOtherfriendtitle.setText(info.friendtitle);
                }
                if (!StringUtil.isEmpty(info.nexttitle)) {
                    tvOtherfriendtitlenext.setText(info.nexttitle);
                }
            } else {
                GlideLoadUtil.getInstance().glideManDefaultActivity(getActivity(), AppConstants.SELF_HEAD_URL, mRightHead);
                if (!StringUtil.isEmpty(info.friendtitle)) {
                    tvSelftitle.setText(info.friendtitle);
                }
                if (!StringUtil.isEmpty(info.nexttitle)) {
                    tvFriendtitlenext.setText(info.nexttitle);
                }
            }
        }
    }

    /**
     * 亲密显示开启和关闭
     */
    private void setFriendHide(String type) {
        // Both branches send the same request and differ only in the label, the flag value and the
        // toasts on success; "0" sets invisible and clears isFriendHide.
        if ("0".equals(type)) {
            userService.setUserFriendly(userData.userid, type, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo info) {
                    // getResources needs an attached fragment, so replies that arrive after the
                    // fragment is detached are dropped.
                    if (!LifeCycleUtil.isAttach(OtherDataFragment.this)) {
                        return;
                    }
                    // A null reply counts as a failure: a toast is shown and both the label and
                    // isFriendHide stay as they were.
                    if (info != null) {
                        mOnlineText.setText(getResources().getString(R.string.invisible));
                        isFriendHide = false;
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.invisible_succeed));
                    } else {
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.invisible_failed));
                    }
                }

                @Override
                public void onFail(int reason, String msg) {
                    if (!LifeCycleUtil.isAttach(OtherDataFragment.this)) {
                        return;
                    }
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.net_error));
                }
            });
        } else {
            // Type "1" sets the online label and isFriendHide to true when the reply is non-null.
            userService.setUserFriendly(userData.userid, type, new ReqCallback<FriendInfo>() {
                @Override
                public void onSuccess(FriendInfo info) {
                    if (!LifeCycleUtil.isAttach(OtherDataFragment.this)) {
                        return;
                    }
                    if (info != null) {
                        mOnlineText.setText(getResources().getString(R.string.online));
                        isFriendHide = true;
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.online_succeed));
                    } else {
                        ToastUtil.showShortToastCenter(getResources().getString(R.string.online_failed));
                    }
                }

                @Override
                public void onFail(int reason, String msg) {
                    if (!LifeCycleUtil.isAttach(OtherDataFragment.this)) {
                        return;
                    }
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.net_error));
                }
            });
        }
    }


    /*****************************
     * Adapter
     ***********************************/

    private class BoyNewMedalAdapter extends BaseQuickAdapter<OtherUserInfoReqParam.BoyNewMedal, BaseViewHolder> {

        /**
         * Binds the second medal list into the shared honors item layout, loading each image and
         * setting the name only when it is non-empty.
         */
        public BoyNewMedalAdapter( ) {
            super(R.layout.item_otheruserinfohonors);
        }

        @Override
        protected void convert(BaseViewHolder helper, OtherUserInfoReqParam.BoyNewMedal item) {
            ImageView view = helper.getView(R.id.roundimageview);
            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getActivity(), item.img, view);
            if (!StringUtil.isEmpty(item.name)) {
                helper.setText(R.id.tv_honorsname, item.name);
            }
        }
    }
    private class HonorsAdapter extends BaseQuickAdapter<OtherUserInfoReqParam.NewMedalBean, BaseViewHolder> {

        /**
         * Uses the same item layout as BoyNewMedalAdapter but reads the medal name and image
         * through getters.
         */
        public HonorsAdapter( ) {
            super(R.layout.item_otheruserinfohonors);
        }

        @Override
        protected void convert(BaseViewHolder helper, OtherUserInfoReqParam.NewMedalBean item) {
            ImageView view = helper.getView(R.id.roundimageview);
            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getActivity(), item.getImg(), view);
            if (!StringUtil.isEmpty(item.getMedal_name())) {
                helper.setText(R.id.tv_honorsname, item.getMedal_name());
            }
        }
    }

    /**
     * Renders the harem list with its own item layout; an empty name leaves the recycled text
     * untouched.
     */
    private class ManHonorsAdapter extends BaseQuickAdapter<OtherUserInfoReqParam.NewMedalBean, BaseViewHolder> {

        public ManHonorsAdapter( ) {
            super(R.layout.item_man_honors);
        }

        @Override
        protected void convert(BaseViewHolder helper, OtherUserInfoReqParam.NewMedalBean item) {
            ImageView view = helper.getView(R.id.item_man_honors_image);
            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getActivity(), item.getImg(), view);
            if (!StringUtil.isEmpty(item.getMedal_name())) {
                helper.setText(R.id.item_man_honors_name, item.getMedal_name());
            }
        }
    }

    /**
     * Shared by the gift and red packet lists, which differ only in the data added to each
     * adapter.
     */
    private class GiftAdapter extends BaseQuickAdapter<OtherUserInfoGifts, BaseViewHolder> {

        public GiftAdapter( ) {
            super(R.layout.item_otheruserinfogifts);
        }

        @Override
        protected void convert(BaseViewHolder helper, OtherUserInfoGifts item) {
            ImageView view;
            // The image is loaded only when a URL is present; without one the item image is left
            // as it is.
            if (!StringUtil.isEmpty(item.url)) {
                view = helper.getView(R.id.roundimageview);
                GlideLoadUtil.getInstance().glideLoadChatPicture(getActivity(), item.url, view);
            }
            view = helper.getView(R.id.iv_newgift);
            if (!StringUtil.isEmpty(item.mark) && !item.mark.equals("0")) {
                if (!StringUtil.isEmpty("")) {
                    GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getActivity(), "", view);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            } else {
                view.setVisibility(View.GONE);
            }
            // An empty name hides the name view, and a non-empty one makes it visible again, so
            // recycled rows stay correct.
            TextView nameView = helper.getView(R.id.tv_giftname);
            if (!StringUtil.isEmpty(item.name)) {
                nameView.setText(item.name);
                nameView.setVisibility(View.VISIBLE);
            } else {
                nameView.setVisibility(View.GONE);
            }
            // The count is shown as "x" plus num, so "3" becomes "x3"; an empty num leaves the
            // text unchanged.
            if (!StringUtil.isEmpty(item.num)) {
                helper.setText(R.id.rb_giftnum, "x" + item.num);
            }
        }
    }


}
