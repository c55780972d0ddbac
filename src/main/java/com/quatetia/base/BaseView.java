/*
 * Base for a step page that is a plain object rather than a fragment: the constructor inflates the
 * layout and calls bindView, and the host places getView() in its pager and asks submitData()
 * before moving on. Each page carries its own HTTP helper and waiting dialog.
 */
package com.quatetia.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 分步页面(ViewPager 中的一页)的基类：构造时按 rootLayout() 创建视图并调用 bindView()；
 * 宿主通过 getView() 取视图，通过 submitData() 提交本页
 */
public abstract class BaseView {

    protected Context mContext;
    protected DebugHttpUtils httpUtils = new DebugHttpUtils();

    private View view;
    private ProgressDialog progressDialog;

    public BaseView(Context context) {
        this.mContext = context;
        // rootLayout() and bindView() are called from this constructor, so subclass fields with
        // initializers are not yet set when they run.
        this.view = LayoutInflater.from(context).inflate(rootLayout(), null);
        bindView(view);
    }

    protected abstract int rootLayout();

    protected abstract void bindView(View view);

    public View getView() {
        return view;
    }

    /**
     * 提交本页数据；返回 true 表示可以进行下一步
     */
    public boolean submitData() {
        // The default lets every page pass; a subclass overrides it to validate and returns false
        // to keep the user on the page.
        return true;
    }

    protected int getCol(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    public void showDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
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
        if (imageView == null) {
            return;
        }
        Glide.with(mContext)
                .load(url)
                .thumbnail(0.2f)
                .into(imageView);
    }
}
