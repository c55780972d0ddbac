/*
 * Base for dialog fragments centered on screen, where subclasses supply a layout and fill it in
 * bindView. onCreate sets the no-title CenterDialog style, onCreateView inflates getLayoutRes and
 * hands the view to bindView, and onStart, which runs once the dialog window exists, sets that
 * window's dim, width, height and gravity. Subclasses can override the getters to change dim,
 * outside-touch cancelling, tag and height.
 */
package com.lanlanix.youtan.common.widget;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanlanix.youtan.R;

public abstract class BaseCenterDialog extends DialogFragment {
    /**
     * Default tag under which show adds the fragment; subclasses can return another from
     * getFragmentTag.
     */
    private final static String TAG = "base_center_dialog";
    private static final float DEFAULT_DIM = 0.2F;

    public abstract void bindView(View v);

    @LayoutRes
    public abstract int getLayoutRes();

    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    public boolean getCancelOutside() {
        return true;
    }

    public String getFragmentTag() {
        return BaseCenterDialog.TAG;
    }

    /**
     * A positive return is used as the window height in pixels; the default MATCH_PARENT is
     * negative, so onStart falls back to WRAP_CONTENT.
     */
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which happens after onCreate, so the
        // theme applies to the window.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //设置无标题
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //点击外围是否隐藏
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        //填充布局
        View view = inflater.inflate(getLayoutRes(), container, false);
        //数据绑定
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // 设置dialog宽度
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();

        // 获取屏幕尺寸
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // A transparent window background means only the inflated layout's own background is
        // drawn.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //设置背景色昏暗度
        lp.dimAmount = getDimAmount();

        // Width is three quarters of the screen, e.g. a 1080 px wide screen gives 810.
        lp.width = (int) (dm.widthPixels * 0.75);

        lp.alpha = 1.0f;

        if (getHeight() > 0) {
            lp.height = getHeight();
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void show(FragmentManager manager) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, getFragmentTag());
            // commitAllowingStateLoss lets show run after state is saved; an IllegalStateException
            // from the transaction is caught, and the dialog is then not shown.
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
