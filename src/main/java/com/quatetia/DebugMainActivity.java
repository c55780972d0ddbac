/*
 * Main four-tab screen backed by a pager of fixed fragments. start saves AppConstants.SELF_ID as
 * user_uuid, opens this activity as the only one in a fresh task and finishes the caller. main
 * sets up the preferences and database singletons, builds the pager and then the tabs on top of
 * it, then fetches user info. If DebugData already holds user info nothing is fetched. Otherwise
 * four fixed message entries are seeded and a post request runs, whose parsed result is stored in
 * shared preferences. Fragments can send action strings back through fragmentForActivityListener.
 */
package com.quatetia;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetia.base.BaseActivity;
import com.quatetia.base.BaseResult;
import com.quatetia.base.DebugData;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.database.DatabaseUtil;
import com.quatetia.database.MessageItem;
import com.quatetia.database.MessageUtils;
import com.quatetia.entity.UserInfo;
import com.quatetia.interfaces.FragmentForActivityListener;
import com.quatetia.ui.fragment.HomeFragment;
import com.quatetia.ui.fragment.MeFragment;
import com.quatetia.ui.fragment.MessageFragment;
import com.quatetia.ui.fragment.TopicFragment;
import com.quatetia.utils.LogUtils;
import com.quatetia.utils.SharedPreferencesUtil;
import com.quatetia.utils.TimeUtils;
import com.quatetia.wight.NoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.constants.AppConstants;

import java.lang.reflect.Type;

/**
 * 主界面
 */

public class DebugMainActivity extends BaseActivity {

    /**
     * Filled by the generated binding before main runs, and read directly by initTabLayout and the
     * tab listener.
     */
    @BindView(R.id.main_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.main_view_pager)
    NoScrollViewPager mViewPager;

    /**
     * Created once in initViewPager. Its indexes 0 to 3 are the pager pages and line up with the
     * tab icons and titles from DebugData.
     */
    private Fragment[] fragments = null;

    public static void start(Activity activity) {
        SharedPreferencesUtil.putData("user_uuid", AppConstants.SELF_ID);
        Intent intent = new Intent(activity, DebugMainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the existing task, so back cannot return to
        // the caller, which is also finished below.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.debug_activity_main_layout;
    }

    @Override
    protected void main() {
        //初始化本地sp
        SharedPreferencesUtil.getInstance(getApplicationContext(), "tan_hua");
        //初始化本地database
        DatabaseUtil.getInstance(this);
        //初始化fragment
        this.initViewPager();
        //初始化tab
        this.initTabLayout();
        //获取用户信息
        this.getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // A cached user skips both the message seeding and the request.
        if (DebugData.getUserInfo() != null) return;

        // Seeding runs before the request and does not depend on its outcome.
        this.insertMsgData();
        httpUtils.post("/user/get_user_info_byself.php", null, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean b, String response, int what) {
                LogUtils.e("获取用户信息：" + response);
                // Only a what of 0 is parsed; any other value is just logged.
                switch (what) {
                    case 0:
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds a BaseResult holding a UserInfo rather than raw maps.
                        Type type = new TypeToken<BaseResult<UserInfo>>() {
                        }.getType();
                        // A null result or data is skipped and nothing is stored.
                        BaseResult<UserInfo> result = new Gson().fromJson(response, type);
                        if (result == null || result.getData() == null) break;
                        UserInfo userInfo = result.getData();

                        // The whole user is stored as JSON under user_info, and the head photo is
                        // also stored on its own under user_pic.
                        String userJson = new Gson().toJson(userInfo);

                        SharedPreferencesUtil.putData("user_pic", userInfo.getHeadpho());
                        SharedPreferencesUtil.putData("user_info", userJson);
                        break;
                }
            }
        });
    }

    /**
     * 初始化tab
     */
    private void initTabLayout() {
        mTabLayout.setupWithViewPager(mViewPager);
        // The fixed count of 4 matches the fragments array, and the null check skips any index the
        // adapter did not produce.
        for (int i = 0; i < 4; i++) {
            if (mTabLayout.getTabAt(i) != null) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                // Inflating with a null parent drops the layout params from the root of the tab
                // layout.
                View customView = LayoutInflater.from(context).inflate(R.layout.debug_tab_main_layout, null);
                ImageView imageView = (ImageView) customView.findViewById(R.id.tab_icon);
                TextView textView = (TextView) customView.findViewById(R.id.tab_title);

                imageView.setImageResource(DebugData.iconRes(i));
                textView.setText(DebugData.titleRes(i));

                tab.setCustomView(customView);
            }
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * ViewPage
     */
    private void initViewPager() {
        // 四个fragment
        if (fragments == null) {
            // The array order sets the tab order: home, topic, message, me.
            fragments = new Fragment[4];
            fragments[0] = new HomeFragment();
            fragments[1] = new TopicFragment();
            fragments[2] = new MessageFragment();
            fragments[3] = new MeFragment();
        }

        // A new adapter is made on each call but reuses the same fragment instances.
        MainAdapter adapter = new MainAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Pages come straight from fragments, and getCount bounds the indexes passed to getItem.
     */
    class MainAdapter extends FragmentPagerAdapter {

        MainAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments[i];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    /**
     * Sends four fixed entries with ids 9999999 down to 9999996, each stamped with the current
     * time in milliseconds. Only the first has a record value. The picture is the literal text
     * "null", not a null reference.
     */
    private void insertMsgData() {
        MessageItem msgItem1 = new MessageItem();
        msgItem1.setUser_id("9999999");
        msgItem1.setUser_name("官方消息");
        msgItem1.setUser_msg("欢迎来到友探大家庭，我们会尽力为您提供恋爱服务，同时希望您能尽量遵守我们的平台的守则，请勿发送骚扰对方言论，否则将会受到处罚。若对方提出下载其他应用或加微信/qq好友，很可能是非法软件引流，请谨防受骗");
        msgItem1.setUser_pic("null");
        msgItem1.setUser_time(String.valueOf(TimeUtils.getNowTimeMills()));
        msgItem1.setRecord("['今日通知']");
        msgItem1.setMsg_type("text");
        MessageUtils.send(context, msgItem1, 0);

        MessageItem msgItem2 = new MessageItem();
        msgItem2.setUser_id("9999998");
        msgItem2.setUser_name("联系客服");
        msgItem2.setUser_msg("您有任何问题欢迎和我们联系");
        msgItem2.setUser_pic("null");
        msgItem2.setUser_time(String.valueOf(TimeUtils.getNowTimeMills()));
        msgItem2.setRecord("");
        msgItem2.setMsg_type("text");
        MessageUtils.send(context, msgItem2, 0);

        MessageItem msgItem3 = new MessageItem();
        msgItem3.setUser_id("9999997");
        msgItem3.setUser_name("我关注的人");
        msgItem3.setUser_msg("暂无消息");
        msgItem3.setUser_pic("null");
        msgItem3.setUser_time(String.valueOf(TimeUtils.getNowTimeMills()));
        msgItem3.setRecord("");
        msgItem3.setMsg_type("text");
        MessageUtils.send(context, msgItem3, 0);

        MessageItem msgItem4 = new MessageItem();
        msgItem4.setUser_id("9999996");
        msgItem4.setUser_name("关注我的人");
        msgItem4.setUser_msg("暂无消息");
        msgItem4.setUser_pic("null");
        msgItem4.setUser_time(String.valueOf(TimeUtils.getNowTimeMills()));
        msgItem4.setRecord("");
        msgItem4.setMsg_type("text");
        MessageUtils.send(context, msgItem4, 0);

    }

    /**
     * Handles action strings sent from the fragments. refresh_user_info does nothing yet, and
     * unknown actions are ignored.
     */
    FragmentForActivityListener fragmentForActivityListener = new FragmentForActivityListener() {
        @Override
        public void onFragmentForActivityListener(String action) {
            switch (action) {
                case "refresh_user_info"://刷新用户信息
                    break;
                case "tiaozhuan"://切换到第二个tab
                    // Index 1 is the second tab. It exists once initTabLayout has run.
                    mTabLayout.getTabAt(1).select();
                    break;
            }
        }
    };
}
