/*
 * The float forms are only rounded or widened ints, so progressFloat always equals progress. The
 * constructor installs its own OnSeekBarChangeListener on super and forwards to the listener set
 * through setOnProgressChangedListener.
 */
package com.lanlanix.youtan.common.widget.instructseekbar;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A 0-100 seek bar (beauty and whitening levels) that reports its progress while dragged, when
 * the finger lifts, and finally after each change.
 */
public class BubbleSeekBar extends AppCompatSeekBar {

    /** Told about progress changes. */
    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, float progressFloat);

        void getProgressOnActionUp(int progress, float progressFloat);

        void getProgressOnFinally(int progress, float progressFloat);
    }

    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.seekBarStyle);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
        // Calling setOnSeekBarChangeListener later would replace this forwarder and stop all
        // OnProgressChangedListener calls.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(progress, progress);
                    // A change not made by the user, such as setProgress from code, counts as
                    // final at once. User drags report only onProgressChanged until the finger
                    // lifts.
                    if (!fromUser) {
                        listener.getProgressOnFinally(progress, progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On lift, the last progress is sent twice: as the action-up value and as the
                // final one.
                if (listener != null) {
                    int progress = seekBar.getProgress();
                    listener.getProgressOnActionUp(progress, progress);
                    listener.getProgressOnFinally(progress, progress);
                }
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        // Rounds half up, so 49.5 gives 50 and 49.4 gives 49; SeekBar then limits values outside 0
        // to 100.
        setProgress(Math.round(progress));
    }

    public float getProgressFloat() {
        return getProgress();
    }
}
