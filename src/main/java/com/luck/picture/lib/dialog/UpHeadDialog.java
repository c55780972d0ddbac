/*
 * Shows a hint dialog with a checkbox and one confirm button, building its layout in the
 * constructor. Pressing the button always dismisses the dialog. When the box is ticked, it also
 * writes isShow=false into the private SharedPreferences file "upHint".
 */
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.luck.picture.lib.R;

public class UpHeadDialog extends Dialog {
    private Context mContext;
    private CheckBox mCheckBox;

    public UpHeadDialog(@NonNull Context context) {
        // Uses the CenterDialog style by default.
        this(context, R.style.CenterDialog);
    }

    public UpHeadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
        // Runs in the constructor, so the content view and the click handler exist before the
        // first show.
        init();
    }

    /**
     * Does not set mContext or call init, so this dialog gets no content view or button handler.
     */
    protected UpHeadDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public void init() {
        // The view is inflated with no parent and then becomes the whole content view.
        View view=LayoutInflater.from(mContext).inflate(R.layout.dialog_up_head_hint,null);
        setCanceledOnTouchOutside(false);
        setContentView(view);
        mCheckBox= (CheckBox) view.findViewById(R.id.dialog_up_head_check);
        Button determine= (Button) view.findViewById(R.id.dialog_up_head_determine);
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCheckBox.isChecked()){
                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("upHint", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("isShow", false);
                    // commit writes to disk synchronously on the click thread, and its success
                    // result is ignored.
                    edit.commit();
                }
                // Runs whether or not the box was ticked.
                dismiss();

            }
        });
    }
}
