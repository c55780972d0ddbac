/*
 * Builds a vertical column in code with the gift image, loaded by Glide, and a line made of nick
 * and money. The send button closes the dialog and then calls the listener with no arguments, so
 * the listener must already know what to send.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlanix.youtan.R;

/**
 * 送礼 (send the house's gift): shows the gift picture and its price for the named user; "赠送"
 * calls the listener, which sends it.
 */
public class GHGiftDialog extends Dialog {

    public interface GHSendGiftLisenter {
        void send();
    }

    public GHGiftDialog(Context context, String money, String nick, String url, GHSendGiftLisenter lisenter) {
        super(context, R.style.CustomDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView ivGift = new ImageView(context);
        // 200 by 200 is in pixels, not dp, so the image's size on screen varies with density.
        root.addView(ivGift, new LinearLayout.LayoutParams(200, 200));
        // With no url, the image view stays blank but keeps its space.
        if (url != null && !url.isEmpty()) {
            Glide.with(context).load(url).into(ivGift);
        }
        TextView tvContent = new TextView(context);
        // Given R.id.tv_content, so findViewById on the dialog can reach the text later.
        tvContent.setId(R.id.tv_content);
        // Money "10" gives "送给" + nick + " 10金币". A null nick or money shows as the text "null".
        tvContent.setText("送给" + nick + " " + money + "金币");
        root.addView(tvContent);
        Button send = new Button(context);
        send.setText("赠送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lisenter != null) {
                    lisenter.send();
                }
            }
        });
        root.addView(send);
        setContentView(root);
    }
}
