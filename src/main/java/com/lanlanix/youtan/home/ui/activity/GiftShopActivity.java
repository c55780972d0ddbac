/*
 * Loads a gift list from GiftsService using the intent extras, then builds one ViewPager page per
 * category, each a four-column grid of gifts. It also fills allGifts with every gift so the search
 * can scan them without another request. A tap on any gift, in a page or in the search results,
 * goes through GiftAdapter to sendGift, which posts the gift and updates the balance shown.
 * initData runs again when the error bar is tapped, so showGifts must be able to replace the pages
 * and the gift list.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The gift shop: the gifts of the mode the caller asked for ("store", "guard" ...), one page per
 * category, and the user's balance. Tapping a gift sends one to the user the shop was opened for
 * ("userid"); the search box lists the gifts whose name holds the text typed. The pay button
 * opens the recharge screen.
 */
public class GiftShopActivity extends MichatBaseActivity {

    SlidingTabLayout slidingTabLayout;
    TextView tvMoney;
    RoundButton rbPay;
    RelativeLayout llMoneyinfo;
    ViewPager vpGiftshop;
    LinearLayout llError;
    EditText etSearch;
    LinearLayout llSearch;
    ImageView ivSearch;
    EasyRecyclerView searchRectcleview;

    /**
     * mode, userid, fromuserid, type and timetype go into the list request; userid, immode and
     * timetype go into each send.
     */
    private String mode = "";
    private String immode = "";
    private String userid = "";
    private String type = "";
    private String timetype = "";
    private String fromuserid = "";

    /** Every gift of every category, for the search. */
    private final List<GiftsListsInfo.GiftBean> allGifts = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gift_shop;
    }

    @Override
    protected String getBarTitle() {
        return "礼物商城";
    }

    @Override
    protected void getIntentData() {
        mode = extra("mode");
        immode = extra("immode");
        userid = extra("userid");
        type = extra("type");
        timetype = extra("timetype");
        fromuserid = extra("fromuserid");
    }

    /**
     * Returns the string extra for key, or "" when the intent lacks it; for example, an intent
     * with no "type" leaves type as "", never null.
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    protected void initView() {
        // The search results use the same four-column grid as the category pages.
        searchRectcleview.setLayoutManager(new GridLayoutManager(this, 4));
        // Tapping the error bar repeats the whole load; the bar is shown only after a failed
        // request.
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        GiftsService.getInstance().getGiftsListByMode2(timetype, mode, userid, fromuserid, type, new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                // The reply can arrive after the screen was closed, and its views are then left
                // untouched.
                if (isFinishing()) return;
                llError.setVisibility(View.GONE);
                showGifts(data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (isFinishing()) return;
                llError.setVisibility(View.VISIBLE);
                showShortToast(errMsg);
            }
        });
    }

    /**
     * Picks the pages. When allgifts has at least one entry, each map key becomes a tab title and
     * its list a page, in the map's iteration order. Otherwise a non-null GiftsLists becomes a
     * single page with a fixed title. With neither, there are no pages and no tabs.
     */
    private void showGifts(GiftsListsInfo data) {
        // A missing balance shows as empty text rather than the word null.
        tvMoney.setText(data.money == null ? "" : data.money);
        final List<String> titles = new ArrayList<>();
        final List<List<GiftsListsInfo.GiftBean>> pages = new ArrayList<>();
        if (data.allgifts != null && !data.allgifts.isEmpty()) {
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : data.allgifts.entrySet()) {
                titles.add(entry.getKey());
                // A category whose list is null becomes an empty page, so neither the adapter nor
                // the allGifts loop below ever sees null.
                pages.add(entry.getValue() == null ? new ArrayList<GiftsListsInfo.GiftBean>() : entry.getValue());
            }
        } else if (data.GiftsLists != null) {
            titles.add("礼物");
            pages.add(data.GiftsLists);
        }
        // Cleared first because a retry calls showGifts again; without it two loads of 10 gifts
        // would leave 20 entries and the search would list each gift twice.
        allGifts.clear();
        for (List<GiftsListsInfo.GiftBean> page : pages) {
            allGifts.addAll(page);
        }
        // A fresh adapter on every load replaces all old pages; each page is a new RecyclerView
        // built when the pager asks for it and removed in destroyItem.
        vpGiftshop.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the RecyclerView itself, so an identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                RecyclerView recyclerView = new RecyclerView(container.getContext());
                recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
                recyclerView.setAdapter(new GiftAdapter(pages.get(position)));
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Titles are passed in the same order as pages, so tab i always matches page i.
        slidingTabLayout.setViewPager(vpGiftshop, titles.toArray(new String[0]));
    }

    /** Sends one of the gift to the user the shop was opened for and shows the new balance. */
    void sendGift(GiftsListsInfo.GiftBean gift) {
        // Always sends a count of "1"; the balance returned by the server replaces the shown one
        // only when the reply carries it.
        GiftsService.getInstance().sendGift(userid, gift.id, "1", immode, timetype, new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                if (data != null && data.money != null) {
                    tvMoney.setText(data.money);
                }
                showShortToast("赠送成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                showShortToast(errMsg);
            }
        });
    }

    /** Lists the gifts whose name holds the search text; an empty text hides the list. */
    void search() {
        // Surrounding spaces are dropped, so "  Rose " searches "Rose", and input of only spaces
        // counts as empty.
        String text = etSearch.getText().toString().trim();
        if (text.isEmpty()) {
            searchRectcleview.setVisibility(View.GONE);
            vpGiftshop.setVisibility(View.VISIBLE);
            return;
        }
        List<GiftsListsInfo.GiftBean> found = new ArrayList<>();
        for (GiftsListsInfo.GiftBean gift : allGifts) {
            // Case-sensitive substring match over allGifts: "Rose" matches "Big Rose" but "rose"
            // does not, and gifts with a null name never match.
            if (gift.name != null && gift.name.contains(text)) {
                found.add(gift);
            }
        }
        // A new adapter for every search; when nothing matches, showEmpty switches the list to its
        // empty view instead of a blank grid.
        searchRectcleview.setAdapter(new GiftAdapter(found));
        if (found.isEmpty()) {
            searchRectcleview.showEmpty();
        }
        // Results and category pages are never visible together: showing results hides the pager,
        // and an empty search brings it back.
        searchRectcleview.setVisibility(View.VISIBLE);
        vpGiftshop.setVisibility(View.GONE);
    }

    /**
     * Dispatches by view id to the pay screen or the search; clicks from any other id do nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rb_pay) {
            UserIntentManager.navToPayMoneyActivity(this);
        } else if (view.getId() == R.id.iv_search) {
            search();
        }
    }

    /**
     * Used by both the category pages and the search results; it keeps the list it was given as
     * is, without copying it.
     */
    private class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<GiftsListsInfo.GiftBean> gifts;

        GiftAdapter(List<GiftsListsInfo.GiftBean> gifts) {
            this.gifts = gifts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_giftshop_gift, parent, false);
            // An anonymous subclass because RecyclerView.ViewHolder is abstract; the row's views
            // are looked up again on every bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GiftsListsInfo.GiftBean gift = gifts.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_giftname)).setText(gift.name);
            ((TextView) holder.itemView.findViewById(R.id.tv_giftprice)).setText(gift.price);
            ImageView image = holder.itemView.findViewById(R.id.iv_gift);
            // Starts an image load only for a non-empty url.
            if (gift.url != null && !gift.url.isEmpty()) {
                Glide.with(holder.itemView.getContext()).load(gift.url).into(image);
            }
            // Each bind replaces the click listener, so a recycled row always sends the gift it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendGift(gift);
                }
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }
}
