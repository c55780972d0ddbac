/*
 * Turns a list of trend pictures into ViewPager pages, each a fresh ImageView filled through
 * GlideUtils and removed again in destroyItem. The list passed in is kept as is and read on every
 * call.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.personal.model.TrendsModel;

import java.util.List;

/**
 * Pages of TrendsPhoPreViewActivity: one full-screen picture of the trend per page (a video's
 * cover when the entry is a video).
 */
public class TrendsPhoAdapter extends PagerAdapter {

    /**
     * Not copied; a null list is allowed and counts as zero pages in getCount.
     */
    private final List<TrendsModel.PicturesBean> pictures;
    private final Context context;

    public TrendsPhoAdapter(List<TrendsModel.PicturesBean> pictures, Context context) {
        this.pictures = pictures;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TrendsModel.PicturesBean picture = pictures.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A video entry (isvideo "1") shows its converurl when that is present; a video with a
        // null converurl, and every other entry, falls back to url.
        String url = "1".equals(picture.isvideo) && picture.converurl != null ? picture.converurl : picture.url;
        GlideUtils.loadImageView(context, url, imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
