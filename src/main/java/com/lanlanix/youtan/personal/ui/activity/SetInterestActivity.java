/*
 * Lets the user edit an interest text of at most 30 GB18030 bytes and returns it to the caller as
 * an activity result. initView reads the current value from the "interest" extra, fills the field,
 * shows a byte counter and installs memotxInputFilter, which refuses edits past the limit and
 * refreshes the counter. The title bar's right action checks the text: empty shows a toast,
 * unchanged just finishes, and changed returns it with result code 104.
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

public class SetInterestActivity extends MichatBaseActivity {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_maxLength)
    TextView tvMaxLength;

    /**
     * Holds the original value from the intent. It is compared with the edited text to decide
     * whether a result is returned.
     */
    String memotext = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setinterest;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.interest);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg),true);

        memotext = getIntent().getExtras().getString("interest");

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

        // Counts the prefilled text in GB18030 bytes, where ASCII takes one byte and common
        // Chinese characters take two. For example "abc你" gives 5, so the counter reads "5/30".
        int maxLength = 0;
        try {
            maxLength = etInput.getText().toString().getBytes("GB18030").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        tvMaxLength.setText(maxLength + "/" + 30);

        // The filter is installed after setText, so the prefilled value is never checked against
        // the 30-byte limit.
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
                // On a deletion the filter shows the size from before the edit, so emptying the
                // field resets the counter to zero here.
                if (StringUtil.isEmpty(etInput.getText().toString())) {
                    tvMaxLength.setText("0/30");
                }
            }
        });

    }

    @Override
    public void right_1_click() {

        if (StringUtil.isEmpty(etInput.getText().toString())) {
            Toast.makeText(
                    this, getResourceString(R.string.edit_hobbies), Toast.LENGTH_LONG)
                 .show();
        } else {
            // Unchanged text finishes without setting any result.
            if (etInput.getText().toString().equals(memotext)) {
                finish();
            } else {
                Intent intent = new Intent(this, SetUserInfoActivity.class);
                intent.putExtra("interest", etInput.getText().toString());
                setResult(104, intent);
                finish();
            }
        }

        // Runs on every path, including after the toast and after finish().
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
            // Adds the bytes of the whole current text to those of the incoming text. Returning ""
            // drops the insertion and returning source keeps it. With 29 bytes present, typing "a"
            // makes 30 and is kept, while a Chinese character makes 31 and is refused.
            int bytesCount = 0;
            try {
                bytesCount = dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length;
                if (bytesCount > 30) {
                    return "";
                }
                tvMaxLength.setText(bytesCount + "/30");

                // A deletion arrives with an empty source and a non-empty replaced range.
                // Returning "" here lets the removal go ahead.
                if (source.length() < 1 && (dend - dstart) >= 1)//如果输入了删除键
                {
                    return "";
                }

                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached only when GB18030 encoding throws, and the edit is then dropped.
            return "";
        }
    };
}
