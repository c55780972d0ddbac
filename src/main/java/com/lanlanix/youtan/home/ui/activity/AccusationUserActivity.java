/*
 * Lets the user report another user: a spinner picks a reason, an edit text takes a note, and
 * tapping the image opens a picture picker. The picker's result comes back through
 * onActivityResult under request code 110, where it is kept in file and previewed. The title bar's
 * right-hand submit text triggers right_1_click, which checks the input and sends userid, mode,
 * memo and file through FriendshipService.accusationUser. The spinner listener, the picker result
 * and the submit handler share the mode and file fields, so a report is only sent after a picture
 * has been chosen.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class AccusationUserActivity extends MichatBaseActivity {
    @BindView(R.id.spinner_mode)
    AppCompatSpinner spinnerMode;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.iv_accusationpho)
    ImageView ivAccusationpho;
    private String userid;
    /**
     * Spinner position as a string; "0" is the first entry of mItems, for which a memo is required
     * on submit.
     */
    private String mode = "0";
    FriendshipService friendshipService = new FriendshipService();
    private String memo = "";
    String[] mItems;
    /**
     * Evidence picture set in onActivityResult; stays null until a picture is picked, and while
     * null submission is refused.
     */
    File file;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_accusationuser;
    }

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.report);
    }

    @Override
    protected void initView() {
        // The order of this array defines the mode values sent on submit: index 0 is
        // report_reason, 1 is report_harassing, and so on up to 5 for report_profile.
        mItems = new String[]{getResourceString(R.string.report_reason), getResourceString(R.string.report_harassing), getResourceString(R.string.report_pornographic), getResourceString(R.string.report_gender), getResourceString(R.string.report_spam), getResourceString(R.string.report_profile)};
        this.setImmersive(getResources().getColor(R.color.title_bg), true);
        // Id of the reported user, read from the launching intent's "userid" extra and sent
        // unchanged with the report.
        userid = getIntent().getStringExtra("userid");
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setRightText(getResourceString(R.string.submit), R.color.personal_recycler);
        // Registers this activity for title-bar clicks, so left_1_click and right_1_click below
        // are invoked.
        titleBar.setTitleBarCall(this);

        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMode.setAdapter(adapter);
        spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the third entry, for example, stores "2".
                mode = String.valueOf(position);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });
        ivAccusationpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 110 must match the case handled in onActivityResult.
                PictureSelectorUtil.selectAccusationPicture(AccusationUserActivity.this, 110);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used.
                    if (medias.size() != 0) {
                        // Uses the compressed path when the picker compressed the image, otherwise
                        // the cropped path.
                        if (medias.get(0).isCompressed()) {
                            file = FileUtil.getFileByPath(medias.get(0).getCompressPath());
                            if (file.exists()) {
                                // Decoded without options, so the bitmap is loaded at the file's
                                // full resolution.
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                ivAccusationpho.setImageBitmap(bitmap);
                            }
                        } else {
                            file = FileUtil.getFileByPath(medias.get(0).getCutPath());
                            if (file.exists()) {
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                ivAccusationpho.setImageBitmap(bitmap);
                            }

                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void left_1_click(boolean isText) {
        super.left_1_click(isText);
    }

    @Override
    public void right_1_click() {
        memo = etMemo.getText().toString();
        // Only the first entry demands a written memo; any other reason may be sent with an empty
        // memo.
        if (mode.equals("0")) {
            if (StringUtil.isEmpty(memo)) {
                ToastUtil.showShortToastCenter(this, getResourceString(R.string.report_toast));
                return;
            }
        }
        if (file != null) {
        // On success the server's message is shown and the activity closes; on failure the error
        // message is shown and the form stays open for another try.
        friendshipService.accusationUser(userid, mode, memo,file, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showShortToastCenter(AccusationUserActivity.this, result);
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showShortToastCenter(AccusationUserActivity.this, errMsg);
            }
        });
        }else {
            // Shown when no picture has been picked; nothing is sent.
            ToastUtil.showShortToastCenter("照片证据不可为空");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's layout.
        ButterKnife.bind(this);
    }
}
