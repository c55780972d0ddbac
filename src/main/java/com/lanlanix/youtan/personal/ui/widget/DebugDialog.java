/*
 * Builds its content in code with no layout file: one padded TextView holding the caller's text,
 * then the user id and face value, each on its own line.
 */
package com.lanlanix.youtan.personal.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lanlanix.youtan.home.entity.UserlistInfo;

/**
 * The debug dialog a test account (verify "4") opens with a long press on a user: the given text,
 * then the user's id and face value. A tap outside closes it.
 */
public class DebugDialog extends Dialog {

    private final String text;
    private final String userid;
    private final String faceValue;

    public DebugDialog(Context context, int theme, String text, String userid, String faceValue) {
        super(context, theme);
        this.text = text;
        this.userid = userid;
        this.faceValue = faceValue;
    }

    /**
     * A null user gives an empty id and face value instead of a crash, so the dialog still shows
     * the text.
     */
    public DebugDialog(Context context, int theme, String text, UserlistInfo user) {
        this(context, theme, text, user == null ? "" : user.userid, user == null ? "" : user.face_value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView content = new TextView(getContext());
        // Converts 16 dp to pixels; for example, density 2.0 gives 32 px. The cast drops any
        // fraction.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setText(text + "\nuserid: " + userid + "\nface_value: " + faceValue);
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }
}
