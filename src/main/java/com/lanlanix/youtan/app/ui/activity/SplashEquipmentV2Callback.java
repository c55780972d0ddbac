/*
 * Handles the splash screen's device-info reply and tells the splash chain, through the emitter,
 * whether a saved account can be used. On success it copies the server's flags into AppConstants
 * and UserLoginHelper. When the reply carries both a user id and a user sig, it restores and saves
 * the session, logs in to the live service, emits activity.existence and records the account in
 * the "ids" preferences. onFail sorts the error codes: 1 and 99 clear the session and emit
 * non_existent, -1 signs in a blocked account and points it to customer service, and other codes
 * complete the emitter and show a dialog.
 */
package com.lanlanix.youtan.app.ui.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.login.entity.CustomerBean;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.model.EquipmentInfo;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;

import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SplashEquipmentV2Callback implements ReqCallback<EquipmentInfo> {
    final SplashActivity activity;
    final ObservableEmitter emitter;

    SplashEquipmentV2Callback(SplashActivity activity, ObservableEmitter emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(EquipmentInfo equipmentInfo) {
        UserLoginHelper.setVisitorOpenStatus(equipmentInfo.isTourist_off());
        AppConstants.SELF_SEX = equipmentInfo.getData().getSex();
        AppConstants.IS_MI = equipmentInfo.isIs_check();
        AppConstants.INVITATION = equipmentInfo.isInvitation();
        AppConstants.INVITATION_CODE = equipmentInfo.getInvitation_code();
        UserLoginHelper.setLoginText(equipmentInfo.getLogin_text());
        // Without both a user id and a user sig, the session is left as it is and nothing is
        // emitted.
        if (!StringUtil.isEmpty(equipmentInfo.getData().getUserid())) {
            if (!StringUtil.isEmpty(equipmentInfo.getData().getUsersig())) {
                UserSession.setUserid(equipmentInfo.getData().getUserid());
                UserSession.setUserSex(equipmentInfo.getData().getSex());
                UserSession.setUsersig(equipmentInfo.getData().getUsersig());
                UserSession.setSelfHeadpho(equipmentInfo.getData().getAvatar());
                UserLoginHelper.setIsVisitor(equipmentInfo.getData().getLogin_status());
                // Login status "2" marks a visitor account, whose nickname and avatar are also
                // kept in VISITOR_NAME and VISITOR_HEAD.
                this.activity.is_visitor = "2".equals(equipmentInfo.getData().getLogin_status());
                if (this.activity.is_visitor) {
                    AppConstants.VISITOR_NAME = equipmentInfo.getData().getNickname();
                    AppConstants.VISITOR_HEAD = equipmentInfo.getData().getAvatar();
                }
                UserSession.savePassword(equipmentInfo.getData().getPwd());
                UserSession.saveSession();
                this.activity.isRefill = equipmentInfo.getData().isIsPerfectUserInfo();
                ILIVELoginService.getInstance().LogToILVE();
                AppConstants.SELF_SEX = equipmentInfo.getData().getSex();
                AppConstants.SELF_ID = equipmentInfo.getData().getUserid();
                AppConstants.SELF_PASSWORD = equipmentInfo.getData().getPwd();
                // The result is emitted before the account bookkeeping below, which still runs
                // afterwards.
                this.emitter.onNext(this.activity.existence);
                String string = new SPUtil("ids").getString("ids");
                if (string == null) {
                    string = "";
                }
                // "ids" is a comma-joined list that starts with a comma. From empty, user 123
                // gives ",123", and then user 456 gives ",123,456".
                if (!string.contains(AppConstants.SELF_ID)) {
                    string = string + "," + AppConstants.SELF_ID;
                    new SPUtil("ids").put("ids", string);
                }
                // "idms" holds a JSON map of user id to password. A missing entry starts a new
                // map, and the current account's password replaces any older one.
                string = new SPUtil("ids").getString("idms");
                Map hashMap = new HashMap();
                if (string != null) {
                    hashMap = new Gson().fromJson(string, new TypeToken<HashMap<String, String>>() {}.getType());
                }
                hashMap.put(AppConstants.SELF_ID, AppConstants.SELF_PASSWORD);
                new SPUtil("ids").put("idms", new Gson().toJson(hashMap));
            }
        }
    }

    @Override
    public void onFail(int errNo, String errMsg) {
        Log.i(this.activity.TAG, "onFail: " + errNo);
        // Code 1: the stored account is cleared and the splash is told there is none.
        if (errNo == 1) {
            UserSession.setUserid("");
            UserSession.setUserSex("");
            UserSession.setUsersig("");
            UserSession.savePassword("");
            UserSession.saveSession();
            this.emitter.onNext(this.activity.non_existent);
        } else if (errNo == -1) {
            try {
                // For -1, the error text is a JSON object whose "data" field holds a CustomerBean.
                // Its account is saved and signed in as the current session.
                String data = new JSONObject(errMsg).getString("data");
                Log.e(this.activity.TAG, "onFail: " + errNo);
                final CustomerBean bean = new Gson().fromJson(data, CustomerBean.class);
                MiChatApplication.isLoginHomeActivity = true;
                UserSession.setUserid(bean.getUserid());
                UserSession.savePassword(bean.getPwd());
                UserSession.setUserSex(bean.getSex());
                UserSession.setUsersig(bean.getUsersig());
                AppConstants.SELF_PASSWORD = bean.getPwd();
                UserSession.saveSession();
                UserSession.initSession();
                ILIVELoginService.getInstance().LogToILVE();
                // Only the head photo is taken from the profile reply; a failed request changes
                // nothing.
                new SettingService().getMyPam(new ReqCallback<PersonalListBean>() {
                    @Override
                    public void onSuccess(PersonalListBean result) {
                        if (result != null) {
                            UserSession.setSelfHeadpho(result.headpho);
                        }
                    }

                    @Override
                    public void onFail(int errNo, String errMsg) {

                    }
                });
                // Three seconds later, a dialog that cannot be dismissed shows the server's
                // message. Its button signs in again, opens MiChatActivity with the
                // customer-service user resolved from gotourl and the "blocked" extra, and
                // finishes the splash.
                this.activity.mHandler.postDelayed(() -> new AlertDialog.Builder(this.activity).setMessage(bean.getMessage()).setCancelable(false).setPositiveButton("联系客服", (dialog1, which) -> {
                    ILIVELoginService.getInstance().LogToILVE();
                    String string = CheckValidUtil.getCustomerServiceOnline(bean.getGotourl());
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = string;
                    GetUnReadListTopUtils.getInstance().getUnReadTop(string, null);
                    Intent intent = new Intent(this.activity, MiChatActivity.class);
                    intent.putExtra("personal_info", param);
                    intent.putExtra("blocked", "blocked");
                    this.activity.startActivity(intent);
                    this.activity.finish();
                }).create().show() , 3000);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The emitter completes whether or not the JSON parsed, and before the delayed
                // dialog appears.
                this.emitter.onComplete();
            }
        } else if (errNo == -100) {
            // For -100, the chain completes and the activity shows its own dialog;
            // requestErrorInfo is set only after that call.
            this.emitter.onComplete();
            this.activity.RequestOtherLiskDialog(errNo, errMsg);
            this.activity.requestErrorInfo = errMsg;
        } else if (errNo == 99) {
            // Code 99 also turns visitor access off, then clears the account as code 1 does.
            UserLoginHelper.setVisitorOpenStatus(false);
            UserSession.setUserid("");
            UserSession.setUserSex("");
            UserSession.setUsersig("");
            UserSession.savePassword("");
            UserSession.saveSession();
            this.emitter.onNext(this.activity.non_existent);
        } else {
            // Any other code ends the chain without a value and leaves the error to the activity's
            // dialog.
            this.emitter.onComplete();
            this.activity.showDialog(errNo, errMsg);
        }
    }
}
