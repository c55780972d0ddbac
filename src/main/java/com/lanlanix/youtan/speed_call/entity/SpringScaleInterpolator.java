/*
 * Maps animation progress 0..1 through a damped sine, 2^(-10x)·sin(...)+1. It starts at 0,
 * overshoots and settles at 1, and factor sets the swing period.
 */
package com.lanlanix.youtan.speed_call.entity;

import android.view.animation.Interpolator;

public class SpringScaleInterpolator implements Interpolator {

    private float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {

        return (float) (Math.pow(2, -10 * input)
                * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
