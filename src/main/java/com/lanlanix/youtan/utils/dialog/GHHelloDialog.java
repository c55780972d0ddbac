package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

/** Shows a golden-house greeting; the button sends it on. */
public class GHHelloDialog extends Dialog {

    public interface GHHelloDialogLisenter {
        void determine();
    }

    private final GHHelloDialogLisenter lisenter;
    private final String msg;

    public GHHelloDialog(Context context, GHHelloDialogLisenter lisenter, String msg) {
        super(context);
        this.lisenter = lisenter;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogViews.column(getContext());
        DialogViews.text(root, msg);
        DialogViews.button(root, "打招呼", v -> {
            dismiss();
            if (lisenter != null) lisenter.determine();
        });
        setContentView(root);
    }
}
