/*
 * Shows a medal's name, its tips when present, a button per gift and a final button, built with
 * DialogViews in onCreate. Each gift button closes the dialog and then calls adapterItemClick with
 * a list adapter and that gift's index. The final button closes it and calls click. The
 * constructor only stores its arguments, so nothing is built until the dialog is first created.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.home.entity.OtherUserInfoHonors;

import java.util.ArrayList;
import java.util.List;

/**
 * A medal of a user's honours: its name and tips, one row per gift that lights it (a tap hands
 * the gift list and the row to adapterItemClick), and its button (click). base is the id of the
 * user whose honours these are.
 */
public class LightHonorsDialog extends Dialog {

    public interface LightClick {
        void click();

        void adapterItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, int position);
    }

    private final String base;
    private final OtherUserInfoHonors.DataBean.MedalBean.ListBean bean;
    private final LightClick click;

    /**
     * Uses the default dialog theme, unlike the GH dialogs.
     */
    public LightHonorsDialog(Context context, String base, OtherUserInfoHonors.DataBean.MedalBean.ListBean bean, LightClick click) {
        super(context);
        this.base = base;
        this.bean = bean;
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogViews.column(getContext());
        if (bean != null) {
            DialogViews.text(root, bean.getName());
            // The tips row is added only when tips exist.
            if (bean.getMedal_tips() != null) DialogViews.text(root, bean.getMedal_tips());
            List<Object> gifts = new ArrayList<>();
            if (bean.getGift() != null) gifts.addAll(bean.getGift());
            // Only wraps the gifts, so adapterItemClick gets an adapter and a position as a list
            // tap would. convert is empty and the adapter is not attached to any view here.
            final BaseQuickAdapter<Object, BaseViewHolder> adapter = new BaseQuickAdapter<Object, BaseViewHolder>(gifts) {
                @Override
                protected void convert(BaseViewHolder helper, Object item) {
                }
            };
            for (int i = 0; i < gifts.size(); i++) {
                // The list is typed Object for the adapter, so each item is cast back. This holds
                // only while getGift returns GiftBean items.
                OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean gift = (OtherUserInfoHonors.DataBean.MedalBean.ListBean.GiftBean) gifts.get(i);
                // The lambda needs an effectively final copy of i.
                final int position = i;
                // The label joins the name and count, such as "<name> x3".
                DialogViews.button(root, gift.getName() + " x" + gift.getNumber(), v -> {
                    dismiss();
                    if (click != null) click.adapterItemClick(adapter, position);
                });
            }
        }
        // Falls back to 点亮 when there is no bean or no btn_name.
        String btn = bean == null || bean.getBtn_name() == null ? "点亮" : bean.getBtn_name();
        DialogViews.button(root, btn, v -> {
            dismiss();
            if (click != null) click.click();
        });
        setContentView(root);
    }
}
