package com.lanlanix.youtan.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * The golden house has expired: type 1 (the girl's side) offers to chat with the owner, type 2
 * (the owner's side) offers to renew. determine runs on the button; the caller dismisses.
 */
public class GHPastTimeDialog extends Dialog {

    public interface DetermineLisenter {
        void determine();
    }

    private final int type;
    private final DetermineLisenter determineLisenter;

    public GHPastTimeDialog(Activity context, int type, DetermineLisenter determineLisenter) {
        super(context);
        this.type = type;
        this.determineLisenter = determineLisenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogViews.column(getContext());
        DialogViews.text(root, "金屋已到期");
        DialogViews.button(root, type == 1 ? "去聊天" : "去续费", v -> {
            if (determineLisenter != null) determineLisenter.determine();
        });
        setContentView(root);
    }
}
