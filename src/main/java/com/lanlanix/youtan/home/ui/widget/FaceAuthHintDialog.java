/*
 * Builds a plain platform AlertDialog with a title, the hint text and one button. The button has
 * no listener, so tapping it only dismisses the dialog. As a DialogFragment, it is shown and kept
 * across recreation by the fragment manager.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

/**
 * Tells the user how face verification works before it starts (good light, the face fully in
 * the frame, no glasses or mask); one button closes it.
 */
public class FaceAuthHintDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("真人认证")
                .setMessage("请在光线充足的地方进行认证，保持正脸在框内，不要佩戴眼镜、口罩等遮挡物。")
                .setPositiveButton("我知道了", null)
                .create();
    }
}
