/*
 * Builds the dynamic-feed screen: a scale tab strip over a ViewPager of feed list pages, plus a
 * button to post a new entry. initView reads the MenuBean passed through newInstance and builds
 * matching lists of tab titles and page fragments, with three default pages when the menu has no
 * sub-entries. Tab taps and page swipes then update each other. Becoming visible posts a
 * SendGiftsEvent.StopEvent at once, and again two seconds later if the fragment is still visible;
 * initView also schedules a stored popup for three seconds after setup. The fragment stays
 * registered with EventBus from onCreate to onDestroy.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.app.Activity;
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.home.adapter.FragmentPagerAdapter;
import com.lanlanix.youtan.home.entity.HomeAdBean;
import com.lanlanix.youtan.home.event.isVisibleToUserEvent;
import com.lanlanix.youtan.home.ui.widget.ScaleTabLayout;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.model.AllPopup;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.UmengMobClickAgent;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallTrendsFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the whole MenuBean parcelable, read back in
     * initView.
     */
    public static final String BUNDLE_TITLE = "title";
    @BindView(R.id.iv_addtrends)
    ImageView mCameraImage;
    Unbinder unbinder;
    /**
     * True from onViewCreated until onDestroyView, marking that the view hierarchy exists.
     */
    boolean isViewPrepare = false;
    @BindView(R.id.trend_scale_tab)
    ScaleTabLayout mScaleTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private FragmentPagerAdapter fragmentPagerAdapter;

    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private HomeAdBean mHomeAdBean;

    public static HallTrendsFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, menuBean);
        HallTrendsFragment fragment = new HallTrendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Timer timer = new Timer();

    TimerTask timerTask = newStopTask();

    // A TimerTask can only be scheduled once, so each visibility change gets a fresh one
    private TimerTask newStopTask() {
        return new TimerTask() {
            @Override
            public void run() {
                // Visibility is read again when the task fires, so if the hint turned false within
                // the 2000 ms delay, the second StopEvent is skipped.
                if (HallTrendsFragment.this.getUserVisibleHint()) {
                    EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));

                }
            }
        };
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming visible, the stop event is posted immediately and a fresh task posts it
        // again after 2000 ms; becoming hidden schedules nothing.
        if (isVisibleToUser) {
            Log.e("ppppppppppp", "consetUserVisibleHint");
            EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
            timerTask = newStopTask();
            timer.schedule(timerTask, 2000);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hall_trends;
    }

    @Override
    protected void initView() {
        // Reads the cached popup config; a missing key passes null to parseAllPopupBean, whose
        // result may be null and is checked inside the task.
        SPUtil spUtil = new SPUtil("popup_info");
        String popupString = spUtil.getString("popup", null);
        final AllPopup.DataBean dataBean = new SettingService().parseAllPopupBean(popupString);
        // A separate one-shot Timer shows the blog popup 3000 ms after initView; its run method
        // executes on that Timer's background thread.
        Timer t = new Timer();
        t.schedule(new TimerTask() {
                       @Override
                       public void run() {
                           if (dataBean != null && dataBean.getBlog() != null) {
                               // The 3000 ms delay can outlast the fragment, so showing the popup
                               // is gated on LifeCycleUtil.isAttach for this fragment.
                               if (LifeCycleUtil.isAttach(HallTrendsFragment.this)) {
                                   AllPopup.DataBean.BlogBean blog = dataBean.getBlog();
                                   SettingService.showPopup(HallTrendsFragment.this.getActivity(), blog.getUrl(), blog.getTime());
                               }
                           }
                       }
                   }
                , 3000);

        // Without a menu the method stops here and the tabs and pager get no data, though the
        // popup timer above is already scheduled.
        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (menuBean == null) {
            return;
        }
        List<String> titleList = new ArrayList<>();
        // Cleared so a repeated initView does not append a second set of pages; titleList is built
        // fresh on each call.
        fragments.clear();
        // Fallback: no sub-menu gives the tabs 推荐, 最新 and 关注 (recommended, newest, following),
        // mapped to the recomm list, the new list and the follow page.
        if (null == menuBean.summenu || menuBean.summenu.size() == 0) {
            titleList.add("推荐");
            titleList.add("最新");
            titleList.add("关注");
            fragments.add(TrendsListFragment.newInstance("recomm"));
            fragments.add(TrendsListFragment.newInstance("new"));
            fragments.add(new TrendsListFollowFragment());
        } else {
            // Each sub-menu adds one title and one page at the same index, e.g. [{A, hot}, {B,
            // follow}] gives titles [A, B] and pages [TrendsListFragment(hot),
            // TrendsListFollowFragment].
            for (SysParamBean.MenuBean.SumMenu summenu : menuBean.summenu) {
                titleList.add(summenu.name);
                if ("follow".equals(summenu.type)) {
                    fragments.add(new TrendsListFollowFragment());
                } else {
                    fragments.add(TrendsListFragment.newInstance(summenu.type));
                }
            }
        }

        mScaleTabLayout.setTitleList(titleList);
        mScaleTabLayout.setDefaultSelectPosition(0);
        mScaleTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
            @Override
            public void onScaleTabSelected(int fromIndex, int toIndex) {
                // Logs a dynamic_tab analytics event with the chosen tab's title and index before
                // switching pages; toIndex is valid for fragments because titleList matches it one
                // to one.
                HashMap<String, String> paramMap = UmengMobClickAgent.newHashMap("tab_title", titleList.get(toIndex));
                paramMap.put("tab_index", String.valueOf(toIndex));
                UmengMobClickAgent.getInstance().OnEvent("dynamic_tab", paramMap);
                viewPager.setCurrentItem(toIndex, true);
            }
        });

        mCameraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting requires a logged-in user; otherwise the click stops here.
                if (!UserLoginHelper.isLogin(getActivity())) {
                    return;
                }
                UserIntentManager.navToAddTrendsActivity((Activity) getContext(), 1);
            }
        });

        // The pages are children of this fragment, so they live under its child fragment manager.
        fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                mScaleTabLayout.selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepare = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view built by the base class; onDestroyView releases
        // them through unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isViewPrepare = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered for the whole fragment lifetime and paired with unregister in onDestroy;
        // EventBus needs the @Subscribe method below for register to succeed.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private boolean isFirst = true;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(isVisibleToUserEvent isvible) {
        // Delivered on the main thread; on API 18 and above, events are ignored while this
        // fragment is detached or hidden.
        if (android.os.Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden())) {
            return;
        }
        if (!isFirst) {
            return;
        }
    }
}
