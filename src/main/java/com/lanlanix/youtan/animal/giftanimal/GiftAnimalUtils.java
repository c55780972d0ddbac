/*
 * Queues incoming gift messages and plays them one at a time as full-screen overlays on the
 * current top activity. addGiftData loads the gift image through Glide, turns the message into a
 * GiftAnimalBean and appends it to a shared static list. The first entry starts a Timer that ticks
 * on its own thread and reports to a main-looper Handler. On each tick the Handler pops the oldest
 * bean, tears down whatever is showing, and starts the type-specific view together with the common
 * sender banner. When the queue is empty, or the app is in the background, it instead stops the
 * timer and clears the views.
 */
package com.lanlanix.youtan.animal.giftanimal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.FrameLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.model.GiftMessageInfo;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.utils.BitmapDeleteNoUseSpaceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GiftAnimalUtils {
    /**
     * Singleton created on the first getInstance call, with no synchronization around the null
     * check.
     */
    public static GiftAnimalUtils giftAnimalUtils;
    /**
     * Shared tick timer, where null means no timer exists. stopTimer cancels it and resets it to
     * null so the next startTimer builds a fresh one, because a cancelled java.util.Timer rejects
     * new tasks.
     */
    private static Timer mGiftClearTimer;
    private static final int mGiftClearTimerInterval = 10 * 1000;//隔10秒
    public static String TAG = GiftAnimalUtils.class.getSimpleName();
    /**
     * Pending gifts in arrival order. The Glide callback appends to it on the main thread, the
     * timer thread reads its size, and dispose_anmiam_gift_queue consumes it from the head.
     */
    public static List<GiftAnimalBean> giftAnimalBeanArrayList = new ArrayList<GiftAnimalBean>();
    /**
     * Views currently on screen. Each start method sets its field, and closeAnimal releases the
     * view and resets the field to null.
     */
    ClotersGiftAnimal clotersGiftAnimal = null;
    GiftInfoSubAnimal giftInfoSubAnimal = null;
    HourseGiftAnimal hourseGiftAnimal = null;
    CarGiftAnimal carGiftAnimal = null;
    FlowerGiftAnimal flowerGiftAnimal = null;
    JewelryGiftAnimal jewelryGiftAnimal = null;
    /**
     * Activity the overlays are added to, refreshed from MiChatApplication.TopActivity on every
     * startAnimal.
     */
    static Activity m_Context;

    public static GiftAnimalUtils getInstance() {
        if (null == giftAnimalUtils) {
            giftAnimalUtils = new GiftAnimalUtils();
        }
        return giftAnimalUtils;
    }

    /**
     * 将接收到礼物添加到列表中
     *
     * @param giftMessageInfo
     */
    public void addGiftData(final
                            GiftMessageInfo giftMessageInfo, final boolean isSelf) {
        try {

            if (giftMessageInfo == null) {
                return;
            }

            // The bean is built only when Glide delivers the bitmap, so queue order follows load
            // completion rather than call order. A load that never reaches onResourceReady queues
            // nothing.
            GlideInstance.with(MiChatApplication.getContext()).asBitmap().load(giftMessageInfo.getGifturl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    Log.i(TAG, "addGiftData bitmap.isrelcy()  =" + bitmap.isRecycled());
                    if (giftAnimalBeanArrayList == null) {
                        giftAnimalBeanArrayList = new ArrayList<GiftAnimalBean>();
                    }
                    GiftAnimalBean giftAnimalBean = new GiftAnimalBean();
                    // The stored icon is the ImageCrop result of the loaded bitmap.
                    // GiftInfoSubAnimal.release later recycles this same bitmap.
                    giftAnimalBean.setGift_icon_bitmap(BitmapDeleteNoUseSpaceUtil.ImageCrop(bitmap, false));

                    // animType "1" maps to car, "2" to jewelry, "4" to horse, "5" to clothes and
                    // "svg" to svg. Any other value, including "3", falls through to flower.
                    if (giftMessageInfo.animType.equals("1")) {//车
                        giftAnimalBean.setTimGiftType(TIMGiftType.car);
                    } else if (giftMessageInfo.animType.equals("2")) {//珠宝
                        giftAnimalBean.setTimGiftType(TIMGiftType.jewelry);
                    } else if (giftMessageInfo.animType.equals("4")) {//跑马
                        giftAnimalBean.setTimGiftType(TIMGiftType.hourse);
                    } else if (giftMessageInfo.animType.equals("5")) {//衣服
                        giftAnimalBean.setTimGiftType(TIMGiftType.clothers);
                    } else if (giftMessageInfo.animType.equals("svg")) {
                        giftAnimalBean.setTimGiftType(TIMGiftType.svg);
                    } else {
                        giftAnimalBean.setTimGiftType(TIMGiftType.flower);//花类型
                    }
                    giftAnimalBean.setUserId(giftMessageInfo.getUserid());
                    giftAnimalBean.setGiftName(giftMessageInfo.getName());
                    giftAnimalBean.setGiftNum(giftMessageInfo.getCount());
                    giftAnimalBean.setSelf(isSelf);
                    giftAnimalBean.setAnimType(giftMessageInfo.getAnimType());

                    giftAnimalBeanArrayList.add(giftAnimalBean);
                    // Only the step from empty to one entry starts the timer, so gifts that arrive
                    // while ticking is under way simply wait in the list. Nothing starts while the
                    // app is in the background; backgroundToFont handles that case later.
                    if (giftAnimalBeanArrayList.size() == 1 && !MiChatApplication.isBackground) {
                        startTimer();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts ticking on return to the foreground if gifts piled up. A tick that fires while the
     * app is in the background stops the timer through message 2.
     */
    public void backgroundToFont() {
        if (giftAnimalBeanArrayList.size() > 0 && !MiChatApplication.isBackground) {
            startTimer();
        }
    }

    /*处理倒计计时时间*/
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    dispose_anmiam_gift_queue();
                }
                break;
                case 1: {
                    stopTimer();
                    closeAnimal();

                }
                break;
                case 2: {
                    stopTimer();
                    closeAnimal();
                }
                break;
                default: {
                    super.handleMessage(msg);
                }
            }
        }
    };


    /**
     * Removes the head of the list, then releases the previous overlays before creating the next
     * ones. If the app is in the background it returns early and leaves the queue intact.
     */
    void dispose_anmiam_gift_queue() {
        if (MiChatApplication.isBackground) {
            return;
        }
        Iterator<GiftAnimalBean> iterator = giftAnimalBeanArrayList.iterator();
        GiftAnimalBean giftAnimalBean = null;
        if (iterator.hasNext()) {
            giftAnimalBean = iterator.next();
            iterator.remove();
            closeAnimal();
            startAnimal(giftAnimalBean);
        }
    }

    /**
     * 开启定时器
     */
    private void startTimer() {
        // An existing timer is reused, and another repeating task is scheduled on it.
        if (mGiftClearTimer == null) {
            mGiftClearTimer = new Timer();
        }
        // The first tick comes after 100 ms, then one every 10 s. Each gift therefore stays up
        // about 10 s, well past its 1 to 3 s animation, until the next tick replaces or clears it.
        // The task only reads state and posts messages, so all list removal and view work happens
        // on the Handler.
        mGiftClearTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i(TAG, "giftAnimalBeanArrayList size = " + giftAnimalBeanArrayList.size());
                if (!MiChatApplication.isBackground) {
                    if (giftAnimalBeanArrayList.size() > 0) {
                        mHandler.sendEmptyMessage(0);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }, 100, mGiftClearTimerInterval);
    }

    /**
     * 停止定时器
     */
    void stopTimer() {
        if (mGiftClearTimer != null) {
            mGiftClearTimer.cancel();
            mGiftClearTimer = null;
        }
    }

    public GiftAnimalUtils() {
        super();
    }

    /*
     *开启礼物动画
     * */
    public void startAnimal(GiftAnimalBean giftAnimalBean) {
        try {

            MiChatApplication.getContext();
            // Overlays attach to whichever activity is on top at the moment the gift is played.
            m_Context = MiChatApplication.TopActivity;

            if (giftAnimalBean != null) {
                // These checks are independent ifs, and a bean has a single type, so at most one
                // type-specific view is created.
                if (giftAnimalBean.getTimGiftType().equals(TIMGiftType.clothers)) {
                    startClothersAnimal(m_Context, giftAnimalBean.getGift_icon_bitmap());
                }

                if (giftAnimalBean.getTimGiftType().equals(TIMGiftType.hourse)) {
                    startHourseAnimal(m_Context, giftAnimalBean.getGift_icon_bitmap());
                }

                if (giftAnimalBean.getTimGiftType().equals(TIMGiftType.car)) {
                    startCarAnimal(m_Context, giftAnimalBean.getGift_icon_bitmap());
                }

                if (giftAnimalBean.getTimGiftType().equals(TIMGiftType.flower)) {
                    startFlowerAnimal(m_Context, giftAnimalBean.getGift_icon_bitmap());
                }
                if (giftAnimalBean.getTimGiftType().equals(TIMGiftType.jewelry)) {
                    startJewelryAnimal(m_Context, giftAnimalBean.getGift_icon_bitmap());
                }

                if (giftAnimalBean.getTimGiftType().equals(TIMGiftType.svg)) {
                    startSvgAnimal(m_Context, giftAnimalBean.getAnimType());
                }

                // The banner with sender, gift name and count is added for every type. Because it
                // is added after the type view, it sits above it in the content frame.
                startCommonAnimal(m_Context, giftAnimalBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases each active overlay and resets its field to null so the next startAnimal begins
     * empty; fields already null are skipped. giftInfoSubAnimal.release recycles the bean bitmap
     * shared with the type view, after the clothes view but before the horse, car, flower and
     * jewelry views are released.
     */
    public void closeAnimal() {
        try {
            Log.i(TAG, "closeAnimal " );
            if (clotersGiftAnimal != null) {
                clotersGiftAnimal.removeAllViews();
                clotersGiftAnimal.release();
                clotersGiftAnimal = null;
            }

            if (giftInfoSubAnimal != null) {
                giftInfoSubAnimal.removeAllViews();
                giftInfoSubAnimal.release();
                giftInfoSubAnimal = null;
            }

            if (hourseGiftAnimal != null) {
                hourseGiftAnimal.removeAllViews();
                hourseGiftAnimal.release();
                hourseGiftAnimal = null;
            }

            if (carGiftAnimal != null) {
                carGiftAnimal.removeAllViews();
                carGiftAnimal.release();
                carGiftAnimal = null;
            }
            if (flowerGiftAnimal != null) {
                flowerGiftAnimal.removeAllViews();
                flowerGiftAnimal.release();
                flowerGiftAnimal = null;
            }
            if (jewelryGiftAnimal != null) {
                jewelryGiftAnimal.removeAllViews();
                jewelryGiftAnimal.release();
                jewelryGiftAnimal = null;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*开启珠宝类型礼物*/
    void startJewelryAnimal(Activity activity, Bitmap gift_icon) {
        // Jewelry is the only type view whose init takes two extra arguments. Flower, horse and
        // car also run for 3000 ms, while clothes runs for 1000 ms.
        jewelryGiftAnimal = new JewelryGiftAnimal(activity);
        jewelryGiftAnimal.init(gift_icon, 50, 60);
        jewelryGiftAnimal.start(3000);
        // The overlay is added to the activity's content frame at full width and height, on top of
        // the existing content.
        activity.addContentView(jewelryGiftAnimal, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * svg动画
     */
    void startSvgAnimal(Activity activity, String animType) {
        Log.e("----------", "startSvgAnimal: " + animType);
    }

    /*开启飞花类型礼物*/
    void startFlowerAnimal(Activity activity, Bitmap gift_icon) {
        flowerGiftAnimal = new FlowerGiftAnimal(activity);
        flowerGiftAnimal.init(gift_icon);
        flowerGiftAnimal.start(3000);
        activity.addContentView(flowerGiftAnimal, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /*开启骏马类型礼物*/
    void startHourseAnimal(Activity activity, Bitmap gift_icon) {
        hourseGiftAnimal = new HourseGiftAnimal(activity);
        hourseGiftAnimal.init(gift_icon);
        hourseGiftAnimal.start(3000);
        activity.addContentView(hourseGiftAnimal, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /*开启跑车类型礼物*/
    void startCarAnimal(Activity activity, Bitmap gift_icon) {
        carGiftAnimal = new CarGiftAnimal(activity);
        carGiftAnimal.init(gift_icon);
        carGiftAnimal.start(3000);
        activity.addContentView(carGiftAnimal, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /*礼物衣服类型*/
    void startClothersAnimal(Activity activity, Bitmap gift_icon) {
        clotersGiftAnimal = new ClotersGiftAnimal(activity);
        clotersGiftAnimal.init(gift_icon);
        clotersGiftAnimal.start(1000);
        activity.addContentView(clotersGiftAnimal, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }


    /*开启常用礼物动画消息*/
    void startCommonAnimal(Activity activity, GiftAnimalBean giftAnimalBean) {
        giftInfoSubAnimal = new GiftInfoSubAnimal(activity);
        // The requested icon size is 60 by 60. A percent of -1 makes getWardWdith use its 33
        // percent default.
        giftInfoSubAnimal.init(giftAnimalBean, 60, 60, -1);
        giftInfoSubAnimal.start(3000);
        m_Context.addContentView(giftInfoSubAnimal, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
