/*
 * Edits one short text, a signature or one of two nicknames chosen by the "type" extra, and hands
 * it back to the caller as an activity result. initView reads the extras and picks the title, hint
 * and byte limit for the type. It then preloads the old text and installs memotxInputFilter, which
 * counts GB18030 bytes, refuses input past the limit and keeps the tvMaxLength counter in step.
 * The confirm button compares the text with the preloaded memotext and sets a per-type result only
 * when the text has changed.
 */
package com.lanlanix.youtan.golden_house;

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

/**
 * @see: 设置浪漫签名、"我的昵称"和"对方昵称"activity
 */

public class SetAutographActivity extends MichatBaseActivity {
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_maxLength)
    TextView tvMaxLength;
    /**
     * Text passed in as the "memotext" extra; right_1_click compares the edited text against it to
     * tell whether anything changed.
     */
    String memotext = "";
    int type = 1;//1-浪漫签名;2-我的昵称;3-对方昵称
    /**
     * Limit in GB18030 bytes, not characters: 72 for type 1 and 20 for types 2 and 3. For any
     * other type it stays 0, so the filter refuses every typed or pasted text.
     */
    int maxLens = 0;
    @Override
    protected String getBarTitle() {
        return titleText;
    }
    String titleText = "";
    //根据字节数限制输入内容
    InputFilter memotxInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                int textSize = dest.toString().getBytes("GB18030").length +
                        source.toString().getBytes("GB18030").length;
                if (textSize > maxLens) {
                    return "";
                } else {
                    tvMaxLength.setText(textSize + "/" + maxLens);
                }
                if (source.length() < 1 && dend - dstart >= 1) {
                    return source;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
            return source;
        }
    };
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        memotext = getIntent().getExtras().getString("memotext");
        type = getIntent().getExtras().getInt("type");
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText(getResourceString(R.string.ok), R.color.personal_recycler);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        switch (type) {
            case 1:
                titleText = "浪漫签名";
                etInput.setHint("请输入浪漫签名");
                maxLens = 72;
                break;
            case 2:
                titleText = "我的昵称";
                titleBar.setCenterText("我的昵称");
                etInput.setHint("请输入昵称");
                maxLens = 20;
                break;
            case 3:
                titleText = "对方昵称";
                etInput.setHint("请输入昵称");
                maxLens = 20;
                break;
        }
        // The filter is installed only after this, so preloaded text is not cut to the limit; the
        // cursor is placed at its end.
        if (!StringUtil.isEmpty(memotext)) {
            etInput.setText(memotext);
            etInput.setSelection(memotext.length());
        } else {
            etInput.setText("");
            etInput.setSelection(0);
        }
        // The counter starts from the real byte count of the preloaded text; for example "ab"
        // shows "2/20" for a nickname.
        int length = 0;
        try {
            length = etInput.getText().toString().getBytes("GB18030").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tvMaxLength.setText(length + "/" + maxLens);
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
                // When the field becomes empty, the counter is set to zero directly, because the
                // filter computes its count from the text as it was before the change.
                if (StringUtil.isEmpty(etInput.getText().toString())) {
                    tvMaxLength.setText("0/" + maxLens);
                }
            }
        });
    }

    @Override
    public void right_1_click() {
        if (StringUtil.isEmpty(etInput.getText().toString())) {
            Toast.makeText(this, "填写内容不可为空", Toast.LENGTH_LONG).show();
        } else {
            if (etInput.getText().toString().equals(memotext)) {
                finish();
            } else {
                Intent intent = new Intent(this, GHSetActivity.class);
                intent.putExtra("memotext", etInput.getText().toString());
                if (type == 1) {
                    setResult(113, intent);
                } else if (type == 2) {
                    setResult(114, intent);
                } else if (type == 3) {
                    setResult(115, intent);
                }
                finish();
            }
        }
        super.right_1_click();
    }

    @Override
    public void left_1_click(boolean isDoubleClick) {
        super.left_1_click(isDoubleClick);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setmemotext;
    }

}
