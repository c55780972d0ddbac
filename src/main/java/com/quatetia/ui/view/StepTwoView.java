/*
 * Lets the user pick a gallery image or take a photo, uploads it and passes the returned image
 * address to the listener. onClick starts the picker on the host Activity, and the caller must
 * hand the picker's result back through setOnActivityForResult. That method resolves the file
 * path, decodes the file as a check and starts the upload. The upload callback parses the
 * response, shows the image and reports request code 1 with the address; path and filePath hold
 * the state between these steps.
 */
package com.quatetia.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.quatetia.base.BaseResult;
import com.quatetia.base.BaseView;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.entity.ImageUpLoad;
import com.quatetia.interfaces.ViewForDataListener;
import com.quatetia.utils.LogUtils;
import com.quatetia.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;

import java.io.File;
import java.lang.reflect.Type;

public class StepTwoView extends BaseView implements View.OnClickListener {
    private ViewForDataListener viewForDataListener;
    private ImageView imgUp;
    /**
     * Local file of the last picked image. upLoadFile reads it, so setOnActivityForResult must set
     * it first.
     */
    private String path = "";
    /**
     * Address reported to the listener after an upload: either the server's value or a built-in
     * default.
     */
    private String filePath = "";

    public StepTwoView(Context context, ViewForDataListener dataListener) {
        super(context);
        this.viewForDataListener = dataListener;
    }

    @Override
    protected void bindView(View view) {
        imgUp = view.findViewById(R.id.img_up);
        view.findViewById(R.id.local_up_btn).setOnClickListener(this);
        view.findViewById(R.id.photo_up_btn).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.local_up_btn:
                selectPhoto(1, 0);
                break;
            case R.id.photo_up_btn:
                selectPhoto(1, 1);
                break;
        }
    }


    public void setOnActivityForResult(LocalMedia localMedia) {
        // Uses the compressed file first, then the cropped one, then the original. Only a
        // successful decode shows the wait dialog and starts the upload.
        if (localMedia.isCompressed()) {
            path = localMedia.getCompressPath();
        } else if (localMedia.isCut()) {
            path = localMedia.getCutPath();
        } else {
            path = localMedia.getPath();
        }
        Bitmap tempBit = getBitmap(path);
        if (tempBit != null) {
            showDialog("请稍后...");
            upLoadFile(tempBit);
        }
    }


    private void selectPhoto(int val, int code) {
        if (code == 0) {//相册
            // mContext must be an Activity, or the cast throws. The request code is val, or 188
            // when val is 0 or below, so the call from onClick with 1 uses request code 1.
            PictureSelector.create((Activity) mContext)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(1)
                    .isCamera(false)
                    .enableCrop(false)
                    .compress(true)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .cropCompressQuality(50)
                    .scaleEnabled(true)
                    .forResult(val <= 0 ? 188 : val);
        } else {//拍照
            // The camera branch ignores val and always uses request code 909.
            PictureSelector.create((Activity) mContext)
                    .openCamera(PictureMimeType.ofImage())
                    .forResult(909);
        }
    }


    private Bitmap getBitmap(String path) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options factory = new BitmapFactory.Options();
            File file = new File(path);
            // Because of integer division, a 1.9 MiB file gives 1 and decodes at full size, while
            // a 2 MiB file gives 2 and is sampled at half size. Failures return null.
            if (file.exists() && file.length() / (1024 * 1024) > 1) {
                factory.inSampleSize = 2;
            }
            bitmap = BitmapFactory.decodeFile(path, factory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void upLoadFile(final Bitmap bitmap) {
        // An empty path closes the dialog and shows a warning instead of uploading.
        if (path.isEmpty()) {
            dismissDialog();
            ToastUtils.showShortToastCenter("请选择一张图片资源");
            return;
        }
        final File file = new File(path);
        httpUtils.upLoadRequest("/new_packet/up_file.php", file, null, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean type, String data, int api) {
                LogUtils.e("上传头像：" + data);
                dismissDialog();
                try {
                    Type petType = new TypeToken<BaseResult<ImageUpLoad>>() {
                    }.getType();
                    // Parses the body as a BaseResult wrapping an ImageUpLoad. A failed request or
                    // a null result shows a retry toast and reports nothing, and a parse exception
                    // does the same through the catch.
                    BaseResult<ImageUpLoad> baseResult = new Gson().fromJson(data, petType);
                    if (!type || baseResult == null) {
                        ToastUtils.showShortToastCenter("图片上传失败，请重试");
                        return;
                    }
                    ImageUpLoad upLoad = baseResult.data;
                    // Only a returned ImageUpLoad updates the preview with the decoded bitmap.
                    // Otherwise the default address is used and imgUp keeps its old image, but the
                    // listener is still called.
                    if (upLoad != null) {
                        filePath = upLoad.getImg_url();
                        imgUp.setImageBitmap(bitmap);
                    } else {
                        filePath = "https://img.example/default_head/head.png";
                    }
                    viewForDataListener.onRequestClick(1, filePath);
                } catch (Exception e) {
                    LogUtils.e("解析json报错");
                    ToastUtils.showShortToastCenter("图片上传失败，请重试");
                }
                dismissDialog();
            }
        });
    }

    @Override
    protected int rootLayout() {
        return R.layout.debug_view_steptwo_layout;
    }
}
