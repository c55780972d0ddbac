/*
 * Shows gift animations over any activity that extends it when a SendGiftsEvent.GiftsAnimation
 * arrives on the main thread. The handler picks a one-shot ChatGiftAnimation or a combo
 * GiftAnimationView by the gift count, adds it full screen on top of the content and starts it
 * from the view's queue. When the animation reports its end, removeGiftAnimationView detaches it.
 * The lifecycle overrides only delegate to the parent.
 */
package com.lanlanix.youtan.common.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.view.ChatGiftAnimation;
import com.lanlanix.youtan.chat.view.FastCallBack;
import com.lanlanix.youtan.chat.view.GiftAnimationView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class GiftBaseActivity extends MichatBaseActivity {

    /**
     * The overlay most recently added; each end callback sets it back to its own view before
     * removing, so every view removes itself even after a newer event has overwritten this field.
     */
    private View mGiftAnimationView;
    /**
     * Direction of the current animation, set on each event: true for sending (type 1), false for
     * receiving.
     */
    boolean isSend = true;

    protected ChatGiftAnimation chatGiftAnimation;


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SendGiftsEvent.GiftsAnimation event) {
        int animationType = event.getAnimationType();
        String count = event.getCount();
        String className = event.getClassName();
        Bitmap bitmap = event.getBitmap();

        // Every subscriber receives the event, so only the activity whose runtime class name
        // matches the event's className plays it; a null className would throw here.
        if (!className.equals(this.getClass().getName())) {
            return;
        }

        if (bitmap == null) {
            return;
        }

        // A missing count is treated as a single gift.
        if (TextUtils.isEmpty(count)) {
            count = "1";
        }
        if (animationType == 1) {
            //送礼
            isSend = true;
        } else {
            //收礼
            isSend = false;
        }


        // Integer.parseInt throws NumberFormatException for a non-numeric count such as "x2"; "1",
        // "0" or a negative value takes the single-play path, while "5" builds a GiftAnimationView
        // that is given 5.
        if (Integer.parseInt(count) <= 1) {

            //不需要连击效果
            final ChatGiftAnimation chatGiftAnimation = new ChatGiftAnimation(this);
            chatGiftAnimation.setGiftResource(event.getBitmap());
            mGiftAnimationView = chatGiftAnimation;
            chatGiftAnimation.m_viewCallBack = new FastCallBack() {
                @Override
                public void callback(int biz_type, Object param) {
                    switch (biz_type) {
                        // Only callback type 1 ends the animation; other types are ignored.
                        case 1://动画结束，移除礼物界面
                            mGiftAnimationView = chatGiftAnimation;
                            removeGiftAnimationView();
                            break;
                    }
                }
            };
            // Start is posted so that it runs on a later pass of the main-thread queue, after
            // addContentView below has attached the view.
            chatGiftAnimation.post(new Runnable() {
                @Override
                public void run() {
                    chatGiftAnimation.start(isSend);
                }
            });
            // Added as a full-screen layer above the activity's content.
            this.addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            //需要连击效果
            final GiftAnimationView giftAnimationView = new GiftAnimationView(this, bitmap,
                    Integer.parseInt(count),
                    isSend);
            giftAnimationView.setAnimationListener(new GiftAnimationView.AnimationListener() {
                @Override
                public void onAnimationEnd() {
                    mGiftAnimationView = giftAnimationView;
                    removeGiftAnimationView();
                }
            });
            mGiftAnimationView = giftAnimationView;
            giftAnimationView.post(new Runnable() {
                @Override
                public void run() {
                    giftAnimationView.start();
                }
            });
            this.addContentView(giftAnimationView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }


    /**
     * 移除礼物动画
     */
    private void removeGiftAnimationView() {
        if (mGiftAnimationView != null) {
            // Clearing the listener first means the removed view no longer holds a reference back
            // to this activity; any view that is not a ChatGiftAnimation is cast to
            // GiftAnimationView.
            if (mGiftAnimationView instanceof ChatGiftAnimation) {
                ((ChatGiftAnimation) mGiftAnimationView).m_viewCallBack = null;
            } else {
                ((GiftAnimationView) mGiftAnimationView).setAnimationListener(null);
            }
            // The views were added with addContentView, which places them under
            // android.R.id.content, so that is the parent they are removed from.
            ViewGroup rootView = (ViewGroup) this.getWindow().findViewById(android.R.id.content);
            rootView.removeView(mGiftAnimationView);
            mGiftAnimationView = null;
        }
    }

}
