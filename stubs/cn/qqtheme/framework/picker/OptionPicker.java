/** Stand-in for AndroidPicker's OptionPicker (not served by any registry here): picks one string from a list. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class OptionPicker extends WheelPicker {
    private final List<String> items;
    private int selectedIndex;
    private String label = "";
    private WheelView wheel;
    private OnOptionPickListener listener;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = new ArrayList<>(items);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        if (wheel != null) wheel.setSelectedIndex(index);
    }

    public void setSelectedItem(String item) {
        int index = items.indexOf(item);
        if (index >= 0) setSelectedIndex(index);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return wheel != null ? wheel.getSelectedIndex() : selectedIndex;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = row();
        wheel = createWheelView();
        wheel.setItems(items, selectedIndex);
        addWheel(row, wheel);
        if (label != null && !label.isEmpty()) row.addView(label(label));
        return row;
    }

    @Override
    protected void onSubmit() {
        selectedIndex = wheel.getSelectedIndex();
        if (listener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            listener.onOptionPicked(selectedIndex, items.get(selectedIndex));
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
