/*
 * Lets the user pick one image, upload it and publish it with a line of text as a picture post.
 * Picking an image in onActivityResult sets the local path and clears the uploaded URL. The title
 * bar's right-hand button then either uploads first through upLoadFile, which hands over to
 * addDynamicPicutre once the URL is stored, or goes straight to addDynamicPicutre when an uploaded
 * URL is still held. The loading dialog opened before the upload is closed by whichever step ends
 * the flow, and a successful post sets result code 2 and finishes the activity.
 */
package com.quatetia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatetia.base.BaseActivity;
import com.quatetia.base.BaseResult;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.entity.ImageUpLoad;
import com.quatetia.entity.QiniuUploadParams;
import com.quatetia.interfaces.OnTitleClickListener;
import com.quatetia.utils.BitmapUtils;
import com.quatetia.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DebugAddTrendsActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.add_image)
    ImageView addImage;

    /**
     * Opens the screen for a result, with method as the request code; after a successful post the
     * caller receives result code 2.
     */
    public static void start(Activity context, int method) {
        Intent intent = new Intent(context, DebugAddTrendsActivity.class);
        context.startActivityForResult(intent, method);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DebugAddTrendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.debug_activity_adddynamic_layout;
    }

    @Override
    protected void main() {
        // Each press repeats this check: an empty filePath means the chosen image is not uploaded
        // yet, so it is uploaded first; otherwise the URL from an earlier upload is reused, for
        // example after a post was refused for empty text.
        showTitle("\u53d1\u5e03\u4f5c\u54c1", "\u53d1\u5e03", ()->{
            if (filePath.isEmpty()) {
                upLoadFile();
            } else {
                addDynamicPicutre();
            }
        });
    }

    @OnClick(R.id.add_image)
    public void onViewClicked() {
        // request code 1 is handled in onActivityResult
        selectPhoto(1);
    }

    /**
     * URL of the uploaded image as returned by the server; empty until an upload succeeds, and
     * cleared again whenever a new image is picked.
     */
    private String filePath = "";
    /**
     * Local file of the picked image, which is what upLoadFile sends; empty until an image is
     * picked.
     */
    private String path = "";

    // 上传图片
    private void upLoadFile() {
        // Without a picked image nothing is sent and no dialog is opened.
        if (path.isEmpty()) {
            showToast("\u8bf7\u9009\u62e9\u4e00\u5f20\u56fe\u7247\u4f5c\u4e3a\u52a8\u6001\u5c01\u9762");
            return;
        } else {
            showDialog("\u6b63\u5728\u4e0a\u4f20...");
        }


        File file = new File(path);

        httpUtils.upLoadRequest("/new_packet/up_file.php", file,
                null, (success, json, code) -> {
                    // A failed upload carries a message rather than JSON, so it is not parsed; then,
                    // as when the data is null, the dialog is closed but no message is shown.
                    Type type = new TypeToken<BaseResult<ImageUpLoad>>() {
                    }.getType();
                    ImageUpLoad entity = success ? ((BaseResult<ImageUpLoad>) new Gson().fromJson(json, type)).data : null;
                    // Non-null data means the upload succeeded; its URL is kept in filePath so a
                    // later press skips the upload, and the dialog stays open for
                    // addDynamicPicutre to close.
                    if (entity != null) {
                        filePath = entity.getImg_url();
                        addDynamicPicutre();
                    } else {
                        dismissDialog();
                    }

                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        // A new image makes any earlier upload stale, so the next publish press
                        // uploads this one.
                        filePath = "";
                        // The path is chosen in order of preference: compressed file, then cropped
                        // file, then the original; e.g. a cropped but uncompressed pick sends the
                        // cut path.
                        if (media.isCompressed()) {
                            // 压缩
                            path = media.getCompressPath();
                        } else {
                            if (media.isCut()) {
                                // 裁剪
                                path = media.getCutPath();
                            } else {
                                path = media.getPath();
                            }
                        }
                        // Only the preview depends on the decode; path is set even when it fails,
                        // so the upload still uses it.
                        Bitmap bitmap = BitmapUtils.getBitmap(path);
                        if (bitmap != null) {
                            addImage.setImageBitmap(bitmap);
                        }
                    }

                    break;

            }
        }
    }

    private void addDynamicPicutre() {
        // Each early return closes the loading dialog, since this method is reached from the
        // upload callback, which left one open, as well as directly from the title button.
        String content = etTitle.getText().toString().trim();
        if (content.isEmpty()) {
            dismissDialog();
            showToast("\u8bf7\u8f93\u5165\u5185\u5bb9");
            return;
        }
        if (filePath.isEmpty()) {
            dismissDialog();
            showToast("\u627e\u4e0d\u5230\u56fe\u7247");
            return;
        }
        // The image list goes to the server as a JSON string, e.g. a single URL u gives
        // source_list ["u"], with type fixed to pic.
        List<String> urls = new ArrayList<>();
        urls.add(filePath);
        Map<String, Object> params = new HashMap<>();
        params.put("source_list", new Gson().toJson(urls));
        params.put("type", "pic");
        params.put("content", content);

        httpUtils.post("/new_packet/add_dynamic.php", params, (success, message, code) -> {
            if (success) {
                dismissDialog();
                ToastUtils.showShortToastCenter("\u53d1\u5e03\u6210\u529f");
                // On failure the activity stays open with the text and filePath intact, so a retry
                // skips the upload.
                setResult(2);
                finish();

            } else {
                dismissDialog();
                ToastUtils.showShortToastCenter(message);
            }
        });
    }

    private void submit() {
        String content = etTitle.getText().toString().trim();
        if (content.isEmpty()) {
            dismissDialog();
            showToast("\u8bf7\u8f93\u5165\u5185\u5bb9");
            return;
        }
        if (filePath.isEmpty()) {
            dismissDialog();
            showToast("\u627e\u4e0d\u5230\u56fe\u7247");
            return;
        }
        List<QiniuUploadParams> uploadList = new ArrayList<>();
        QiniuUploadParams params = new QiniuUploadParams(filePath);
        uploadList.add(params);

        Map<String, Object> publicParams = new HashMap<>();

        publicParams.put("title", content);
        publicParams.put("viewmode", "public");
        publicParams.put("price", "0");
        publicParams.put("upload_list", new Gson().toJson(uploadList));
        httpUtils.post("/trends/add_trend.php",//发布
                publicParams,
                new ResponseCallBack() {
                    @Override
                    public void setResponseListener(boolean isSuccess, String message,
                                                    int statusCode) {
                        dismissDialog();
                        if (message.isEmpty()) {
                            return;
                        }
                        if (statusCode == 0) {
                            showToast("\u53d1\u5e03\u6210\u529f");
                            finish();
                        } else if (statusCode == 1) {
                            showToast("\u53d1\u5e03\u5931\u8d25\uff0c\u60a8\u7684\u8d26\u53f7\u5f02\u5e38\uff01");
                        }
                    }
                });

    }

    /**
     * Opens the gallery for one image without the camera option, with a fixed 1:1 crop and
     * compression, and delivers the pick to onActivityResult under requestCode; only code 1 is
     * handled there.
     */
    public void selectPhoto(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .cropCompressQuality(50)
                .scaleEnabled(true)
                .forResult(requestCode);
    }

    /**
     * Sets the header title, makes the left area finish the activity, and shows the right-hand
     * text, each click of which calls rightListener.
     */
    public void showTitle(String title, String rightText, OnTitleClickListener rightListener) {
        ((TextView) findViewById(R.id.head_title)).setText(title);
        findViewById(R.id.rl_left).setOnClickListener(v -> DebugAddTrendsActivity.this.finish());

        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(rightText);
        tvRight.setOnClickListener(v -> rightListener.onTitleClick());
    }

}
