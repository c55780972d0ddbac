/*
 * Sets up the process at start and then serves as the place where screens share state. onCreate
 * stores the instance first, because NetworkChange.getInstance, called later in it, reads
 * getContext to register its receiver. It then loads HOST, builds Glide and DBFlow, starts the
 * foreground, sound and network watchers, and registers callbacks that keep activityList, mCount,
 * isBackground and TopActivity current. Screens pass values through setDate and getDate, and
 * finishActivity and exit close everything held in that list.
 */
package com.lanlanix.youtan.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlanix.youtan.NetworkChange;
import com.lanlanix.youtan.chat.bean.CallUserListBean;
import com.lanlanix.youtan.chat.model.MissCallRecordBean;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatGlideModule;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.UnReadUserTopListBean;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: holds the app-wide state the screens share (call state, host, pending push),
 * keeps the stack of open activities, and at start sets up Glide, the database and
 * the messaging service.
 */
public class MiChatApplication extends Application {

    private static final String TAG = "MiChatApplication";

    /** Custom message types (the ext of a custom message). */
    public static final String HEART = "heart";
    public static final String GIFT = "gift";
    public static final String SAYHI = "sayhi";
    public static final String SYSTEM = "system";
    public static final String DYNAMIC = "dynamic";
    public static final String BALANCE = "balance";
    /** Call messages: the ext is the call type ChatUilt.setCall dials with ("1" voice ... "4" speed voice). */
    public static final String VOICE = "1";
    public static final String VIDEO = "2";
    public static final String SPEEDVOICE = "4";
    public static final String SPEEDVIDEO = "3";

    /**
     * Call states carried in call messages (ChatSysBean's status), as the call screens' setStatus
     * maps them onto the call actions 129 (dialling) to 134: "1" dialling, "2" cancelled by the
     * caller, "3" not answered in time, "4" refused, "5" hung up, "6" ended by the system; "7"
     * answered (no action of its own). ChatUilt routes a received status by these values.
     */
    public static final String Call_Come = "1";
    public static final String Call_Cancel = "2";
    public static final String Call_Out = "3";
    public static final String Call_Refuse = "4";
    public static final String Call_End = "5";
    public static final String Call_SysEnd = "6";
    public static final String Call_Answer = "7";

    /**
     * Set in onCreate and returned by getContext; null until then.
     */
    private static MiChatApplication instance;

    /** The API host (no scheme), from the "sys_setting" preference KEY_CURRENTHOST. */
    public static String HOST = "";

    /** A push that opened the app: its action and the user it is about. */
    public static String PUSH_ACTION = "";
    public static String PUSH_USER_ID = "";

    public static boolean isLoginOk = false;
    public static boolean isLoginngIM = false;
    public static boolean isLoginHomeActivity = false;
    /**
     * Kept by this class's own lifecycle callbacks in step with mCount: it becomes true once the
     * last started activity stops.
     */
    public static boolean isBackground = false;
    public static boolean isCall = false;
    public static boolean isOnSpeed = false;
    public static boolean isOnSpeedAudio = false;
    public static boolean isOnSpeedBackVideo = false;
    public static boolean isOnSpeedBackAudio = false;
    public static boolean needAutoStartPermission = false;

    /** 0 when no call is going on. */
    public static int call_status = 0;
    /** Number of started activities. */
    public static int mCount = 0;
    public static int BadgeNum = 0;

    public static String pair_free_time = "8";
    public static String quick_pay = "";

    /**
     * The last activity resumed. When it is destroyed, it falls back to the newest activity still
     * in activityList, or to null.
     */
    public static Activity TopActivity;

    public static List<MissCallRecordBean> missCallRecordBeanList = new ArrayList<>();
    public static List<CallUserListBean> callUserListBean = new ArrayList<>();
    public static List<String> hadHungupUserList = new ArrayList<>();
    public static List<UnReadUserTopListBean> unReadUserTopListBeanList = new ArrayList<>();

    /** Room id to sender of calls started and ended while the app runs. */
    public HashMap<Integer, String> startMap = new HashMap<>();
    public HashMap<Integer, String> endMap = new HashMap<>();

    /**
     * Open activities in order of creation, so the last entry is treated as the top. Entries leave
     * on destroy or on finishActivity.
     */
    private final List<Activity> activityList = new ArrayList<>();
    /**
     * Backs setDate and getDate; values live only as long as the process.
     */
    private final Map<String, Object> dataMap = new HashMap<>();
    /**
     * The screen-off receiver from initLockService, kept so that a later call can unregister it
     * first.
     */
    private BroadcastReceiver lockReceiver;

    private static com.danikula.videocache.HttpProxyCacheServer proxy;

    /** The short videos' play-address proxy (one per process). */
    public static synchronized com.danikula.videocache.HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new com.danikula.videocache.HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }

    public static MiChatApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // An address stored under KEY_CURRENTHOST overrides HttpApi.YUEPAOHOST, which is used only
        // when none is stored.
        HOST = new SPUtil("sys_setting").getString(SPUtil.KEY_CURRENTHOST, HttpApi.YUEPAOHOST);


        GlideBuilder glideBuilder = new GlideBuilder();
        MichatGlideModule glideModule = new MichatGlideModule();
        // MichatGlideModule fills the builder with the app's options, which Glide.init then uses
        // for the process-wide Glide.
        glideModule.applyOptions(this, glideBuilder);
        Glide.init(this, glideBuilder);

        // DBFlow is initialised here, before any screen reads or writes its tables.
        FlowManager.init(new FlowConfig.Builder(this).build());

        Foreground.init(this);
        com.lanlanix.youtan.utils.SoundPlayUtils.getInstance().init(this);
        NetworkChange.getInstance();
        // Activity bookkeeping for this class, kept apart from Foreground's own count.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mCount++;
                isBackground = false;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                TopActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Never goes below zero, even for a stop whose start came before these callbacks
                // were registered.
                if (mCount > 0) {
                    mCount--;
                }
                if (mCount == 0) {
                    isBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The destroyed activity is removed before the top is recomputed, so
                // getTopActivity cannot hand it back.
                activityList.remove(activity);
                if (TopActivity == activity) {
                    TopActivity = getTopActivity();
                }
            }
        });

        startMessagingService();
    }

    /** Starts the messaging service, which logs in to the messaging server when a session exists. */
    private void startMessagingService() {
        try {
            Intent intent = new Intent();
            // The service class is named by string. Any failure to start it is logged, and
            // start-up carries on without messaging.
            intent.setClassName(this, "com.lanlanix.youtan.impush.IMEventService");
            startService(intent);
        } catch (Exception e) {
            Log.w(TAG, "messaging service not started: " + e);
        }
    }

    /** Stores a value for another screen to pick up. */
    public void setDate(String key, Object value) {
        dataMap.put(key, value);
    }

    /** Reads a stored value; with remove the value is taken out. */
    public Object getDate(String key, boolean remove) {
        // With remove true, a value is handed out once and later reads return null. A key never
        // set also returns null.
        return remove ? dataMap.remove(key) : dataMap.get(key);
    }

    public List<Activity> getAllActivity() {
        // Returns a copy, so callers can finish activities while iterating without changing the
        // list itself.
        return new ArrayList<>(activityList);
    }

    public Activity getTopActivity() {
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /** The activity below the top one. */
    public Activity getTop2Activity() {
        return activityList.size() < 2 ? null : activityList.get(activityList.size() - 2);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed at once rather than on destroy, so getTopActivity already skips this
            // activity while it finishes.
            activityList.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity. */
    public void finishActivity() {
        // Iterates a copy and clears the list afterwards. The top lookups therefore return null
        // right away, even though the activities are destroyed later.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    /** Finishes every activity and ends the process. */
    public void exit() {
        finishActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * (Re)starts the app lock watch: while the lock is on in "sys_setting", turning the screen off
     * marks the app as locked, so the lock screen is asked for again.
     */
    public void initLockService() {
        // A receiver left from an earlier call is unregistered first so that screen-off is not
        // handled twice. One that is no longer registered throws IllegalArgumentException, which
        // is ignored.
        if (lockReceiver != null) {
            try {
                unregisterReceiver(lockReceiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        lockReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The lock setting is read on every broadcast, so turning it on or off takes
                // effect without calling this again. The flag is read back through
                // getDate("app_locked", ...).
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                        && new SPUtil("sys_setting").getBoolean(SPUtil.KEY_ISLOCK, false)) {
                    setDate("app_locked", true);
                }
            }
        };
        // ACTION_SCREEN_OFF reaches only receivers registered at run time, not ones declared in
        // the manifest.
        registerReceiver(lockReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * Glide listener that returns false from both callbacks, so Glide still sets the drawable on
     * success and its error handling runs on failure.
     */
    private static class PassThroughGlideListener implements RequestListener<Drawable> {
        final MiChatApplication application;

        PassThroughGlideListener(MiChatApplication application) {
            this.application = application;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }
    }
}
