/*
 * Builds a column of option buttons and a confirm button in code. With type 1, there is one row
 * per product, labelled 金屋1, 金屋2 and so on. Any other type gives one row per price of the product
 * at index gold. addRow records the preselected row in chooseIndex and updates it on each tap. The
 * confirm button reads chooseIndex when it is pressed.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.golden_house.entry.HouseProduct;

import java.util.List;

/**
 * 购买金屋 (buy a golden house): type 1 lists the products (upgrade), type 2 the prices of the product
 * at index {@code gold}. A row marks its item chosen; "确定" calls the listener with the chosen index.
 */
public class GHBuyDialog extends Dialog {

    public interface DetermineLisenter {
        void determine(int chooseIndex);
    }

    /**
     * Starts at 0. It is then set by the last row built as chosen, and after that by each tap.
     * With no chosen row and no tap, the listener gets 0.
     */
    private int chooseIndex;

    public GHBuyDialog(Context context, DetermineLisenter lisenter, int type, HouseProduct product, int gold) {
        super(context, R.style.CustomDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A null product or null data list leaves only the confirm button.
        List<HouseProduct.DataBean> products = product == null ? null : product.getData();
        if (products != null) {
            if (type == 1) {
                for (int i = 0; i < products.size(); i++) {
                    addRow(root, i, "金屋" + (i + 1), products.get(i).isChoose());
                }
            } else if (gold >= 0 && gold < products.size()) {
                List<HouseProduct.DataBean.PriceListBean> prices = products.get(gold).getPrice_list();
                // A null price list is checked in the loop condition, so it simply adds no rows.
                for (int i = 0; prices != null && i < prices.size(); i++) {
                    HouseProduct.DataBean.PriceListBean price = prices.get(i);
                    addRow(root, i, price.getName() + " " + price.getPrice() + "金币", price.isChoose());
                }
            }
        }
        Button determine = new Button(context);
        determine.setText("确定");
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the listener gets the index.
                dismiss();
                if (lisenter != null) {
                    lisenter.determine(chooseIndex);
                }
            }
        });
        root.addView(determine);
        setContentView(root);
    }

    private void addRow(LinearLayout root, int index, String text, boolean chosen) {
        Button row = new Button(getContext());
        row.setText(text);
        row.setSelected(chosen);
        if (chosen) {
            // With several rows marked chosen, the last one wins.
            chooseIndex = index;
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseIndex = index;
                // Walks every child of root, so only the tapped row stays selected. The confirm
                // button, added by then, is set unselected as well.
                for (int i = 0; i < root.getChildCount(); i++) {
                    root.getChildAt(i).setSelected(root.getChildAt(i) == v);
                }
            }
        });
        root.addView(row);
    }
}
