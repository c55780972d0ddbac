/*
 * Binds each greeting string into one text view of an item_recom_spinner row; it has no click
 * handling of its own.
 */
package com.lanlanix.youtan.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;

import java.util.List;

/** The suggested greetings under RandSendUserActivity's text box; a tap puts one into the box. */
public class RecomSpinnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecomSpinnerAdapter(List<String> data) {
        // The list passed in becomes the adapter's data, so rows follow its order.
        super(R.layout.item_recom_spinner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_recom_text, item);
    }
}
