package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlanix.youtan.common.utils.GlideUtils;

/** Asks before a gift of the given price is sent to the golden house's girl; send on confirm. */
public class GHGiftDialog extends Dialog {

    public interface GHSendGiftLisenter {
        void send();
    }

    private final String money;
    private final String nick;
    private final String url;
    private final GHSendGiftLisenter lisenter;

    public GHGiftDialog(Context context, String money, String nick, String url, GHSendGiftLisenter lisenter) {
        super(context);
        this.money = money;
        this.nick = nick;
        this.url = url;
        this.lisenter = lisenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogViews.column(getContext());
        ImageView image = new ImageView(getContext());
        root.addView(image, new LinearLayout.LayoutParams(DialogViews.dp(getContext(), 80), DialogViews.dp(getContext(), 80)));
        if (url != null && !url.isEmpty()) GlideUtils.loadImageView(getContext(), url, image);
        DialogViews.text(root, "送给" + nick + "（" + money + "金币）");
        DialogViews.button(root, "赠送", v -> {
            dismiss();
            if (lisenter != null) lisenter.send();
        });
        setContentView(root);
    }
}
