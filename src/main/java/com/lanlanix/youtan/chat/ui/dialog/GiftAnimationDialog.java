/*
 * Shows a full-screen, transparent dialog that plays a gift animation from either a remote image
 * URL or a drawable resource ID. The factory methods store one of the two sources in the fragment
 * arguments, and onCreate reads them back. onCreateView binds the animation view and calls init.
 * init loads the bitmap, through Glide for a URL or by decoding on a background thread for a
 * resource, then starts the animation on the UI thread. When the animation view reports
 * completion, the dialog dismisses itself, but only while resumed; onDestroyView stops the
 * animation.
 */
package com.lanlanix.youtan.chat.ui.dialog;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.view.ChatGiftAnimation;
import com.lanlanix.youtan.chat.view.FastCallBack;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.utils.LifeCycleUtil;

/**
 * 礼物动画弹窗
 */
public class GiftAnimationDialog extends DialogFragment {

    private ChatGiftAnimation animationView;

    private String imageUrl;                //礼物图片URL
    /**
     * A value of -1 means no resource was given.
     */
    private int resId;                      //礼物图片ID

    public static GiftAnimationDialog getInstance(String gifUrl) {

        // Passing -1 as the resource ID leaves init only the URL path.
        return getInstance(gifUrl, -1);
    }

    public static GiftAnimationDialog getInstance(int resId) {

        // A null URL makes init skip Glide and decode this resource instead.
        return getInstance(null, resId);
    }

    private static GiftAnimationDialog getInstance(String gifUrl, int resId) {
        // Keeping the values in the arguments Bundle rather than in fields lets them survive when
        // the system recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", gifUrl);
        bundle.putInt("resId", resId);
        GiftAnimationDialog dialog = new GiftAnimationDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // These defaults match the factory sentinels, so a missing key leads init to load
            // nothing.
            imageUrl = bundle.getString("imageUrl", null);
            resId = bundle.getInt("resId", -1);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift_animation, container, false);
        animationView = (ChatGiftAnimation) view.findViewById(R.id.animation_view);
        // init must run after animationView is assigned, because it sets the view's callback and
        // later feeds it the bitmap.
        init();
        return view;
    }

    /**
     * This flag is true only between onResume and onPause, so the completion callback never tries
     * to dismiss a paused fragment.
     */
    private boolean isVisitToUser = false;

    @Override
    public void onResume() {
        super.onResume();
        isVisitToUser = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisitToUser = false;
    }

    private void init() {

        animationView.m_viewCallBack = new FastCallBack() {
            @Override
            public void callback(int type, Object args) {
                // Callback types other than 1 are ignored.
                if (type == 1) {    //动画播放完成关闭弹窗
                    if (getActivity() != null
                            && LifeCycleUtil.isAttach(GiftAnimationDialog.this)
                            && isVisitToUser) {
                        dismiss();
                    }
                }
            }
        };

        // A URL takes precedence over resId. With neither set, nothing loads and the dialog stays
        // open until dismissed elsewhere.
        if (imageUrl != null) {
            GlideInstance.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (getActivity() != null) {
                                // Handing the work to the UI thread keeps the view calls on the
                                // main thread, whichever thread Glide delivers the result on.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        animationView.setGiftResource(resource);
                                        animationView.start(true);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Dismissing on failure keeps an empty transparent dialog from
                            // covering the screen.
                            if (getActivity() != null && getDialog() != null) {
                                dismiss();
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else if (resId != -1) {
            // Resources are fetched here on the UI thread, while the fragment is attached, so the
            // worker thread does not call getResources itself.
            final Resources resources = getResources();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Decoding runs off the main thread so a large image does not block the UI.
                    final Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
                    // If the activity is gone by the time decoding ends, the bitmap is dropped and
                    // the animation never starts.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                animationView.setGiftResource(bitmap);
                                animationView.start(true);
                            }
                        });
                    }
                }
            }).start();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here keeps the animation from running after its view hierarchy is torn down.
        if (animationView != null)
            animationView.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null)
            window.setBackgroundDrawable(new ColorDrawable(0x0000000000000000));

        if (getActivity() != null) {
            DisplayMetrics dm = new DisplayMetrics();  //获取屏幕分辨率
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // MATCH_PARENT in both dimensions, with centre gravity, makes the dialog window fill
            // the screen.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }


}
