/*
 * Builds a prompt chosen by type, then confirm and cancel buttons, all in code. Confirm closes the
 * dialog and then calls the listener. Cancel only closes it, so the listener runs only after an
 * explicit confirm.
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
 * 金屋提示 (golden house notice): type 1 asks before taking a user off the blacklist, type 2 before
 * blacklisting the house's partner. "确定" calls the listener and closes, "取消" just closes.
 */
public class GHTipsDialog extends Dialog {

    public interface TipsClickLisenter {
        void determine();
    }

    public GHTipsDialog(Context context, int type, TipsClickLisenter lisenter) {
        super(context, R.style.CustomDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tvContent = new TextView(context);
        tvContent.setId(R.id.tv_content);
        // Any type other than 1 shows the blacklist prompt.
        tvContent.setText(type == 1 ? "确定将对方移出黑名单吗？" : "拉黑后对方将不能进入你的金屋，确定拉黑吗？");
        root.addView(tvContent);
        Button determine = new Button(context);
        determine.setText("确定");
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs.
                dismiss();
                if (lisenter != null) {
                    lisenter.determine();
                }
            }
        });
        root.addView(determine);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling the listener.
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }
}
