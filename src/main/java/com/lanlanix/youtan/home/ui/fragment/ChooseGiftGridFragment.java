/*
 * Shows one page of gifts as a four-column grid and reports the gift the user taps to the host
 * activity. newInstance stores the list in the arguments, and initView reads it back and loads it
 * into a RecyclerArrayAdapter whose rows are GiftInfoViewHolder instances. initView also wires
 * item clicks to the CallBackValue that the activity supplies in onAttach. The holder draws each
 * gift's badge, name, price and picture.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.personal.ui.widget.GridSpacingItemDecoration;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表页
 */
public class ChooseGiftGridFragment extends MichatBaseFragment {

    /**
     * The host activity, cast in onAttach; every tapped gift is handed to it.
     */
    CallBackValue callBackValue;
    private List<GiftsListsInfo.GiftBean> giftlist;
    private RecyclerArrayAdapter<GiftsListsInfo.GiftBean> giftlistAdapter;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * The list is cast to ArrayList for putParcelableArrayList, so callers must pass an ArrayList
     * of Parcelable GiftBean objects or the cast throws ClassCastException.
     */
    public static ChooseGiftGridFragment newInstance(List<GiftsListsInfo.GiftBean> giftlist) {

        Bundle args = new Bundle();
        ChooseGiftGridFragment fragment = new ChooseGiftGridFragment();
        args.putParcelableArrayList("giftlist", (ArrayList<? extends Parcelable>) giftlist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CallBackValue; otherwise this cast throws when the
        // fragment attaches.
        callBackValue = (CallBackValue) getActivity();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_gift_list;
    }

    @Override
    protected void initView() {
        giftlist = getArguments().getParcelableArrayList("giftlist");
        //设置适配器
        giftlistAdapter = new RecyclerArrayAdapter<GiftsListsInfo.GiftBean>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GiftInfoViewHolder(parent);
            }
        };
        // Rows come from the argument list in its original order, so an adapter position is also
        // an index into getAllData.
        giftlistAdapter.addAll(giftlist);
        recyclerView.setAdapter(giftlistAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The decoration is given the same column count as the layout manager, so the two must
        // change together.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
        //设置礼物点击事件
        giftlistAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Hands the whole GiftBean at the tapped position to the activity; the fragment
                // keeps no selection of its own.
                callBackValue.SendMessageValue(giftlistAdapter.getAllData().get(position));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }

    //礼物适配器
    public static class GiftInfoViewHolder extends BaseViewHolder<GiftsListsInfo.GiftBean> {
        /**
         * Each field is both annotated for ButterKnife and filled by a $ lookup in its
         * initializer, which runs after the super constructor has inflated item_giftchose, so the
         * views exist as soon as the holder is built.
         */
        @BindView(R.id.iv_gift)
        ImageView ivGift = (ImageView) $(R.id.iv_gift);
        @BindView(R.id.iv_newgift)
        ImageView ivNewgift = (ImageView) $(R.id.iv_newgift);
        @BindView(R.id.tv_giftname)
        TextView tvGiftname = (TextView) $(R.id.tv_giftname);
        @BindView(R.id.tv_giftprice)
        TextView tvGiftprice = (TextView) $(R.id.tv_giftprice);

        public GiftInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_giftchose);
        }

        @Override
        public void setData(GiftsListsInfo.GiftBean item) {
            super.setData(item);

            // A non-empty mark of new, hot, sale or custom picks the matching badge; any other
            // non-empty mark hides the badge, and an empty mark leaves the badge view untouched.
            if (!StringUtil.isEmpty(item.mark)) {
                if (item.mark.equals("new")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_new);
                } else if (item.mark.equals("hot")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_hot);
                } else if (item.mark.equals("sale")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_sale);
                } else if (item.mark.equals("custom")) {
                    ivNewgift.setImageResource(R.drawable.ic_gift_custom);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            }
            // An empty name or price leaves whatever text the view already showed.
            if (!StringUtil.isEmpty(item.name))
                tvGiftname.setText(item.name);
            if (!StringUtil.isEmpty(item.price))
                tvGiftprice.setText(item.price);
            // The picture skips Glide's memory cache, is cached on disk only in its decoded form,
            // and falls back to the empty-gift image when loading fails.
            if (!StringUtil.isEmpty(item.url))
                GlideInstance.with(getContext())
                        .load(item.url)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .error(R.mipmap.recycleview_giftsenpty)
                        .into(ivGift);
        }
    }

    public interface CallBackValue {
        void SendMessageValue(GiftsListsInfo.GiftBean bean);
    }
}
