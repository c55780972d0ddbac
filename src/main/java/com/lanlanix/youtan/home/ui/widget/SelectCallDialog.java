/*
 * Shows a dialog at the bottom of the screen that offers a video call and a voice call, each
 * labelled with a price supplied when the dialog is created. getInstance stores both prices in the
 * fragment arguments, and onCreate reads them back. onCreateView binds the views through
 * ButterKnife, and initView then writes the coloured labels. A tap on a row calls the matching
 * listener method, and a tap on any bound row closes the dialog.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;

public class SelectCallDialog extends DialogFragment {

    /**
     * These argument keys are shared by getInstance and onCreate. Renaming one side alone leaves
     * that price empty.
     */
    public static final String EXTRA_VIDEO_PRICE = "videoPrice";
    public static final String EXTRA_VOICE_PRICE = "voicePrice";

    /**
     * Set in onCreateView and released in onDestroyView. The unbinder throws if unbind runs twice
     * on the same binding.
     */
    Unbinder unbinder;
    @BindView(R.id.item1)
    TextView itemTv1;
    @BindView(R.id.item2)
    TextView itemTv2;

    private OnClickListener onClickListener;
    private String videoPrice = "";
    private String voicePrice = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default is also returned when a null price was stored. So a null price acts like
            // a missing one, and initView leaves that row's layout text unchanged.
            videoPrice = arguments.getString(EXTRA_VIDEO_PRICE, "");
            voicePrice = arguments.getString(EXTRA_VOICE_PRICE, "");
        }
    }

    /**
     * The prices travel in the arguments Bundle, which the fragment framework restores when it
     * re-creates the fragment, so they survive rotation.
     */
    public static SelectCallDialog getInstance(String videoPrice, String voicePrice) {
        SelectCallDialog selectHeadPicDialog = new SelectCallDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_VIDEO_PRICE, videoPrice);
        bundle.putString(EXTRA_VOICE_PRICE, voicePrice);
        selectHeadPicDialog.setArguments(bundle);
        return selectHeadPicDialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void callVideo();
        void callVoice();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_select_call, container, false);
        // onCreateDialog has already run by this point, so the dialog's window can take its enter
        // and exit animation here.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.SelectHeadPicDialogAnimation;
        }
        // Binding must come before initView, because itemTv1 and itemTv2 stay null until
        // ButterKnife assigns them.
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        // Example: a video price of "20" becomes the fixed label followed by a font tag wrapping
        // 20, so only the price is drawn in the accent colour.
        if (videoPrice != null && videoPrice.length() > 0) {
            String itemTvStr = "视频聊天 <font color='#663BFF'>" + videoPrice + "</font>";
            Spanned spanned;
            // API 24 and later use the flags overload. FROM_HTML_MODE_LEGACY renders the same way
            // as the single-argument call used on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(itemTvStr, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(itemTvStr);
            }
            itemTv1.setText(spanned);
        }
        if (voicePrice != null && voicePrice.length() > 0) {
            String itemTvStr = "语音聊天 <font color='#663BFF'>" + voicePrice + "</font>";
            Spanned spanned;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(itemTvStr, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(itemTvStr);
            }
            itemTv2.setText(spanned);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // With a transparent window background only the inflated layout is visible, without
            // the default dialog frame behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            //设置位置
            params.gravity = Gravity.BOTTOM;
            //铺满
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //自适应
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            //设置大小
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners so the fragment no longer holds the
        // destroyed view hierarchy.
        unbinder.unbind();
    }


    /**
     * item3 is routed here but has no case, so tapping it only dismisses the dialog.
     */
    @OnClick({R.id.item1, R.id.item2, R.id.item3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item1:
                if (onClickListener != null) {
                    onClickListener.callVideo();
                }
                break;
            case R.id.item2:
                if (onClickListener != null) {
                    onClickListener.callVoice();
                }
                break;
        }
        dismiss();
    }
}
