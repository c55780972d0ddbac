/*
 * Shows a paged two-column grid of the customized gifts a user has received, fetched through
 * GiftsService, and lets another user open a dialog to send one of those gifts. initView reads the
 * user id from the arguments, builds the adapter with load-more and error footers, and sets up the
 * empty view differently for one's own profile than for someone else's. initData, which
 * lazyFetchData also calls, requests page 0, and onLoadMore requests each later page. pagenum is
 * the shared page cursor. The static baseurl, read from settings in initView, is what every cell
 * uses to build its tag badge URL.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.OtherUserInfoGifts;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.ui.widget.GridSpacingItemDecoration;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveGiftFragment extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener {
    @BindView(R.id.easyrectclerview_gift)
    EasyRecyclerView easyrectclerviewGift;

    GiftsService giftsService = new GiftsService();
    /**
     * Static so the nested holder can read it. It is shared by all instances, so whichever
     * initView ran last decides its value.
     */
    static String baseurl = "";//礼物标签地址
    View emptyView;
    View errorView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton rbEmpty;
    private RecyclerArrayAdapter<OtherUserInfoGifts> otherGiftsAdapter;
    private String userid = "";
    /**
     * True when the shown user is the session user. It selects the empty-view text and hides the
     * send button.
     */
    private boolean isself = false;//是否自己

    /**
     * Zero-based page index sent to getOtherGiftsList. initData resets it, and onLoadMore advances
     * it or rolls it back.
     */
    private int pagenum = 0;
    private String lasttime = "0";

    private List<OtherUserInfoGifts> giftsList = new ArrayList<>();

    /**
     * Stores the id under "userid", which initView reads back. The id must be non-null, because
     * initView calls equals on it.
     */
    public static ExclusiveGiftFragment newInstance(String userid) {
        Bundle args = new Bundle();
        ExclusiveGiftFragment fragment = new ExclusiveGiftFragment();
        args.putString("userid", userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");
        userid = getArguments().getString("userid");
        if (userid.equals(UserSession.getUserid())) {
            isself = true;
        }
        // Only holder creation is overridden, so every row uses OtherGiftsViewHolder whatever the
        // viewType.
        otherGiftsAdapter = new RecyclerArrayAdapter<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OtherGiftsViewHolder(parent);
            }
        };
//加载更多
        otherGiftsAdapter.setMore(R.layout.view_more, this);
//错误重试
        otherGiftsAdapter.setError(R.layout.view_adaptererror, new RecyclerArrayAdapter.OnErrorListener() {

            @Override
            public void onErrorShow() {
                otherGiftsAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                otherGiftsAdapter.resumeMore();
            }
        });

        errorView = easyrectclerviewGift.getErrorView();
        emptyView = easyrectclerviewGift.getEmptyView();

        // The empty layout must contain ivempty, tvempty and rbempty. A missing view comes back as
        // null and the setup below would throw.
        ivEmpty = emptyView.findViewById(R.id.ivempty);
        tvEmpty = emptyView.findViewById(R.id.tvempty);
        rbEmpty = emptyView.findViewById(R.id.rbempty);
        // On one's own profile the send button is hidden. On another user's profile it opens the
        // gift shop in store mode, aimed at that user.
        if (isself) {
            ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
            tvEmpty.setText("You haven\u2019t received any customized gift yet~");
            rbEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
            tvEmpty.setText("The person hasn\u2019t received any customized gift.\n Send one to express my love.");
            rbEmpty.setVisibility(View.VISIBLE);
            rbEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeIntentManager.navtoGiftShopActivity(getContext(),
                            AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP, userid, "", "", "");
                }
            });
        }
        otherGiftsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a gift on one's own list does nothing. On another user's list it starts
                // sending the same gift to them.
                if(userid.equals(UserSession.getUserid())){
                    return;
                }
                final GiftsListsInfo.GiftBean giftinfo = new GiftsListsInfo.GiftBean();
                OtherUserInfoGifts gifts = otherGiftsAdapter.getAllData().get(position);
                // A price of "0" marks the gift as unavailable, so a short toast is shown and no
                // dialog opens.
                if (gifts.price.equals("0")) {
                    ToastUtil.showShortToastCenter("该礼物已下架");
                    return;
                }
                // Only id, name, url and price are copied into the GiftBean that the count dialog
                // receives.
                giftinfo.id = gifts.id;
                giftinfo.name = gifts.name;
                giftinfo.url = gifts.url;
                giftinfo.price = gifts.price;

                ChooseGiftCountDialog dialog = new ChooseGiftCountDialog(getContext(), giftinfo,
                        userid, AppConstants.IMMODE_TYPE_GIFT_SHOP);
                // The dialog goes through the child fragment manager, which ties it to this
                // fragment's lifecycle.
                dialog.show(getChildFragmentManager());
            }
        });
        easyrectclerviewGift.setAdapter(otherGiftsAdapter);

        // The decoration is given the same span count of 2 as the layout manager, so the two must
        // change together.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        easyrectclerviewGift.setLayoutManager(layoutManager);
        easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(2, 20, true
        ));

    }

    @Override
    protected void initData() {
        // Resets the cursor so that a re-fetch starts again from the first page.
        pagenum = 0;
        lasttime = "0";
        easyrectclerviewGift.showProgress();
        String type = "custom";
        // The request passes the user, the page, the last time, the direction "receive" and the
        // type "custom". A null or zero-size result switches to the empty view, and a failure
        // switches to the error view.
        giftsService.getOtherGiftsList(userid, pagenum, lasttime, "receive", type, new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> result) {
                if (result == null || result.size() == 0) {
                    easyrectclerviewGift.showEmpty();
                } else {
                    giftsList.clear();
                    giftsList.addAll(result);
                    otherGiftsAdapter.addAll(result);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                easyrectclerviewGift.showError();
            }
        });
    }

    public class OtherGiftsViewHolder extends BaseViewHolder<OtherUserInfoGifts> {

        @BindView(R.id.roundimageview)
        ImageView roundimageview = (ImageView) $(R.id.roundimageview);
        @BindView(R.id.iv_newgift)
        ImageView ivNewgift = (ImageView) $(R.id.iv_newgift);
        @BindView(R.id.tv_giftname)
        TextView tvGiftname = (TextView) $(R.id.tv_giftname);
        @BindView(R.id.ivdivider)
        ImageView ivdivider = (ImageView) $(R.id.ivdivider);
        @BindView(R.id.civ_userhead)
        CircleImageView civUserhead = (CircleImageView) $(R.id.civ_userhead);
        @BindView(R.id.tvusername)
        TextView tvusername = (TextView) $(R.id.tvusername);

        public OtherGiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserexclusivegiftlist);
        }

        @Override
        public void setData(OtherUserInfoGifts data) {
            // A non-empty URL loads without animation, skips the memory cache and caches
            // everything on disk. An empty URL goes through a plain load of the same value.
            if (!StringUtil.isEmpty(data.url)) {
                GlideInstance.with(getContext())
                        .load(data.url).dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(roundimageview);
            } else GlideInstance.with(getContext()).load(data.url).into(roundimageview);


            // The badge is hidden when mark is empty or "0". Otherwise the URL is baseurl + mark +
            // ".png"; for example, baseurl B and mark 3 give B3.png.
            if (StringUtil.isEmpty(data.mark) || data.mark.equals("0")) {
                ivNewgift.setVisibility(View.GONE);
            } else {
                String url = "";
                if (!StringUtil.isEmpty(baseurl)) {
                    url = baseurl + data.mark + ".png";
                }
                // If baseurl was empty, url stays empty and the badge is hidden instead of loaded.
                if (!StringUtil.isEmpty(url)) {
                    GlideInstance.with(ivNewgift.getContext()).load(url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH).into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }

            }
            // For example, name "Rose" with num 5 shows "Rose X 5". When name is empty the label
            // is not set.
            if (!StringUtil.isEmpty(data.name)) {
                tvGiftname.setText(data.name + " X " + data.num);
            }
            if (!StringUtil.isEmpty(data.nickname)) {
                tvusername.setText(data.nickname);
            }
            // With no head photo, the avatar falls back to the head_default drawable.
            if (!StringUtil.isEmpty(data.headpho)) {
                GlideInstance.with(getContext())
                        .load(data.headpho)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(civUserhead);
            } else GlideInstance.with(getContext()).load(R.drawable.head_default).into(civUserhead);

        }
    }

    @Override
    protected void lazyFetchData() {
        // The lazy fetch runs the full first-page load.
        initData();
    }


    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }

    @Override
    public void onLoadMore() {
        String type = "custom";
        // The cursor advances before the request. On failure it steps back, so if page 1 fails,
        // pagenum returns to 0 and the next attempt asks for 1 again.
        pagenum++;
        lasttime = "0";

        giftsService.getOtherGiftsList(userid, pagenum, lasttime, "receive", type, new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> result) {
                if (result == null || result.size() == 0) {
                    // An empty page stops the load-more footer and ends paging.
                    otherGiftsAdapter.stopMore();
                } else {
                    giftsList.addAll(result);
                    otherGiftsAdapter.addAll(result);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                pagenum--;
                // Stops load-more and shows the error footer, whose handlers in initView call
                // resumeMore for a retry.
                otherGiftsAdapter.stopMore();
                otherGiftsAdapter.setError(R.layout.view_adaptererror);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_otherusergifts;
    }
}
