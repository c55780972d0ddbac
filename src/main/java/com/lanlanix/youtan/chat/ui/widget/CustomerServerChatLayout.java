/*
 * RelativeLayout that inflates view_keyboard_qq into itself when it is built from XML. It keeps
 * the context and a protected inflater. initView is an empty hook that runs after inflation.
 */
package com.lanlanix.youtan.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lanlanix.youtan.R;

public class CustomerServerChatLayout extends RelativeLayout {


    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 布局加载器
     */
    protected LayoutInflater mInflater;


    public CustomerServerChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_keyboard_qq, this);
        initView();
    }

    void initView() {
    }



}
