/*
 * A dialog with a number picker bounded by the two limits and starting at the lower one; pressing
 * the button closes the dialog and then hands the picked value to the listener.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Picks a call price between the given limits (the maximum comes first, as the caller passes
 * it); the button hands the price to the listener.
 */
public class SetPriceDialog extends Dialog {

    public interface CommitLisener {
        void commitPrice(int price);
    }

    private final CommitLisener lisener;
    private final int max;
    private final int min;
    private NumberPicker picker;

    public SetPriceDialog(Context context, CommitLisener lisener, int max, int min) {
        super(context);
        this.lisener = lisener;
        // Math.max and Math.min make the argument order irrelevant. For example, (50, 10) and (10,
        // 50) both give min 10 and max 50, so the picker never gets a minimum above its maximum.
        this.max = Math.max(max, min);
        this.min = Math.min(max, min);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogViews.column(getContext());
        DialogViews.text(root, "设置价格");
        picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The value starts at the lower limit each time the dialog is created.
        picker.setValue(min);
        root.addView(picker);
        DialogViews.button(root, "确定", v -> {
            // The dialog is closed before the callback runs; with a null listener the button only
            // closes it.
            dismiss();
            if (lisener != null) lisener.commitPrice(picker.getValue());
        });
        setContentView(root);
    }
}
