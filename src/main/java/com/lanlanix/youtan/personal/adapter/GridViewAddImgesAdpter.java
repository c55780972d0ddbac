/*
 * Feeds a GridView with ImageViews built in code. getCount adds one trailing cell to the list and
 * caps the total at maxImages, and getItem returns null for that trailing cell. getView draws null
 * as the add icon and any bean through Glide. The list is held by reference and is replaced
 * through notifyDataSetChanged(List).
 */
package com.lanlanix.youtan.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.personal.entity.AddTrendsGridBean;

import java.util.List;

/**
 * The picture grid of a new trend: one cell per chosen picture (or the one video's cover), then
 * an "add" cell while fewer than maxImages items are chosen. A tap on any cell reaches the
 * grid's item click listener.
 */
public class GridViewAddImgesAdpter extends BaseAdapter {

    private List<AddTrendsGridBean> datas;
    private final Context context;
    /**
     * Cap on cells with the add cell included; it takes effect the next time the grid asks
     * getCount.
     */
    private int maxImages = 9;

    public GridViewAddImgesAdpter(List<AddTrendsGridBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void notifyDataSetChanged(List<AddTrendsGridBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Three beans give 4 cells, the last being the add cell; nine give min(10, 9) = 9, so the
        // add cell disappears; a null list gives just the add cell.
        int count = datas == null ? 1 : datas.size() + 1;
        return Math.min(count, maxImages);
    }

    @Override
    public Object getItem(int position) {
        // Positions past the list (the add cell) and a null list yield null, which getView treats
        // as the add cell.
        return datas != null && position < datas.size() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        // Only a recycled ImageView is reused; anything else is replaced by a new one sized here.
        if (convertView instanceof ImageView) {
            image = (ImageView) convertView;
        } else {
            image = new ImageView(context);
            // 100 dp in pixels, e.g. 200 px at density 2.0, truncated to int.
            int size = (int) (context.getResources().getDisplayMetrics().density * 100);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        AddTrendsGridBean bean = (AddTrendsGridBean) getItem(position);
        // Glide keeps its request in the view's tag: the view's own tag stays unused.
        if (bean == null) {
            // Cancelling first stops a recycled cell's earlier load from later replacing the add
            // icon.
            Glide.with(context).clear(image);
            image.setImageResource(R.drawable.self_add_photo);
        } else {
            // Pictures carry their file in coverUrl (url is empty); a video shows its cover.
            boolean hasCover = bean.coverUrl != null && !bean.coverUrl.isEmpty();
            Glide.with(context).load(hasCover ? bean.coverUrl : bean.url).into(image);
        }
        return image;
    }
}
