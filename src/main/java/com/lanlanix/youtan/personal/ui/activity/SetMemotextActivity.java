/*
 * Lets the user edit a memo text of at most 72 GB18030 bytes and hands it back to the calling
 * activity. initView takes the old value from the "memotext" extra, shows it with the cursor at
 * the end, prints a byte counter and sets memotxInputFilter to enforce the limit. Confirming from
 * the title bar toasts on empty text, closes on unchanged text, and otherwise returns the text
 * under "memotext" with result code 102.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.utils.StringUtil;

import java.io.UnsupportedEncodingException;

public class SetMemotextActivity extends MichatBaseActivity {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_maxLength)
    TextView tvMaxLength;

    /**
     * Starting value, used at confirm time to tell whether anything was edited.
     */
    String memotext = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setmemotext;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.memotext);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg),true);

        memotext = getIntent().getExtras().getString("memotext");

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText(getResourceString(R.string.ok), R.color.personal_recycler);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        if (!StringUtil.isEmpty(memotext)) {
            etInput.setText(memotext);
            etInput.setSelection(memotext.length());
        } else {
            etInput.setText("");
            etInput.setSelection(0);
        }

        // Byte size of the prefilled text. For example ten ASCII letters plus three Chinese
        // characters give 10 + 6 = 16, shown as "16/72".
        int maxLength = 0;

        try {
            maxLength = etInput.getText()
                               .toString()
                               .getBytes("GB18030").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        tvMaxLength.setText(maxLength + "/" + 72);

        // Added after the field is filled, so a longer prefilled value stays as it is.
        etInput.setFilters(new InputFilter[]{memotxInputFilter});

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etInput.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter reports the pre-deletion size on a delete, so this restores "0/72"
                // once the field is empty.
                if (StringUtil.isEmpty(etInput.getText().toString())) {
                    tvMaxLength.setText("0/72");
                }
            }
        });

    }

    @Override
    public void right_1_click() {

        if (StringUtil.isEmpty(etInput.getText().toString())) {
            Toast.makeText(
                    this, getResourceString(R.string.edit_signature), Toast.LENGTH_LONG)
                 .show();
        } else {
            // No result is set when the text matches the original.
            if (etInput.getText().toString().equals(memotext)) {
                finish();
            } else {
                Intent intent = new Intent(this, SetUserInfoActivity.class);
                intent.putExtra("memotext", etInput.getText().toString());
                setResult(102, intent);
                finish();
            }
        }

        // Called whichever branch ran above.
        super.right_1_click();
    }

    @Override
    public void left_1_click(boolean selfFinish) {
        super.left_1_click(selfFinish);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    InputFilter memotxInputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Sums the GB18030 bytes of the existing text and the inserted text, then refuses the
            // edit above 72. With 70 bytes present, one Chinese character reaches 72 and is
            // accepted, while three letters reach 73 and are dropped.
            int bytesCount = 0;
            try {
                bytesCount = dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length;
                if (bytesCount > 72) {
                    return "";
                }
                tvMaxLength.setText(bytesCount + "/72");

                // An empty source replacing at least one character is a deletion, and returning ""
                // lets it through.
                if (source.length() < 1 && (dend - dstart) >= 1)//如果输入了删除键
                {
                    return "";
                }

                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // An encoding failure drops the edit.
            return "";
        }
    };
}
