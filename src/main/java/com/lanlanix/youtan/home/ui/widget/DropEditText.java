/*
 * Builds a horizontal row from a one-line numeric EditText, which takes the spare width, and a
 * tappable arrow. setAdapter creates a ListPopupWindow anchored under the whole row. The arrow
 * shows that popup, and onItemClick copies the picked value into the field and closes it. getText
 * and setText reach the inner EditText, so callers read whatever was typed or picked.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A number field with a drop-down of preset values (the gift count dialogs): the arrow opens the
 * list the caller's adapter draws, and picking a row puts that row's value into the field. The
 * field can also be typed into.
 */
public class DropEditText extends LinearLayout implements AdapterView.OnItemClickListener {

    private final EditText editText;
    private final TextView arrow;
    /**
     * Null until setAdapter runs, so the arrow does nothing before then.
     */
    private ListPopupWindow popup;
    /**
     * Must line up with the adapter's rows by position. Only the reference is stored, so later
     * changes to the list are seen by onItemClick.
     */
    private List<String> values;

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setSingleLine(true);
        editText.setBackgroundColor(Color.TRANSPARENT);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        arrow = new TextView(context);
        arrow.setText("▼");
        arrow.setGravity(Gravity.CENTER);
        // Gives 8dp on each side of the arrow; at density 2 that is 16 px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        arrow.setPadding(pad, 0, pad, 0);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null) {
                    popup.show();
                }
            }
        });
    }

    /** The adapter draws the rows; values holds the text each row puts into the field. */
    public void setAdapter(BaseAdapter adapter, List<String> values) {
        this.values = values;
        // Each call builds a fresh popup, replacing any earlier one along with its adapter.
        popup = new ListPopupWindow(getContext());
        popup.setAdapter(adapter);
        popup.setAnchorView(this);
        // The popup is modal, so a touch outside closes the list instead of reaching the views
        // below.
        popup.setModal(true);
        popup.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row with no matching value, such as position 5 with four values, changes nothing but
        // still closes the list.
        if (values != null && position < values.size()) {
            setText(values.get(position));
        }
        if (popup != null) {
            popup.dismiss();
        }
    }

    public void setText(String text) {
        editText.setText(text);
        // The cursor moves to the end of the new text, so further typing appends to it.
        editText.setSelection(editText.getText().length());
    }

    public String getText() {
        return editText.getText().toString();
    }
}
