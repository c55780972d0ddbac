/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the intent, opening at the
 * requested index. getIntentData reads the URL list and start index, initView hands them to
 * headPhoAdapter, and a page listener keeps a position label in step with the visible page. Each
 * page is a PhotoView loaded through Glide, and the back icon finishes the activity.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.widget.ninegrid.preview.HackyViewPager;
import com.lanlanix.youtan.common.widget.ninegrid.preview.NoPreloadViewPager;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class HeadPhoPreviewActivity extends MichatBaseActivity {
    @BindView(R.id.tv_pager)
    RoundButton tvPager;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;

    /**
     * Holds the list from the userHeadphoUrl extra; the value from getStringArrayListExtra
     * replaces this empty default.
     */
    private List<String> headUrlList = new ArrayList<>();
    /**
     * Zero-based index of the shown page; it starts from the currentItem extra, default 0, and
     * follows page selections.
     */
    private int currentItem;
    private headPhoAdapter photoAdapter;
    private String currentHeadUrlList;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_headphopreview;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        headUrlList = getIntent().getStringArrayListExtra("userHeadphoUrl");
        currentItem = getIntent().getIntExtra("currentItem", 0);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Hides the status bar and removes the title feature; Android requires
        // requestWindowFeature to run before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    @SuppressLint("StringFormatMatches")
    protected void initView() {
        photoAdapter = new headPhoAdapter(headUrlList, HeadPhoPreviewActivity.this);
        viewPager.setAdapter(photoAdapter);
        viewPager.setCurrentItem(currentItem);
        viewPager.setOnPageChangeListener(new NoPreloadViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @SuppressLint("StringFormatMatches")
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // The label is built from the select string resource with a one-based position and
                // the total, e.g. index 1 of 5 URLs gives the arguments 2 and 5.
                tvPager.setText(String.format(getString(R.string.select), (currentItem + 1),headUrlList.size()));
                currentHeadUrlList = headUrlList.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Sets the label for the starting page, since the listener is attached after
        // setCurrentItem and so misses the initial selection.
        tvPager.setText(String.format(getString(R.string.select), (currentItem + 1),headUrlList.size()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);
    }

    @OnClick(R.id.iv_topback)
    public void onViewClicked() {
       finish();
    }

    /**
     * Pager adapter that creates one PhotoView page per URL and removes the page when the pager
     * discards it.
     */
    public class headPhoAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
        private List<String> headphourllist = new ArrayList<>();
        private Context context;
        String mCurrHeadPhoUrl;


        public headPhoAdapter(@NonNull List<String> headphourllist, Context context) {
            super();
            this.headphourllist = headphourllist;
            this.context = context;
        }


        /**
         * Swaps in a new list and, because getItemPosition always reports POSITION_NONE, makes the
         * pager rebuild every page.
         */
        public void addPhotoInfos(List<String> headphourllist) {
            this.headphourllist = headphourllist;
            notifyDataSetChanged();
        }

        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            mCurrHeadPhoUrl = headphourllist.get(position);
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return headphourllist.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates a page and loads its URL with Glide, using the same URL as a thumbnail
            // request, skipping the memory cache but caching on disk, at high priority and falling
            // back to head_default on error. The page view itself is returned as the key, which
            // isViewFromObject checks by identity and destroyItem removes.
            View view = LayoutInflater.from(context).inflate(R.layout.item_headphoview, container, false);
            PhotoView imageView = (PhotoView) view.findViewById(R.id.pv);
            mCurrHeadPhoUrl = headphourllist.get(position);
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(mCurrHeadPhoUrl);
            Glide.with(context).load(mCurrHeadPhoUrl).thumbnail(thumbnailRequest).
                    skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).error(R.drawable.head_default).into(imageView);
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public void onPhotoTap(View view, float x, float y) {
            ((SingleHeadPhoPreviewActivity)context).finish();
        }

        /**
         * Reporting every page as gone forces all pages to be recreated whenever the data set
         * changes.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }


    }
}
