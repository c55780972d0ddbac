/*
 * Shows a gift list as swipeable ViewPager pages with a row of dot indicators. newInstance packs
 * the gifts, userid and giftMode into the fragment arguments; initView reads them, builds one
 * GridView page and adapter per started group of 8 gifts, then calls setOvalLayout to build the
 * dots. curIndex tracks the highlighted dot so each page change can clear the old dot and
 * highlight the new one. Tapping a gift opens ChooseGiftCountDialog with that gift, the userid and
 * the mode.
 */
package com.lanlanix.youtan.chat.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.adapter.GiftViewPagerAdapter;
import com.lanlanix.youtan.chat.adapter.GiftsGridViewAdapter;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.framework.base.BaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends BaseFragment {

    public static final String TAG = "GiftFragment";

    List<GiftsListsInfo.GiftBean> giftBeanList = new ArrayList<>();

    private LayoutInflater mInflater;
    private List<View> mPagerList;
    private int pageCount;

    String userid;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    Unbinder unbinder;
    String giftMode;

    /**
     * Holds one adapter per page, indexed by page number.
     */
    private GiftsGridViewAdapter[] arr = {};
    private int curIndex = 0; // 用于记录滑动的图片是第几张图片

    /**
     * The list is cast to ArrayList for the bundle, so callers must pass an ArrayList or this
     * throws ClassCastException.
     */
    public static GiftFragment newInstance( List<GiftsListsInfo.GiftBean> GiftList, String userid, String giftMode){
        GiftFragment fragment = new GiftFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList( "GiftList", (ArrayList<GiftsListsInfo.GiftBean>) GiftList );
        bundle.putString("userid",userid);
        bundle.putString("giftMode",giftMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void initView() {
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Arguments come from newInstance; each initView re-reads them, so a rebuild uses the same
        // gifts, userid and mode.
        giftBeanList= getArguments().getParcelableArrayList("GiftList");
        userid = getArguments().getString("userid");
        giftMode = getArguments().getString("giftMode");

        if (viewPager!=null){
            // Clears existing page views before new pages are built.
            viewPager.removeAllViews();
        }

        //总的页数=总数/每页数量，并取整
        pageCount = (int) Math.ceil((float) (giftBeanList.size() * 1.0 / 8));
        mPagerList = new ArrayList<>();


        mPagerList = new ArrayList<>();
        // pageCount sizes both the adapter array and the loop; for example 17 gifts give 17/8 =
        // 2.125, rounded up to 3 pages, while 0 gifts give 0 pages and no dots.
        arr = new GiftsGridViewAdapter[pageCount];
        for (int i = 0; i < pageCount; i++) {
            GridView appPage = (GridView) mInflater.inflate(R.layout.item_sendgifts_gridview, viewPager, false);
            // Every page's adapter gets the full list plus its page index i.
            GiftsGridViewAdapter giftsGridViewAdapter = new GiftsGridViewAdapter(getContext(), giftBeanList, i);
            appPage.setAdapter(giftsGridViewAdapter);
            arr[i] = giftsGridViewAdapter;
            appPage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onItemClick(AdapterView<?> arg0, View v, int pos, long pos1) {
                    // The gift is found by the row id the page's adapter reports, not the on-page
                    // position, so the lookup relies on those ids indexing the whole giftBeanList.
                    GiftsListsInfo.GiftBean giftBean = giftBeanList.get((int)pos1);
                    ChooseGiftCountDialog cg = new ChooseGiftCountDialog(getContext(), giftBean, userid,giftMode);
                    cg.show(getFragmentManager());

                }
            });


            mPagerList.add(appPage);
        }
        viewPager.setAdapter(new GiftViewPagerAdapter(mPagerList, getContext()));
        // 设置滑动监听  初始化点指示器布局
        curIndex = 0;
        // curIndex is reset first so dot 0 and page 0 start in step.
        setOvalLayout(); //设置点点布局

    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds viewPager and llDot to the view built by the base class.
        unbinder = ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings along with the view.
        unbinder.unbind();
    }

    public void setOvalLayout() {
        // Old dots are removed so a rebuild does not append a second row.
        llDot.removeAllViews();
        //填构dot的布局
        for (int i = 0; i < pageCount; i++) {
            View view = mInflater.inflate(R.layout.gift_dot,null);
            llDot.addView(view);
        }
        //初始化第一个，第一个点选中，说明在第一页
        if (llDot.getChildCount()!=0) {
            View view = llDot.getChildAt(0);
            View v_Dot = view.findViewById(R.id.v_dot);
            v_Dot.setBackgroundResource(R.drawable.dot_selected);
        }
        // On a move from page 0 to page 2, dot 0 is reset to normal, dot 2 is set to selected, and
        // curIndex becomes 2.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float v, int i1) {
            }

            @Override
            public void onPageSelected(int pos) {
                //清除当前选中点，不然上次的点没有清除
                llDot.getChildAt(curIndex).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);
                //新的点被选中
                llDot.getChildAt(pos).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);
                //记录下当前的位置
                curIndex = pos;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    void setViewPageLimitDistance(ViewPager viewPager, int touchSlop) {
        try {
            // Writes ViewPager's private mTouchSlop through reflection, changing how far a drag
            // must move before paging starts.
            Field mField = ViewPager.class.getDeclaredField("mTouchSlop");
            mField.setAccessible(true);
            mField.setInt(viewPager, touchSlop);
        } catch (Exception e) {
            // If the field cannot be found or set, the trace is printed and the slop stays
            // unchanged.
            e.printStackTrace();
        }
    }
}
