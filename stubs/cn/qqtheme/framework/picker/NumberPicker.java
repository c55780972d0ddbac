/** Stand-in for AndroidPicker's NumberPicker (not served by any registry here): picks a number from a stepped range. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class NumberPicker extends WheelPicker {
    private final List<Integer> numbers = new ArrayList<>();
    private int selectedIndex;
    private String label = "";
    private WheelView wheel;
    private OnNumberPickListener listener;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startNumber, int endNumber, int step) {
        numbers.clear();
        if (step <= 0) step = 1;
        for (int i = startNumber; i <= endNumber; i += step) numbers.add(i);
    }

    public void setSelectedItem(int number) {
        int index = numbers.indexOf(number);
        if (index >= 0) selectedIndex = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        List<String> texts = new ArrayList<>();
        for (Integer number : numbers) texts.add(String.valueOf(number));
        LinearLayout row = row();
        wheel = createWheelView();
        wheel.setItems(texts, selectedIndex);
        addWheel(row, wheel);
        if (label != null && !label.isEmpty()) row.addView(label(label));
        return row;
    }

    @Override
    protected void onSubmit() {
        selectedIndex = wheel.getSelectedIndex();
        if (listener != null && selectedIndex >= 0 && selectedIndex < numbers.size()) {
            listener.onNumberPicked(selectedIndex, numbers.get(selectedIndex));
        }
    }

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }
}
