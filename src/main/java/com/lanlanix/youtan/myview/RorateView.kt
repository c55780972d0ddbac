/*
 * Inflates a layout of eight circular image views, keeps them in order in views, and animates them
 * on request. rorate(index) scales the view at index up from zero. For any index other than 1, it
 * also rotates the whole container by 45 degrees and scales in the preceding view around that
 * view's centre. The views list is filled during construction, so rorate can be called as soon as
 * the view exists.
 */
package com.lanlanix.youtan.myview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

import com.lanlanix.youtan.R
import com.mm.framework.widget.CircleImageView

import java.util.ArrayList

class RorateView : FrameLayout {

    /**
     * Holds civ1 to civ8 at positions 0 to 7. It is filled by initViews, which every constructor
     * calls.
     */
    lateinit var views: ArrayList<CircleImageView>
    /**
     * Set by the two list-taking constructors and by initData. After the single-argument
     * constructor it stays unset until initData runs, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var arrayList: ArrayList<String>

    constructor(context: Context?) : super(context) {
        initViews(context)
    }

    constructor(context: Context?, arrayList: ArrayList<String>) : super(context) {
        this.arrayList = arrayList
        initViews(context)

    }

    constructor(context: Context?, attrs: AttributeSet?, arrayList: ArrayList<String>) : super(context, attrs) {
        this.arrayList = arrayList
        initViews(context)
    }

    fun initData(arrayList: ArrayList<String>) {
        this.arrayList = arrayList
        for ((index, value) in arrayList.withIndex()) {
        }
    }

    private fun initViews(context: Context?) {
        // The layout is inflated without attaching, so the ids can be looked up on the returned
        // view. It is then added as a child by the addView call at the end.
        val view = LayoutInflater.from(context).inflate(R.layout.rotate_view, this, false)
        views = arrayListOf()
        views.add(view.findViewById(R.id.civ1))
        views.add(view.findViewById(R.id.civ2))
        views.add(view.findViewById(R.id.civ3))
        views.add(view.findViewById(R.id.civ4))
        views.add(view.findViewById(R.id.civ5))
        views.add(view.findViewById(R.id.civ6))
        views.add(view.findViewById(R.id.civ7))
        views.add(view.findViewById(R.id.civ8))
        addView(view)
    }

    fun rorate(index: Int) {
        var animation2 = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // The pivot is at twice the view's own size. For a 100 px view it sits at (200, 200), so
        // the view grows in from beyond its lower-right corner rather than from its centre.
        var animation1 = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 2f)
        animation2.duration = 1000
        animation1.duration = 1000
        // A repeat count of 1 plays each animation twice, 2000 ms in all. Fill-after then holds
        // the last frame instead of snapping back.
        animation2.repeatCount = 1            //设置重复次数
        animation1.repeatCount = 1
        animation2.setFillAfter(true)
        animation1.setFillAfter(true)

        if (index != 1) {
            // Rotates the whole container, all eight views together, around its centre.
            val animationb = RotateAnimation(0f, 45f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f)
            //匀速转动
            animationb.interpolator = LinearInterpolator()
            animationb.duration = 1000
            animationb.repeatCount = 1
            //保持转动后的位置
            animationb.setFillAfter(true)
            this.startAnimation(animationb)

            views[index - 1].startAnimation(animation2)
        }
        // This runs for every index, including 1, where it is the only animation started.
        views[index].startAnimation(animation1)
    }
}
