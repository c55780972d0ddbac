/*
 * Shows a dialog with HTML-formatted content, an optional title, confirm and cancel buttons, a
 * close icon, an image loaded from a URL and a list of account entries. The chained setters only
 * store values in fields. onCreate reads the image URL and the account list to choose between two
 * layouts, and initView then finds the views and applies the stored values. So every setter must
 * run before the dialog is first shown, because onCreate and initView read the fields only once. A
 * click on the close icon dismisses the dialog, submit reports true without dismissing, and cancel
 * reports false and then dismisses.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.CustomDialog;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.home.entity.ReflectResultBean;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.widget.RoundButton;

import java.util.List;

public class ReflectResultDialog extends Dialog implements View.OnClickListener {

    /**
     * Only the first constructor sets this, so with the other constructors the submit and cancel
     * clicks reach no callback.
     */
    private CustomDialog.OnCloseListener listener;
    private String leftDesrc, rightDesrc, title, negativeName, positiveName, content, leftTextColor, rightTextColor,
            mImageUrl;

    private List<ReflectResultBean.DataBean.WxAccountBean> mWxAccountBeans;
    /**
     * isGravity defaults to true, which keeps the layout's own gravity for the content text.
     * isShowClose decides in initView whether the close icon is VISIBLE or GONE.
     */
    private boolean isGravity = true, isShowClose;
    private TextView titleTxt, contentTxt;
    private RoundButton submitTxt, cancelTxt;
    private ImageView close;
    private Context mContext;

    public ReflectResultDialog(Context context, String content,
                               CustomDialog.OnCloseListener listener) {
        super(context);
        this.content = content;
        this.listener = listener;
        this.mContext = context;
    }

    public ReflectResultDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
    }

    /**
     * Leaves content null, which initView turns into empty text.
     */
    protected ReflectResultDialog(Context context, boolean cancelable,
                                  DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public ReflectResultDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ReflectResultDialog setWxBean(List<ReflectResultBean.DataBean.WxAccountBean> wxAccountBeans) {
        mWxAccountBeans = wxAccountBeans;
        return this;
    }

    public ReflectResultDialog setRightText(String rightDesrc) {
        this.rightDesrc = rightDesrc;
        return this;
    }

    public ReflectResultDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    /**
     * Takes a boxed Boolean, so passing null throws a NullPointerException when it is unboxed into
     * the primitive field.
     */
    public ReflectResultDialog setGravity(Boolean gravity) {
        isGravity = gravity;
        return this;
    }

    public ReflectResultDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public ReflectResultDialog setImage(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public ReflectResultDialog setNegativeCloseHide() {
        isShowClose = false;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The plain layout is used only when there is no image URL and the list is null. A
        // non-null but empty list still selects the result layout, as does any non-empty URL.
        if (StringUtil.isEmpty(mImageUrl) && mWxAccountBeans == null) {
            setContentView(R.layout.custom_dialog);
            setCanceledOnTouchOutside(false);
        } else {
            setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_reflect_result, null));
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            // The result layout is sized to 85% of the screen width, so a 1080-pixel-wide screen
            // gives a 918-pixel dialog.
            wl.width = (int) (DimenUtil.getScreenWidth(mContext) * 0.85F);
            getWindow().setAttributes(wl);
            setCanceledOnTouchOutside(false);
        }

        initView();

    }


    private void initView() {
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        // All three controls are looked up and given click listeners whether or not they end up
        // visible. onClick then tells them apart by view id.
        submitTxt = findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        close = findViewById(R.id.close);
        close.setOnClickListener(this);

        ImageView mImageView = findViewById(R.id.dialog_single_image);

        // The text is set and the button made visible only when a name was given. Otherwise the
        // button keeps whatever visibility the layout declares.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
            submitTxt.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
            cancelTxt.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }

        if (isShowClose) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }
        // Only the false case changes anything: content is forced to left gravity, and true leaves
        // the layout's setting alone.
        if (!isGravity) {
            contentTxt.setGravity(Gravity.LEFT);
        }



        // Content is read as HTML markup, not plain text; the one constructor that never sets
        // content shows it empty.
        contentTxt.setText(Html.fromHtml(content == null ? "" : content));
        // The image view is shown only for a non-empty URL, with R.drawable.default_img passed to
        // the loader alongside it.
        if (!StringUtil.isEmpty(mImageUrl)) {
            mImageView.setVisibility(View.VISIBLE);
            GlideLoadUtil.getInstance().glideLoad(mContext, mImageUrl, mImageView, R.drawable.default_img);
        }

        TextView wxTitleTxt = findViewById(R.id.dialog_reflect_wx_title);
        // A null or empty list hides the section title. Otherwise the recycler gets a vertical
        // linear layout and one row per account.
        if (mWxAccountBeans != null && mWxAccountBeans.size() > 0) {
            RecyclerView wxRecycler = findViewById(R.id.dialog_reflect_wx_recycler);
            wxRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            wxRecycler.setAdapter(new AboutAdapter(mWxAccountBeans));
        } else {
            wxTitleTxt.setVisibility(View.GONE);
        }

    }

    /**
     * Binds each account to an item_reflect_wx row, writing the nickname and account joined by a
     * full-width colon, for example "name：12345".
     */
    public class AboutAdapter extends BaseQuickAdapter<ReflectResultBean.DataBean.WxAccountBean, BaseViewHolder> {

        public AboutAdapter(List<ReflectResultBean.DataBean.WxAccountBean> data) {
            super(R.layout.item_reflect_wx, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReflectResultBean.DataBean.WxAccountBean item) {
            helper.setText(R.id.item_wx_text, item.getNickname() + "：" + item.getAccount());
        }

    }

    @Override
    public void onClick(View v) {
        // Unlisted ids fall through and do nothing. Dismissing after a confirm is left to the
        // listener.
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
        }
    }

    /**
     * The listener field is typed as CustomDialog.OnCloseListener, not as this nested interface.
     */
    public interface OnCloseListener {
        /**
         * 点击取消或者确定都会 回调 在你想做的地方 dialog.dismiss() 关闭dialog
         *
         * @param dialog  本身
         * @param confirm true点击确定按钮回调   false点击取消按钮回调
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
