/*
 * Inflates dialog_momo inside a DialogFragment and binds its two buttons with ButterKnife. The
 * binder made in onCreateView is released in onDestroyView. The caller sets an OnClickListener
 * before showing the dialog, and only the right button reaches it.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;

/**
 * Asks before a greeting gift is sent to a user: the left button closes the dialog, the right
 * one closes it and calls {@link OnClickListener#onSubmit()}.
 */
public class MomoDialog extends DialogFragment {

    public interface OnClickListener {
        void onSubmit();
    }

    private Unbinder unbinder;
    /**
     * Optional: with no listener set, the right button only closes the dialog.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_momo, container, false);
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @OnClick({R.id.left_tv, R.id.right_tv})
    public void onViewClicked(View view) {
        // Dismissal comes first and allows state loss, so it does not throw if state was already
        // saved. onSubmit then runs after the dialog has started closing.
        dismissAllowingStateLoss();
        if (view.getId() == R.id.right_tv && onClickListener != null) {
            onClickListener.onSubmit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the field makes any later onDestroyView skip the unbind, which would
            // otherwise throw on a repeat call.
            unbinder = null;
        }
    }
}
