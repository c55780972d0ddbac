/*
 * Builds a column in code that shows msg above a send button. The button closes the dialog and
 * passes the same msg to the listener, so the text sent is always the text shown.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanix.youtan.R;

/**
 * 打招呼 (greet): shows the greeting to be sent; "发送" passes it to the listener.
 */
public class GHHelloDialog extends Dialog {

    public interface GHHelloDialogLisenter {
        void send(String msg);
    }

    public GHHelloDialog(Context context, GHHelloDialogLisenter lisenter, String msg) {
        super(context, R.style.CustomDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tvContent = new TextView(context);
        // Given R.id.tv_content, so findViewById on the dialog can reach the text.
        tvContent.setId(R.id.tv_content);
        tvContent.setText(msg);
        root.addView(tvContent);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lisenter != null) {
                    // The constructor's msg is passed on as given; the dialog does not edit it or
                    // read it back from the view.
                    lisenter.send(msg);
                }
            }
        });
        root.addView(send);
        setContentView(root);
    }
}
