/*
 * Builds its view in code, without a layout resource: a vertical, white LinearLayout holding a
 * title TextView and a full-width SlideLayout whose lock listener decides whether the dialog
 * stays.
 */
package com.lanlanix.youtan.myview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanix.youtan.utils.ToastUtil;

/**
 * Slide check: the user drags the heart of a SlideLayout onto its target. A match closes the
 * dialog; a miss asks to try again and leaves it open.
 */
public class SlideDialog extends Dialog {

    public SlideDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(getContext());
        title.setText("请拖动滑块完成验证");
        root.addView(title);
        SlideLayout slide = new SlideLayout(getContext());
        // Only onUnlock dismisses; onFail only shows a toast, so the same SlideLayout stays for
        // another attempt, and any reset of the heart is left to SlideLayout.
        slide.setOnLockListener(new SlideLayout.onUnLockListener() {
            @Override
            public void onUnlock() {
                dismiss();
            }

            @Override
            public void onFail() {
                ToastUtil.showShortToastCenter("验证失败，请重试");
            }
        });
        // WRAP_CONTENT height leaves the slider's height to SlideLayout's own measuring.
        root.addView(slide, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
