/*
 * Hosts the ranking tabs. It reads a JSON menu list from the "dataBean" intent extra, builds one
 * RadioButton per menu in a horizontal strip, and keeps that strip in step with a ViewPager whose
 * pages come from ThroughTrainPagerAdapter. The refresh button posts a ThroughTrainEvent carrying
 * the current menu type, which the matching page answers by reloading. Events with no type come
 * from pages starting a load and only spin the refresh icon. A notice view shows broadcast
 * messages, and each time it ends, a Timer task fetches more 1200 ms later.
 */
package com.lanlanix.youtan.through_train.ui;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.entity.HomeGiftListBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.widget.HomeNoticeView;
import com.lanlanix.youtan.through_train.bean.CarPermissionBean;
import com.lanlanix.youtan.through_train.bean.ThroughTrainEvent;
import com.lanlanix.youtan.through_train.ui.adapter.ThroughTrainPagerAdapter;
import com.lanlanix.youtan.utils.ClickUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 特显列车
 */
public class ThroughTrainHomeActivity extends MichatBaseActivity {

    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tab_scroll_view)
    HorizontalScrollView tabScrollView;
    @BindView(R.id.refresh_icon)
    ImageView refreshIcon;


    /**
     * Built over the same menus list as the radio buttons, which onPageSelected relies on when it
     * maps a page position to a child index.
     */
    private ThroughTrainPagerAdapter pagerAdapter;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Page selected before the current one; onPageSelected uses it to work out how far to scroll
     * the tab strip.
     */
    private int lastSelect = 0;
    @BindView(R.id.home_notice_view)
    HomeNoticeView homeNoticeView;

    /**
     * Menu entries from the intent extra. It becomes an empty list when parsing fails, so the tab
     * loop and the refresh bounds check see zero tabs.
     */
    private List<CarPermissionBean.DataBean.MenuBean> menus;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_through_train_home;
    }

    /**
     * Runs the delayed gift-message fetches and is cancelled in onDestroy.
     */
    Timer timer = new Timer();

    @Override
    protected void initView() {
        super.initView();

        setImmersiveLight();
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = DimenUtil.getStatusBarHeight(MiChatApplication.getContext());
        statusView.setLayoutParams(layoutParams);

        showRefreshIconAnimation();

        String json = getIntent().getStringExtra("dataBean");

        try {
            // Any parse failure, including a missing extra that leaves nothing to call getMenu on,
            // falls into the catch and shows an empty-data toast.
            menus = new Gson().fromJson(json, CarPermissionBean.DataBean.class).getMenu();
        } catch (Exception e) {
            //没数据
            menus = new ArrayList<>();
            ToastUtil.showShortToastCenter("暂无数据");
        }

        //初始化单选框
        initRadio();

        // Tapping a notice opens a chat with the user it names. OnEnd queues the next message
        // fetch, so fetching continues each time the view reaches its end.
        homeNoticeView.setOnNoticeListener(new HomeNoticeView.OnNoticeListener() {
            @Override
            public void OnClick(String userId) {

                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = userId;

                GetUnReadListTopUtils.getInstance().getUnReadTop(userId, null);
                ChatIntentManager.navToMiChatActivity(ThroughTrainHomeActivity.this, param);
            }

            @Override
            public void OnEnd() {
                getGiftFloatList();
            }
        });
    }


    /**
     * 获取大喇叭消息
     */
    private void getGiftFloatList() {
        //获取消息的定时任务

        TimerTask timerTask = new TimerTask() {
            // Runs on the timer's thread 1200 ms after scheduling, and reads the notice view's
            // current page at that moment.
            @Override
            public void run() {
                //这里会在延迟delay毫秒后执行

                GiftsService.getInstance().getGiftMsgList(homeNoticeView.page, new ReqCallback<HomeGiftListBean>() {
                    @Override
                    public void onSuccess(HomeGiftListBean response) {
                        // The reply can arrive after the activity has finished, so the view is
                        // only updated while it is still alive.
                        if (!LifeCycleUtil.isFinishing(ThroughTrainHomeActivity.this)) {
                            if (response != null && homeNoticeView != null) {
                                homeNoticeView.addList(response.getData());
                            }
                        }

                    }

                    @Override
                    public void onFail(int errno, String content) {

                    }
                });

            }
        };
        //由timer在延迟后执行timerTask
        timer.schedule(timerTask, 1200);
    }

    /**
     * 初始化导航
     */
    private void initRadio() {

        pagerAdapter = new ThroughTrainPagerAdapter(getSupportFragmentManager(), menus);
        viewPager.setAdapter(pagerAdapter);
        // Each tab gets a 3dp left margin, widened to 13dp for the first, and the last also gets a
        // 13dp right margin; e.g. three menus give 13, 3 and 3 on the left, with 13 on the right
        // of the third.
        for (int i = 0; i < menus.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(menus.get(i).getName());
            radioButton.setTextSize(12);

            // Context.getColorStateList(int) exists only from API 23, so older devices fall back
            // to plain white text with no checked-state colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                radioButton.setTextColor(MiChatApplication.getContext().getColorStateList(R.drawable.through_train_home_tab_text_color));
            } else {
                radioButton.setTextColor(Color.WHITE);
            }
            radioButton.setPadding(DimenUtil.dp2px(MiChatApplication.getContext(), 18),
                                   DimenUtil.dp2px(MiChatApplication.getContext(), 9),
                                   DimenUtil.dp2px(MiChatApplication.getContext(), 16),
                                   DimenUtil.dp2px(MiChatApplication.getContext(), 8));
            radioButton.setButtonDrawable(null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackground(ContextCompat.getDrawable(MiChatApplication.getContext(),
                                                                R.drawable.through_train_home_tab_bg));
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams
                    .WRAP_CONTENT);

            if (i == 0) {
                lp.leftMargin = DimenUtil.dp2px(MiChatApplication.getContext(), 13);
            } else {
                lp.leftMargin = DimenUtil.dp2px(MiChatApplication.getContext(), 3);
            }

            if (i == menus.size() - 1) {
                lp.rightMargin = DimenUtil.dp2px(MiChatApplication.getContext(), 13);
            }

            radioGroup.addView(radioButton, lp);

        }

        // Posted so it runs after initView returns, when the checked-change listener below is
        // already attached; checking the first tab then also moves the pager to page 0. With no
        // menus nothing is checked.
        radioGroup.post(new Runnable() {
            @Override
            public void run() {
                if (radioGroup.getChildCount() > 0) {
                    RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
                    rb.setChecked(true);
                }

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                int n = group.getChildCount();
                for (int i = 0; i < n; i++) {
                    View child = group.getChildAt(i);
                    if (child == radioButton) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in sync when the user swipes; checking the button fires the
                // listener above, which selects the same page.
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position);
                if (!radioButton.isChecked()) {
                    radioButton.setChecked(true);
                }

                // Jumps of more than one tab scroll one tab less, and from the first or last tab
                // an adjusted step of one does not scroll. E.g. 2→5: distance 3 becomes 2 and
                // scrolls 160dp right; 0→2: 2 becomes 1, so no scroll; 3→2 scrolls 80dp left.
                int distance = position - lastSelect;

                if (distance > 1) {
                    distance -= 1;
                } else if (distance < -1) {
                    distance += 1;
                }

                if ((lastSelect == 0 || lastSelect == pagerAdapter.getCount() - 1) && Math.abs(distance) == 1) {
                } else {
                    // Each step assumes an 80dp tab width instead of measuring the buttons.
                    int itemWidth = DimenUtil.dp2px(MiChatApplication.getContext(), 80f);
                    tabScrollView.smoothScrollBy(itemWidth * distance, 0);
                }

                lastSelect = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @OnClick({R.id.back_iv, R.id.refresh_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.refresh_view:
                //刷新
                if(ClickUtil.isFastClick()){
                    return;
                }

                // Spins the icon here directly, because the event posted below carries a type and
                // OnEvent only reacts to untyped ones.
                showRefreshIconAnimation();

                int position = viewPager.getCurrentItem();
                // Guards against an empty menu list, where getCurrentItem still returns 0.
                if (position < menus.size()) {
                    // Only the page whose menu type equals this type reloads, and it fetches its
                    // next page number.
                    EventBus.getDefault().post(new ThroughTrainEvent(menus.get(position).getType()));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered only between onResume and onPause; untyped events posted while paused are not
        // received.
        EventBus.getDefault().register(this);

    }


    @Override
    protected void onPause() {
        super.onPause();

        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Subscribe
    public void OnEvent(ThroughTrainEvent event){
        if(event != null){

            // Untyped events are posted by a page as it starts a fresh load from page 1, so the
            // icon spins for that load.
            if(event.getType() == null){
                showRefreshIconAnimation();
            }

        }
    }

    /**
     * 显示刷新的动画
     */
    private void showRefreshIconAnimation() {
        // Posted so the icon has been measured and the pivot sits at its centre. The animation
        // turns it four full times, 1440 degrees, in one second.
        refreshIcon.post(new Runnable() {
            @Override
            public void run() {
                RotateAnimation rotateAnimation = new RotateAnimation(
                        0f,
                        360f * 4,
                        refreshIcon.getMeasuredWidth() / 2f,
                        refreshIcon.getMeasuredHeight() / 2f);

                rotateAnimation.setDuration(1000L);

                refreshIcon.startAnimation(rotateAnimation);
            }
        });

    }


}
