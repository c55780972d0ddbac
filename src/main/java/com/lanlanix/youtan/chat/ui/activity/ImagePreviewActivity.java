/*
 * Shows a full-size image and, on back press, plays an exit animation before closing. The
 * animation shrinks and moves the image to the stored scale and offset while fading the background
 * drawable out. Closing waits for the animation to end and skips the default window transition.
 */
package com.lanlanix.youtan.chat.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.lanlanix.youtan.common.base.MichatBaseActivity;

public class ImagePreviewActivity extends MichatBaseActivity {

    ImageView fullImage;

    private Drawable mBackground;

    /**
     * Scale factors the image reaches at the end of the exit animation.
     */
    private float mScaleX;
    private float mScaleY;

    /**
     * Offset in pixels the image is moved to on exit, measured from its laid-out position.
     */
    private int mLeft;
    private int mTop;

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void activityExitAnim(Runnable r) {
        // Pivot at the top-left corner makes scaling shrink toward that corner, so translationX/Y
        // alone decide where the image ends; with the default centre pivot the end position would
        // shift by half the size change.
        fullImage.setPivotX(0);
        fullImage.setPivotY(0);
        fullImage.animate()
                .scaleX(mScaleX)
                .scaleY(mScaleY)
                .translationX(mLeft)
                .translationY(mTop)
                .withEndAction(r)
                .setDuration(500)
                .setInterpolator(new DecelerateInterpolator())
                .start();
        // Fades the background alpha from 255 to 0 with the same 500 ms duration and interpolator
        // as the image, so both finish together.
        ObjectAnimator ale = ObjectAnimator.ofInt(mBackground, "alpha", 255, 0);
        ale.setInterpolator(new DecelerateInterpolator());
        ale.setDuration(500);
        ale.start();
    }

    @Override
    public void onBackPressed() {
        activityExitAnim(new Runnable() {
            @Override
            public void run() {
                finish();
                // Passing 0 for both animations suppresses the default close transition after the
                // custom one has played.
                overridePendingTransition(0, 0);
            }
        });
    }
}
