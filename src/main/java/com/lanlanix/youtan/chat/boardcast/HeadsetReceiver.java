/*
 * Listens for headset plug broadcasts and passes the plug state to the callback given at
 * construction.
 */
package com.lanlanix.youtan.chat.boardcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.event.HeadsetCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 耳机插拔监听广播
 */
public class HeadsetReceiver extends BroadcastReceiver {
    public HeadsetCallback headsetCallback =null;
    public HeadsetReceiver( HeadsetCallback headsetCallbac){
        this.headsetCallback = headsetCallbac;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_HEADSET_PLUG:
                // The state extra defaults to 0, so a missing extra is treated like unplugged.
                // Only 1 and 0 are passed to setMode; any other value is only logged.
                int state = intent.getIntExtra("state", 0);
                if (state ==1) {
                    headsetCallback.setMode(state);
                }else if (state == 0) {
                    headsetCallback.setMode(state);
                }
                Log.i("HeadsetReceiver", "state = "+state);
                break;
        }
        // This runs after every broadcast received, whatever its action.
        EventBus.getDefault().unregister(MiChatApplication.getContext());//取消注册
    }
}
