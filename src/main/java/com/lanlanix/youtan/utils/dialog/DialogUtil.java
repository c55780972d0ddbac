/*
 * Static helpers that each build one dialog, set how it may be closed (outside touch, back key),
 * attach the caller's listener and show it at once. Plain dialogs take a Context, and fragment
 * dialogs take a FragmentManager and are shown under a fixed tag. Helpers that return the dialog
 * let the caller dismiss or update it later. The class keeps no state of its own, so calls are
 * independent and may come in any order, but each must run where a window can be shown, normally
 * on the main thread of a live activity.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.lanlanix.youtan.golden_house.entry.HouseProduct;
import com.lanlanix.youtan.home.entity.MedalInfoBean;
import com.lanlanix.youtan.home.entity.OtherUserInfoHonors;
import com.lanlanix.youtan.home.ui.fragment.MedalInfoBoySeeGirlDialog;
import com.lanlanix.youtan.myview.SlideDialog;
import com.lanlanix.youtan.new_login.ui.LoginDialogFragment;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.IntentUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.SpTimeUtil;
import com.mm.framework.actionsheet.AlertDialog;

import java.util.HashMap;
import java.util.List;

public class DialogUtil {
    /**
     * Outside taps are ignored, but setCancelable is not called here, so whatever cancel setting
     * SlideDialog ends up with still decides whether the back key closes it.
     */
    public static void ShowSlideDialog(Context context) {
        SlideDialog slideDialog = new SlideDialog(context);
        slideDialog.setCanceledOnTouchOutside(false);
        slideDialog.show();
    }

    public static void ShowPromissDialog(Context context, PermissDialog.PermissClose permissClose) {
        PermissDialog permissDialog = new PermissDialog(context, permissClose);
        permissDialog.setCanceledOnTouchOutside(false);
        permissDialog.show();
    }

    /**
     * Both cancel paths are turned off, so the only way out is the dialog's own close or ok
     * button, and the caller therefore always gets a HideClose callback.
     */
    public static void ShowHideDialog(Context context, HideDialog.HideClose hideClose) {
        HideDialog hideDialog = new HideDialog(context, hideClose);
        hideDialog.setCanceledOnTouchOutside(false);
        hideDialog.setCancelable(false);
        hideDialog.show();
    }

    /**
     * Unlike most helpers here, an outside tap closes this dialog, and no callback reports it; the
     * instance is returned so the caller can close it in code.
     */
    public static SpringSVDialog ShowSpringSvDialog(Context context, List<HashMap<String, String>> list, SpringSVDialog.SpringSvClick springSvClick) {
        SpringSVDialog springSVDialog = new SpringSVDialog(context, springSvClick, list);
        springSVDialog.setCanceledOnTouchOutside(true);
        springSVDialog.show();
        return springSVDialog;
    }

    /**
     * The callback runs before dismiss on both buttons, so it sees the dialog still showing;
     * callBack is used without a null check, so passing null fails on the first button tap.
     */
    public static void ShowDefine(Context context, String srt, String define, String cancels, CallBack callBack) {
        AlertDialog dialog = new AlertDialog(context).builder();
        dialog.setMsg(srt);
        dialog.setPositiveButton(define, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.define();
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(cancels, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.cancels();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Contract for ShowDefine: define is called for the positive button and cancels for the
     * negative one.
     */
    public interface CallBack {
        void define();

        void cancels();
    }

    /**
     * 公告对话框
     */
    public static void showGHTipsDialog(Context context, int type, GHTipsDialog.TipsClickLisenter clickLisenter) {
        GHTipsDialog dialog = new GHTipsDialog(context, type, clickLisenter);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 购买对话框
     */
    public static void showGHBuyDialog(Context context, int type, GHBuyDialog.DetermineLisenter lisenter, HouseProduct product, int gold) {
        GHBuyDialog dialog = new GHBuyDialog(context, lisenter, type, product, gold);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 打招呼
     */
    public static void showGreetingDialog(Context context, String msg, GHHelloDialog.GHHelloDialogLisenter lisenter) {
        GHHelloDialog dialog = new GHHelloDialog(context, lisenter, msg);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 上传视频介绍
     */
    public static void showSvVideoDialog(Context context, SvVideoDialog.SvVideoClickLisenter svVideoClickLisenter) {
        SvVideoDialog svVideoDialog = new SvVideoDialog(context, svVideoClickLisenter);
        // Gravity and width go on the window before show, so the dialog opens at the bottom,
        // stretched to the full screen width reported by DimenUtil.
        svVideoDialog.getWindow().setGravity(Gravity.BOTTOM);
        svVideoDialog.setContent();
        WindowManager.LayoutParams params = svVideoDialog.getWindow().getAttributes();//取出属性，对其重新设置
        // getAttributes can return null, and then the default width is kept rather than throwing.
        if (params != null) {
            params.width = DimenUtil.getScreenWidth(context);       //宽
            svVideoDialog.getWindow().setAttributes(params);
        }
        svVideoDialog.setCancelable(true);
        svVideoDialog.setCanceledOnTouchOutside(true);
        svVideoDialog.show();
    }

    /**
     * 上传视频介绍
     */
    public static void showSvVideoDialog(Context context, String title, String content, SvVideoDialog.SvVideoClickLisenter svVideoClickLisenter) {
        SvVideoDialog svVideoDialog = new SvVideoDialog(context, svVideoClickLisenter);
        svVideoDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Same as the overload above, but the caller's title and content are passed to setContent
        // instead of the no-argument setContent.
        svVideoDialog.setContent( content,  title);
        WindowManager.LayoutParams params = svVideoDialog.getWindow().getAttributes();//取出属性，对其重新设置
        if (params != null) {
            params.width = DimenUtil.getScreenWidth(context);       //宽
            svVideoDialog.getWindow().setAttributes(params);
        }
        svVideoDialog.setCancelable(true);
        svVideoDialog.setCanceledOnTouchOutside(true);
        svVideoDialog.show();
    }

    /**
     * 打招呼
     */
    public static GHGreetingDialog showGreetingGirlDialog(Context context, String msg, GHGreetingDialog.GreetingClick svVideoClickLisenter) {
        GHGreetingDialog svVideoDialog = new GHGreetingDialog(context, svVideoClickLisenter, msg);
        svVideoDialog.setCanceledOnTouchOutside(true);
        svVideoDialog.show();
        return svVideoDialog;
    }

    /**
     * 发送礼物
     */
    public static void showGHGiftDialog(Context context, String nick, String money, String url, GHGiftDialog.GHSendGiftLisenter lisenter) {
        GHGiftDialog dialog = new GHGiftDialog(context, money, nick, url, lisenter);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static GHPastTimeDialog showGHPastTimeDialog(Activity context, int type, GHPastTimeDialog.DetermineLisenter determineLisenter) {
        GHPastTimeDialog dialog = new GHPastTimeDialog(context, type, determineLisenter);
        // Outside taps cannot cancel, but the back key can, and cancelling both dismisses the
        // dialog and finishes the host Activity; this is why the parameter must be an Activity
        // rather than any Context.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                context.finish();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 修改价格
     */
    public static void showSetPriceDialog(Context context, int a, int b, SetPriceDialog.CommitLisener lisener) {
        SetPriceDialog dialog = new SetPriceDialog(context, lisener, a, b);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 微布对话框
     */
    public static MsTipsDialog showMsTipsDialog(Context context, MsTipsDialog.ClickLisener lisener) {
        MsTipsDialog dialog = new MsTipsDialog(context, lisener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public static void showLightHonorsDialog(Context context, String base, OtherUserInfoHonors.DataBean.MedalBean.ListBean bean, LightHonorsDialog.LightClick click) {
        LightHonorsDialog dialog = new LightHonorsDialog(context, base, bean, click);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void showLightHonorsNewDialog(Context context, String base, MedalInfoBean.DataBean.MedalBean.ListBean bean, LightHonorsNewDialog.LightClick click) {
        LightHonorsNewDialog dialog = new LightHonorsNewDialog(context, base, bean, click);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static MedalInfoBoySeeGirlDialog showLightHonorsNewDialog(FragmentManager fragmentManager, String base, MedalInfoBean.DataBean.MedalBean.ListBean bean, MedalInfoBoySeeGirlDialog.OnClickListener clickListener) {
        // The bean is turned into a JSON string with Gson so that getInstance receives only
        // strings; the dialog must turn the JSON back into the bean type on its side.
        MedalInfoBoySeeGirlDialog medalInfoBoySeeGirlDialog = MedalInfoBoySeeGirlDialog.getInstance(base, new Gson().toJson(bean));
        medalInfoBoySeeGirlDialog.setOnClickListener(clickListener);
        medalInfoBoySeeGirlDialog.showDialog(fragmentManager, "MedalInfoBoySeeGirlDialog");
        return medalInfoBoySeeGirlDialog;
    }

    public static void showPushOpenDialog(AppCompatActivity context, boolean isPushPeople) {
        // Nothing is shown for a finishing activity, because building a dialog on a dying window
        // can fail.
        if (LifeCycleUtil.isFinishing(context)) return;
        boolean checkNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // If the system already allows notifications for this app, there is nothing to ask for, so
        // it returns early.
        if (checkNotificationsEnabled) return;
        if (isPushPeople) {
            // Even for push users, the prompt appears only when SpTimeUtil.isBeyond accepts the
            // PUSH_OPEN_DIALOG_TIME check for this key; both buttons below store a time under the
            // same key, so either choice affects the next check.
            if (SpTimeUtil.getInstance().isBeyond("key_push_open_dialog_time", SpTimeUtil.PUSH_OPEN_DIALOG_TIME)) {
                new android.support.v7.app.AlertDialog.Builder(context).setMessage("打开应用通知开关，避免错过TA的消息").setCancelable(false)
                        .setNegativeButton("下次再说", (di, i) -> {
                            SpTimeUtil.getInstance().saveBeyondTime("key_push_open_dialog_time");
                            di.dismiss();
                        })
                        .setPositiveButton("去开启", (di, i) -> {
                            SpTimeUtil.getInstance().saveBeyondTime("key_push_open_dialog_time");
                            // The time is saved before leaving for the system notification
                            // settings, so the gate is updated even if the user never comes back
                            // to this screen.
                            IntentUtil.startNotificationSetting(context);
                            di.dismiss();
                        }).show();
            }
        }
    }

    public static void showDelHintDialog(FragmentManager fragmentManager, String content, GeneralDialog.OnClickListener listener) {
        Bundle b=new Bundle();
        b.putString(GeneralDialog.EXTRA_CONTENT_TEXT,content);
        // GeneralDialog puts the left text on its submit view, so "确定" (OK) fires OnLeftClick and
        // "取消" (Cancel) fires OnRightClick.
        b.putString(GeneralDialog.EXTRA_LEFT_TEXT,"确定");
        b.putString(GeneralDialog.EXTRA_RIGHT_TEXT,"取消");
        GeneralDialog dialog= GeneralDialog.getInstance(b);
        dialog.setOnClickListener(listener);
        dialog.show(fragmentManager,"GeneralDialog");
    }

    public static void showLoginFrame(FragmentManager fragmentManager) {
        LoginDialogFragment loginDialogFragment=new LoginDialogFragment();
        loginDialogFragment.show(fragmentManager,"LoginDialogFragment");
    }
}
