/** Stand-in for AndroidPicker's DoublePicker (not served by any registry here): two independent wheels, reporting both picked indexes. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class DoublePicker extends WheelPicker {
    private final List<String> firstData;
    private final List<String> secondData;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private CharSequence firstPrefix = "";
    private CharSequence firstSuffix = "";
    private CharSequence secondPrefix = "";
    private CharSequence secondSuffix = "";
    private WheelView firstWheel;
    private WheelView secondWheel;
    private OnPickListener listener;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = new ArrayList<>(firstData);
        this.secondData = new ArrayList<>(secondData);
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.selectedFirstIndex = firstIndex;
        this.selectedSecondIndex = secondIndex;
    }

    public void setFirstLabel(CharSequence prefix, CharSequence suffix) {
        this.firstPrefix = prefix;
        this.firstSuffix = suffix;
    }

    public void setSecondLabel(CharSequence prefix, CharSequence suffix) {
        this.secondPrefix = prefix;
        this.secondSuffix = suffix;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = row();
        firstWheel = createWheelView();
        firstWheel.setItems(firstData, selectedFirstIndex);
        secondWheel = createWheelView();
        secondWheel.setItems(secondData, selectedSecondIndex);
        addLabel(row, firstPrefix);
        addWheel(row, firstWheel);
        addLabel(row, firstSuffix);
        addLabel(row, secondPrefix);
        addWheel(row, secondWheel);
        addLabel(row, secondSuffix);
        return row;
    }

    private void addLabel(LinearLayout row, CharSequence text) {
        if (text != null && text.length() > 0) row.addView(label(text.toString()));
    }

    @Override
    protected void onSubmit() {
        selectedFirstIndex = firstWheel.getSelectedIndex();
        selectedSecondIndex = secondWheel.getSelectedIndex();
        if (listener != null) listener.onPicked(selectedFirstIndex, selectedSecondIndex);
    }

    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }
}
