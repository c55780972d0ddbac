/*
 * Handles the home user-list answer for a MainFragment and works directly on its package fields.
 * On success it replaces the head adapter's top menu. It then refills the list cached for the
 * selected tab with the server rows, with banner rows mixed in. Two seconds later it asks the
 * fragment for its first speed-video dialog. On failure it either hands the message to showDialog
 * or shows the network-error toast.
 */
package com.lanlanix.youtan.home.ui.fragment;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.event.ShowFirstSpeedVideoDialogEvent;
import com.lanlanix.youtan.home.params.UserlistReqParam;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.StringUtil;

import java.util.List;

/**
 * Home list request callback: updates the top menu and the current tab's cached list, then
 * schedules the first-video dialog.
 */
class HomeUserListCallback implements ReqCallback<UserlistReqParam> {

    /**
     * Shared with the fragment: mHeadAdapter, dataList, mCurrentIndex and its dialog and toast
     * methods are all used from here.
     */
    final MainFragment mainFragment;

    HomeUserListCallback(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onSuccess(UserlistReqParam userlistReqParam) {
        // An answer that arrives after the activity is gone or finishing changes nothing.
        if (mainFragment.getActivity() == null || mainFragment.getActivity().isFinishing()) {
            return;
        }
        if (userlistReqParam != null) {
            if (userlistReqParam.home_top_menu != null) {
                mainFragment.mHeadAdapter.replaceData(userlistReqParam.home_top_menu); // 更新数据
            }
            // 2. 列表更新
            if (userlistReqParam.dataList != null && userlistReqParam.dataList.size() > 0) {
                // Skips the list update when the current tab index has no cached list.
                if (mainFragment.mCurrentIndex < mainFragment.dataList.size()) {
                    // The tab's list object is cleared and refilled in place, not replaced, so any
                    // holder of the same reference sees the new rows.
                    List<UserlistInfo> dataList = mainFragment.dataList.get(mainFragment.mCurrentIndex);
                    dataList.clear();
                    dataList.addAll(userlistReqParam.dataList);
                    int k = 0;
                    // Ads go in at indexes 2, 7, 12 …; the step of 5 is added before every banner
                    // after the first. The limit uses the server list size, not the growing list,
                    // so a late banner can be dropped even when the merged list has room. With 10
                    // rows and 3 banners, ads land at 2 and 7, and the third (slot 12) is skipped.
                    int position = 2;
                    // The server row count only caps how many banners are tried; i is used just to
                    // skip the step on the first pass.
                    for (int i = 0; i < userlistReqParam.dataList.size(); i++) {
                        // One banner per data row at most, so a list of n rows can take at most n
                        // banners.
                        if (k < userlistReqParam.ad_banner.size()) {
                            if (i != 0) {
                                position = position + 5;
                            }
                            UserlistInfo userlistInfo = new UserlistInfo();
                            userlistInfo.smallheadpho = userlistReqParam.ad_banner.get(k).getAd_img_url();
                            userlistInfo.choiceness = userlistReqParam.ad_banner.get(k).getJump_url();
                            // A banner with no height uses item type 2; one with a height uses
                            // type 0.
                            if (StringUtil.isEmpty(userlistReqParam.ad_banner.get(k).getHeight())) {
                                userlistInfo.setItemType(2);
                            } else {
                                //网络数据高度不为空
                                userlistInfo.setItemType(0);
                            }
                            // position counts rows already in the merged list, banners included.
                            // It is checked against the server size, and the merged list is never
                            // shorter than that, so add stays in range. With 4 rows and 2 banners,
                            // the first lands at 2; the second's slot is 7, which is over 4, so it
                            // is dropped.
                            if (position <= userlistReqParam.dataList.size()) {
                                dataList.add(position, userlistInfo);
                            }
                            // k advances even when a banner was not inserted, so a dropped banner
                            // is never tried again at a later slot.
                            k++;
                        }
                    }
                }
            }
            // 2 秒后检查是否显示首场视频弹窗
            ThreadManager.postDelayed(() -> {
                // The fragment may have detached during the delay, so the dialog is shown only
                // while it is still attached. The timer starts for any non-null answer, even one
                // with an empty list.
                if (LifeCycleUtil.isAttach(mainFragment)) {
                    mainFragment.showFirstSpeedVideoDialog(new ShowFirstSpeedVideoDialogEvent(2));
                }
            }, 2000L);
        }
    }

    @Override
    public void onFail(int errorType, String message) {
        // As in the list fragment, -1 means message holds the customer JSON for showDialog.
        if (errorType == -1) {
            mainFragment.showDialog(message);
        } else {
            // Any other error type shows the network-error string, read through the application
            // context, unless the activity is gone or finishing.
            if (mainFragment.getActivity() == null || mainFragment.getActivity().isFinishing()) {
                return;
            }
            mainFragment.showShortToast(MiChatApplication.getContext().getResources().getString(R.string.net_error));
        }
    }
}
