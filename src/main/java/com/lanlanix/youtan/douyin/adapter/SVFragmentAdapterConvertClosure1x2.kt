package com.lanlanix.youtan.douyin.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.utils.DimenUtil

    /**
     * 点赞按钮
     */
    class SVFragmentAdapterConvertClosure1x2(private val tvPraise: TextView) : CustomTarget<Bitmap>() {
        /**
         * The loaded bitmap is also stored under "sv_bitmap" so other code can reuse it.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val owned = resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false) ?: resource
            MiChatApplication.getContext().setDate("sv_bitmap", owned)
            val drawable = BitmapDrawable(tvPraise.context.resources, owned)
            // setCompoundDrawables needs explicit bounds, so the icon is drawn at 44dp square
            // above the text.
            drawable.setBounds(0, 0, DimenUtil.dp2px(tvPraise.context, 44f), DimenUtil.dp2px(tvPraise.context, 44f))
            tvPraise.setCompoundDrawables(null, drawable, null, null)

        }

        /**
         * Nothing is cleared here, so the drawable stays on the TextView after Glide releases the
         * target.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }
