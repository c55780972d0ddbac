package com.lanlanix.youtan.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.ugc.videorecord.TCVideoRecordActivity;

/**
 * Factory methods that open the picture selector or the recorder with fixed settings for each
 * screen; results arrive in onActivityResult.
 */
public class PictureSelectorUtil {

    /**
     * A requestCode of 0 or less falls back to PictureConfig.CHOOSE_REQUEST, as it does in every
     * selector method here.
     */
    public static void selectPicture(Activity activity, int max, @PictureConfig.SelectionMode int selectModel,
                                     boolean enablePre, @PictureConfig.CompressMode int compressMode, int requestCode) {

        // compress is false here, so compressMode has no compression to act on; the caller picks
        // max, the selection mode and preview.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(max)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(selectModel)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(enablePre)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .isCamera(true)
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .compressMode(compressMode)//压缩图片，系统自带
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);//结果回调onActivityResult code
    }

    /**
     * Single image with no camera entry and no crop.
     */
    public static void selectAccusationPicture(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)// 每行显示个数 int
                .compress(true)// 是否压缩 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);//结果回调onActivityResult code
    }

    /**
     * Square crop (1:1) for avatars, with the camera tile shown in the gallery.
     */
    public static void selectHeadPho(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)// 每行显示个数 int
                .compress(true)// 是否压缩 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .enableCrop(true)// 是否裁剪 true or false
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);//结果回调onActivityResult code
    }

    /**
     * Same as the avatar picker above, but uncompressed, with pathHint passed along to forResult.
     */
    public static void selectHeadPho(Activity activity, int requestCode,String pathHint) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)// 每行显示个数 int
                .compress(false)// 是否压缩 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .enableCrop(true)// 是否裁剪 true or false
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode,pathHint);//结果回调onActivityResult code
    }

    /**
     * 调用相机头像
     */
    public static void selectcheckheadPho(Activity activity, int requestCode) {
        // Opens the camera directly rather than the gallery, then runs a 1:1 crop with the frame
        // and grid shown.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)// 每行显示个数 int
                .compress(true)// 是否压缩 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .enableCrop(true)// 是否裁剪 true or false
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);//结果回调onActivityResult code
    }

    /**
     * Video gallery with a 60 second limit; cropCompressQuality 90 lowers the default of 100 named
     * in the comment.
     */
    public static void selectHeadvideo(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewVideo(true)// 是否可预览视频 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .isCamera(true)
                .compress(true)
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .cropCompressQuality(90)// int 裁剪压缩质量 默认100 int
                .videoQuality(1)// 视频录制质量 0 or 1 int
                // 视频秒数 int
                .videoSecond(60)
                .recordVideoSecond(60)
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);//结果回调onActivityResult code
    }

    /**
     * Multiple selection capped by max, with at least 1 image required.
     */
    public static void selectPictureForTrends(Activity activity, int max, int requestCode) {

        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(max)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .isCamera(true)
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .showCropFrame(true)
                .showCropGrid(true)
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);//结果回调onActivityResult code
    }

    /**
     * One video of at most 60 seconds.
     */
    public static void selectVideoForTrends(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .videoSecond(60)//显示多少秒以内的视频or音频也可适用 int
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);
    }

    /**
     * Same settings as selectVideoForTrends.
     */
    public static void selectVideoForSV(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表视频浏览的清晰度
                .videoSecond(60)//显示多少秒以内的视频or音频也可适用 int
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);
    }

    /**
     * MULTIPLE mode combined with maxSelectNum(1) still allows only one video; the limit is 30
     * seconds and there is no camera entry.
     */
    public static void selectVideoForChat(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表视频浏览的清晰度
                .videoSecond(30)//显示多少秒以内的视频or音频也可适用 int
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);
    }

    /**
     * Up to 9 images.
     */
    public static void selectPictureForPhoalbum(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .isCamera(true)
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);//结果回调onActivityResult code
    }

    /**
     * Fragment overload; the result goes to the fragment's onActivityResult instead of the
     * Activity's.
     */
    public static void selectPictureForPhoalbum(Fragment fragment, int requestCode) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .isCamera(true)
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);//结果回调onActivityResult code
    }

    /**
     * 拍摄
     *
     * @param activity
     * @param requestCode
     */
    public static void selectVideoShootingForTrends(Activity activity, int requestCode) {
        // Durations are in milliseconds: 15000 to 60000 means 15 to 60 seconds.
        Intent intent = new Intent(activity, TCVideoRecordActivity.class);
        intent.putExtra("record_config_min_duration", 15000);
        intent.putExtra("record_config_max_duration", 60000);
        intent.putExtra("record_config_aspect_ratio", 0);
        intent.putExtra("record_config_resolution", 0);
        // Extra keys must match the ones the recorder activity reads, including the "bite"
        // spelling.
        intent.putExtra("record_config_bite_rate", 800);
        intent.putExtra("record_config_fps", 20);
        intent.putExtra("record_config_gop", 10);
        // This goes straight to startActivityForResult, so unlike the selector methods a
        // requestCode of 0 or less is not replaced.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Chat recording runs from 5000 to 30000 ms, which is 5 to 30 seconds, matching the 30 second
     * limit of selectVideoForChat.
     */
    public static void selectVideoShootingForChat(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TCVideoRecordActivity.class);
        intent.putExtra("record_config_min_duration", 5000);
        intent.putExtra("record_config_max_duration", 30000);
        intent.putExtra("record_config_aspect_ratio", 0);
        intent.putExtra("record_config_resolution", 0);
        intent.putExtra("record_config_bite_rate", 800);
        intent.putExtra("record_config_fps", 20);
        intent.putExtra("record_config_gop", 10);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Single image from the gallery without a camera entry.
     */
    public static void selectPictureForChat(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .isCamera(false)
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .showCropFrame(false)//是否显示裁剪矩形边框(建议关闭)
                .showCropGrid(false)//是否显示裁剪矩形网格(建议关闭)
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);//结果回调onActivityResult code
    }

    /**
     * 拍摄照片
     *
     * @param activity
     * @param requestCode
     */
    public static void TakePictureForChat(Activity activity, int requestCode) {
        // Camera capture; isCamera(false) only removes the gallery camera tile, which does not
        // apply when opening the camera directly.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .isCamera(false)
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .showCropFrame(false)//是否显示裁剪矩形边框(建议关闭)
                .showCropGrid(false)//是否显示裁剪矩形网格(建议关闭)
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);//结果回调onActivityResult code
    }

    /**
     * Square 340x340 crop with rotate and scale allowed; GIFs are hidden and the output is PNG.
     */
    public static void TakePictureForTailorGift(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .isCamera(false)
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)
                .isGif(false)// 是否显示gif图片 true or false
                .showCropFrame(true)//是否显示裁剪矩形边框(建议关闭)
                .showCropGrid(true)//是否显示裁剪矩形网格(建议关闭)
                .cropWH(340, 340)//裁剪宽高
                .rotateEnabled(true)                       //旋转
                .scaleEnabled(true)                            //是否可以缩放
                .isPng(true)
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);//结果回调onActivityResult code
    }

    /**
     * Single gallery image, camera allowed, no crop.
     */
    public static void selectPictureForDemandPho(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .compressGrade(3)// luban压缩档次，默认3档 Luban.THIRD_GEAR、Luban.FIRST_GEAR、Luban.CUSTOM_GEAR
                .isCamera(true)
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .showCropFrame(false)//是否显示裁剪矩形边框(建议关闭)
                .showCropGrid(false)//是否显示裁剪矩形网格(建议关闭)

                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);//结果回调onActivityResult code
    }

    /**
     * Camera capture cropped at a 3:4 aspect ratio.
     */
    public static void openCamera(Activity activity, int requestCode) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)
                .withAspectRatio(3, 4)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);
    }

    /**
     * 调用相机裁剪头像
     */
    public static void openCameraRatioOne(Activity activity, int requestCode) {
        // Same as openCamera but cropped 1:1.
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()).theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)//压缩图片，系统自带
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .showCropFrame(false)
                .showCropGrid(false)
                .forResult(requestCode <= 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);
    }

}
