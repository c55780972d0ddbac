/*
 * Dialog that inflates hide_dialog in onCreate and fills content_tv with the hide_text string.
 * Three character ranges of that string become blue links, each opening a web page through
 * UserIntentManager at an HttpApi address. The close and ok views dismiss the dialog, then report
 * through HideClose. DialogUtil.ShowHideDialog shows it with both cancel paths off, so these two
 * views are its only exits.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.personal.UserIntentManager;

/**
 * Agreement dialog with three tappable links in its text; only the two-argument constructor sets
 * hideClose, and the buttons call it only when it is set.
 */
public class HideDialog extends Dialog {

    /**
     * Kept to inflate the layout and as the Context for the link pages, since each constructor
     * stores it.
     */
    private Context context;
    private HideClose hideClose;

    public HideDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public HideDialog(@NonNull Context context, HideClose hideClose) {
        super(context);
        this.context = context;
        this.hideClose = hideClose;
    }

    public HideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected HideDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then passed to setContentView, so the dialog window decides
        // the layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.hide_dialog, null, false);
        initView(view);
        setContentView(view);
    }

    private void initView(View view) {
        TextView closeTv = view.findViewById(R.id.close_content_tv);
        TextView okTv = view.findViewById(R.id.ok_tv);
        TextView contentTv = view.findViewById(R.id.content_tv);
        // The span offsets below are character indices into this string resource, so any change to
        // the resource text needs the same change to the ranges; an end past the string length
        // makes setSpan throw.
        SpannableString sb = new SpannableString(view.getContext().getResources().getString(R.string.hide_text));
        //为字符串设置点击事件
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The first argument is passed as null and the page title is the same for all
                // three links; only the HttpApi address differs.
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_INTRODUCTION, context);
            }
        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USER_POLICY, context);
            }
        }, 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserIntentManager.navToWebViewActivity(null, "User Agreement", HttpApi.USE_SDK, context);
            }
        }, 29, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour spans use the same ranges as the click spans, so exactly the tappable text is
        // drawn in colour.
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#0091ff")), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#0091ff")), 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#0091ff")), 29, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(sb);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpans and the
        // links do nothing.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so the dialog is closed even when no HideClose
                // was given.
                dismiss();
                if (hideClose != null) {
                    hideClose.close();
                }
            }
        });

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (hideClose != null) {
                    hideClose.ok();
                }
            }
        });
    }

    /**
     * close is reported for the close view and ok for the ok view; callers tell the two outcomes
     * apart only by which method is called.
     */
    public interface HideClose {
        void close();

        void ok();
    }
}
