/*
 * Lets the user edit a nickname of at most 16 GB18030 bytes and hands the trimmed result back to
 * the caller. initView reads the "nickname" extra into the field and installs inputFilter. It also
 * adds a clear button that empties the field and a watcher that shows that button only while the
 * field has text. The title bar's right action trims the text: blank shows a toast, unchanged
 * finishes, and changed returns it under "nickName" with result code 101.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.utils.StringUtil;

import java.io.UnsupportedEncodingException;

public class SetNicknameActivity extends MichatBaseActivity {
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.clearNumberImageView)
    ImageView clearNumberImageView;
    /**
     * Original nickname, compared with the trimmed edit.
     */
    String nickname = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setnickname;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.nickname);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg),true);

        nickname = getIntent().getExtras().getString("nickname");

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightText(getResourceString(R.string.ok), R.color.personal_recycler);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        // Set before the filter and watcher are added, so this value skips the 16-byte check and
        // does not change the clear button's visibility.
        etInput.setText(nickname);
        etInput.setFilters(new InputFilter[]{inputFilter});
        clearNumberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.setText("");
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for every change, including the clear button's setText(""), which hides the
                // button.
                if (TextUtils.isEmpty(etInput.getText())) {
                    clearNumberImageView.setVisibility(View.GONE);
                } else {
                    clearNumberImageView.setVisibility(View.VISIBLE);
                }
                etInput.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void right_1_click() {
        // Trimming makes text of only spaces count as empty. It also makes "ab " equal an original
        // "ab", so that case just finishes.
        String edit = etInput.getText().toString()
                             .trim();
        if (StringUtil.isEmpty(edit)) {
            Toast.makeText(
                    this, getResourceString(R.string.edit_name), Toast.LENGTH_LONG)
                 .show();
        } else {
            if (edit.equals(nickname)) {
                finish();
            } else {
                Intent intent = new Intent(this, SetUserInfoActivity.class);
                // initView reads the key "nickname", but the result is returned under "nickName".
                intent.putExtra("nickName", edit);
                setResult(101, intent);
                finish();
            }
        }

        // Runs on every path, after the toast or after finish().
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

    InputFilter inputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int bytesCount = 0;
            try {
                // Sums the GB18030 bytes of the current and incoming text, and no counter is
                // shown. Eight Chinese characters make 16 bytes and fit, but a ninth is refused,
                // as is a 17th ASCII letter.
                bytesCount = dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length;

                if (bytesCount >16){
                    return "";
                }
                // A deletion has an empty source and a non-empty replaced range, and returning ""
                // lets the removal proceed.
                if (source.length() < 1 && (dend - dstart) >= 1)//如果输入了删除键
                {
                    return "";
                }

                return source;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Reached only if encoding throws, and the edit is then dropped.
            return "";
        }
    };
}
