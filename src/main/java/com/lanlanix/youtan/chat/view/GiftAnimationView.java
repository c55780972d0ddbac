/*
 * Custom view that spawns up to 100 randomly sized copies of one bitmap just outside an edge and
 * moves them across the view for four seconds. With send set, the copies start below and rise;
 * otherwise they start above and fall, each one also drifting sideways and rotating. On each
 * update a ValueAnimator moves every copy by the wall-clock time since the last frame and
 * invalidates the view. onDraw then paints the copies still in bounds. start() rebuilds the copies
 * from the view's current size.
 */
package com.lanlanix.youtan.chat.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Plays small snow flake graphics across the view. Each flake has slightly
 * different speed to create a 'movement' effect.
 */
public class GiftAnimationView extends View {
    /**
     * One moving copy: the top-left position in view pixels, speeds in units per second, and its
     * scaled bitmap.
     */
    public static class Flake {
        float x, y;
        float rotation;
        float speed;
        float rotationSpeed;
        int width, height;
        float translateSpeed;
        Bitmap bitmap;

        static Flake createFlake(boolean bottom, float w, float h, int maxFlakes, Bitmap dropBitmap, HashMap<Integer, Bitmap> map) {
            return new Flake().init(bottom, w, h, maxFlakes, dropBitmap, map);
        }

        Flake init(boolean bottom, float w, float h, int maxFlakes, Bitmap dropBitmap, HashMap<Integer, Bitmap> map) {
            Random rnd = new Random();
            // Width is random from 100 up to the bitmap width minus 1, so the source must be wider
            // than 100 px for nextInt to get a positive bound; the height keeps the aspect ratio.
            width = rnd.nextInt(dropBitmap.getWidth() - 100) + 100;
            float rate = (float) dropBitmap.getHeight() / dropBitmap.getWidth();
            height = (int) (width * rate);

            // The left edge keeps the copy inside the view, or falls within the first 100 px when
            // the view is narrower than the copy.
            x = rnd.nextInt(((int) w - width) > 0 ? (int) w - width : 100);
            // Copies are staggered up to maxFlakes of their own heights beyond the edge, so they
            // enter at different times.
            if (bottom) {
                y = height + rnd.nextInt(height * maxFlakes) + h;
            } else {
                y = -(height + rnd.nextInt(height * maxFlakes));
            }
            translateSpeed = 250 - rnd.nextInt(500);
            int speed;
            if (bottom) {
                // Distance over four seconds: rising copies travel until their bottom clears the
                // top, falling ones until they pass the bottom edge; e.g. y = 1200 and height 200
                // give 1400 / 4 = 350 px/s.
                speed = (int) ((Math.abs(y) + height) / (DEFAULT_ANIMATION_DURATION));
            } else
                speed = (int) ((Math.abs(y) + h) / (DEFAULT_ANIMATION_DURATION));

            int spVariation = (int) (speed * 1.1f);
            // Adds up to 10%: 350 gives spVariation 385 and a speed from 350 to 384; the bound is
            // positive only for speeds of 10 or more.
            speed = speed + rnd.nextInt(spVariation - speed);
            this.speed = speed;
            rotation = rnd.nextInt(90) - 45.0f;
            rotationSpeed = rnd.nextInt(90) - 60.0f;

            // Scaled bitmaps are cached by width alone, which works because the height follows the
            // width through one source ratio.
            bitmap = map.get(width);
            if (bitmap == null) {
                bitmap = Bitmap.createScaledBitmap(dropBitmap, width, height, true);
                map.put(width, bitmap);
            }
            return this;
        }
    }

    public void setAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    private static final int MAX_FLAKE_NUMBER = 100;
    private static final float DEFAULT_ANIMATION_DURATION = 4.0f;
    private AnimationListener animationListener;

    int numFlakes = 0;
    long prevTime;
    boolean send = true;
    ArrayList<Flake> flakes = new ArrayList<Flake>();
    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    Paint mPaint;
    Matrix m = new Matrix();
    Bitmap droid;
    HashMap<Integer, Bitmap> bitmapMap = new HashMap<>();

    public GiftAnimationView(Context context, Bitmap dropBitmap, int numFlakes, boolean send) {
        super(context);
        this.droid = dropBitmap;
        this.numFlakes = Math.min(MAX_FLAKE_NUMBER, numFlakes);
        this.send = send;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            boolean played = false;

            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                if (GiftAnimationView.this.numFlakes >= 10) {
                    if (!played) {
                        played = true;
                    }
                }
                if (arg0.getCurrentPlayTime() >= 1500 && !played) {
                    played = true;
                }
                long time = System.currentTimeMillis();
                // Seconds since the previous frame, taken from the wall clock; start() seeds
                // prevTime so the first step is short.
                float dt = ((float) (time - prevTime)) / 1000;
                prevTime = time;
                for (int i = 0; i < GiftAnimationView.this.numFlakes; i++) {
                    Flake flake = flakes.get(i);
                    if (GiftAnimationView.this.send) {
                        flake.y -= flake.speed * dt;
                        // Copies past their exit edge stop moving, since nothing draws them any
                        // more.
                        if (flake.y + flake.height < 0)
                            continue;
                    } else {
                        flake.y += flake.speed * dt;
                        if (flake.y > getHeight())
                            continue;
                    }
                    flake.x += flake.translateSpeed * dt;
                    flake.rotation += flake.rotationSpeed * dt;
                }
                invalidate();
            }
        });
        animator.setDuration((int) (DEFAULT_ANIMATION_DURATION * 1000));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Also reached when cancel() stops a running animator, so stop() and a restart
                // mid-run notify the listener too.
                if (animationListener != null) animationListener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void start() {
        // Each start replaces the previous set of flakes with a new one.
        flakes.clear();
        addFlakes();
        prevTime = System.currentTimeMillis();
        // Cancelling first lets start() restart a pass that is still running.
        animator.cancel();
        animator.start();
    }

    public void stop() {
        animator.cancel();
    }

    void addFlakes() {
        int maxFlakes = Math.min(10, numFlakes);
        for (int i = 0; i < numFlakes; i++) {
            // Uses the view's current size, which is 0 before layout.
            Flake flake = Flake.createFlake(send, getWidth(), getHeight(), maxFlakes, droid, bitmapMap);
            flakes.add(flake);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (flakes.isEmpty()) return;
        for (int i = 0; i < numFlakes; i++) {
            Flake flake = flakes.get(i);
            if (send) {
                if (flake.y + flake.height < 0 || flake.x > getWidth() || flake.x < -flake.width)
                    continue;
            } else {
                if (flake.y > getHeight() || flake.x > getWidth() || flake.x < -flake.width)
                    continue;
            }

            // Rotates about the copy's center: move the center to the origin, rotate, then move it
            // to x and y plus half the size.
            m.setTranslate(-flake.width / 2, -flake.height / 2);
            m.postRotate(flake.rotation);
            m.postTranslate(flake.width / 2 + flake.x, flake.height / 2 + flake.y);
            canvas.drawBitmap(flake.bitmap, m, mPaint);
        }
    }

    public interface AnimationListener {
        void onAnimationEnd();
    }
}
