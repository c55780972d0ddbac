/*
 * Settings screen for the signed-in user. initView loads the user's own profile through
 * SettingService into the header and four counters, and keeps it in mineInfo for the avatar tap.
 * That tap opens DebugMineInfoActivity with the profile values as extras. Other taps open message
 * settings, web pages, the friends pager at a given tab or the profile editor. Three taps end the
 * session: logout, app exit, and account deletion followed by logout.
 */
package com.quatetia;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.entity.FriendshipInfo;
import com.lanlanix.youtan.chat.entity.GroupInfo;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.event.ExitAppEvent;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.UserInfo;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.qcloud.tlslib.service.TlsBusiness;

import org.greenrobot.eventbus.EventBus;

public class DebugSettingActivity extends MichatBaseActivity
{

    @BindView(R.id.user_nick_tv)
    TextView userNickTv;
    @BindView(R.id.user_head_iv)
    ImageView userHeadIv;
    @BindView(R.id.user_sign_tv)
    TextView userSignTv;
    /**
     * tv5 to tv8 are the counter labels, filled in initUserInfo with message count, follows, fans
     * and friends in that order.
     */
    @BindView(R.id.tv5)
    TextView item1Top;
    @BindView(R.id.tv6)
    TextView item2Top;
    @BindView(R.id.tv7)
    TextView item3Top;
    @BindView(R.id.tv8)
    TextView item4Top;
    @BindView(R.id.debug_right_tv)
    View rightView;
    @BindView(R.id.debug_left_tv)
    TextView leftView;

    /**
     * Null until getMyPam succeeds, so the avatar tap does nothing before then.
     */
    private PersonalListBean mineInfo;

    private UserService service = new UserService();

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_debug_setting;
    }

    @Override
    protected void initView()
    {
        super.initView();
        rightView.setVisibility(View.GONE);
        // The back label is wired here in code, unlike the other clicks, which @OnClick binds.
        leftView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        leftView.setText("返回");
        initUserInfo();
    }

    @Override
    protected boolean hasTitleBar()
    {
        return false;
    }

    @OnClick(value = {R.id.user_head_iv, R.id.item1, R.id.item2, R.id.item3, R.id.item4,
            R.id.item5, R.id.change_user_info_view, R.id.item_view1, R.id.item_view2,
            R.id.item_view3, R.id.item_view4, R.id.item6})
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.user_head_iv:
                if (mineInfo != null)
                {
                    // These extras use the keys DebugMineInfoActivity reads in initView; age is
                    // sent as the fixed string "21".
                    Intent intent = new Intent(this, DebugMineInfoActivity.class);
                    intent.putExtra("userId", AppConstants.SELF_ID);
                    intent.putExtra("userNick", mineInfo.nickname);
                    intent.putExtra("userHead", mineInfo.headpho);
                    intent.putExtra("age", "21");
                    intent.putExtra("sex", AppConstants.SELF_SEX);
                    intent.putExtra("memotext", mineInfo.memotext);
                    // Shared-element transition from the tapped avatar under the transition name
                    // "view", paired with the view in the opened screen that has the same name.
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "view");
                    startActivity(intent, optionsCompat.toBundle());
                }
                break;
            case R.id.item1:
                startActivity(new Intent(this, DebugMessageSetActivity.class));
                break;
            case R.id.item2:
                // item2 and item3 open the same web view activity with different HttpApi URLs.
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, this);
                break;
            case R.id.item3:
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, this);
                break;
            case R.id.item4:
                exitLogin();
                break;
            case R.id.item5:
                // Subscribers to ExitAppEvent are notified first, and then the application's
                // exit() runs.
                EventBus.getDefault().post(new ExitAppEvent());
                MiChatApplication.getContext().exit();
                break;
            case R.id.item6:
                // Account deletion. On success the server's message is shown and exitLogin ends
                // the session, run on the UI thread because it shows a toast and starts an
                // activity. On failure only the message is shown and the user stays signed in.
                service.exitDelete(new ReqCallback<ResponseResult>()
                {
                    @Override
                    public void onSuccess(final ResponseResult data)
                    {
                        DebugSettingActivity.this.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Log.e("00000000000", "00000000000");
                                ToastUtil.showShortToastCenter(data.getContent());
                                exitLogin();
                            }
                        });
                    }

                    @Override
                    public void onFail(int error, String message)
                    {
                        ToastUtil.showShortToastCenter(message);
                    }
                });
                break;
            case R.id.change_user_info_view:
                startActivity(new Intent(this, DebugChangeUserInfoActivity.class));
                break;
            // The four counter areas open the same friends pager and differ only in the tab index
            // they pass.
            case R.id.item_view1:
                startFriendsPager(0);
                break;
            case R.id.item_view2:
                startFriendsPager(1);
                break;
            case R.id.item_view3:
                startFriendsPager(2);
                break;
            case R.id.item_view4:
                startFriendsPager(3);
                break;
        }
    }

    /**
     * Logs out of TlsBusiness with the current id before that id is cleared. It then empties the
     * cached friend and group data, opens login with empty arguments and closes this screen.
     */
    private void exitLogin()
    {
        TlsBusiness.logout(UserInfo.getInstance().getId());
        UserInfo.getInstance().setId(null);
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
        HomeIntentManager.navToLoginActivity(this, "", "");
        finish();
    }

    /**
     * Sends the tab index as the "position" extra; callers pass 0 to 3.
     */
    private void startFriendsPager(int item)
    {
        Intent intent = new Intent(this, DebugFriendsActivity.class);
        intent.putExtra("position",item);
        startActivity(intent);
    }

    /**
     * Fields are applied only when the response is non-null; on failure the header keeps its
     * layout defaults.
     */
    private void initUserInfo()
    {
        SettingService settingService = new SettingService();
        settingService.getMyPam(new ReqCallback<PersonalListBean>()
        {
            @Override
            public void onSuccess(PersonalListBean personalListBean)
            {
                if (personalListBean != null)
                {
                    mineInfo = personalListBean;
                    GlideLoadUtil.getInstance().glideLoadNoDefault(DebugSettingActivity.this, personalListBean.headpho, userHeadIv);
                    userNickTv.setText(personalListBean.nickname);
                    userSignTv.setText(personalListBean.memotext);
                    // A null count is shown as "0".
                    item4Top.setText(personalListBean.friendNum == null ? "0" : personalListBean.friendNum);
                    item3Top.setText(personalListBean.fansNum == null ? "0" : personalListBean.fansNum);
                    item2Top.setText(personalListBean.followNum == null ? "0" : personalListBean.followNum);
                    // The message count comes from DebugHomeActivity's static msgCount at the
                    // moment this response arrives, not from the response.
                    item1Top.setText(String.valueOf(DebugHomeActivity.msgCount));
                }
            }

            @Override
            public void onFail(int error, String message)
            {

            }
        });
    }
}
