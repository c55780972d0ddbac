/*
 * Lets the user pick a gift and hands it back to the calling activity as a result. initData first
 * shows any cached gift list, stored in SPUtil preferences under a key made from the list endpoint
 * plus mode, then asks GiftsService for a fresh list. setGiftData rebuilds one grid fragment per
 * category, skipping the key equal to custom, and gathers every shown gift into allGiftsLists.
 * Typing in the search box filters allGiftsLists by name into a separate grid that takes the
 * pager's place. A tap in either grid reaches setResult, which puts the gift's fields into the
 * result Intent and finishes; setGiftData relies on pageradapter, which initView creates.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.adapter.FragmentPagerAdapter;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.fragment.ChooseGiftGridFragment;
import com.lanlanix.youtan.personal.ui.widget.GridSpacingItemDecoration;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.framework.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 送礼
 */

public class ChooseGiftPicActivity extends MichatBaseActivity implements ChooseGiftGridFragment.CallBackValue {
    /**
     * Tab strip kept in step with vpGiftshop in both directions, and hidden while the search bar
     * llSearch is open.
     */
    @BindView(R.id.commonTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_giftshop)
    ViewPager vpGiftshop;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Search bar row; the iv_search button toggles it, and its visibility decides whether the tab
     * strip shows.
     */
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Grid of search matches, shown in place of the pager while the search text is not blank;
     * initView restyles its empty view.
     */
    @BindView(R.id.search_rectcleview)
    EasyRecyclerView searchRectcleview;
    /**
     * 用于存放所有礼物列表信息
     */
    GiftsListsInfo giftsListsInfo;
    /**
     * Wraps the fragments list itself, so setGiftData refills that list and notifies instead of
     * building a new adapter.
     */
    FragmentPagerAdapter pageradapter;
    /**
     * Flat union of the gifts in every shown category, rebuilt by setGiftData; search filters only
     * this list, so gifts under the custom key are never matched.
     */
    List<GiftsListsInfo.GiftBean> allGiftsLists = new ArrayList<>();//存放所有列表
    List<GiftsListsInfo.GiftBean> selectGiftsLists = new ArrayList<>();//存放搜索列表
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Forms part of the cache key and is passed to the gift-list request; here it stays at the
     * store mode.
     */
    String mode = AppConstants.GIFTMODE_TYPE_STORE;//礼物列表来源
    private RecyclerArrayAdapter<GiftsListsInfo.GiftBean> searchGiftListAdapter;
    View emptyView;//空白页面
    TextView tvEmpty;//空白页面文字
    ImageView ivEmpty;

    @Override
    protected String getBarTitle() {
        return getResourceString(R.string.gifts_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and is ended in onPause, so each visit is counted as one page
        // view.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg),true);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
        // Reuses the recycler's own empty view with a gift-specific icon and text; showEmpty
        // displays it when a search finds nothing.
        emptyView = searchRectcleview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(getResourceString(R.string.no_your_gift));


        // Search results reuse the fragments' GiftInfoViewHolder, so matches look the same as in
        // the category grids.
        searchGiftListAdapter = new RecyclerArrayAdapter<GiftsListsInfo.GiftBean>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                ChooseGiftGridFragment.GiftInfoViewHolder giftInfoViewHolder = new ChooseGiftGridFragment.GiftInfoViewHolder(parent);
                return giftInfoViewHolder;
            }
        };
        searchRectcleview.setAdapter(searchGiftListAdapter);
        // Four columns, matching the span count given to the spacing decoration; change both
        // together.
        searchRectcleview.setLayoutManager(new GridLayoutManager(this, 4));
        searchRectcleview.addItemDecoration(new GridSpacingItemDecoration(4,20,true));
        searchGiftListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes getAllData, which holds exactly the matches from the latest
                // search.
                setResult(searchGiftListAdapter.getAllData().get(position));
            }
        });
        pageradapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vpGiftshop.setAdapter(pageradapter);
        // Tab taps move the pager, and page swipes move the tab, so both stay on the same index.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpGiftshop.setCurrentItem(position,true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpGiftshop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                slidingTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Retry hides the error view and reruns initData, which shows the cache again and repeats
        // the request.
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llError.setVisibility(View.GONE);
                initData();
            }
        });
    }

    /**
     * Cache first, network second: cached JSON fills the screen at once and a successful response
     * replaces it. When nothing is stored, StringUtil.isEmpty skips the cached path.
     */
    @Override
    protected void initData() {
        String giftsListsStr = new SPUtil("michat_systemsetting")
                .getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + mode, "");
        if (!StringUtil.isEmpty(giftsListsStr)) {
            giftsListsInfo = GiftsListsInfo.PaseJsonData(giftsListsStr);
            if (giftsListsInfo != null) {
                setGiftData(giftsListsInfo);
            }

        }
        GiftsService giftsService = new GiftsService();
        // Only mode is passed; the other arguments are left as empty strings.
        giftsService.getGiftsListByMode2("", mode, "", "", "", new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo algiftsListsInfo) {
                if (algiftsListsInfo != null) {
                    setGiftData(algiftsListsInfo);
                } else {
                    // A success with a null body hides the pager and tabs and shows the retry
                    // view, even if cached data was shown just before.
                    vpGiftshop.setVisibility(View.GONE);
                    slidingTabLayout.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                String giftsListsStr = new SPUtil("michat_systemsetting")
                        .getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + mode, "");
                // On failure the cache is read again. If the cache is empty, the retry view is
                // shown.
                if (!StringUtil.isEmpty(giftsListsStr)) {
                    GiftsListsInfo cachedGiftsListsInfo = GiftsListsInfo.PaseJsonData(giftsListsStr);
                    if (cachedGiftsListsInfo != null) {
                        setGiftData(cachedGiftsListsInfo);
                    } else {
                        // A cached string that parses to null also ends in the retry view.
                        vpGiftshop.setVisibility(View.GONE);
                        slidingTabLayout.setVisibility(View.GONE);
                        llError.setVisibility(View.VISIBLE);
                    }

                } else {
                    vpGiftshop.setVisibility(View.GONE);
                    slidingTabLayout.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                }

            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field rather than charSequence and trims it, so spaces alone count as
                // empty and bring the pager back. Matching uses a case-sensitive String.contains:
                // the key ros matches rose but not Rose.
                String searchkey = etSearch.getText().toString().trim();
                // Both lists are cleared on every change, so results are rebuilt from
                // allGiftsLists rather than narrowed from the previous results.
                searchGiftListAdapter.clear();
                selectGiftsLists.clear();
                if (!StringUtil.isEmpty(searchkey)) {
                    vpGiftshop.setVisibility(View.GONE);
                    searchRectcleview.setVisibility(View.VISIBLE);
                    for (GiftsListsInfo.GiftBean giftBean : allGiftsLists) {

                        //判断礼物名字是否包含搜索内容，如果包含则添加到搜索列表中。
                        if (giftBean.name.contains(searchkey)) {
                            selectGiftsLists.add(giftBean);
                        }
                    }
                    if (selectGiftsLists.size() > 0) {
                        searchRectcleview.showRecycler();
                        searchGiftListAdapter.addAll(selectGiftsLists);
                        searchGiftListAdapter.notifyDataSetChanged();
                    } else {
                        // Shows the gift empty view prepared in initView.
                        searchRectcleview.showEmpty();
                    }
                } else {
                    vpGiftshop.setVisibility(View.VISIBLE);
                    searchRectcleview.setVisibility(View.GONE);
                }
                // Resets the text color to black on every change.
                etSearch.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Rebuilds tabs and fragments in the map's iteration order, skipping the entry whose key
     * equals custom. With keys A, B, custom and C it makes three tabs A, B and C, and
     * allGiftsLists gets the gifts of A, B and C. It runs for both cached and fresh data, so it
     * clears fragments and allGiftsLists first.
     */
    private void setGiftData(GiftsListsInfo algiftsListsInfo) {
        fragments.clear();
        allGiftsLists.clear();
        // Any exception while building, such as a null allgifts map, switches to the retry view.
        try {
            List<String> titleLists = new ArrayList<>();
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> allgifts : algiftsListsInfo.allgifts.entrySet()) {
                // If custom is null, equals is false for every key and no entry is skipped.
                if (!allgifts.getKey().equals(algiftsListsInfo.custom)) {
                    titleLists.add(allgifts.getKey());
                    fragments.add(ChooseGiftGridFragment.newInstance(allgifts.getValue()));
                    allGiftsLists.addAll(allgifts.getValue());
                }

            }
            String titles[] = new String[titleLists.size()];
            for (int i = 0; i < titleLists.size(); i++) {
                titles[i] = titleLists.get(i);
            }
            // Notifying and then reattaching the adapter makes the pager reread the refilled
            // fragments list. setViewPager then labels tab i with titles[i], which matches
            // fragment i.
            pageradapter.notifyDataSetChanged();
            vpGiftshop.setAdapter(pageradapter);
            slidingTabLayout.setViewPager(vpGiftshop,titles);
            // Keeps the current search state: the pager stays hidden while a search term is
            // present, and the tabs stay hidden while the search bar is open, so a reload during a
            // search does not cover the results.
            vpGiftshop.setVisibility(StringUtil.isEmpty(etSearch.getText().toString().trim()) ? View.VISIBLE : View.GONE);
            slidingTabLayout.setVisibility(llSearch.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            vpGiftshop.setVisibility(View.GONE);
            slidingTabLayout.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choosegiftpic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * With text present, the search icon clears it, and the watcher then brings the pager back.
     * With empty text, it opens or closes the search bar, hides or shows the tabs and swaps the
     * icon.
     */
    @OnClick({R.id.iv_search })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                    etSearch.setText("");
                } else {
                    if (llSearch.getVisibility() == View.VISIBLE) {
                        llSearch.setVisibility(View.GONE);
                        slidingTabLayout.setVisibility(View.VISIBLE);
                        ivSearch.setImageResource(R.drawable.ya_top_search_icon);
                    } else {
                        llSearch.setVisibility(View.VISIBLE);
                        slidingTabLayout.setVisibility(View.GONE);
                        ivSearch.setImageResource(R.drawable.gift_seach_close);
                    }
                }
                break;
        }
    }

    /**
     * Returns the gift as four string extras under fixed keys, which the caller must read by the
     * same names, then closes with RESULT_OK.
     */
    public  void setResult(GiftsListsInfo.GiftBean giftBean){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("giftBeanId", giftBean.id);
        bundle.putString("giftBeanName", giftBean.name);
        bundle.putString("giftBeanPrice", giftBean.price);
        bundle.putString("giftBeanUrl", giftBean.url);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();

    }
    @Override
    public void SendMessageValue(GiftsListsInfo.GiftBean giftBean) {
        setResult(giftBean);
    }
}
