/*
 * Base for the app's custom dialogs: the constructor only stores the context, and onCreate, which
 * runs on first show, builds the view, so initLayout(view) receives inflated views before they are
 * displayed.
 */
package com.quatetia.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * 自定义对话框基类：bindLayout() 给出布局，initLayout() 初始化控件(在 onCreate 中，构造函数之后)，
 * onTouchOutside() 决定点击外部是否关闭
 */
public abstract class BaseAlertDialog extends Dialog {

    protected Context mContext;

    public BaseAlertDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    protected abstract int bindLayout();

    protected abstract void initLayout(View view);

    protected abstract boolean onTouchOutside();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView; the framework rejects the
        // request afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(mContext).inflate(bindLayout(), null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(onTouchOutside());
        initLayout(view);
    }
}
