/*
 * Keeps one page per key in a SparseArray; every page is added as a child and starts hidden.
 * showFuncView makes one page visible, records it in currentKey and tells listeners the panel
 * height. hideAllFuncView hides every page, resets currentKey to DEF_KEY and notifies listeners
 * only if a page was open. toggleFuncView chooses between the two.
 */
package com.lanlanix.youtan.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel under the chat input: holds one view per key (emoticons, gifts, red packet, more...) and shows
 * at most one of them; listeners hear when the panel pops up or closes.
 */
public class FuncLayout extends LinearLayout {
    /**
     * Marker meaning no page is showing.
     */
    public static final int DEF_KEY = Integer.MIN_VALUE;
    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> listeners = new ArrayList<>();
    private int currentKey = DEF_KEY;

    public interface OnFuncKeyBoardListener {
        void onFuncPop(int height);

        void onFuncClose();
    }

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addFuncView(int key, View view) {
        // A key keeps its first view; a later add for the same key is ignored and the new view is
        // never attached.
        if (funcViews.get(key) != null) return;
        funcViews.put(key, view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setVisibility(GONE);
    }

    /** Shows the view of key, or closes the panel when it is already showing. */
    public void toggleFuncView(int key) {
        // Both conditions must hold to close; with a different key the panel switches pages
        // directly, with no close event in between.
        if (currentKey == key && getVisibility() == VISIBLE) {
            hideAllFuncView();
        } else {
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        // For an unknown key nothing changes and no pop event is sent.
        if (funcViews.get(key) == null) return;
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentKey = key;
        setVisibility(VISIBLE);
        // getHeight reports the size from the last layout, so right after the panel becomes
        // visible it may still be 0 until layout runs.
        for (OnFuncKeyBoardListener l : listeners) l.onFuncPop(getHeight());
    }

    public void hideAllFuncView() {
        // Read before hiding, so closing a panel that is already closed sends no event.
        boolean wasShown = getVisibility() == VISIBLE && currentKey != DEF_KEY;
        for (int i = 0; i < funcViews.size(); i++) funcViews.valueAt(i).setVisibility(GONE);
        currentKey = DEF_KEY;
        setVisibility(GONE);
        if (wasShown) for (OnFuncKeyBoardListener l : listeners) l.onFuncClose();
    }

    public int getCurrentFuncKey() {
        return currentKey;
    }

    public void addOnKeyBoardListener(OnFuncKeyBoardListener l) {
        // Null and duplicate listeners are ignored; listeners are called in the order they were
        // added.
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }
}
