/*
 * Full-screen pager over a list of trend pictures passed in the Intent, opened at a given index,
 * with a position label kept in sync. initView reads the list, start index and ISSELF flag from
 * the extras and installs TrendsPhoAdapter. A page listener keeps currentItem, currPicturesBean
 * and the label current. The back icon finishes the activity, and onStop clears Glide memory
 * through GlideUtils.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.widget.ninegrid.preview.HackyViewPager;
import com.lanlanix.youtan.common.widget.ninegrid.preview.NoPreloadViewPager;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.mm.framework.widget.RoundButton;

import java.util.List;

public class TrendsPhoPreViewActivity extends MichatBaseActivity implements View.OnClickListener {
    public static final String TRENDSPHTOT_INFO = "TRENDSPHOTO_INFO";
    public static final String ISSELF = "IS_SELF";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    private List<TrendsModel.PicturesBean> TrendsPhoInfo;
    private TrendsPhoAdapter trendsPhoAdapter;
    private int currentItem;

    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.tv_pager)
    RoundButton tvPager;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;

    TrendsModel.PicturesBean currPicturesBean = new TrendsModel.PicturesBean();
    public boolean isSelf = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trendsphopreview;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        ivTopback.setOnClickListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Intent mIntent = getIntent();
        // The extra must hold a serializable List. CURRENT_ITEM defaults to 0 and must index into
        // it, since the get below throws otherwise.
        TrendsPhoInfo = (List<TrendsModel.PicturesBean>) mIntent.getSerializableExtra(TRENDSPHTOT_INFO);
        currentItem = mIntent.getIntExtra(CURRENT_ITEM, 0);
        isSelf = mIntent.getBooleanExtra(ISSELF,false);

        currPicturesBean = TrendsPhoInfo.get(currentItem);
        trendsPhoAdapter = new TrendsPhoAdapter(TrendsPhoInfo,this);
        viewPager.setAdapter(trendsPhoAdapter);
        viewPager.setCurrentItem(currentItem);
        viewPager.setOnPageChangeListener(new NoPreloadViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Also updates the state during a drag, so the label and current picture follow
                // the position the pager reports while scrolling, not only after a page settles.
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                currentItem = position;
                // Shows the 1-based index and the total. For example, position 0 of a 5-picture
                // list passes 1 and 5 into R.string.select.
                tvPager.setText(String.format(getString(R.string.select), currentItem + 1, TrendsPhoInfo.size()));
                currPicturesBean = TrendsPhoInfo.get(position);
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                tvPager.setText(String.format(getString(R.string.select), currentItem + 1, TrendsPhoInfo.size()));
                currPicturesBean = TrendsPhoInfo.get(position);
            }
        });
        // Sets the first label directly, because the listener only runs once the pager scrolls or
        // changes page.
        tvPager.setText(String.format(getString(R.string.select), currentItem + 1, TrendsPhoInfo.size()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_topback:
                finish();
                break;
        }
    }

}
