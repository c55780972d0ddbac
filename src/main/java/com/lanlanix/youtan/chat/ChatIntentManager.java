/*
 * Static helpers that build Intents for the chat, video playback and payment screens and for
 * bringing a package's screens to the front. Each helper puts its data in extras under fixed keys
 * ("personal_info", "default_msg", "URI" and others) that the receiving activity must read under
 * the same names. Most helpers start the activity from a caller Activity. navPopToHomeAcitivy and
 * lanuchAppToHomeActivity use the application context and therefore add FLAG_ACTIVITY_NEW_TASK.
 */
package com.lanlanix.youtan.chat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.chat.ui.activity.PlayVideoActivity;
import com.lanlanix.youtan.common.activity.PayWebActivity;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.utils.WriteLogFileUtil;

public class ChatIntentManager {
    /**
     * Sends Conversation_index alongside personal_info. This is the only overload that writes a
     * log line before starting.
     */
    public static void navToMiChatActivity(Activity activity, OtherUserInfoReqParam personal_info,
                                           int Conversation_index) {
        Intent intent = new Intent(activity, MiChatActivity.class);
        intent.putExtra("personal_info", personal_info);
        intent.putExtra("Conversation_index", Conversation_index);
        WriteLogFileUtil.writeFileToSD("ChatIntentManager", "navToMiChatActivity001");
        activity.startActivity(intent);
    }

    /**
     * 跳转聊天界面
     * @param activity
     * @param personal_info
     */
    public static void navToMiChatActivity(Activity activity, OtherUserInfoReqParam  personal_info){
        Intent intent = new Intent(activity, MiChatActivity.class);
        intent.putExtra("personal_info", personal_info);
        activity.startActivity(intent);
    }

    //带默认消息跳转聊天界面
    public static void navToMiChatActivity(Activity activity, OtherUserInfoReqParam  personal_info,String default_msg1){
        Intent intent = new Intent(activity, MiChatActivity.class);
        intent.putExtra("personal_info", personal_info);
        intent.putExtra("default_msg", default_msg1);
        activity.startActivity(intent);
    }

    /**
     * Same as the default-message overload, except that the text goes under key default_msg2
     * instead of default_msg.
     */
    public static void navToMiChatActivity2(Activity activity, OtherUserInfoReqParam  personal_info,String default_msg2){
        Intent intent = new Intent(activity, MiChatActivity.class);
        intent.putExtra("personal_info", personal_info);
        intent.putExtra("default_msg2", default_msg2);
        activity.startActivity(intent);
    }



    //跳转视频播放界面
    public static void navToPlayVideoActivity(Activity activity, String video_path) {
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        intent.putExtra("video_path", video_path);
        activity.startActivity(intent);
    }

    /**
     * Builds a personal_info that holds only the user id. Starting from the application context
     * requires FLAG_ACTIVITY_NEW_TASK, and REORDER_TO_FRONT brings an existing MiChatActivity to
     * the top instead of stacking a new one.
     */
    public static void navPopToHomeAcitivy(String user_id) {
        OtherUserInfoReqParam personal_info = new OtherUserInfoReqParam();
        personal_info.userid = user_id;
        Intent intent = new Intent(MiChatApplication.getContext(), MiChatActivity.class);
        intent.putExtra("personal_info", personal_info);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(intent);
    }


    /**
     *  这里跳转聊天界面
     * @param activity
     * @param personal_info
     */
    public static void navHomeToChatAcitivy(Activity activity, OtherUserInfoReqParam personal_info){
        Intent intent = new Intent(activity, MiChatActivity.class);
        intent.putExtra("personal_info", personal_info);
        activity.startActivity(intent);
    }

    /**
     * Adds no flags, so the intent starts in whatever task the given context belongs to.
     */
    public static void navPayToPayWebActivity(Context context, String redirectUri) {
        Intent intent = new Intent(context,PayWebActivity.class);
        intent.putExtra("URI", redirectUri);
        context.startActivity(intent);
    }


    // 低于 API 17 时无法判断是否已销毁, 直接返回 false
    public static boolean isRunningHomeAcitviy(Activity activity){

        // On API 17 and above, the result is true only when the activity is neither finishing nor
        // destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                if (activity.isFinishing()||activity.isDestroyed()) {
                    return false;
                }else {
                    return true;
                }
            }
        return false;
    }

    public static void lanuchApp(){
        // Starts the named package's launcher entry from the application context.
        Intent intent=MiChatApplication.getContext().getPackageManager().getLaunchIntentForPackage("com.mm.michat");
        MiChatApplication.getContext().startActivity(intent);
    }

    public static void lanuchAppToHomeActivity(String user_id) {

        Intent mainIntent =new  Intent(Intent.ACTION_MAIN);
        // Targets an explicit component in the named package. personal_info carries only the user
        // id, and the flags match those of navPopToHomeAcitivy.
        mainIntent.setComponent(new ComponentName("com.mm.michat","HomeActivity"));
        OtherUserInfoReqParam personal_info = new OtherUserInfoReqParam();
        personal_info.userid = user_id;
        mainIntent.putExtra("personal_info",personal_info);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.getContext().startActivity(mainIntent);
    }


}
