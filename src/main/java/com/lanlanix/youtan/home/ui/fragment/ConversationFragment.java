/*
 * Hosts the messages screen: a ViewPager of conversation pages with either a tab strip or a single
 * title, built from the menu list passed through newInstance. initView reads the arguments, fills
 * the page and tab lists, and keeps tab selection and page swipes in step through mCurrentItem. It
 * also schedules a cached popup three seconds later. Each time the fragment becomes visible, it
 * posts a gift-sending stop event, then posts it again two seconds later if still visible, using a
 * timer that onDestroy cancels.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.common.entity.TabEntity;
import com.lanlanix.youtan.home.adapter.FragmentPagerAdapter;
import com.lanlanix.youtan.home.event.RefreshUnReadEvent;
import com.lanlanix.youtan.personal.model.AllPopup;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.klog.KLog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationFragment extends BaseFragment {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.switchMultiButton)
    CommonTabLayout switchMultiButton;


    /**
     * Bundle key under which newInstance stores the SysParamBean, which initView reads back; the
     * fragment must be created through newInstance, or getArguments() is null there.
     */
    public static final String BUNDLE_TITLE = "title";

    private int mCurrentItem = 0;

    public static ConversationFragment newInstance(SysParamBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_TITLE, bean);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private List<Fragment> fragments = new ArrayList<>();
    List<SysParamBean.MenuBean> messagemenu = new ArrayList<>();
    SysParamBean sysParamBean = new SysParamBean();

    @Override
    protected void initView() {
        //----------弹窗-------------------------
        SPUtil spUtil = new SPUtil("popup_info");
        // The popup config is a JSON string cached under "popup" in the "popup_info" store. When
        // nothing is stored, null goes to parseAllPopupBean, and the task below checks the parsed
        // result for null.
        String json = spUtil.getString("popup", null);
        SettingService settingService = new SettingService();
        AllPopup.DataBean dataBean = settingService.parseAllPopupBean(json);
        Timer timer=new Timer();
        // Runs on the Timer's own thread after 3000 ms. The attach check skips the popup when the
        // fragment has left its activity in the meantime, since getActivity() would then return
        // null.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (dataBean != null && dataBean.getMsg_list() != null && LifeCycleUtil.isAttach(ConversationFragment.this)) {
                    AllPopup.DataBean.MsgListBean msgListBean = dataBean.getMsg_list();
                    SettingService.showPopup(ConversationFragment.this.getActivity(),msgListBean.getUrl(),msgListBean.getTime());
                }
            }
        }, 3000);



        //----------弹窗-------------------------
        sysParamBean = (SysParamBean) getArguments().getParcelable(BUNDLE_TITLE);
        // With no bean or no menu list, initView returns before any adapter is set, so the pager
        // stays empty and the tab strip keeps its layout visibility.
        if (sysParamBean == null || sysParamBean.messagemenu == null)
            return;
        messagemenu = sysParamBean.messagemenu;
        // With several entries, only entries of type "message" get a page and a tab, added
        // together so page i matches tab i. For example, entries message, fried, message give two
        // session pages and two tabs, and the fried entry is skipped. The title text comes from
        // entry 0 whatever its type.
        if (messagemenu.size() > 1) {
            for (SysParamBean.MenuBean l : messagemenu) {
                if (l.type.equals("message")) {
                    fragments.add(SessionListFragment.newInstance(l, sysParamBean));
                    tabEntitys.add(new TabEntity(l.titlename, 0, 0));
                }
            }
            singletitle.setText(messagemenu.get(0).titlename);

            switchMultiButton.setTabData(tabEntitys);
            switchMultiButton.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    mCurrentItem=position;
                    viewPager.setCurrentItem(mCurrentItem,true);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        } else if (messagemenu.size() == 1) {
            // A single entry shows the plain title instead of tabs. Its type picks a session list
            // page ("message") or a friend list page ("fried"); any other type leaves the pager
            // empty.
            singletitle.setVisibility(View.VISIBLE);
            switchMultiButton.setVisibility(View.GONE);
            singletitle.setText(messagemenu.get(0).titlename);
            if (messagemenu.get(0).type.equals("message")) {
                fragments.add(SessionListFragment.newInstance(messagemenu.get(0), sysParamBean));

            }
            if (messagemenu.get(0).type.equals("fried")) {
                fragments.add(FriendListFragment.newInstance(messagemenu.get(0)));
            }
        }

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, so moving between these
        // few pages does not rebuild them.
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
                switchMultiButton.setCurrentTab(mCurrentItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // This runs after either branch, so the tab strip ends up invisible but still taking
        // space, even when tabs were just set up.
        switchMultiButton.setVisibility(View.INVISIBLE);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Log.e("ppppppppppp", "consetUserVisibleHint");
            EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));

            // A TimerTask can be scheduled only once, so each visibility uses a new task. After
            // onDestroy the timer is cancelled and nothing more is scheduled.
            timerTask = newStopTask();
            try {
                timer.schedule(timerTask, 2000);
            } catch (IllegalStateException e) {
                Log.e(TAG, "setUserVisibleHint: timer cancelled", e);
            }

        }
        super.setUserVisibleHint(isVisibleToUser);


    }

    /**
     * Builds a fresh one-shot task for each scheduling. It rechecks getUserVisibleHint when it
     * fires on the timer thread, so a page swiped away within the two seconds posts nothing.
     */
    private TimerTask newStopTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (getUserVisibleHint())
                    EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            }
        };
    }

    Timer timer = new Timer();
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (getUserVisibleHint())
                EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
        }
    };

    @Override
    protected void initData() {
        // Tab data is set only in the multi-entry branch of initView, so with one menu entry or
        // none this guard skips selecting a tab.
        if (switchMultiButton != null && switchMultiButton.getTabCount() > 0) {
            Log.e(TAG, "initData: " + switchMultiButton.getTabCount());
            switchMultiButton.setCurrentTab(0);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden())
                return;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so the bus drops its reference
        // to the fragment. Cancelling the timer then stops any pending stop task, and later
        // schedule calls throw into the catch in setUserVisibleHint.
        EventBus.getDefault().unregister(this);

        timer.cancel();
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_conversation;
    }

    @BindView(R.id.fragment_conversation_title)
    TextView singletitle;

    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();


    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        KLog.d("BASEFRAGMENT-----------" + "ConversationFragment" + "--------onCreate");
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        KLog.d("BASEFRAGMENT-----------" + "ConversationFragment" + "--------onDestroyView");
    }
}
