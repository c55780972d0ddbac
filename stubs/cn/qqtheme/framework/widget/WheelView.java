/** Stand-in for AndroidPicker's WheelView (not served by any registry here): one scrolling wheel of text items, built on the platform NumberPicker. */
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {
    private int itemCount;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows these items and selects the given index (clamped to the list). */
    public void setItems(List<String> items, int selectedIndex) {
        itemCount = items.size();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, itemCount - 1));
        if (itemCount > 0) setDisplayedValues(items.toArray(new String[0]));
        setSelectedIndex(selectedIndex);
    }

    public void setSelectedIndex(int index) {
        if (itemCount == 0) return;
        setValue(Math.max(0, Math.min(index, itemCount - 1)));
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public void setCycleDisable(boolean cycleDisable) {
        setWrapSelectorWheel(!cycleDisable);
    }

    /** Look of the lines around the selected item. */
    public static class DividerConfig {
        public static final float FILL = 0f;
        protected boolean visible = true;
        protected int color = 0xFF83CDE6;
        protected float ratio = 0.1f;

        public DividerConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public int getColor() {
            return color;
        }

        public boolean isVisible() {
            return visible;
        }
    }
}
