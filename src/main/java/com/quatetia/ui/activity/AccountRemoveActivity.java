/*
 * Runs account deletion as a two-step flow inside a view pager. main() sets the title and builds
 * the pages, each of which is given viewForDataListener. The submit button always calls
 * submitData() on whichever page is showing. Code 0 from the listener moves to the second page and
 * relabels the button; code 1 asks UserService to delete the account. On a successful reply the
 * activity shows the server's message, wipes stored preferences and the local database, and
 * restarts at LoginActivity in a cleared task.
 */
package com.quatetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.quatetia.base.BaseActivity;
import com.quatetia.base.BaseView;
import com.quatetia.database.DatabaseUtil;
import com.quatetia.interfaces.ViewForDataListener;
import com.quatetia.ui.view.ArOneView;
import com.quatetia.ui.view.ArTwoView;
import com.quatetia.utils.SharedPreferencesUtil;
import com.quatetia.wight.NoScrollViewPager;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.login.ui.activity.LoginActivity;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.ToastUtil;

/**
 * 账号注销
 */
public class AccountRemoveActivity extends BaseActivity {

    //布局
    @BindView(R.id.regist_viewpager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.submit)
    Button submit;

    /**
     * Filled lazily by initViewPager. Slot 2 is never assigned, and getCount returns 2, so only
     * indices 0 and 1 are ever read.
     */
    private BaseView[] views = null;

    UserService service = new UserService();



    @Override
    protected int initLayout() {
        return R.layout.debug_activity_zhzx_layout;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AccountRemoveActivity.class));
    }

    @Override
    protected void main() {
        showTitle("账号注销");
        initViewPager();
        submit.setOnClickListener(view -> {
            // The current pager index picks the page, so pressing submit on page 0 and on page 1
            // calls submitData() on different pages.
            int currentItem = mViewPager.getCurrentItem();
            views[currentItem].submitData();
        });


    }

    class ViewPageAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views[position].getView());
        }

        /**
         * Returns the same View it adds, so the identity test in isViewFromObject matches each
         * page to its key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views[position].getView());
            return views[position].getView();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


    ViewForDataListener viewForDataListener = new ViewForDataListener() {
        @Override
        public void onRequestClick(int code, Object o) {
            // Codes other than 0 and 1 are ignored.
            switch (code) {
                case 0:
                    submit.setText("确认注销");
                    mViewPager.setCurrentItem(1);
                    break;
                case 1:
                    // Stored preferences are cleared by exitLogin() once the server has removed
                    // the account, so a failed request leaves them in place.
                    cancellationUser();
                    break;
            }
        }
    };

    private void initViewPager() {
        if (views == null) {
            // The null check makes any later call reuse the existing pages instead of building new
            // ones.
            views = new BaseView[3];
            views[0] = new ArOneView(context, viewForDataListener);
            views[1] = new ArTwoView(context, viewForDataListener);
        }

        mViewPager.setAdapter(new ViewPageAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 账号注销
     */
    private void cancellationUser() {
        service.exitDelete(new ReqCallback<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult data) {
                // The toast and the navigation are posted with runOnUiThread, so they run on the
                // main thread whichever thread delivers the reply.
                runOnUiThread(() -> {
                    Log.e("00000000000", "00000000000");
                    ToastUtil.showShortToastCenter(data.getContent());
                    exitLogin();
                });
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }


    final void exitLogin() {
        SharedPreferencesUtil.clear();
        DatabaseUtil.getInstance(this).deleteAll();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isOldInterface", true);
        // NEW_TASK together with CLEAR_TASK removes the existing activities, this one included, so
        // Back from the login screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Written after SharedPreferencesUtil.clear(), so that clear cannot remove it.
        SPUtil.writeSystemSettingSP("mj_exit", 0);
    }


}
