package com.lanlanix.youtan.douyin

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.utils.DimenUtil

class ShortVedioGirlFragmentInitViewClosure5 : RecyclerView.ItemDecoration(){
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // 5dp converted to pixels once per item, using the application context.
        val space = DimenUtil.dp2px(MiChatApplication.getContext(), 5f)
        outRect?.left=space
        outRect?.right=space

        outRect?.bottom=space

        // Only the first item gets top spacing; the other items rely on the bottom spacing of the
        // item above, so gaps stay 5dp and not 10dp.
        if (parent?.getChildAdapterPosition(view)==0){
            outRect?.top=space
        }else{
            outRect?.top=0
        }


    }
}
