/*
 * Callback delivering an int coseType plus one PictureSelector LocalMedia item.
 */
package com.quatetia.interfaces;

import com.luck.picture.lib.entity.LocalMedia;

public interface OnActivityForResultListener {

    void onActivityForResult(int coseType, LocalMedia media);
}
