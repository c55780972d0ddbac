/*
 * Base DialogFragment that turns a set of overridable hooks into a styled dialog window. onCreate
 * passes the fragment arguments to getBundle. onCreateView applies the window animation, inflates
 * getLayoutRes, binds views with ButterKnife, calls initView and registers the fragment with the
 * default EventBus. onStart makes the window background transparent and applies gravity, size and
 * dim amount, and onDestroyView releases the binding and the EventBus registration made in
 * onCreateView. showDialog and hideDialog wrap show and dismiss so that failures are printed
 * instead of thrown.
 */
package com.lanlanix.youtan.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlanix.youtan.utils.LifeCycleUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基类
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * Holds the ButterKnife binding created in onCreateView; it is released in onDestroyView.
     */
    Unbinder unbinder;
    //弹窗的布局资源
    public abstract int getLayoutRes();
    //使用方法进行布局的初始化，这个方法在onCreateView方法中调用
    public abstract void initView();
    /**
     * 方法说明：获取传参数据
     * @param bundle
     */
    public void getBundle(Bundle bundle){
    }
    /**
     * 获取弹出动画
     *
     * 返回0则不设置动画
     */

    public abstract int getAnimation();
    /**
     * 获取弹出布局显示格式
     *
     */
    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    /**
     * Width and height default to WRAP_CONTENT; subclasses may return MATCH_PARENT or a pixel
     * size, which getDialogLayoutParams applies during onStart.
     */
    public int getDialogLayoutParamsWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
    public int getDialogLayoutParamsHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
    /**
     * 获取背景变暗程度
     *
     *  返回-1则不修改
     */
    public float getDimAmount(){
        // -1 is a sentinel checked in onStart; any other value, e.g. 0.5f, becomes the window's
        // dim amount.
        return -1;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, so getBundle can fill fields that initView
        // uses later; with no arguments getBundle is not called at all.
        Bundle bundle = getArguments();
        if (bundle != null){
            getBundle(bundle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog d = getDialog();
        if (d != null){
            Window w = d.getWindow();
            // An animation id of 0 means no animation, and a null dialog or window skips this
            // step.
            int anim = getAnimation();
            if (0 != anim && w != null){
                w.getAttributes().windowAnimations = anim;
            }
        }
        View parent = inflater.inflate(getLayoutRes(), container, false);
        // Binding must precede initView, which reads the bound views. EventBus.register needs at
        // least one @Subscribe method, which OnEvent supplies.
        unbinder = ButterKnife.bind(this, parent);
        this.initView();
        EventBus.getDefault().register(this);
        return parent;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the window attributes are reapplied each time the fragment
        // starts again.
        if (getDialog() != null) {
            // 设置背景全透明
            Window window = getDialog().getWindow();
            if (null == window){
                return;
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            // Subclasses can override getDialogLayoutParams to bypass the gravity, width and
            // height hooks entirely.
            params = getDialogLayoutParams(params);
            float f = getDimAmount();
            // The dim amount is set both on params and through setDimAmount; setAttributes then
            // pushes the whole params object to the window.
            if (f != -1){
                params.dimAmount = f;
                window.setDimAmount(f);
            }
            window.setAttributes(params);
        }
    }

    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams params){
        params.gravity = getDialogGravity();
        params.width = getDialogLayoutParamsWidth();
        params.height = getDialogLayoutParamsHeight();
        return params;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors onCreateView: both the view binding and the EventBus registration made there are
        // released here.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 显示弹窗，异常时只打印
     * @param manager
     * @param fgTag
     */
    public void showDialog(FragmentManager manager, String fgTag) {
        // show can throw IllegalStateException if called after the host saved its state; the
        // exception is only printed and the dialog is not shown.
        try {
            show(manager, fgTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 关闭弹窗，异常时只打印
     */
    public void hideDialog() {
        // Dismissal is skipped when LifeCycleUtil.isAttach reports false.
        if (!LifeCycleUtil.isAttach(this)) {//fragment已经处于detach状态，不在视图中，则不需要关闭
            return;
        }
        try {
            dismiss();
        } catch (Exception e) {
            try {
                //dismiss失败时（如onSaveInstanceState之后）调用。
                dismissAllowingStateLoss();
            }catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    @Subscribe
    public void OnEvent(BaseEvent baseEvent){
    }
}
