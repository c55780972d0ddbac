/*
 * Extends DebugScaleTabLayout with helpers that work on its direct TextView children: recolouring
 * titles by their selected state and collecting them into a reusable list. Both loops skip
 * children that are not TextViews, so only direct TextView children are touched, in child order.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;
import android.widget.TextView;

import com.quatetia.wight.DebugScaleTabLayout;

import java.util.ArrayList;

/**
 * Title tab strip of the profile and friend screens: the same widget as the review UI's
 * DebugScaleTabLayout (the selected title grows and turns bold; a tap or selectPosition() tells
 * the listeners the old and new position).
 */
public class ScaleTabLayout extends DebugScaleTabLayout {

    /**
     * Adds nothing to the parent listener, so an implementation of this shorter name is accepted
     * wherever the parent listener type is expected.
     */
    public interface OnScaleTabSelectedListener extends DebugScaleTabLayout.OnScaleTabSelectedListener {
    }

    public ScaleTabLayout(Context context) {
        super(context);
    }

    public ScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colours the current titles (colour resources; the indicator colour is not drawn here). */
    public void setMyTextColor(int normalColor, int selectedColor, int indicatorColor) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof android.widget.TextView) {
                android.widget.TextView tv = (android.widget.TextView) getChildAt(i);
                // getColor is given the ids passed in, so normalColor and selectedColor must be
                // colour resource ids, not ARGB values; each title's colour follows its
                // isSelected() at the moment of this call.
                tv.setTextColor(getResources().getColor(tv.isSelected() ? selectedColor : normalColor));
            }
        }
    }

    /** The title views now in the strip; a caller that removes them clears the list and hands it back. */
    private ArrayList<TextView> mViewList = new ArrayList<>();

    public ArrayList<TextView> getmViewList() {
        // The list is cleared and refilled on every call, so a list handed in through setmViewList
        // is emptied here, and a caller holding an earlier result sees it change.
        mViewList.clear();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) mViewList.add((TextView) getChildAt(i));
        }
        return mViewList;
    }

    public void setmViewList(ArrayList<TextView> viewList) {
        // null becomes a fresh empty list, so getmViewList never calls clear() on null.
        mViewList = viewList == null ? new ArrayList<TextView>() : viewList;
    }

    /** The strip draws no separate indicator view (the selected title grows instead), so there is none to remove. */
    public View getmIndicatorView() {
        // Callers must accept null here.
        return null;
    }
}
