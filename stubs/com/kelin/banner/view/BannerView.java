/**
 * Stand-in for the kelin banner library's BannerView (not served by any registry here):
 * a ViewPager that shows one page per BannerEntry (the entry makes its own view) and turns
 * to the next page every few seconds while it is on screen.
 */
package com.kelin.banner.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.kelin.banner.BannerEntry;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends ViewPager {
    private static final long INTERVAL_MS = 3000;
    private final List<BannerEntry> entries = new ArrayList<>();
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (entries.size() > 1) setCurrentItem((getCurrentItem() + 1) % entries.size(), true);
            schedule();
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new EntryAdapter());
    }

    public void setEntries(List<? extends BannerEntry> items) {
        entries.clear();
        if (items != null) entries.addAll(items);
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0, false);
        schedule();
    }

    private void schedule() {
        removeCallbacks(turnPage);
        if (entries.size() > 1 && isAttachedToWindow()) postDelayed(turnPage, INTERVAL_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class EntryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return entries.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = entries.get(position).onCreateView(container);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
