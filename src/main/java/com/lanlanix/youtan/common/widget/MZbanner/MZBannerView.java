/*
 * The banner owns a ViewPager that fills it, with an adapter reading straight from the pages list;
 * setPages replaces the list and notifies the adapter. Each page view gets a click listener when
 * it is instantiated. That listener reports the page's position to whichever listener is set at
 * click time.
 */
package com.lanlanix.youtan.common.widget.MZbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: pages of views in a ViewPager; a tap on a page goes to the BannerPageClickListener
 * with the page's position.
 */
public class MZBannerView extends FrameLayout {

    /** Told which page was tapped. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    /**
     * The adapter's data. The same View objects go straight into the pager, so each must have no
     * other parent, and one view cannot appear twice.
     */
    private final List<View> pages = new ArrayList<>();
    private BannerPageClickListener listener;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // The position is captured when the page is instantiated. If setPages later moves
                // this view to another index, POSITION_NONE makes the pager rebuild it, and a new
                // listener with the new index replaces this one.
                View page = pages.get(position);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPageClick(v, position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page,
                // so a changed list is shown in full rather than keeping pages from before.
                return POSITION_NONE;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.listener = listener;
    }

    /** Shows the given page views. */
    public void setPages(List<View> views) {
        pages.clear();
        if (views != null) {
            pages.addAll(views);
        }
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
