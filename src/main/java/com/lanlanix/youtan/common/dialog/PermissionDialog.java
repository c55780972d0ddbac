/*
 * Shows a centred permission prompt with an image, a message and three actions: open, how-to-open
 * and close. The caller stores the texts and image through setters, and initData copies them onto
 * the views once, in onCreate, so they must be set before the dialog is first shown; later calls
 * change only the fields. Each action dismisses the dialog and then runs its listener, but only
 * when that listener is set; otherwise the tap is ignored and the dialog stays up.
 */
package com.lanlanix.youtan.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.RoundButton;

public class PermissionDialog extends Dialog {

    private onOpenOnclickListener onOpenOnclickListener;
    private onCloseOnclickListener onCloseOnclickListener;
    private RoundButton open;
    private RoundButton howtoopen;
    private ImageView close;

    /**
     * A value of 0 means no image was given and the layout's own image is kept; 0 is not a valid
     * Android resource ID.
     */
    private int titleimgres;

    private ImageView ivimage;
    private TextView messageTv;

    public PermissionDialog(@NonNull Context context) {
        super(context);

    }
    public interface onOpenOnclickListener {

        public void onOpenClick();
    }
    public interface onHowtoOpenOnclickListener{
        public void onHowtoOpenClick();

    }

    public PermissionDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

    }

    protected PermissionDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mLayoutParams.dimAmount = 0.2f;
        // Width is 75% of the screen width, truncated: a 1080-pixel display gives 810 pixels, a
        // 720-pixel one 540.
        mLayoutParams.width = (int) (0.75 * d.widthPixels);
        mLayoutParams.alpha = 1.0f;
        mLayoutParams.dimAmount = 0.6f;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.gravity = Gravity.CENTER;
        mWindow.setAttributes(mLayoutParams);

        setContentView(R.layout.dialog_permission);
        setCanceledOnTouchOutside(false);
        initView();
        // initData must follow initView because it writes to the views initView looks up, and both
        // must follow setContentView so findViewById searches the inflated layout.
        initData();
        initEvent();
    }

    private String howtoStr;
    private onHowtoOpenOnclickListener onHowtoOpenOnclickListener;
    /**
     * A null text leaves any earlier text in place, while the listener is replaced every time, so
     * passing a null listener makes the how-to button ignore taps.
     */
    public void sethowtoopenOnclickListener(String howtotext,onHowtoOpenOnclickListener onHowtoOpenOnclickListener) {
        if (howtotext!=null){
            this.howtoStr=howtotext;
        }
        this.onHowtoOpenOnclickListener = onHowtoOpenOnclickListener;
    }

    private String openStr;
    /**
     * Same rule as the how-to setter: null text keeps what was set before, and the listener is
     * always overwritten.
     */
    public void setOpenOnclickListener(String opentext,onOpenOnclickListener onOpenOnclickListener) {
        if (opentext!=null){
            this.openStr=opentext;
        }
        this.onOpenOnclickListener = onOpenOnclickListener;
    }
    /**
     * Set only through setMessage; while it is null the layout's message text is kept.
     */
    private String messageStr;

    public interface onCloseOnclickListener{
        public void onCloseClick();

    }


    public void setCloseOnclickListener(onCloseOnclickListener onCloseOnclickListener) {
        this.onCloseOnclickListener = onCloseOnclickListener;
    }

    /**
     * All three handlers follow the same pattern of dismiss first, then notify, so by the time a
     * listener runs this dialog has already been asked to close.
     */
    private void initEvent() {
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOpenOnclickListener != null) {
                    dismiss();
                    onOpenOnclickListener.onOpenClick();
                }
            }
        });
        howtoopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHowtoOpenOnclickListener!=null){
                    dismiss();
                    onHowtoOpenOnclickListener.onHowtoOpenClick();
                }

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseOnclickListener!=null){
                    dismiss();
                    onCloseOnclickListener.onCloseClick();
                }

            }
        });
    }

    private void initData() {
        // Each view keeps its layout value when its field was never set.
        if (openStr!=null){
            open.setText(openStr);

        }
        if (howtoStr!=null){

            howtoopen.setText(howtoStr);

        }
        if (messageStr!=null){

            messageTv.setText(messageStr);

        }
        if (titleimgres!=0){

            ivimage.setImageResource(titleimgres);
        }

    }

    private void initView() {
        open = findViewById(R.id.rb_openpm);
        howtoopen = findViewById(R.id.rb_howtoopen);
        close = findViewById(R.id.close);
        ivimage = findViewById(R.id.iv_pmtype);
        messageTv = findViewById(R.id.tv_pmtype);
    }

    public void setImageTitle(int res){
        this.titleimgres=res;

    }
    public void setMessage(String pmtypestr){

        this.messageStr=pmtypestr;
    }
}
