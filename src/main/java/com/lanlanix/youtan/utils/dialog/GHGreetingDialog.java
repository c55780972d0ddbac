/*
 * Inflates gh_greeting_dialog, puts msg into tv_money, and makes iv_bt close the dialog and then
 * call the listener. Both ids must exist in that layout; otherwise findViewById returns null and
 * the constructor throws.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanlanix.youtan.R;

/**
 * 打招呼 for a woman (gh_greeting_dialog): tv_money shows the message, iv_bt answers it.
 */
public class GHGreetingDialog extends Dialog {

    public interface GreetingClick {
        void click();
    }

    public GHGreetingDialog(Context context, GreetingClick click, String msg) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.gh_greeting_dialog);
        ((TextView) findViewById(R.id.tv_money)).setText(msg);
        findViewById(R.id.iv_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null listener still lets the tap close the dialog.
                if (click != null) {
                    click.click();
                }
            }
        });
    }
}
