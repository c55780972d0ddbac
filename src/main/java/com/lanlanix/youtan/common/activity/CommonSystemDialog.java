/*
 * Full-screen activity that shows a system message as a dialog with an avatar, nickname, text and
 * up to two action buttons. setData, called from initView, parses the message from a JSON intent
 * extra into a CommonMsgBean and fills the views from it. It also copies the first button's pay
 * list into the shared AppConstants.pay_list. A tap on button 1 or 2 passes that button's
 * quick_pay data to SendGiftUtil through gotoPage, then closes the activity; the close icon only
 * closes it. A touch that starts outside the window is consumed so it does not reach the base
 * activity's touch handling.
 */
package com.lanlanix.youtan.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.bean.CommonMsgBean;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.utils.GsonUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

public class CommonSystemDialog extends MichatBaseActivity implements View.OnClickListener {
    String TAG = CommonSystemDialog.class.getSimpleName();
    /**
     * Intent extra key under which callers put the message JSON read by setData.
     */
    public static String intentKey = "CommonSystemDialog";

    CircleImageView iv_headpho;
    ImageView iv_close;
    RoundButton btn_1, btn_2;
    TextView txt_nikename, txt_content;

    CommonMsgBean commonMsgBean = null;
    String jsonData = null;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // These run before the layout is set, which window feature requests need, giving a
        // full-screen window with no title.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.common_dialog;
    }

    @Override
    protected void initView() {
        Log.i(TAG, "initView");
        iv_headpho = findViewById(R.id.iv_headpho);
        iv_close = findViewById(R.id.iv_close);
        btn_1 = findViewById(R.id.btn_1);
        btn_2 = findViewById(R.id.btn_2);
        txt_nikename = findViewById(R.id.txt_nikename);
        txt_content = findViewById(R.id.txt_content);
        // setData runs before the listeners are attached and is what makes btn_1 and btn_2 visible
        // for the buttons the message defines.
        setData();

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonSystemDialog.this.finish();
            }
        });
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPage(0);
                CommonSystemDialog.this.finish();
            }
        });
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPage(1);
                CommonSystemDialog.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * position is the button index, 0 for btn_1 and 1 for btn_2; a missing bean or button list, or
     * an empty list, does nothing and the caller still finishes the activity.
     */
    void gotoPage(int position) {
        if (commonMsgBean == null)
            return;

        if (commonMsgBean.getBotton() == null)
            return;

        if (commonMsgBean.getBotton().size() == 0)
            return;
        new SendGiftUtil().analysisGiftData(this, commonMsgBean.getBotton().get(position).quick_pay, 0);
    }

    /**
     * Any exception while parsing or filling views, such as an empty button list hitting get(0),
     * is caught and printed, so the dialog still opens with whatever was set before it.
     */
    void setData() {
        try {
            String jsonData = getIntent().getStringExtra(intentKey);
            Log.e("------------", "setData: " + jsonData);
            if (jsonData != null) {
                commonMsgBean = GsonUtil.parseJsonWithGson(jsonData, CommonMsgBean.class);
            }
            // With no parsed bean or no button list, the text, avatar and buttons all keep their
            // layout defaults.
            if (commonMsgBean == null || commonMsgBean.getBotton() == null)
                return;
            if (commonMsgBean.getBotton().get(0) != null) {
                if (commonMsgBean.getBotton().get(0).pay_list != null) {
                    // The shared list is replaced, not merged, so it holds only this message's
                    // first-button pay list afterwards.
                    AppConstants.pay_list.clear();
                    AppConstants.pay_list.addAll(commonMsgBean.getBotton().get(0).pay_list);
                    Log.i(TAG, "setData: 清理");
                }
            }
            txt_content.setText(commonMsgBean.text);
            txt_nikename.setText(commonMsgBean.nickname);

            GlideInstance.with(this)
                    .load(commonMsgBean.getHeadphoto())
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.head_default)
                    .into(iv_headpho);
            // Only sizes 1 and 2 show buttons; a list of three or more leaves both buttons with
            // their layout visibility.
            if (commonMsgBean.getBotton().size() == 1) {
                btn_1.setVisibility(View.VISIBLE);
                btn_1.setText(commonMsgBean.getBotton().get(0).getName());
            }
            if (commonMsgBean.getBotton().size() == 2) {
                btn_1.setVisibility(View.VISIBLE);
                btn_2.setVisibility(View.VISIBLE);
                btn_1.setText(commonMsgBean.getBotton().get(0).getName());
                btn_2.setText(commonMsgBean.getBotton().get(1).getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        // Later getIntent calls return the new extras, but the views are not refreshed here.
        setIntent(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean outOfBounds = isOutOfBounds(this, event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (outOfBounds) {

                    // Consuming ACTION_DOWN outside the window keeps it from the base touch
                    // handling, which can close a dialog-style activity on an outside touch.
                    return true;
                }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Event coordinates are relative to the window, so negative values or values past the decor
     * view's size lie outside it, with the touch slop as tolerance; for a width of 1080 and slop
     * 16, x = 1100 is outside and x = 1090 is not.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

}
