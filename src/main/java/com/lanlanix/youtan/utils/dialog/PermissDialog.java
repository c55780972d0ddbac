/*
 * Dialog that inflates promiss_dialog in onCreate and wires its close image and ok text. Either
 * view dismisses the dialog, then calls PermissClose.close when a listener was given.
 * DialogUtil.ShowPromissDialog shows it with outside taps ignored.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanix.youtan.R;

/**
 * Permission notice dialog; only the two-argument constructor sets permissClose, and both buttons
 * call it only when it is set.
 */
public class PermissDialog extends Dialog {

    /**
     * Stored by every constructor, and used only to inflate the layout in onCreate.
     */
    private Context context;
    private PermissClose permissClose;

    public PermissDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public PermissDialog(@NonNull Context context, PermissClose permissClose) {
        super(context);
        this.context = context;
        this.permissClose = permissClose;
    }

    public PermissDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected PermissDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view, so the dialog window supplies
        // the layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.promiss_dialog, null, false);
        initView(view);
        setContentView(view);
    }

    private void initView(View view) {
        ImageView closeIv = view.findViewById(R.id.close_iv);
        TextView okTv = view.findViewById(R.id.ok_tv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (permissClose != null) {
                    permissClose.close();
                }
            }
        });

        // Calls close just like the close image does, so the callback cannot tell which of the two
        // views was tapped.
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (permissClose != null) {
                    permissClose.close();
                }
            }
        });
    }

    /**
     * The single callback reports that the dialog was closed through one of its two views.
     */
    public interface PermissClose {
        void close();
    }
}
