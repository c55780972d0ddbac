/*
 * Shows a dialog with two buttons that decide whether the app goes on. OK stores is_first as false
 * through SharedPreferencesUtil and closes the dialog, while the other button closes it and ends
 * the process.
 */
package com.quatetia.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.quatetia.base.BaseAlertDialog;
import com.quatetia.utils.SharedPreferencesUtil;
import com.lanlanix.youtan.R;

public class HideDialog extends BaseAlertDialog implements View.OnClickListener {


    public HideDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initLayout(View view) {
        View ok = view.findViewById(R.id.ok);
        View no = view.findViewById(R.id.no);
        ok.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    @Override
    protected boolean onTouchOutside() {
        return false;
    }

    @Override
    protected int bindLayout() {
        return R.layout.debug_dialog_hide_layout;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view other than these two ids fall through the switch without effect.
        switch (view.getId()){
            case R.id.ok:
                // The flag is written before dismiss, so it is saved before the dialog goes away.
                SharedPreferencesUtil.putData("is_first", false);
                dismiss();
                break;
            case R.id.no:
                dismiss();
                // dismiss runs first so the window is taken down before System.exit stops the
                // process.
                System.exit(0);
                break;
        }
    }
}
