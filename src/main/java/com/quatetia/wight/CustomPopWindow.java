/*
 * Holds one PopupWindow that the builder creates. setView stores the content, create() builds a
 * focusable, wrap-content window around it, and only then do showAsDropDown and dissmiss act on
 * that window. A transparent background together with outside-touchable lets a tap outside the
 * popup close it.
 */
package com.quatetia.wight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出菜单：PopupWindowBuilder(context).setView(view).create().showAsDropDown(anchor)，
 * dissmiss() 关闭；点击外部也会关闭
 */
public class CustomPopWindow {

    private final Context mContext;
    private View mContentView;
    private PopupWindow mPopupWindow;

    private CustomPopWindow(Context context) {
        this.mContext = context;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        if (mPopupWindow != null) {
            // Before create() has run there is no window, and this call does nothing.
            mPopupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private PopupWindow build() {
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background drawable is what lets outside touches dismiss the popup on older
        // platform versions.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        return mPopupWindow;
    }

    public static class PopupWindowBuilder {

        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public CustomPopWindow create() {
            if (mCustomPopWindow.mContentView == null) {
                // With no view set, an empty View is used so the window always has non-null
                // content.
                mCustomPopWindow.mContentView = new View(mCustomPopWindow.mContext);
            }
            // Each create call builds a new PopupWindow and stores it in place of the previous
            // one.
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
