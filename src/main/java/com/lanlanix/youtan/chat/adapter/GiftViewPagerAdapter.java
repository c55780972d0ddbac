/*
 * Pager adapter over a fixed list of prebuilt page views. A page is added to the container when
 * the pager asks for it and removed when it leaves, and the view itself is the page's key.
 */
package com.lanlanix.youtan.chat.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages of the gift panel: each page is a ready view (a grid of gifts or the empty page). */
public class GiftViewPagerAdapter extends PagerAdapter {
    private final List<View> pages;

    public GiftViewPagerAdapter(List<View> pages, Context context) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
