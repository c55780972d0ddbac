/*
 * Shows a stack of swipeable user cards loaded page by page from HomeService, over an overlay of
 * pulsing rings around the current user's avatar that a delayed handler message hides after three
 * seconds. getRefreshData requests page 1, builds the SwipeAdapter over dataList and installs the
 * fling listener. When the adapter reports one card left, getRefreshData1 appends the next page to
 * the same dataList. A right swipe opens a chat with the most recently removed card's user, gated
 * by flag until the activity resumes. The call buttons and the adapter's voice-memo callback act
 * on dataList.get(0), the card currently on top.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.call.entity.SendCallCustomParam;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.adapter.SwipeAdapter;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.params.UserlistReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.newcall.service.FloatingSpeedDisplayService;
import com.lanlanix.youtan.newcall.service.FloatingSpeedVideoDisplayService;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.widget.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：卡片
 */

public class TanTanActivity extends MichatBaseActivity implements SwipeAdapter.MediaPlayerLisenter {
    @BindView(R.id.tantan_back)
    ImageView tantanBack;
    @BindView(R.id.tan_video)
    ImageView tanVideo;
    @BindView(R.id.tan_voice)
    ImageView tanVoice;
    @BindView(R.id.ring1)
    CircleImageView ring1;
    @BindView(R.id.ring2)
    CircleImageView ring2;
    @BindView(R.id.myhead)
    CircleImageView myhead;
    @BindView(R.id.animition)
    RelativeLayout animition;
    @BindView(R.id.tantan_cards)
    RelativeLayout tantanCards;
    @BindView(R.id.swipe)
    SwipeFlingAdapterView swipe;
    @BindView(R.id.tishi)
    ImageView tishi1;
    /**
     * Set by removeFirstObjectInAdapter to the id of the card it removes, and read by
     * onRightCardExit to choose the chat partner.
     */
    private String userid;
    private int count = 0;
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    private HomeService homeService = new HomeService();
    /**
     * Page number sent with each list request; it starts at 1 and is pre-incremented by every
     * follow-up load.
     */
    private int mPageNumber = 1;
    /**
     * Shared with SwipeAdapter, so index 0 is the top card. Only a first-page load clears it;
     * later pages are appended.
     */
    private List<UserlistInfo> dataList = new ArrayList<>();
    private SwipeAdapter swipeAdapter;
    /**
     * One request object reused for every right-swipe chat; only its userid is rewritten each
     * time.
     */
    OtherUserInfoReqParam infoReqparam = new OtherUserInfoReqParam();
    /**
     * Last MediaPlayer handed to click, kept so onStop can pause it.
     */
    private MediaPlayer mediaPlayers;
    /**
     * Animation of the memo last tapped, stopped when a new card's memo starts and in onStop.
     */
    private AnimationDrawable mLastDrawable;
    /**
     * While true, the next right swipe may open a chat; it is cleared after one navigation and set
     * again in onRestart and onResume.
     */
    private boolean flag = true;
    private boolean flag1 = true;
    /**
     * Message 1, sent 3000 ms after initView, hides the ring overlay and clears ifshow.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                animition.setVisibility(View.GONE);
                ifshow = false;
            }
        }
    };
    /**
     * True after each card removal, so the next memo tap loads fresh audio for the new top card
     * instead of toggling the old one.
     */
    private boolean isRemove = true;
    /**
     * Static, so shared by every instance; this class only ever sets it to false, once the overlay
     * is hidden.
     */
    public static boolean ifshow =true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tan_tan;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Starts the avatar load and the first page request, then the three overlay animations, then
     * schedules the overlay to hide after 3 seconds.
     */
    @Override
    protected void initView() {
        addPersonalIcon();
        tishi1.setVisibility(View.VISIBLE);
        getRefreshData();
        playAnimation1(ring1);
        playAnimation(ring2);
        playRotation(myhead);
        handler.sendEmptyMessageDelayed(1,3000);
        swipe .setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {
                // itemPosition is used directly as an index into dataList.
                HomeIntentManager.navToOtherUserInfoActivity(TanTanActivity.this,dataList.get(itemPosition).userid);
            }
        });
    }


    /**
     * Loads the current user's own photo into the overlay's myhead view; on failure the view keeps
     * whatever it already shows.
     */
    private void addPersonalIcon() {
        SettingService settingService = new SettingService();
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean headpho) {
                GlideInstance.with(TanTanActivity.this)
                        .load(headpho.headpho)
                        .into((CircleImageView) animition.findViewById(R.id.myhead));
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tantan_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Loads page mPageNumber (1 when called from initView) and installs the fling listener, which
     * runs synchronously before the response arrives.
     */
    private void getRefreshData() {
        userlistReqParam.lasttime = 0;
        userlistReqParam.tab = "diandian";
        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = HomeActivity2.STR_LATITUDE;
        userlistReqParam.longitude = HomeActivity2.STR_LONGITUDE;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam obj) {
                // Skips UI work if the response lands after the activity began finishing.
                if (isFinishing()) {
                    return;
                }
                            // A non-empty page replaces the cards and gets a new adapter; a null
                            // or empty page only shows a toast and leaves the stack as it was. A
                            // failure is ignored without feedback.
                            if (obj.dataList != null && obj.dataList.size() > 0) {
                                dataList.clear();
                                dataList.addAll(obj.dataList);
                                swipeAdapter = new SwipeAdapter(TanTanActivity.this, dataList,TanTanActivity.this);
                                swipe.setAdapter(swipeAdapter);
                                swipeAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(TanTanActivity.this, getResourceString(R.string.no_list_data), Toast.LENGTH_SHORT).show();
                            }

            }

            @Override
            public void onFail(int code, String msg) {
            }
        });

        swipe.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                tishi1.setVisibility(View.GONE);
                userid =dataList.get(0).userid;
                dataList.remove(0);
                swipeAdapter.notifyDataSetChanged();
                isRemove =true;
            }

            @Override
            public void onLeftCardExit(Object dataObject) {

            }

            @Override
            public void onRightCardExit(Object dataObject) {

                // With flag set, opens the chat for userid and clears flag, so further right
                // swipes do nothing until onRestart or onResume sets it again.
                if(flag){
                    infoReqparam.userid = userid;

                    GetUnReadListTopUtils.getInstance().getUnReadTop(infoReqparam.userid, null);
                    ChatIntentManager.navToMiChatActivity(TanTanActivity.this,infoReqparam);
                    flag = false;
                }

            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                Log.i("asdasdasd",itemsInAdapter+"");
                // Prefetches only when exactly one card remains. For example, with a 10-card first
                // page, the call that reports 1 left requests page 2.
                if(itemsInAdapter==1){
                    getRefreshData1();
                }

            }

            // Progress runs negative for a left drag and positive for a right drag. For example,
            // -0.4 sets nolike alpha 0.4 and callother 0, while 0.7 sets nolike 0 and callother
            // 0.7.
            @Override
            public void onScroll(float scrollProgressPercent) {
                View view = swipe.getSelectedView();
                view.findViewById(R.id.nolike).setAlpha(
                        scrollProgressPercent < 0 ? -scrollProgressPercent : 0);
                view.findViewById(R.id.callother).setAlpha(
                        scrollProgressPercent > 0 ? scrollProgressPercent : 0);

            }
        });
    }
    /**
     * Follow-up load. The pre-increment means the first call after page 1 asks for page 2. It
     * appends to dataList and notifies the existing adapter, so the visible card stays in place.
     */
    private void getRefreshData1() {
        userlistReqParam.lasttime = 0;
        userlistReqParam.tab = "diandian";
        userlistReqParam.page = ++mPageNumber;
        userlistReqParam.latitude = HomeActivity2.STR_LATITUDE;
        userlistReqParam.longitude = HomeActivity2.STR_LONGITUDE;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam obj) {
                if (isFinishing()) {
                    return;
                }
                    if (obj.dataList != null && obj.dataList.size() > 0) {
                        dataList.addAll(obj.dataList);
                        swipeAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(TanTanActivity.this, getResourceString(R.string.no_list_data), Toast.LENGTH_SHORT).show();
                    }


            }

            @Override
            public void onFail(int code, String msg) {
            }
        });

    }

    /**
     * Both buttons target the top card and do nothing while the list is empty. Only the userid
     * from the built parameter object reaches callAudioOrVideo.
     */
    @OnClick({R.id.tan_video, R.id.tan_voice})
    public void onViewClicked(View view) {
        if (dataList.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tan_video:
                SendCallCustomParam videopamt = new SendCallCustomParam();
                videopamt.userid = dataList.get(0).userid;
                videopamt.sex = dataList.get(0).gender;
                videopamt.headpho = dataList.get(0).headpho;
                videopamt.plutevalue =dataList.get(0).plutevalue;
                videopamt.nickname = dataList.get(0).nickname;
                // While either floating speed-display service reports started, it shows a centered
                // toast and places no call.
                if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                    ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~");
                } else {
                    // The video button passes 1001 and 1, while the voice button below passes 1000
                    // and 2.
                    MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(TanTanActivity.this, TanTanActivity.this, 1001, videopamt.userid, "userinfo", 1);
                }
                break;
            case R.id.tan_voice:

                SendCallCustomParam voicepamt = new SendCallCustomParam();
                voicepamt.userid = dataList.get(0).userid;
                voicepamt.sex = dataList.get(0).gender;
                voicepamt.headpho = dataList.get(0).headpho;
                voicepamt.plutevalue =dataList.get(0).plutevalue;
                voicepamt.nickname = dataList.get(0).nickname;
                if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                    ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~");
                } else {
                    MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(TanTanActivity.this, TanTanActivity.this, 1000, voicepamt.userid, "userinfo", 2);
                }
                break;

        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        flag =true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onRestart, so this alone re-arms right-swipe chat opening
        // whenever the activity returns to the front.
        flag =true;
    }

    /**
     * Scales the view from 1 to 1.2 while fading alpha from 0.2 to 0, over 800 ms per run. A
     * repeat count of 20 gives 21 runs, about 16.8 s in total.
     */
    public void playAnimation(View view) {
        ObjectAnimator scallXanimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f);
        scallXanimator.setInterpolator(new OvershootInterpolator());
        scallXanimator.setRepeatCount(20);
        ObjectAnimator scallYanimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f);
        scallYanimator.setRepeatCount(20);
        scallYanimator.setInterpolator(new OvershootInterpolator());


        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 0.15f, 0.1f, 0.05f, 0.0f);
        alpha.setRepeatCount(20);
        alpha.setInterpolator(new OvershootInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scallXanimator, scallYanimator, alpha);
        animatorSet.setDuration(800).start();
    }

    /**
     * Same pulse as playAnimation, but delayed 200 ms so the two rings swell out of step.
     */
    public void playAnimation1(View view) {
        ObjectAnimator scallXanimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f);
        scallXanimator.setInterpolator(new OvershootInterpolator());
        scallXanimator.setRepeatCount(20);
        ObjectAnimator scallYanimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f);
        scallYanimator.setRepeatCount(20);
        scallYanimator.setInterpolator(new OvershootInterpolator());


        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 0.15f, 0.1f, 0.05f, 0.0f);
        alpha.setRepeatCount(20);
        alpha.setInterpolator(new OvershootInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.setStartDelay(200);

        animatorSet.playTogether(scallXanimator, scallYanimator, alpha);

        animatorSet.setDuration(800).start();

    }

    /**
     * Shrinks the view once from 1.2 to 1.0 scale over 800 ms, with an overshoot and no rotation.
     */
    public void playRotation(View view) {
        ObjectAnimator scallXanimator = ObjectAnimator.ofFloat(view, "scaleX", 1.2f,1.0f);
        scallXanimator.setInterpolator(new OvershootInterpolator());
        scallXanimator.setRepeatCount(0);
        ObjectAnimator scallYanimator = ObjectAnimator.ofFloat(view, "scaleY", 1.2f,1.0f);
        scallYanimator.setRepeatCount(0);
        scallYanimator.setInterpolator(new OvershootInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether( scallXanimator, scallYanimator);
        animatorSet.setDuration(800).start();
    }


    /**
     * Adapter callback for a memo tap. With isRemove true, it stops the previous animation, then
     * resets the player and synchronously prepares and plays the top card's memosound. Otherwise
     * it toggles pause and resume. isRemove is cleared even if loading throws an IOException.
     */
    @Override
    public void click(final View view, final AnimationDrawable mAnimationDrawable,MediaPlayer mediaPlayer) {
        mediaPlayers = mediaPlayer;
        if(isRemove){
            if (mLastDrawable != null) {
                mLastDrawable.stop();
            }
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(dataList.get(0).memosound);
                mediaPlayer.prepare();
                mediaPlayer.start();
                mAnimationDrawable.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            isRemove =false;
        }else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mAnimationDrawable.stop();
            } else {
                mediaPlayer.start();
                mAnimationDrawable.start();
            }
        }
        mLastDrawable = mAnimationDrawable;
        // Stops the tapped card's animation when playback reaches the end.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mAnimationDrawable.stop();
            }
        });

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Only pauses playback and its animation; the player is not released, so a later tap can
        // resume it.
        if (mediaPlayers != null && mediaPlayers.isPlaying()) {
            mediaPlayers.pause();
            mLastDrawable.stop();
        }
    }

}
