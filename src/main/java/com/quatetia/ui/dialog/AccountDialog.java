/*
 * Shows an alert dialog built from the debug_dialog_ah_layout layout and fills its title view with
 * the string given to the constructor; onTouchOutside answers false.
 */
package com.quatetia.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.quatetia.base.BaseAlertDialog;
import com.wang.avi.R;

public class AccountDialog extends BaseAlertDialog {
    String title;

    public AccountDialog(@NonNull Context context, String title) {
        super(context);
        this.title = title;


    }

    @Override
    protected void initLayout(View view) {
        View ok = view.findViewById(com.lanlanix.youtan.R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        TextView title_ = (TextView) view.findViewById(R.id.title);
        // A null title leaves whatever text the layout already defines for that view.
        if (title != null) title_.setText(title);
    }

    @Override
    protected boolean onTouchOutside() {
        return false;
    }

    @Override
    protected int bindLayout() {
        return com.lanlanix.youtan.R.layout.debug_dialog_ah_layout;
    }
}
