/*
 * Base for call screens. It reads the call parameters from the launching Intent and closes itself
 * at once when the application's endMap already lists this call as ended. It requests microphone
 * and camera permission in initView and shows full-screen gift animations received over EventBus.
 * mHostId and mCallId are static, so they keep the values from the last screen that read its
 * Intent.
 */
package com.lanlanix.youtan.call.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.luck.picture.lib.permissions.RxPermissions;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.entity.CallControl;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.view.ChatGiftAnimation;
import com.lanlanix.youtan.chat.view.FastCallBack;
import com.lanlanix.youtan.chat.view.GiftAnimationView;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.utils.MyVibrator;
import com.lanlanix.youtan.utils.PlayMedia;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.klog.KLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通话的基类
 */
public abstract class CallBaseActivity extends MichatBaseActivity {
    private View mGiftAnimationView;
    /**
     * 主动拨打方的信息
     */
    protected String MakeUserInfo;
    /**
     * 接收方信息
     */
    protected String AcceptUserInfo;
    protected static String mHostId;
    protected CallControl callControl;
    /**
     * 群组IM成员
     */
    protected List<String> callNumbers = null;
    /**
     * 通话类型 语音1 视频2
     */
    protected int mCallType;
    protected ChatGiftAnimation chatGiftAnimation;
    public String FriendID = "";

    /**
     * Copies the Intent extras, clears needAutoStartPermission, then looks in endMap for an entry
     * keyed by mCallId whose value equals FriendID. A match means the call already ended, so it
     * resets call_status to 0, stops PlayMedia and the vibrator, and finishes.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        mHostId = intent.getStringExtra("HostId");
        AcceptUserInfo = intent.getStringExtra("AcceptUserInfo");
        MakeUserInfo = intent.getStringExtra("MakeUserInfo");
        // CallType defaults to 1 and CallId to 0 when the extra is absent.
        mCallType = intent.getIntExtra("CallType", 1);
        mCallId = intent.getIntExtra("CallId", 0);
        FriendID = intent.getStringExtra("FriendID");
        callNumbers = intent.getStringArrayListExtra("CallNumbers");
        MiChatApplication.needAutoStartPermission=false;
        KLog.d("michatapplication__test", "callbase--onNewIncomingCall----mCount=" + MiChatApplication.mCount + "----needAutoStartPermission=" + MiChatApplication.needAutoStartPermission);

        HashMap<Integer, String> startMap = MiChatApplication.getContext().startMap;
        HashMap<Integer, String> endMap = MiChatApplication.getContext().endMap;
        // The ended-call search runs only when startMap and endMap both hold entries, even though
        // only endMap is searched.
        if (MiChatApplication.getContext().startMap.size() == 0 || MiChatApplication.getContext().endMap.size() == 0) {
            return;
        }

        // 该通话已结束时直接关闭页面
        Iterator<Integer> it = MiChatApplication.getContext().endMap.keySet().iterator();
        while (it.hasNext()) {
            Integer key = it.next();
            // Example: mCallId 42 and FriendID u1 match an entry 42 to u1 but not 42 to u2; the
            // Integer key is compared with the autoboxed call id.
            if (key.equals(mCallId) && MiChatApplication.getContext().endMap.get(key).equals(FriendID)) {
                MiChatApplication.call_status = 0;
                PlayMedia.stop();
                MyVibrator.stopVibrator();
                finish();
                return;
            }

        }

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
    }

    /**
     * The two permissions are requested together, and RxPermissions emits one result that is true
     * only when both are granted. A refusal only shows a toast, and the screen stays open.
     */
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(android.R.color.transparent), false);
        RxPermissions gradientPermissions = new RxPermissions(this);
        gradientPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean) {
                    ToastUtil.showShortToastCenter("缺少权限将影响通话功能");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    //发送礼物的动画显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent.GiftsAnimation giftsAnimation) {
        // Ignores events meant for another screen class or without a bitmap. A count of 1 or less,
        // with an empty count read as 1, plays a single ChatGiftAnimation; a larger count plays a
        // GiftAnimationView with that count, e.g. 3 for count 3.
        Log.i("CallBaseActivity", "onEventBus");
        int animationType = giftsAnimation.getAnimationType();
        String count = giftsAnimation.getCount();
        String className = giftsAnimation.getClassName();
        Bitmap bitmap = giftsAnimation.getBitmap();

        //不是当前页面的礼物, 不做全屏动画
        if (!className.equals(getClass().getName()))
            return;
        if (bitmap == null)
            return;
        if (TextUtils.isEmpty(count))
            count = "1";
        // Only animation type 1 sets isSend; any other type leaves it false.
        isSend = false;
        if (animationType == 1) {
            isSend = true;
        }
        // Integer.parseInt throws NumberFormatException for a count that is not a whole number.
        if (Integer.parseInt(count) <= 1) {
            ChatGiftAnimation chatGiftAnimation = new ChatGiftAnimation(this);
            chatGiftAnimation.setGiftResource(giftsAnimation.getBitmap());
            chatGiftAnimation.m_viewCallBack = new FastCallBack() {

                @Override
                public void callback(int type, Object o) {
                    if (type == 1) {
                        removeGiftAnimationView();
                    }
                }
            };
            // View.post on a view not yet attached keeps the runnable until addContentView below
            // attaches the view, so start runs with the view already in the window.
            chatGiftAnimation.post(new Runnable() {
                @Override
                public void run() {
                    chatGiftAnimation.start(isSend);
                }
            });
            // Only one view is tracked; a second gift arriving before the first ends removes the
            // first view before taking its place.
            removeGiftAnimationView();
            mGiftAnimationView = chatGiftAnimation;
            addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            GiftAnimationView giftAnimationView = new GiftAnimationView(this, bitmap, Integer.parseInt(count), isSend);
            giftAnimationView.setAnimationListener(new GiftAnimationView.AnimationListener() {
                @Override
                public void onAnimationEnd() {
                    removeGiftAnimationView();
                }
            });
            giftAnimationView.post(new Runnable() {
                @Override
                public void run() {
                    giftAnimationView.start();
                }
            });
            removeGiftAnimationView();
            mGiftAnimationView = giftAnimationView;
            addContentView(giftAnimationView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * A field so the posted runnables can read it; they see its value when they run, not when they
     * were posted.
     */
    boolean isSend = true;

    /**
     * Clears the animation's end listener before removing the view, so a late end signal from an
     * old view cannot remove the view that replaced it. Any tracked view that is not a
     * ChatGiftAnimation is cast to GiftAnimationView.
     */
    private void removeGiftAnimationView() {
        if (mGiftAnimationView != null) {
            if (mGiftAnimationView instanceof ChatGiftAnimation) {
                ((ChatGiftAnimation) mGiftAnimationView).m_viewCallBack = null;
            } else {
                ((GiftAnimationView) mGiftAnimationView).setAnimationListener(null);
            }

            // addContentView puts the views under android.R.id.content, so they are removed from
            // that container.
            ViewGroup view = (ViewGroup) getWindow().findViewById(android.R.id.content);
            view.removeView(mGiftAnimationView);
            mGiftAnimationView = null;
        }
    }

    public static int mCallId;

}
