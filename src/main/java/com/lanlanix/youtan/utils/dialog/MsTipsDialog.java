/*
 * Shows a title and one button, built with DialogViews in onCreate. The button closes the dialog
 * and then calls the listener; a null listener only closes it.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

/** Tip shown once per chat partner: how to earn in chats; the button opens the guide page. */
public class MsTipsDialog extends Dialog {

    public interface ClickLisener {
        void clicks();
    }

    private final ClickLisener lisener;

    /**
     * Only stores the listener; the views are made when the dialog is first created.
     */
    public MsTipsDialog(Context context, ClickLisener lisener) {
        super(context);
        this.lisener = lisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogViews.column(getContext());
        DialogViews.text(root, "聊天赚钱攻略");
        DialogViews.button(root, "查看攻略", v -> {
            dismiss();
            if (lisener != null) lisener.clicks();
        });
        setContentView(root);
    }
}
