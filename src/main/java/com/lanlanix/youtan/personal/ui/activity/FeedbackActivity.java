/*
 * Lets the user type feedback text and optional contact details, then submits both through
 * UserService from the title bar's right button. Two input filters cap each field by its GB18030
 * byte length, 72 for the feedback and 20 for the contact, and the feedback filter also updates
 * the byte counter shown under the text. The left button finishes the screen, asking first when
 * feedback has been typed. Strings from the cached system parameters' customer_service_wx config
 * fill the recycler view, and tapping one copies it to the clipboard.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.titlebar.barHelper.BarOrder;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class FeedbackActivity extends MichatBaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_maxLength)
    TextView tvMaxLength;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.clearNumberImageView)
    ImageView clearNumberImageView;
    @BindView(R.id.feedback_recycler)
    RecyclerView mRecyclerView;

    /**
     * Snapshots of the contact and feedback text, refreshed from the fields each time a title
     * button is pressed.
     */
    String link = "";
    String memo = "";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.feedback);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setRightText(getResourceString(R.string.submit),R.color.personal_recycler);
        titleBar.setTitleBarCall(this);
        // Restyles the right title button as a 64 by 32 dp button with white text, 10 dp from the
        // edge; the casts require the bar's first right view to be a TextView inside a
        // RelativeLayout.
        TextView rightbutton = (TextView) titleBar.getRightView(BarOrder.First);
        rightbutton.setTextSize(14);
        rightbutton.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams rightbuttonparams = (RelativeLayout.LayoutParams) rightbutton.getLayoutParams();
        rightbuttonparams.rightMargin = DimenUtil.dp2px(this,10);
        rightbuttonparams.width = DimenUtil.dp2px(this,64);
        rightbuttonparams.height = DimenUtil.dp2px(this,32);
        rightbutton.setLayoutParams(rightbuttonparams);
        rightbutton.setBackgroundResource(R.drawable.save_btn);

        // Sets the initial counter from any existing text. GB18030 stores ASCII in one byte and
        // most Chinese characters in two, so "abc" shows 3/72 and two Chinese characters show
        // 4/72; if the charset were unavailable the count stays 0.
        int tvLength = 0;
        try {
            tvLength = etContent.getText().toString().getBytes("GB18030").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tvMaxLength.setText(tvLength+"/72");
        // setFilters replaces any earlier filters on this field, so the 72-byte cap is the only
        // input limit here.
        etContent.setFilters(new InputFilter[] {memotxInputFilter});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit forces the text colour back to black.
                etContent.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter only updates the counter when it accepts input, so this resets it to
                // 0/72 once the field is emptied.
                if(StringUtil.isEmpty(etContent.getText().toString())){
                    tvMaxLength.setText("0/72");
                }
            }
        });



        // The contact field is capped at 20 bytes by the same GB18030 measure.
        etContact.setFilters(new InputFilter[] {inputFilter});
        clearNumberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etContact.setText("");
            }
        });
        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the contact field holds text; the clear
                // click empties the field, which fires this again and hides the button.
                if (TextUtils.isEmpty(etContact.getText())) {
                    clearNumberImageView.setVisibility(View.GONE);
                }else{
                    clearNumberImageView.setVisibility(View.VISIBLE);
                }
                etContact.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        //关联客服微信
        SPUtil sysparamspUtils = new SPUtil("michat_systemsetting");
        // The settings are read from the local store under the GET_SYS_PARAM key, defaulting to an
        // empty string; if parsing yields null the method returns early and the recycler view gets
        // no adapter.
        String sysparamdata = sysparamspUtils.getString(HttpApi.Setting.GET_SYS_PARAM ,"");
        SysParamBean sysParamBean = SysParamBean.paseSysPamData(sysparamdata);
        if(sysParamBean==null){
            return;
        }
        else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            AboutAdapter aboutAdapter = new AboutAdapter(sysParamBean.config.customer_service_wx);
            mRecyclerView.setAdapter(aboutAdapter);
            aboutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clicked item's string from the adapter data is placed on the clipboard
                    // as plain text, then a short toast confirms it.
                    ClipData clipData = ClipData.newPlainText("text",(String) adapter.getData().get(position));
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtil.showToast(FeedbackActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
                }
            });
        }



    }





    /**
     * Handles the title bar's left button. Non-empty feedback, as judged by StringUtil.isEmpty,
     * opens a confirmation dialog whose OK closes the soft keyboard and finishes, while Cancel
     * only dismisses the dialog; with no feedback the keyboard is closed and the activity finishes
     * at once.
     */
    @Override
    public void left_1_click(boolean fromLeft) {

        memo = etContent.getText().toString();
        link = etContact.getText().toString();

        if(!StringUtil.isEmpty(memo)){
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(FeedbackActivity.this);
            builder.setMessage(getResourceString(R.string.quit_edit));
            builder.setPositiveButton(getResourceString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EmoticonsKeyboardUtils.closeSoftKeyboard(FeedbackActivity.this);
                    FeedbackActivity.this.finish();
                }
            });
            builder.setNegativeButton(getResourceString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.show();
        }else {
            EmoticonsKeyboardUtils.closeSoftKeyboard(this);
            FeedbackActivity.this.finish();
        }
    }


    /**
     * Handles the title bar's right button. Empty feedback shows a prompt and sends nothing;
     * otherwise the contact and feedback text go to UserService.UserReturn, and the screen closes
     * only on success, showing the returned string as a toast. On failure a fixed failure string
     * is shown instead of errMsg, and the text stays in place for another try.
     */
    @Override
    public void right_1_click() {
        memo = etContent.getText().toString();
        link = etContact.getText().toString();
        if(StringUtil.isEmpty(memo)){
            ToastUtil.showShortToastCenter(FeedbackActivity.this,getResourceString(R.string.edit_feedback));
        }
        else {
            new UserService().UserReturn(link, memo, new ReqCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil.showShortToastCenter(FeedbackActivity.this,data);
                    EmoticonsKeyboardUtils.closeSoftKeyboard(FeedbackActivity.this);
                    FeedbackActivity.this.finish();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ToastUtil.showShortToastCenter(FeedbackActivity.this,getResourceString(R.string.submit_failed));
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base class has run its
        // creation steps.
        ButterKnife.bind(this);
    }



    /**
     * Caps the feedback at 72 GB18030 bytes, measuring the whole current text plus the incoming
     * text without subtracting any range being replaced. Example: with 70 bytes present, one
     * Chinese character (2 bytes) makes 72, is accepted and sets the counter to 72/72; a second
     * makes 74, so the filter returns an empty string and nothing is inserted.
     */
    InputFilter memotxInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                int destLen = dest.toString().getBytes("GB18030").length;
                int sourceLen = src.toString().getBytes("GB18030").length;
                if (destLen + sourceLen > 72) {
                    return "";
                }else{
                    tvMaxLength.setText((destLen + sourceLen) + "/72");
                    // For a deletion (empty source over a non-empty range) the whole range is
                    // removed.
                    if (src.length() < 1 && dend - dstart >= 1) {
                        return "";
                    } else {
                        return src;
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached only if GB18030 is unsupported, in which case every insertion is rejected.
            return "";
        }
    };




    /**
     * Caps the contact at 20 GB18030 bytes by the same measure: with 19 bytes present one letter
     * is allowed, but one Chinese character (21 bytes) is rejected. It does not touch the counter.
     */
    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int destLen = 0,sourceLen=0;
            try {
                destLen += dest.toString().getBytes("GB18030").length;
                sourceLen += source.toString().getBytes("GB18030").length;
                if (destLen + sourceLen > 20) {
                    return "";
                }
                // A deletion arrives as an empty source over a non-empty range; returning the
                // empty string lets that range be removed.
                if (source.length() < 1 && dend - dstart >= 1) {
                    return "";
                }
                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return "";
        }
    };


    /**
     * Shows each string with the item_wx layout, putting it in item_wx_text.
     */
    public class AboutAdapter extends BaseQuickAdapter<String , BaseViewHolder> {
        public AboutAdapter(@Nullable List<String> data) {
            super(R.layout.item_wx,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_wx_text,item);
        }
    }

}
