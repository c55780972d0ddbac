/*
 * Shows one page of a gift list in a grid. The adapter keeps the full list and a zero-based page
 * number, and maps each grid position to position + page × PAGE_SIZE. getView inflates the gift
 * cell once per recycled view, fills in name and price, loads the icon with Glide when a URL
 * exists, and copies the bean's selected flag onto the cell.
 */
package com.lanlanix.youtan.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;

import java.util.List;

/**
 * One page (eight gifts) of the gift grid. The adapter holds the whole list and its page index;
 * getItemId answers the index into the whole list, which the pages' click listeners use.
 */
public class GiftsGridViewAdapter extends BaseAdapter {
    public static final int PAGE_SIZE = 8;
    private final Context context;
    private final List<GiftsListsInfo.GiftBean> gifts;
    private final int page;

    public GiftsGridViewAdapter(Context context, List<GiftsListsInfo.GiftBean> gifts, int page) {
        this.context = context;
        this.gifts = gifts;
        this.page = page;
    }

    @Override
    public int getCount() {
        // Gives the gifts left for this page, capped at eight and never negative. With 19 gifts,
        // page 2 gives min(8, 19 − 16) = 3 and page 3 gives max(0, −5) = 0.
        return Math.max(0, Math.min(PAGE_SIZE, gifts.size() - page * PAGE_SIZE));
    }

    @Override
    public GiftsListsInfo.GiftBean getItem(int position) {
        return gifts.get(position + page * PAGE_SIZE);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index into the whole list: position 2 on page 1 is 10.
        return position + page * PAGE_SIZE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_giftchose, parent, false);
        }
        GiftsListsInfo.GiftBean gift = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_giftname)).setText(gift.name);
        ((TextView) convertView.findViewById(R.id.tv_giftprice)).setText(gift.price);
        ImageView icon = convertView.findViewById(R.id.iv_gift);
        if (gift.url != null && !gift.url.isEmpty()) Glide.with(context).load(gift.url).into(icon);
        // Selection is set on every bind, so a recycled cell takes this gift's flag and not the
        // previous gift's.
        convertView.setSelected(gift.isSelected);
        return convertView;
    }
}
