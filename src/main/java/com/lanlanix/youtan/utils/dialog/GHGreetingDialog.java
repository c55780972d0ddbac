package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

/** A greeting to the girl of a golden house; the caller keeps the dialog to close it later. */
public class GHGreetingDialog extends Dialog {

    public interface GreetingClick {
        void click();
    }

    private final GreetingClick click;
    private final String msg;

    public GHGreetingDialog(Context context, GreetingClick click, String msg) {
        super(context);
        this.click = click;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogViews.column(getContext());
        DialogViews.text(root, msg);
        DialogViews.button(root, "发送", v -> {
            if (click != null) click.click();
        });
        setContentView(root);
    }
}
