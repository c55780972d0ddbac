/*
 * Builds Intents that open payment or product screens and start the gift-sending service. Both
 * analysisGiftData overloads open FastPayWebActivity with the URL under "URI" and the same
 * "wx_pay" string. The Activity overload waits for a result; the Context overload starts a new
 * task and needs no Activity. analysisGiftData1 turns the URL's query string into the title,
 * subtitle and data extras for FastActivity. serverSendCustomIM passes gift fields to
 * QuickSendServer. The methods share no state.
 */
package com.lanlanix.youtan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanlanix.youtan.chat.service.QuickSendServer;
import com.lanlanix.youtan.common.activity.FastPayWebActivity;
import com.lanlanix.youtan.home.ui.activity.FastActivity;

import java.util.HashMap;
import java.util.Map;

public class SendGiftUtil {

    /**
     * Returns without launching if the activity is already destroyed. Otherwise the result comes
     * back to that activity under requestCode.
     */
    public void analysisGiftData(Activity activity, String url, int requestCode){
        if (activity.isDestroyed()){
            return;
        }
        Intent intent=new Intent(activity, FastPayWebActivity.class);
        intent.putExtra("URI",url);
        Bundle bundle=new Bundle();
        bundle.putString("wx_pay","isH5Pay=isH5Pay");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because a plain Context, such as a service or the
     * application, has no task of its own to start an activity in.
     */
    public void analysisGiftData(Context context, String url, int isFastVip){
        Intent intent=new Intent(context, FastPayWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle=new Bundle();
        bundle.putString("wx_pay","isH5Pay=isH5Pay");
        // The isFastVip extra is attached only when the value is 0. Any other value leaves the
        // extra absent, so the receiver falls back to its own default.
        if (isFastVip==0){
            intent.putExtra("isFastVip",isFastVip);
        }
        intent.putExtras(bundle);
        intent.putExtra("URI",url);
        context.startActivity(intent);
    }


    public void analysisGiftData1(Activity activity, String url, int requestCode){
        if (activity.isDestroyed()){
            return;
        }
        // Only the text after the first "?" is parsed. For "p?title=T&data=x%20y" the query is
        // "title=T&data=x%20y". Without a "?", all three extras stay empty strings.
        String paraments="";
        if (url.contains("?")){
            paraments=url.substring(url.indexOf("?")+1,url.length());
        }

        String data = "";
        String title = "";
        String mtitle = "";
        if(!StringUtil.isEmpty(paraments)){
            // A pair without "=" is skipped; a repeated key keeps its last value.
            String[] parmentarray=paraments.split("&");

            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < parmentarray.length; i++) {
                if (parmentarray[i].indexOf("=") < 0) {
                    continue;
                }
                // The split is on the first "=", so "a=b=c" gives key "a" and value "b=c".
                String key = parmentarray[i].substring(0, parmentarray[i].indexOf("="));
                String value = parmentarray[i].substring(parmentarray[i].indexOf("=") + 1, parmentarray[i].length());
                map.put(key, value);
            }
            if(map.containsKey("data")){
                data = EncodeUtil.urlDecode(map.get("data"));
            }
            // productList is checked after data and replaces it when both are present. Unlike
            // data, it is passed on without URL-decoding.
            if(map.containsKey("productList")){
                data = map.get("productList");
            }
            if(map.containsKey("title")){
                title = map.get("title");
            }
            if(map.containsKey("mtitle")){
                mtitle = map.get("mtitle");
            }
        }

        Intent intent=new Intent(activity, FastActivity.class);
        Bundle bundle=new Bundle();
        // "more" is always 1 on this path.
        bundle.putInt("more", 1);
        bundle.putString("title",title);
        bundle.putString("data",data);
        bundle.putString("subtitle",mtitle);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Each argument goes into one QuickSendServer extra, and per_gold goes under the gift-count
     * key. The service is started, not bound, so this returns at once.
     */
    public void serverSendCustomIM(Context context, String giftUrl, int per_gold, String mCurGiftId, String mCurGiftName, String targetId, int type, String giftAnimalType){
        Intent intent = new Intent(context, QuickSendServer.class);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, giftUrl);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, per_gold);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, mCurGiftId);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, mCurGiftName);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, giftAnimalType);
        intent.putExtra(QuickSendServer.SERVICE_USER_ID, targetId);
        context.startService(intent);
    }
}
