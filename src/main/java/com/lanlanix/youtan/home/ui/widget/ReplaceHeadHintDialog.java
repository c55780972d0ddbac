/*
 * Inflates dialog_replace_head_hint, binds its title, picture and checkbox with ButterKnife, and
 * fills them from the isMan argument given to getInstance. onViewClicked stores the do-not-show
 * choice, closes the dialog and then informs the caller. onDestroyView releases the binding made
 * in onCreateView.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;

/**
 * Shown before the avatar is replaced: tells what makes a good avatar. "I know" closes it and
 * calls {@link OnClickListener#OnClick()}; with the box ticked it is not shown again (the
 * "isShow" flag of the "upHint" preferences, which MyselfUserInfoActivity reads).
 */
public class ReplaceHeadHintDialog extends DialogFragment {

    private static final String EXTRA_IS_MAN = "isMan";

    public interface OnClickListener {
        void OnClick();
    }

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.hint_image)
    ImageView hintImage;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    private Unbinder unbinder;
    /**
     * Set by the caller before showing. Without it, the button only saves the choice and closes
     * the dialog.
     */
    private OnClickListener onClickListener;

    /**
     * The flag goes into the arguments, so it is still there if the fragment is recreated.
     */
    public static ReplaceHeadHintDialog getInstance(boolean isMan) {
        ReplaceHeadHintDialog dialog = new ReplaceHeadHintDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_MAN, isMan);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_replace_head_hint, container, false);
        // Clears the default window frame so only the layout's own background is seen.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        unbinder = ButterKnife.bind(this, root);
        // With no arguments, or no stored flag, the dialog falls back to the isMan text.
        boolean isMan = getArguments() == null || getArguments().getBoolean(EXTRA_IS_MAN, true);
        // Both titles share the same first sentence; the non-isMan one adds a second.
        titleTv.setText(isMan ? "请上传本人清晰的正脸照片" : "请上传本人清晰的正脸照片，真实头像更受欢迎");
        hintImage.setImageResource(R.drawable.head_default);
        return root;
    }

    void onViewClicked() {
        // An unticked box writes nothing, leaving any earlier stored value as it was. getContext
        // is null once the fragment is detached, and in that case the choice is dropped.
        if (checkbox.isChecked() && getContext() != null) {
            getContext().getSharedPreferences("upHint", Context.MODE_PRIVATE)
                    .edit().putBoolean("isShow", false).apply();
        }
        // apply writes in the background, so the dialog can close at once. The listener runs after
        // dismissal.
        dismissAllowingStateLoss();
        if (onClickListener != null) {
            onClickListener.OnClick();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Setting the binder to null makes repeated onDestroyView calls harmless.
            unbinder = null;
        }
    }
}
