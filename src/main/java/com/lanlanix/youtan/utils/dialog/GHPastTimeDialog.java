/*
 * Builds a message and one button in code, both chosen by type: type 1 waits for the other side to
 * renew, and any other type offers renewal. The button only calls the listener.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanix.youtan.R;

/**
 * 金屋到期 (the golden house has expired): type 1 is shown to the woman (she can only wait for the
 * man to renew), type 2 to the man, whose "续费" leads to the house settings.
 */
public class GHPastTimeDialog extends Dialog {

    public interface DetermineLisenter {
        void determine();
    }

    public GHPastTimeDialog(Activity context, int type, DetermineLisenter lisenter) {
        super(context, R.style.CustomDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tvContent = new TextView(context);
        tvContent.setId(R.id.tv_content);
        // Any type other than 1 gets the renewal text and the 续费 button.
        tvContent.setText(type == 1 ? "金屋已到期，等待对方续费" : "金屋已到期，续费后可继续使用");
        root.addView(tvContent);
        Button determine = new Button(context);
        determine.setText(type == 1 ? "知道了" : "续费");
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does not dismiss the dialog itself; closing is left to the listener
                // or the back key.
                if (lisenter != null) {
                    lisenter.determine();
                }
            }
        });
        root.addView(determine);
        setContentView(root);
    }
}
