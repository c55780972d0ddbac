/*
 * Lets the user report another user by picking a reason in a spinner, typing a description and
 * attaching one gallery image as evidence before upload. The reported user's id arrives as an
 * intent extra set by start. main wires the title bar's right button to submit, records the
 * spinner position in mode and opens the picker when the image is tapped. onActivityResult
 * resolves the picked image, previews it and keeps it in file, which submit sends together with
 * userid, mode and memo. submit refuses to upload without an image, and also without a description
 * when the custom reason is chosen.
 */
package com.quatetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quatetia.base.BaseActivity;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.interfaces.OnTitleClickListener;
import com.quatetia.utils.BitmapUtils;
import com.quatetia.utils.FileUtils;
import com.quatetia.utils.StringUtils;
import com.quatetia.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportUserActivity extends BaseActivity {

    @BindView(R.id.spinner_mode)
    AppCompatSpinner spinnerMode;
    @BindView(R.id.et_memo)
    EditText etMemo;
    @BindView(R.id.add_report_img)
    ImageView addReportImg;
    @BindView(R.id.spinner_value)
    TextView spinnerValue;

    /**
     * Spinner position as a string, set by the selection listener; "0" is the first entry of
     * mItems, the only reason for which submit demands a description.
     */
    private String mode = "0";
    private String userId;
    /**
     * The typed description, sent with any reason; the custom reason requires it.
     */
    private String memo = "";
    /**
     * Path of the last picked image, taken from the compressed, cropped or original path, in that
     * order of preference.
     */
    String path = "";
    String[] mItems;
    /**
     * Evidence image to upload; it stays null until a picked image decodes, and submit rejects the
     * report while it is null. A later pick that fails to decode leaves the earlier file in place.
     */
    File file;

    /**
     * Passes the reported user's id under the "user_id" extra, which main reads back.
     */
    public static void start(Context context, String userid) {
        Intent starter = new Intent(context, ReportUserActivity.class);
        starter.putExtra("user_id", userid);
        context.startActivity(starter);
    }

    @Override
    protected int initLayout() {
        return R.layout.debug_activity_report_layout;
    }

    @Override
    protected void main() {
        showTitle("举报", "提交", new OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                submit();
            }
        });
        // The array order defines the reason codes: each index is sent as mode, so reordering
        // entries changes what the server receives.
        mItems = new String[]{"自定义原因", "骚扰信息", "色情信息", "性别不符", "辣鸡广告", "盗用他人资料"};
        userId = getIntent().getStringExtra("user_id");

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(ReportUserActivity.this, android.R.layout.simple_spinner_item, mItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMode.setAdapter(spinnerAdapter);
        spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mode = String.valueOf(position);
                spinnerValue.setText(mItems[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        addReportImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto();
            }
        });

    }

    /**
     * Opens the gallery for a single image, with compression but no camera or cropping, and asks
     * for the result under request code 1, the code onActivityResult checks for.
     */
    private void selectPhoto() {
        PictureSelector.create(ReportUserActivity.this)
                .openGallery(PictureMimeType.ofImage())//Types (PictureMimeType.ofAll()、ofImage()、ofVideo()、ofAudio())
                .maxSelectNum(1)// 最大图片选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)// 单选
                .isCamera(false)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .cropCompressQuality(50)
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<LocalMedia> resultOne = PictureSelector.obtainMultipleResult(data);
            if (resultOne != null && resultOne.size() > 0) {
                // Only the first item is read because at most one can be picked.
                LocalMedia localMedia = resultOne.get(0);
                // 是否压缩
                if (localMedia.isCompressed()) {
                    path = localMedia.getCompressPath();
                } else if (localMedia.isCut()) {
                    path = localMedia.getCutPath();
                } else {
                    path = localMedia.getPath();
                }
                // Decoding both checks that the file is a readable image and yields the preview;
                // an undecodable pick leaves file and the preview unchanged.
                Bitmap bitmap = BitmapUtils.getBitmap(path);
                if (bitmap != null) {
                    file = FileUtils.getFileByPath(path);
                    addReportImg.setImageBitmap(bitmap);
                }
            }
        }

    }


    public void submit() {
        memo = etMemo.getText().toString();
        // Only the custom reason requires text; for any other position an empty memo is sent as
        // is.
        if (mode.equals("0")) {
            if (StringUtils.isEmpty(memo)) {
                ToastUtils.showShortToastCenter("自定义原因描述不能为空~");
                return;
            }
        }
        if (file != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("userid", userId);
            params.put("mode", mode);
            params.put("memo", memo);

            // Uploads the image together with the form fields; on success the screen closes,
            // otherwise the response text is shown as the error message.
            httpUtils.upLoadRequest("/friend/accusation_user.php", file, params, new ResponseCallBack() {
                @Override
                public void setResponseListener(boolean isOk, String jsonString, int code) {
                    if (isOk) {
                        ToastUtils.showShortToastCenter("已举报");
                        finish();
                    } else {
                        ToastUtils.showShortToastCenter(jsonString);
                    }
                }
            });
        } else {
            ToastUtils.showShortToastCenter("照片证据不可为空");
        }

    }

    @Override
    public void showTitle(String s) {
        TextView textView = (TextView) findViewById(com.wang.avi.R.id.title);
        textView.setText(s);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Title form used by main: the left area closes the screen, and the right text is made visible
     * with the given label and forwards taps to listener.
     */
    public void showTitle(String s, String right, OnTitleClickListener listener) {
        TextView title = (TextView) findViewById(R.id.head_title);
        title.setText(s);
        findViewById(R.id.rl_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView rightText = (TextView) findViewById(cn.smssdk.gui.R.id.tv_right);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(right);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTitleClick();
            }
        });
    }
}
