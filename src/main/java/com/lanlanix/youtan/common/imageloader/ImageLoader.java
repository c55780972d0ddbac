/*
 * Lets callers load an image from a path into an ImageView, with a separate call for avatar
 * images, without tying them to one loading library.
 */
package com.lanlanix.youtan.common.imageloader;

import android.widget.ImageView;

public interface ImageLoader {

    /**
     * 显示图片
     *
     * @param view    显示的View
     * @param obj 图片的路径
     */
    void loadImage(ImageView view, String obj);


    /**
     * 显示图片
     *
     * @param view    显示的View
     * @param obj 图片的路径
     */
    void loadAvatarImage(ImageView view, String obj);
}
