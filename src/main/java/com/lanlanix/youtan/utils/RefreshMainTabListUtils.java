/*
 * Asks the recommend and hall lists to reload when they have not been refreshed for 30 minutes.
 * Each setter records a refresh time and restarts that list's timer. The timer checks the age of
 * that time on its own thread and hands a message to a main-thread Handler, which posts
 * RefreshRecommendEvent or RefreshHallEvent on the default EventBus.
 */
package com.lanlanix.youtan.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lanlanix.youtan.chat.event.RefreshHallEvent;
import com.lanlanix.youtan.chat.event.RefreshRecommendEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class RefreshMainTabListUtils {
    static RefreshMainTabListUtils refreshMainTabListUtils;
    public static RefreshMainTabListUtils getInstance(){
        if(refreshMainTabListUtils == null){
            refreshMainTabListUtils = new RefreshMainTabListUtils();
        }
        return refreshMainTabListUtils;
    }

    /**
     * Milliseconds since the epoch of the last refresh; if left at 0, the first timer tick already
     * counts as expired.
     */
    public long mainRecommendLastRefreshTime = 0l;
    public long hallRecommendLastRefreshTime = 0l;
    String TAG = RefreshMainTabListUtils.class.getSimpleName();
    Timer mainRecommendTimer = null;
    Timer mainHallTimer = null;

    public long getMainRecommendLastRefreshTime() {
        return mainRecommendLastRefreshTime;
    }

    public void setMainRecommendLastRefreshTime(long mainRecommendLastRefreshTime) {
        this.mainRecommendLastRefreshTime = mainRecommendLastRefreshTime;
        startRecommendTimer();
    }

    public long getHallRecommendLastRefreshTime() {
        return hallRecommendLastRefreshTime;
    }

    public void setHallRecommendLastRefreshTime(long hallRecommendLastRefreshTime) {
        this.hallRecommendLastRefreshTime = hallRecommendLastRefreshTime;
        starHallTimer();
    }

    /**
     * 30 minutes in milliseconds, 1,800,000, used both as the age limit and as the timer period.
     */
    int TIME_OUT = 1000*60*30;

    /**
     * The first check runs after 100 ms, then one runs every 30 minutes. E.g. a refresh set at
     * time t gives an age of about 100 ms at the first tick, so nothing happens. At t + 30 min +
     * 100 ms the age of 1,800,100 exceeds 1,800,000 and the event is sent, since the check uses a
     * strict greater-than.
     */
    public void startRecommendTimer(){
        stopRecommendTimer();
        mainRecommendTimer = new Timer();
        mainRecommendTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(System.currentTimeMillis()-mainRecommendLastRefreshTime>TIME_OUT){
                    mHandler.sendEmptyMessage(1);
                    Log.i(TAG," refreshRecommendTimer");
                }
            }
        },100,TIME_OUT);
    }
    public void stopRecommendTimer(){
        if(mainRecommendTimer!=null){
            mainRecommendTimer.cancel();
            mainRecommendTimer = null;
        }
    }

    public void starHallTimer(){
        stopHallTimer();
        mainHallTimer = new Timer();
        mainHallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(System.currentTimeMillis()-hallRecommendLastRefreshTime>TIME_OUT){
                    mHandler.sendEmptyMessage(2);
                    Log.i(TAG," refreshHallTimer");
                }
            }
        },100,TIME_OUT);
    }
    public void stopHallTimer(){
        if(mainHallTimer!=null){
            mainHallTimer.cancel();
            mainHallTimer = null;
        }
    }
    /**
     * Bound to the main looper, so the events are posted from the UI thread although the timers
     * run on their own threads; what 1 is the recommend list and 2 the hall list.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1://推荐列表
                    EventBus.getDefault().post(new RefreshRecommendEvent());
                    break;
                case 2://大厅列表
                    EventBus.getDefault().post(new RefreshHallEvent());
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };


}
