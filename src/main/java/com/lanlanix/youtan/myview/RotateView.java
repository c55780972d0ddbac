/*
 * Ring of eight round images, inflated from a layout, that spins in 45 degree steps and enlarges
 * one image per step. initData loads image URLs into the ring in order. Each rorate call turns the
 * whole view one step further while the images counter-rotate and the current one grows. Calls are
 * expected with index rising by one each time, because each step's start angle assumes the
 * previous step ended there.
 */
package com.lanlanix.youtan.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.mm.framework.widget.CircleImageView;

import java.util.ArrayList;

public class RotateView extends RelativeLayout {

    /**
     * The eight image views in the order civ1 to civ8; position i matches step i of rorate and URL
     * i of initData.
     */
    private ArrayList<CircleImageView> list;
    private ArrayList<String> arrayList;

    public RotateView(Context context) {
        super(context);
        initView(context);
    }

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.rotate_view, this, false);
        list = new ArrayList<>();
        list.add((CircleImageView) inflate.findViewById(R.id.civ1));
        list.add((CircleImageView) inflate.findViewById(R.id.civ2));
        list.add((CircleImageView) inflate.findViewById(R.id.civ3));
        list.add((CircleImageView) inflate.findViewById(R.id.civ4));
        list.add((CircleImageView) inflate.findViewById(R.id.civ5));
        list.add((CircleImageView) inflate.findViewById(R.id.civ6));
        list.add((CircleImageView) inflate.findViewById(R.id.civ7));
        list.add((CircleImageView) inflate.findViewById(R.id.civ8));
        addView(inflate);
        //动画剪切
        setClipChildren(false);

    }

    /**
     * Plays one step for index 0 to 7; a value outside that range makes list.get throw.
     */
    public void rorate(int index) {
        //图片的动画
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(1000);
        scaleAnimation.setDuration(1000);
        scaleAnimation1.setRepeatCount(0);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation1.setFillAfter(true);
        scaleAnimation.setFillAfter(true);

        // Turns the whole view from -45*index to -45*(index+1) degrees about its centre, so index
        // 2 goes from -90 to -135; fill-after keeps the final angle.
        RotateAnimation rotateAnimation = new RotateAnimation(-45 * index, -45 * (index + 1),
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        this.startAnimation(rotateAnimation);
        // Each image turns the opposite way, to 45*(index+1) degrees, which cancels the parent's
        // turn so the pictures stay upright.
        for (CircleImageView imageView : list) {
            imageView.animate().rotation(45 * (index + 1)).setDuration(1000).start();
        }

        // The image enlarged by the previous step shrinks back from 2x to 1x; step 0 has no
        // previous image.
        if (index != 0) {
            list.get(index - 1).startAnimation(scaleAnimation1);
        }
        list.get(index).startAnimation(scaleAnimation);
    }

    public void initData(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
        // At most eight URLs fit, one per image; a longer list makes list.get throw.
        for (int i = 0; i < arrayList.size(); i++) {
            GlideUtils.loadImageView(this.list.get(i).getContext(), arrayList.get(i), this.list.get(i));
        }
    }
}
