/*
 * Keeps the Tencent live and IM login running in the background and passes each incoming
 * TIMMessage to the app's message filter. onCreate subscribes to EventBus, logs in, observes
 * MessageEvent and RefreshEvent, and registers a receiver for screen and connectivity broadcasts;
 * onDestroy undoes each of these registrations. A network change can start a fresh login, and an
 * ExitAppEvent logs out and stops the service. Observed messages are queued in newMessageBeanList,
 * and parse_message drains the queue.
 */
package com.lanlanix.youtan.impush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.ILiveSDKManager;
import com.lanlanix.youtan.chat.bean.NewMessageBean;
import com.tencent.TIMMessage;
import com.lanlanix.youtan.chat.bean.SendFailedBean;
import com.lanlanix.youtan.common.PopTipView.TipViewController;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.common.event.NetworkStateEvent;
import com.lanlanix.youtan.home.event.ExitAppEvent;
import com.lanlanix.youtan.impush.imevent.MessageEvent;
import com.lanlanix.youtan.impush.imevent.RefreshEvent;
import com.lanlanix.youtan.utils.BadgeUtil;
import com.lanlanix.youtan.utils.MessageFillterUtils;
import com.lanlanix.youtan.utils.TCUtils;
import com.lanlanix.youtan.utils.WriteLogFileUtil;
import com.mm.framework.klog.KLog;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMEventService extends Service implements Observer {
    /**
     * Queue of messages waiting for parse_message: update appends to it and parse_message removes
     * from it.
     */
    List<NewMessageBean> newMessageBeanList = new ArrayList<>();
    /**
     * Static and public, so every user of the class shares the same list.
     */
    public static List<SendFailedBean> failedBeanList = new ArrayList<>();
    boolean threadFlag = true;
    private static final String TAG = "IMEventService";
    private TipViewController mTipViewController;
    NotificationManager mNotificationManager;

    public IMEventService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerEvent();
        context = this;
        WriteLogFileUtil.writeFileToSD(TAG, "onCreate");
        mNotificationManager = (NotificationManager) MiChatApplication.getContext().getSystemService(NOTIFICATION_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        //添加接收的Action
        //开屏
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        //息屏
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        //网络变化
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册广播接收者
        registerReceiver(broadcastReceiver, intentFilter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收到相关的Action后进行处理
            String action = intent.getAction();
            // Only the actions added to the filter in onCreate reach this switch. Screen on and
            // screen off are only logged.
            switch (action) {
                case Intent.ACTION_SCREEN_ON:
                    Log.e(TAG, "onReceive: 亮屏");
                    break;

                case Intent.ACTION_SCREEN_OFF:
                    Log.e(TAG, "onReceive: 熄屏");
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    Log.i(TAG, "onReceive: "+ TIMManager.getInstance().getLoginUser().equals(""));
                    // A login starts only when the network is up and TIM reports no logged-in
                    // user. A connectivity change while a user is logged in does nothing.
                    if (TCUtils.isNetworkAvailable(context) && TIMManager.getInstance().getLoginUser().equals("")) {
                        connEvent();
                    }
                    break;
                case Intent.ACTION_USER_PRESENT:
                    break;

            }
        }
    };

    /**
     * Static so that the receiver can call it. It starts an ILIVE login and then fetches the
     * ILiveSDKManager instance, the same pair of calls that registerEvent makes.
     */
    public static void connEvent() {
        ILIVELoginService.getInstance().LogToILVE();
        ILiveSDKManager.getInstance();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NetworkStateEvent event) {
        WriteLogFileUtil.writeFileToSD(TAG, "onEventBus");
        // Unlike the broadcast path, this calls LogToILVE on every connected event, whatever the
        // login state. The login flag and user id read first are only written to the log.
        if (event != null && event.isConnected()) {
            WriteLogFileUtil.writeFileToSD(TAG, "onEventBus isConnected");
            boolean login = ILiveLoginManager.getInstance().isLogin();
            String myUserId = ILiveLoginManager.getInstance().getMyUserId();
            if (myUserId == null) {
                WriteLogFileUtil.writeFileToSD(TAG, "identifier: is null");
            } else {
                WriteLogFileUtil.writeFileToSD(TAG, "identifier: is ok");
            }
            WriteLogFileUtil.writeFileToSD(TAG, "onEventBus islogin: " + login);
            KLog.d(TAG, "HomeActivityonstart----------------needLogin");
            WriteLogFileUtil.writeFileToSD(TAG, "onEventBus needLogin: ");
            ILIVELoginService.getInstance().LogToILVE();
            WriteLogFileUtil.writeFileToSD("ILIVELoginService", "接受网络变化监听正在登陆LogToILVE");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ExitAppEvent event) {
        if (event != null) {
            // stopSelf runs right after LogOutILIVE is called, without waiting for either
            // callback.
            ILIVELoginService.getInstance().LogOutILIVE(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    KLog.d();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
            stopSelf();
        }
    }

    /**
     * Each registration made here has a matching removal in onDestroy or unregisterEvent.
     */
    private void registerEvent() {
        EventBus.getDefault().register(this);

        ILIVELoginService.getInstance().LogToILVE();
        ILiveSDKManager.getInstance();
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only TIMMessage arguments are handled; any other notification is ignored.
        if (arg instanceof TIMMessage) {
            NewMessageBean bean = new NewMessageBean();
            bean.setData((TIMMessage) arg);
            newMessageBeanList.add(bean);
            // Drains the whole queue, so this call processes the new message together with any
            // left over from an earlier call.
            parse_message();
        }
    }

    private void unregisterEvent() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    Context context;

    /**
     * 5 * 1024 = 5120, the notification id passed to startForeground.
     */
    private final int CORE_SERVICE_ID = 5 * 1024;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WriteLogFileUtil.writeFileToSD(TAG, "onStartCommand");
        // Promotes the service to the foreground and then leaves it at once. stopForeground(true)
        // also removes the notification, so none stays visible.
        startForeground(CORE_SERVICE_ID, getNotification());
        stopForeground(true);
        return super.onStartCommand(intent, flags, startId);
    }

    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this);
        // Notification channels exist from API 26; older builders have no setChannelId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("leeboo");
        }
        builder.setSmallIcon(R.drawable.app_logo);
        return builder.build();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service that clients cannot bind to.
        return null;
    }

    /*
     * 解析消息内容
     * */
     synchronized boolean parse_message() {
        // Synchronized on the service, so two drains never iterate the list at the same time.
        try {
            threadFlag = false;
            // Removing through the iterator allows deletion during the loop without a
            // ConcurrentModificationException. Each item is removed before it is filtered, so a
            // message that makes the filter throw is not retried. The catch then ends the loop,
            // and later items wait for the next call.
            for (Iterator<NewMessageBean> iterator = newMessageBeanList.iterator(); iterator.hasNext(); ) {
                NewMessageBean item = iterator.next();
                iterator.remove();
                MessageFillterUtils.messageFillter(item.getData(), context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Shows one more than the stored count without changing BadgeNum. For example, with BadgeNum
     * at 3, both BadgeUtil and ShortcutBadger get 4.
     */
    void setBadgeNum() {
        BadgeUtil.setBadgeNum(MiChatApplication.BadgeNum + 1);
        ShortcutBadger.applyCount(MiChatApplication.getContext(), MiChatApplication.BadgeNum + 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        unregisterReceiver(broadcastReceiver);
        WriteLogFileUtil.writeFileToSD(TAG, "onDestroy");
        // Leaves EventBus and both observables so that no event reaches a destroyed service.
        EventBus.getDefault().unregister(this);
        unregisterEvent();
        if (mTipViewController != null) {
            mTipViewController.setViewDismissHandler(null);
            mTipViewController = null;
        }
    }
}
