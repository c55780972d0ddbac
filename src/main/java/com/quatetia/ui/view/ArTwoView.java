/*
 * Shows a fixed layout with no bound views. Submitting passes request code 1 and an empty string
 * to the listener, then returns whatever the base submitData returns.
 */
package com.quatetia.ui.view;

import android.content.Context;
import android.view.View;

import com.quatetia.base.BaseView;
import com.quatetia.interfaces.ViewForDataListener;
import com.lanlanix.youtan.R;

public class ArTwoView extends BaseView {
    ViewForDataListener viewForDataListener;

    public ArTwoView(Context context, ViewForDataListener dataListener) {
        super(context);
        this.viewForDataListener = dataListener;
    }

    @Override
    public boolean submitData() {
        viewForDataListener.onRequestClick(1, "");
        return super.submitData();
    }

    @Override
    protected void bindView(View view) {

    }

    @Override
    protected int rootLayout() {
        return R.layout.debug_activity_ar2_layout;
    }
}
