package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * Golden-house confirmation before a house is moved to the black house: type 1 from the black
 * list screen, type 2 from the house settings. determine runs on confirm only.
 */
public class GHTipsDialog extends Dialog {

    public interface TipsClickLisenter {
        void determine();
    }

    private final int type;
    private final TipsClickLisenter clickLisenter;

    public GHTipsDialog(Context context, int type, TipsClickLisenter clickLisenter) {
        super(context);
        this.type = type;
        this.clickLisenter = clickLisenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogViews.column(getContext());
        DialogViews.text(root, type == 1 ? "确定要把TA关进小黑屋吗？" : "确定要把金屋关进小黑屋吗？");
        DialogViews.button(root, "确定", v -> {
            dismiss();
            if (clickLisenter != null) clickLisenter.determine();
        });
        DialogViews.button(root, "取消", v -> dismiss());
        setContentView(root);
    }
}
