/*
 * Builds dialog content in code: a padded white vertical column, centred grey texts and coloured
 * buttons. Each text or button is appended to the column as it is made, so calls must be made in
 * display order. dp converts sizes to pixels for the screen.
 */
package com.lanlanix.youtan.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the plain content of the small dialogs of this package (a column of texts and buttons),
 * which have no layout file of their own.
 */
class DialogViews {

    static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16 dp of padding on all four sides.
        int pad = dp(context, 16);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    static TextView text(LinearLayout parent, CharSequence value) {
        TextView tv = new TextView(parent.getContext());
        tv.setText(value);
        tv.setTextColor(Color.DKGRAY);
        // Size in sp, so the text follows the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(parent.getContext(), 6), 0, dp(parent.getContext(), 6));
        parent.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    static TextView button(LinearLayout parent, CharSequence value, View.OnClickListener listener) {
        // Built on text, so the view is already added to the parent at full width; this step only
        // restyles it, wires the click and adds a top margin.
        TextView tv = text(parent, value);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(Color.rgb(0xF0, 0x5A, 0x8C));
        tv.setOnClickListener(listener);
        ((LinearLayout.LayoutParams) tv.getLayoutParams()).topMargin = dp(parent.getContext(), 8);
        return tv;
    }

    static int dp(Context context, int dp) {
        // Rounds half up: 16 dp at density 2.75 is 44.0 + 0.5, giving 44 px; at density 1.5 it is
        // 24.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
