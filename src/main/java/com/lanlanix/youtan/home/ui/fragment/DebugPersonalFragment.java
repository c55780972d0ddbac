/*
 * Shows the user's own profile summary above a list of settings entries. Each entry uses this
 * fragment as its click listener, and onClick dispatches on view id to web pages, other screens,
 * app exit, logout or account deletion. initData starts the IM event service and fetches the
 * profile, and setdata fills in the avatar, sex icon and nickname once the fetch returns.
 * setUserVisibleHint reruns initData each time the fragment becomes visible while added, so both
 * the service start and the fetch repeat on every return to this page.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.event.ExitAppEvent;
import com.lanlanix.youtan.home.ui.activity.FriendListActivity;
import com.lanlanix.youtan.impush.IMEventService;
import com.lanlanix.youtan.login.ui.activity.LoginActivity;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.personal.ui.activity.SetUserInfoActivity2;
import com.lanlanix.youtan.personal.ui.activity.SystemSettingMessageActivity;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.widget.CircleImageView;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import org.greenrobot.eventbus.EventBus;

public class DebugPersonalFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.debug_personal_edit)
    TextView mEditText;

    @BindView(R.id.debug_personal_about)
    TextView mAboutText;

    @BindView(R.id.debug_personal_out)
    TextView mOutText;

    @BindView(R.id.debug_personal_image)
    CircleImageView mImageView;

    @BindView(R.id.debug_personal_sex)
    ImageView mSexImage;

    @BindView(R.id.debug_personal_name)
    TextView mNameText;

    @BindView(R.id.debug_personal_black)
    TextView mBlackText;

    @BindView(R.id.debug_personal_exit)
    TextView tvExit;

    @BindView(R.id.debug_personal_notification)
    TextView mNotificationText;

    @BindView(R.id.stv_agreement)
    TextView tvAgree;

    @BindView(R.id.stv_sdk)
    TextView tvSdk;

    @BindView(R.id.stv_privacy)
    TextView tvPrivacy;


    @BindView(R.id.debug_personal_follow)
    TextView mFollowText;

    @BindView(R.id.stv_delete)
    TextView tvDelete;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.debug_personal_edit:
                startActivity(new Intent(getContext(), SetUserInfoActivity2.class));
                break;
            // The privacy, agreement and SDK entries open the same web view screen with the same
            // title, and differ only in the URL passed.
            case R.id.stv_privacy:
                UserIntentManager.navToWebViewActivity(null,
                        "User Agreement", HttpApi.USER_POLICY,
                        getActivity());
                break;
            case R.id.stv_delete:
                // Deletion goes to the server first, and only a successful reply leads on to the
                // logout steps; a failure just shows the server's message. The success callback
                // switches to the UI thread itself, while onFail shows its toast from whatever
                // thread the callback runs on.
                UserService.getInstance().exitDelete(new ReqCallback<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult result) {
                        ThreadManager.runOnUiThread(() -> {
                            Log.e("00000000000", "00000000000");
                            // The toast comes before the isAdded check, so the reply text still
                            // appears when the fragment has been detached, even though the rest is
                            // skipped because getActivity() would be null.
                            ToastUtil.showShortToastCenter(result.getContent());
                            if (!isAdded())
                                return;
                            // Same logout sequence as the exit entry below. The login intent
                            // carries isOldInterface, mj_exit is reset to 0 and "flag" is set to
                            // true. The IM session is logged out with errors ignored, and the
                            // login screen starts without waiting for that logout to finish.
                            Intent intent = new Intent(getActivity(), LoginActivity.class);

                            intent.putExtra("isOldInterface", true);
                            SPUtil.writeSystemSettingSP("mj_exit", 0);

                            ShareUtil.put(DebugPersonalFragment.this.getActivity(), "flag", true);

                            TIMManager.getInstance().logout(new TIMCallBack() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });

                            startActivity(intent);
                        });
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil.showShortToastCenter(message);
                    }
                });
                break;
            case R.id.stv_agreement:
                UserIntentManager.navToWebViewActivity(null,
                        "User Agreement", HttpApi.USER_INTRODUCTION,
                        getActivity());
                break;
            case R.id.stv_sdk:
                UserIntentManager.navToWebViewActivity(null,
                        "User Agreement", HttpApi.USE_SDK,
                        getActivity());
                break;
            case R.id.debug_personal_follow:
                Intent freiedintent = new Intent(getActivity(), FriendListActivity.class);
                freiedintent.putExtra("type", "follow");
                startActivity(freiedintent);
                break;

            case R.id.debug_personal_about:
                HomeIntentManager.navtoAboutActivity(getContext());
                break;
            case R.id.debug_personal_out:
                // The exit event is posted before the application's exit call, so subscribers can
                // react while the app is still running.
                EventBus.getDefault().post(new ExitAppEvent());
                MiChatApplication.getContext().exit();
                break;
            case R.id.debug_personal_black:
                UserIntentManager.navToDenialList(getContext());
                break;
            case R.id.debug_personal_notification:
                startActivity(new Intent(getContext(), SystemSettingMessageActivity.class));
                break;
            case R.id.debug_personal_exit:

                // Plain logout with no server call, following the same steps as the deletion
                // success path.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("isOldInterface",true);
                SPUtil.writeSystemSettingSP("mj_exit", 0);

                ShareUtil.put(DebugPersonalFragment.this.getActivity(), "flag", true);

                TIMManager.getInstance().logout(new TIMCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });

                startActivity(intent);
                break;
        }
    }

    SettingService settingService=new SettingService();
    @Override
    protected void initView() {
        // Every entry shares this fragment as its listener, so onClick needs a case for each view
        // registered here.
        mFollowText.setOnClickListener(this);
        mAboutText.setOnClickListener(this);
        mBlackText.setOnClickListener(this);
        mOutText.setOnClickListener(this);
        mNotificationText.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvSdk.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Intent intent = new Intent(getActivity(), IMEventService.class);
        // From API 26 on, starting a service from the background needs startForegroundService;
        // older versions use startService.
        if (Build.VERSION.SDK_INT >= 26) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }

        // A failed fetch is ignored, so the views keep whatever they showed before.
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean myPamBean) {
                setdata(myPamBean);
            }

            @Override
            public void onFail(int code, String message) {

            }
        });

    }

    private void setdata(PersonalListBean myPamBean) {
        // The reply can arrive after the fragment has left its activity, and this check stops
        // Glide and the view updates in that case.
        if (!isAdded())
            return;

        GlideInstance.with(this).load(myPamBean.headpho).into(mImageView);
        // The sex icon comes from the cached AppConstants.SELF_SEX, not from the fetched bean: "2"
        // gives the lady icon and any other value gives the man icon.
        if (AppConstants.SELF_SEX.equals("2")) {
            mSexImage.setBackgroundResource(R.drawable.ranking_age_lady_icon);
        } else {
            mSexImage.setBackgroundResource(R.drawable.ranking_age_man_icon);
        }
        mNameText.setText(myPamBean.nickname);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // initData uses getActivity(), so a visibility change delivered before the fragment is
        // added does not run it.
        if (isVisibleToUser && isAdded()) {
            initData();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.debug_fragment_personal2;
    }
}
