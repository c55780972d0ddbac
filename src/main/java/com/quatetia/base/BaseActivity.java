/*
 * Shared lifecycle for the app's screens: onCreate records the activity in ActivityCollector, sets
 * the subclass layout, binds views and then calls main(). onDestroy undoes this: it closes the
 * waiting dialog, drops any EventBus registration, unbinds views and removes the activity from the
 * collector. The title, toast, dialog and image helpers do nothing once the activity is finishing.
 */
package com.quatetia.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanlanix.youtan.R;
import com.quatetia.interfaces.OnTitleClickListener;
import com.quatetia.utils.ActivityCollector;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 基类：子类用 initLayout() 给出布局、在 main() 中初始化；
 * 提供 context、网络请求 httpUtils、标题栏、等待框和吐司
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected DebugHttpUtils httpUtils;

    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    /**
     * 布局资源
     */
    protected abstract int initLayout();

    /**
     * 布局设置并绑定控件后调用
     */
    protected abstract void main();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initLayout() and main() so subclasses can use both context and httpUtils
        // inside them.
        context = this;
        httpUtils = new DebugHttpUtils();
        ActivityCollector.addActivity(this);
        // The layout is set before ButterKnife.bind, which looks views up in it, and main() runs
        // last so bound fields are already filled.
        setContentView(initLayout());
        unbinder = ButterKnife.bind(this);
        main();
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        // Subclasses may register themselves on EventBus; unregistering here spares them that
        // cleanup, and the check skips activities that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The Unbinder is nulled after use so a second onDestroy cannot unbind again, which the
        // binding classes reject with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 标题栏：设置标题，返回键关闭页面
     */
    public void showTitle(String s) {
        // Both views are optional: a layout without R.id.title or R.id.back simply skips that
        // part.
        TextView title = (TextView) findViewById(R.id.title);
        if (title != null) {
            title.setText(s);
        }
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 标题栏并显示右侧按钮，点击右侧按钮回调 listener
     */
    public void showTitle(String s, final OnTitleClickListener listener) {
        showTitle(s);
        // The right button becomes visible only through this overload; a null listener leaves it
        // visible but inert.
        ImageView right = (ImageView) findViewById(R.id.right_btn);
        if (right != null) {
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTitleClick();
                    }
                }
            });
        }
    }

    public void showToast(String msg) {
        if (msg == null || isFinishing()) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示等待框(已显示时只更新文字)
     */
    public void showDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        // One ProgressDialog is made lazily and reused, so repeated calls only change its text.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 加载网络图片
     */
    public void onLoadImageGlide(String url, ImageView imageView) {
        if (isFinishing() || imageView == null) {
            return;
        }
        // thumbnail(0.2f) first shows a copy at a fifth of the full size while the full image
        // loads.
        Glide.with(this)
                .load(url)
                .thumbnail(0.2f)
                .into(imageView);
    }
}
