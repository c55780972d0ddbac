/*
 * Builds both lists in code as two equal-width columns in a PopupWindow two fifths of the screen
 * high, anchored to the bottom of the activity's window. A click in the first list sets
 * selectedFirst and refills the shared seconds list. A click in the second list reads both values,
 * calls the listener and dismisses. Each showWindow call builds a new window and replaces the
 * stored one, so dismiss reaches only the latest window.
 */
package com.lanlanix.youtan.personal.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Two-level chooser shown at the bottom of the screen (area: province then city; work: category
 * then job). The left list holds the first level; picking one fills the right list with its
 * second level; picking a second-level entry reports both and closes the window.
 */
public class PopupView {

    public interface OnSelectItem {
        void selectItem(String first, String second);
    }

    private PopupWindow popupWindow;
    /**
     * Set by a first-level click and read by a second-level click; it holds the last first-level
     * entry picked.
     */
    private String selectedFirst;

    public void showWindow(Activity activity, final List<String> firstData,
                           final Map<String, List<String>> secondData, final OnSelectItem onSelectItem) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        final ListView firstList = new ListView(activity);
        final ListView secondList = new ListView(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        root.addView(firstList, lp);
        root.addView(secondList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // One list backs the right adapter for the window's whole life. It is cleared and refilled
        // in place, so notifyDataSetChanged is all the adapter needs.
        final List<String> seconds = new ArrayList<>();
        firstList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, firstData));
        final ArrayAdapter<String> secondAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, seconds);
        secondList.setAdapter(secondAdapter);
        firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedFirst = firstData.get(position);
                seconds.clear();
                List<String> list = secondData.get(selectedFirst);
                // A first-level entry with no key in secondData leaves the right list empty.
                if (list != null) seconds.addAll(list);
                secondAdapter.notifyDataSetChanged();
            }
        });
        secondList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onSelectItem != null) onSelectItem.selectItem(selectedFirst, seconds.get(position));
                dismiss();
            }
        });
        // Preselects the first entry so the right list opens already filled. With no first-level
        // data, both the right list and selectedFirst stay empty.
        if (!firstData.isEmpty()) firstList.performItemClick(null, 0, 0);

        // Example: a screen 1920 px tall gives a window 768 px high.
        int height = activity.getResources().getDisplayMetrics().heightPixels * 2 / 5;
        // The last argument makes the window focusable, so it takes touches and the back key. With
        // a background set and outside touches allowed, a tap outside closes it.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }
}
