package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.lanlanix.youtan.golden_house.entry.HouseProduct;

import java.util.List;

/**
 * Golden-house purchase: type 1 lists the houses of the product (one row per house, index of the
 * house picked), type 2 lists the prices of the house at index `gold` (index of the price
 * picked). determine gets the index picked.
 */
public class GHBuyDialog extends Dialog {

    public interface DetermineLisenter {
        void determine(int chooseIndex);
    }

    private final DetermineLisenter lisenter;
    private final int type;
    private final HouseProduct product;
    private final int gold;

    public GHBuyDialog(Context context, DetermineLisenter lisenter, int type, HouseProduct product, int gold) {
        super(context);
        this.lisenter = lisenter;
        this.type = type;
        this.product = product;
        this.gold = gold;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogViews.column(getContext());
        List<HouseProduct.DataBean> houses = product == null ? null : product.getData();
        if (type == 1) {
            DialogViews.text(root, "选择金屋");
            for (int i = 0; houses != null && i < houses.size(); i++) {
                addRow(root, "金屋 " + (i + 1), i);
            }
        } else {
            DialogViews.text(root, "选择时长");
            if (houses != null && gold >= 0 && gold < houses.size() && houses.get(gold).getPrice_list() != null) {
                List<HouseProduct.DataBean.PriceListBean> prices = houses.get(gold).getPrice_list();
                for (int i = 0; i < prices.size(); i++) {
                    addRow(root, prices.get(i).getName() + "  " + prices.get(i).getPrice(), i);
                }
            }
        }
        DialogViews.button(root, "取消", v -> dismiss());
        setContentView(root);
    }

    private void addRow(LinearLayout root, String label, final int index) {
        DialogViews.button(root, label, v -> {
            dismiss();
            if (lisenter != null) lisenter.determine(index);
        });
    }
}
