/*
 * Shows a cancel/confirm dialog with a title from the caller and reports the choice through a
 * DialogClickListener. Cancel passes 0 and confirm passes 1, and either one then dismisses the
 * dialog. The title is applied only in initLayout, so titleValue must already hold it by then,
 * which the constructor ensures.
 */
package com.quatetia.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.quatetia.base.BaseAlertDialog;
import com.quatetia.interfaces.DialogClickListener;
import com.lanlanix.youtan.R;

public class HintDialog extends BaseAlertDialog {
    private TextView title, cancel, confirm;

    /**
     * The constructor replaces this default with its argument, which must not be null because
     * initLayout calls isEmpty on it.
     */
    private String titleValue = "";

    private DialogClickListener dialogClickListener;


    public HintDialog(@NonNull Context context, String title, final DialogClickListener dialogClickListener) {
        super(context);
        this.titleValue = title;
        this.dialogClickListener = dialogClickListener;
    }


    @Override
    protected boolean onTouchOutside() {
        return false;
    }

    @Override
    protected void initLayout(View view) {
        title = (TextView) view.findViewById(R.id.hint_title);
        cancel = (TextView) view.findViewById(R.id.cancel);
        confirm = (TextView) view.findViewById(R.id.confirm);

        // An empty title keeps the text the layout already has.
        if (!titleValue.isEmpty()) {
            title.setText(titleValue);
        }


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialogClickListener must be non-null, and it is called while the dialog is still
                // showing, before dismiss.
                dialogClickListener.onDialogClick(0);
                HintDialog.this.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 marks confirm, as 0 marks cancel above.
                dialogClickListener.onDialogClick(1);
                HintDialog.this.dismiss();
            }
        });


    }

    @Override
    protected int bindLayout() {
        return R.layout.debug_dialog_hint_layout;
    }
}
