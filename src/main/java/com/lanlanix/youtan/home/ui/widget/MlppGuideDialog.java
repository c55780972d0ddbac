/*
 * A full-screen guide dialog that needs no setup. Tapping cst_view, wired by
 * MlppGuideDialog_ViewBinding, dismisses it.
 */
package com.lanlanix.youtan.home.ui.widget;

import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.base.BaseDialog;

public class MlppGuideDialog extends BaseDialog {


    @Override
    public android.view.WindowManager.LayoutParams getDialogLayoutParams(android.view.WindowManager.LayoutParams layoutParams) {
        // -1 is MATCH_PARENT for both dimensions, so the dialog covers the whole window.
        layoutParams.height = -1;
        layoutParams.width = -1;
        return layoutParams;
    }

    @Override
    public void initView() {
    }

    @OnClick(R.id.cst_view)
    public void Onclick() {
        dismiss();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_mlpp_guide;
    }

    @Override
    public int getAnimation() {
        return 0;
    }
}
