/*
 * A dialog, by default in the CenterDialog theme, that shows the dialog_reflect_wx layout and
 * closes through its close button. The public constructors store the context and call init. The
 * protected constructor does neither, so a dialog built through it has no content view and
 * mContext stays null.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanlanix.youtan.R;

public class ReflectDialog extends Dialog {

    private Context mContext;

    public ReflectDialog(@NonNull Context context) {
        this(context, R.style.CenterDialog);
    }

    public ReflectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    protected ReflectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void init() {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // any parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_reflect_wx, null);

        // Outside touches no longer close the dialog; the back key keeps the Dialog default.
        setCanceledOnTouchOutside(false);
        setContentView(view);

        Button close = (Button) view.findViewById(R.id.dialog_reflect_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
