/*
 * Reports ended calls as a custom Umeng event with user, time, network, device model, call type
 * and end details.
 */
package com.lanlanix.youtan.utils;

import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.login.entity.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UmengUtils {

    /**
     * Created lazily by getInstance without synchronization.
     */
    public static UmengUtils umengUtils = null;

    public static UmengUtils getInstance() {
        if (umengUtils == null) {
            umengUtils = new UmengUtils();
        }
        return umengUtils;
    }

    public static String UMENG_INFO_CALL_BUSY = "umeng_call_busy";

    /**
     * 发送自定义事件
     */
    public void umeng_send_custom_call_busy(int endResult,String endInfo,int callType) {
        try{
            // All values are stored as strings, with ints turned into text by concatenation.
            Map<String, String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid ());
            map.put("timestamp", TimeUtil.getTimeStr(System.currentTimeMillis()));
            map.put("netType", NetworkUtil.getNetworkType() + "");

            //手机的型号
            String model = DeviceUtil.getModel();
            map.put("phoneType", model);

            map.put("callType", callType + "");

            map.put("endInfo", endInfo);

            map.put("endResult", endResult + "");

            // The map is built for every end result, but the event is sent only for these three
            // codes.
            if(endResult == 8008 || endResult == 101 || endResult == 5){
                MobclickAgent.onEvent(MiChatApplication.getContext(), UMENG_INFO_CALL_BUSY, map);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
