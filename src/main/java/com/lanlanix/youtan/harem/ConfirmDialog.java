/*
 * Asks the user to confirm a paid conferral, either of one medal or of all medals at once, and
 * reports the confirmation to an OnConfirmConferringListener. A getInstance overload stores the
 * data in the arguments Bundle, and onCreate reads it back into fields. onCreateView binds the
 * views and initView fills them for the mode; onStart then sizes the window. Either button
 * dismisses the dialog, but only submit_tv calls the listener.
 */
package com.lanlanix.youtan.harem;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.utils.GlideInstance;

public class ConfirmDialog extends DialogFragment {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.medal_iv)
    ImageView medalIv;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.gift_name_tv)
    TextView giftNameTv;
    Unbinder unbinder;
    private String giftPrice;
    private String medalName;
    private String giftName;
    private String giftImg;
    private String giftId;
    /**
     * isAllGift is also kept in the arguments Bundle and read back in onCreate, so it keeps
     * its mode when the fragment is recreated.
     */
    private boolean isAllGift = true;
    private OnConfirmConferringListener onConfirmConfrringListener;

    /**
     * The listener is not kept across recreation; onCreate restores one only when the parent
     * fragment implements the interface.
     */
    public void setOnConfirmConfrringListener(OnConfirmConferringListener onConfrringListener) {
        this.onConfirmConfrringListener = onConfrringListener;
    }

    /**
     * Single-medal mode: stores the gift id, image, name and price plus the medal name, with
     * isAllGift false in both the Bundle and the field.
     */
    public static ConfirmDialog getInstance(ConferringBean.DataBean.MedalListBean medalListBean) {
        Bundle bundle = new Bundle();
        bundle.putString("giftId", medalListBean.getGift_id());
        bundle.putString("giftImg", medalListBean.getGift_img());
        bundle.putString("giftName", medalListBean.getGift_name());
        bundle.putString("giftPrice", medalListBean.getGift_price());
        bundle.putString("medalName", medalListBean.getMedal_name());
        bundle.putBoolean("isAllGift", false);
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setArguments(bundle);
        confirmDialog.isAllGift = false;
        return confirmDialog;
    }

    /**
     * All-medals mode: stores only the total price. "isAllGift" is left out of the Bundle, so
     * onCreate reads its default of true, and giftId stays null.
     */
    public static ConfirmDialog getInstance(String giftPrice) {
        Bundle bundle = new Bundle();
        bundle.putString("giftPrice", giftPrice);
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setArguments(bundle);
        confirmDialog.isAllGift = true;
        return confirmDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system made anew has lost its listener; a parent dialog that listens gives
        // it back.
        if (getParentFragment() instanceof OnConfirmConferringListener) {
            onConfirmConfrringListener = (OnConfirmConferringListener) getParentFragment();
        }
        Bundle bundle = getArguments();
        // The gift and medal fields are read only in single-medal mode; in all-medals mode they
        // stay null.
        if (bundle != null) {
            giftPrice = bundle.getString("giftPrice");
            isAllGift = bundle.getBoolean("isAllGift", true);
            if (!isAllGift) {
                giftId = bundle.getString("giftId");
                giftImg = bundle.getString("giftImg");
                giftName = bundle.getString("giftName");
                medalName = bundle.getString("medalName");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.style_pop_animation;
        }
        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * All-medals mode shows a fixed title and the price with "金币" appended, hides the medal image
     * and shows view1. Single-medal mode puts the medal name in the title, shows
     * "giftName：giftPrice", shows the gift image and hides view1. This must run after binding,
     * because it writes to the bound views.
     */
    private void initView() {
        if (isAllGift) {
            titleTv.setText("全部册封需扣除");
            giftNameTv.setText(giftPrice+"金币");
            medalIv.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
        }else {
            titleTv.setText("确定册封她为"+medalName);
            giftNameTv.setText(giftName+"：" + giftPrice);
            medalIv.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
            GlideInstance.with(this).load(giftImg).into(medalIv);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent background lets the layout's own shape show; the window is centered, full
        // screen width and as tall as its content.
        Window window = getDialog().getWindow();
        if (window != null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics displayMetrics = new DisplayMetrics();
            //获取屏幕尺寸
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are null after this, so initView must not run again until onCreateView
        // binds anew.
        unbinder.unbind();
    }

    @OnClick({R.id.close_iv, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                break;
            case R.id.submit_tv:
                if (onConfirmConfrringListener != null) {
                    onConfirmConfrringListener.toConferring(giftId, giftPrice);
                }
                break;
        }
        dismiss();
    }

    public interface OnConfirmConferringListener {
        void toConferring(String giftId, String gift_price);
    }
}
