/*
 * Shows a bottom-anchored DialogFragment whose three options are wired by
 * SelectHeadPicDialog_ViewBinding to onViewClicked. The binding is created in onCreateView and
 * released in onDestroyView, and the listener must be set before the user taps.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;

/**
 * Bottom dialog for a new avatar: take a photo or pick one from the gallery; either closes the
 * dialog and tells the {@link OnClickListener}. Cancel only closes it.
 */
public class SelectHeadPicDialog extends DialogFragment {

    public interface OnClickListener {
        void openCamera();

        void openGallery();
    }

    private Unbinder unbinder;
    private OnClickListener onClickListener;

    /**
     * With no listener set, every option only closes the dialog.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_select_head_pic, container, false);
        // getDialog() is null when the fragment is used without a dialog, and then the gravity and
        // animation styling is skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getAttributes().windowAnimations = R.style.SelectHeadPicDialogAnimation;
        }
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Called for all three options; the cancel view matches neither id, so for it only the
     * dismissal happens.
     */
    public void onViewClicked(View view) {
        // Dismissal comes before the listener call, so the dialog is closing whatever the listener
        // then opens; the state-loss variant keeps a tap that lands after the host saved its state
        // from throwing.
        dismissAllowingStateLoss();
        if (onClickListener == null) {
            return;
        }
        if (view.getId() == R.id.tv_camera) {
            onClickListener.openCamera();
        } else if (view.getId() == R.id.tv_gallery) {
            onClickListener.openGallery();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is nulled so a second onDestroyView does not call unbind again, which would
        // throw from the binding's already-cleared check.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
