/*
 * Shows a MedalInfoBean medal's name, its tips when present, a button per gift and a light button,
 * all built by DialogViews in onCreate. A gift button closes the dialog and calls adapterItemClick
 * with an adapter over the gifts and the gift's index. The light button closes it and calls click.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.home.entity.MedalInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A medal of the medal screen (MedalInfoBean): its name and tips, one row per gift that lights it
 * (a tap hands the gift list and the row to adapterItemClick), and the light button (click). base
 * is the id of the user whose medals these are.
 */
public class LightHonorsNewDialog extends Dialog {

    public interface LightClick {
        void click();

        void adapterItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, int position);
    }

    private final String base;
    private final MedalInfoBean.DataBean.MedalBean.ListBean bean;
    private final LightClick click;

    /**
     * Only stores the arguments; the views are made in onCreate.
     */
    public LightHonorsNewDialog(Context context, String base, MedalInfoBean.DataBean.MedalBean.ListBean bean, LightClick click) {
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
            DialogViews.text(root, bean.getMedal_name());
            // The tips row is added only when tips exist.
            if (bean.getMedal_tips() != null) DialogViews.text(root, bean.getMedal_tips());
            List<Object> gifts = new ArrayList<>();
            if (bean.getGift() != null) gifts.addAll(bean.getGift());
            // The adapter with an empty convert is never shown. It carries the gift list to
            // adapterItemClick together with the position.
            final BaseQuickAdapter<Object, BaseViewHolder> adapter = new BaseQuickAdapter<Object, BaseViewHolder>(gifts) {
                @Override
                protected void convert(BaseViewHolder helper, Object item) {
                }
            };
            for (int i = 0; i < gifts.size(); i++) {
                // Items are held as Object for the adapter. The cast back needs getGift to return
                // GiftBean items.
                MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean gift = (MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean) gifts.get(i);
                // The lambda needs an effectively final copy of i.
                final int position = i;
                DialogViews.button(root, gift.getName() + " x" + gift.getNumber(), v -> {
                    dismiss();
                    if (click != null) click.adapterItemClick(adapter, position);
                });
            }
        }
        // The text here is always 点亮; this bean's button name is not read.
        DialogViews.button(root, "点亮", v -> {
            dismiss();
            if (click != null) click.click();
        });
        setContentView(root);
    }
}
