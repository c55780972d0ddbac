/*
 * Shows, in a three-column grid, the platform gifts a user has received, fetched page by page from
 * GiftsService with the arguments "receive" and "sys". initView builds the adapter, the empty and
 * error views and the click handling. initData, which lazyFetchData also runs, loads page 0, and
 * onLoadMore appends later pages to the same adapter. pagenum and giftsList are shared by both
 * fetch paths, and the empty view and item clicks depend on whether userid is the logged-in
 * user's. baseurl is read in initView and used by the view holder to build tag image urls.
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

/**
 * 用户收到的平台礼物列表
 */
public class PlatformGiftFragment extends MichatBaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener {


    @BindView(R.id.easyrectclerview_gift)
    EasyRecyclerView easyrectclerviewGift;
    GiftsService giftsService = new GiftsService();
    private RecyclerArrayAdapter<OtherUserInfoGifts> otherGiftsAdapter;// 自定义礼物列表
    /**
     * These are the recycler's own placeholders, taken in initView; the empty view's image, text
     * and button are set up there according to isself.
     */
    View errorView, emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton rbEmpty;
    /**
     * Must be supplied through newInstance, because initView calls equals on the value read from
     * the arguments.
     */
    private String userid = "";

    //标识是不是自己的页面
    private boolean isself = false;

    /**
     * Zero-based page index sent with each request: initData resets it to 0, and onLoadMore
     * increments it before fetching and decrements it on failure.
     */
    private int pagenum = 0;
    /**
     * Sent as "0" by both fetch paths on every request, so paging depends on pagenum alone.
     */
    private String lasttime = "0";

    /**
     * Static, so it is shared by all instances; it is read from the "sys_setting" preferences in
     * initView and used in setData as the prefix to which a gift's mark and ".png" are appended.
     */
    static String baseurl = "";

    /**
     * Tracks the fetched items: it is cleared and refilled on the first page and appended to on
     * later pages.
     */
    private List<OtherUserInfoGifts> giftsList = new ArrayList<>();

    /**
     * Passes the profile owner's id through the fragment arguments, so the id is still there when
     * the framework re-creates the fragment.
     */
    public static PlatformGiftFragment newInstance(String userid) {
        Bundle bundle = new Bundle();
        PlatformGiftFragment fragment = new PlatformGiftFragment();
        bundle.putString("userid", userid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Read on each initView, before any holder binds, so setData uses the current prefix.
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");
        this.userid = getArguments().getString("userid");

        // Self detection compares against UserSession.getUserid(), like the item click check
        // below.
        if (userid.equals(UserSession.getUserid())) {
            isself = true;
        }
        // Every item uses the same holder type, so viewType is ignored.
        otherGiftsAdapter = new RecyclerArrayAdapter<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OtherGiftsViewHolder(parent);
            }
        };
        // Registers this fragment with the view_more footer as the load-more listener, so the
        // adapter calls onLoadMore for the next page.
        otherGiftsAdapter.setMore(R.layout.view_more, this);
        // Both showing and tapping the error footer call resumeMore.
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
        // The empty view must contain ivempty, tvempty and rbempty; otherwise findViewById returns
        // null and the calls below throw.
        errorView = easyrectclerviewGift.getErrorView();
        emptyView = easyrectclerviewGift.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.ivempty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tvempty);
        rbEmpty = (RoundButton) emptyView.findViewById(R.id.rbempty);
        // On one's own profile the button is hidden. On another user's profile it opens the gift
        // shop with userid and empty strings for the last three arguments.
        if (isself) {
            ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
            tvEmpty.setText("You haven’t received any customized gift yet.~");
            rbEmpty.setVisibility(View.GONE);
        } else {
            ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
            tvEmpty.setText("The person hasn’t received any gift.\n Send one to express my love.");
            rbEmpty.setVisibility(View.VISIBLE);
            rbEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeIntentManager.navtoGiftShopActivity(getContext(), AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP, userid, "", "", "");
                }
            });
        }

        otherGiftsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping one's own gifts does nothing; only another user's grid opens the send
                // dialog.
                if (userid.equals(UserSession.getUserid())) {
                    return;
                }

                GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
                OtherUserInfoGifts otherUserInfoGifts = otherGiftsAdapter.getAllData().get(position);
                // A price of "0" only shows the toast. Any other price string, such as "10", is
                // copied with id, name and url into a GiftBean, and ChooseGiftCountDialog opens
                // for userid. price must be non-null here, or equals throws.
                if (!otherUserInfoGifts.price.equals("0")) {
                    giftBean.id = otherUserInfoGifts.id;
                    giftBean.name = otherUserInfoGifts.name;
                    giftBean.url = otherUserInfoGifts.url;
                    giftBean.price = otherUserInfoGifts.price;
                    ChooseGiftCountDialog dialog =
                            new ChooseGiftCountDialog(getContext(), giftBean, userid, AppConstants.IMMODE_TYPE_GIFT_SHOP);
                    dialog.show(getChildFragmentManager());
                } else {
                    ToastUtil.showShortToastCenter("该礼物已下架");
                }
            }
        });
        easyrectclerviewGift.setAdapter(otherGiftsAdapter);
        // Three columns, matching the span count of 3 given to GridSpacingItemDecoration below,
        // with spacing 20.
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(3, 20, true));
    }

    @Override
    protected void initData() {
        // Resetting here means each reload, including one through lazyFetchData, starts again from
        // page 0.
        pagenum = 0;
        lasttime = "0";
        easyrectclerviewGift.showProgress();
        giftsService.getOtherGiftsList(userid, pagenum, lasttime, "receive", "sys", new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> giftsInfo) {
                // A null or empty first page shows the empty view and leaves the adapter as it is.
                if (giftsInfo == null || giftsInfo.size() == 0) {
                    easyrectclerviewGift.showEmpty();
                    return;
                }
                // giftsList is replaced, while otherGiftsAdapter.addAll appends to whatever the
                // adapter already holds.
                giftsList.clear();
                giftsList.addAll(giftsInfo);
                otherGiftsAdapter.addAll(giftsInfo);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                // A failed first page shows the recycler's error view, and pagenum stays 0.
                easyrectclerviewGift.showError();
            }
        });
    }

    @Override
    protected void lazyFetchData() {
        // Delegates to initData, so a lazy fetch loads from page 0.
        initData();
    }

    @Override
    protected int getContentView() {
        // This layout must contain easyrectclerview_gift, which PlatformGiftFragment_ViewBinding
        // looks up as required.
        return R.layout.activity_otherusergifts;
    }

    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }

    @Override
    public void onLoadMore() {
        // The page number is increased before the request and is rolled back if the request
        // fails.
        pagenum++;
        lasttime = "0";


        giftsService.getOtherGiftsList(userid, pagenum, lasttime, "receive", "sys", new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> giftsInfo) {
                // A null or empty page ends paging, and pagenum keeps that page's number. For
                // example, if pages 0 and 1 held items and page 2 returns [], stopMore runs with
                // pagenum at 2.
                if (giftsInfo == null || giftsInfo.size() == 0) {
                    otherGiftsAdapter.stopMore();
                    return;
                }
                giftsList.addAll(giftsInfo);
                otherGiftsAdapter.addAll(giftsInfo);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                // On failure load-more stops and the error footer is shown; touching it calls
                // resumeMore, which retries the same page.
                pagenum--;
                // stopMore ends the load-more state, and setError then shows the view_adaptererror
                // footer.
                otherGiftsAdapter.stopMore();
                otherGiftsAdapter.setError(R.layout.view_adaptererror);
            }
        });
    }

    /**
     * Binds one received gift into a grid cell: the gift image, an optional tag image, the "name X
     * num" text, and a user's nickname and avatar.
     */
    public class OtherGiftsViewHolder extends BaseViewHolder<OtherUserInfoGifts> {
        @BindView(R.id.roundimageview)
        ImageView roundimageview = $(R.id.roundimageview);
        @BindView(R.id.iv_newgift)
        ImageView ivNewgift = $(R.id.iv_newgift);
        @BindView(R.id.tv_giftname)
        TextView tvGiftname = $(R.id.tv_giftname);
        @BindView(R.id.ivdivider)
        ImageView ivdivider = $(R.id.ivdivider);
        @BindView(R.id.civ_userhead)
        CircleImageView civUserhead = $(R.id.civ_userhead);
        @BindView(R.id.tvusername)
        TextView tvusername = $(R.id.tvusername);

        public OtherGiftsViewHolder(ViewGroup parent) {
            // The views found by $() in the field initializers must exist in this item layout.
            super(parent, R.layout.item_otheruserplatformgiftlist);
        }

        @Override
        public void setData(OtherUserInfoGifts otherUserInfoGifts) {
            // A non-empty url loads without animation or memory cache and with
            // DiskCacheStrategy.ALL. An empty url is still passed to a plain load call.
            if (!StringUtil.isEmpty(otherUserInfoGifts.url)) {
                GlideInstance.with(getContext()).load(otherUserInfoGifts.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(roundimageview);
            } else {
                GlideInstance.with(getContext()).load(otherUserInfoGifts.url)
                        .into(roundimageview);
            }
            // The tag shows only when mark is non-empty, is not "0" and baseurl is set; for
            // example, mark "3" loads baseurl + "3.png". In every other case ivNewgift is set to
            // GONE, so a recycled holder does not keep the previous item's tag.
            if (!StringUtil.isEmpty(otherUserInfoGifts.mark) && (!otherUserInfoGifts.mark.equals("0"))) {
                String url = "";
                if (!StringUtil.isEmpty(baseurl)) {
                    url = baseurl + otherUserInfoGifts.mark + ".png";
                }
                if (!StringUtil.isEmpty(url)) {
                    // Priority.HIGH asks Glide to start this tag load ahead of normal-priority
                    // requests.
                    GlideInstance.with(ivNewgift.getContext()).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            // For example, name "Rose" and num 5 give "Rose X 5". When name or nickname is empty,
            // the text is not set, so the view keeps its previous text.
            if (!StringUtil.isEmpty(otherUserInfoGifts.name)) {
                tvGiftname.setText(otherUserInfoGifts.name + " X " + otherUserInfoGifts.num);
            }
            if (!StringUtil.isEmpty(otherUserInfoGifts.nickname)) {
                tvusername.setText(otherUserInfoGifts.nickname);
            }
            // If headpho is empty, the avatar falls back to the head_default drawable.
            if (!StringUtil.isEmpty(otherUserInfoGifts.headpho)) {
                GlideInstance.with(getContext()).load(otherUserInfoGifts.headpho).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(civUserhead);
            } else {
                GlideInstance.with(getContext()).load(R.drawable.head_default).into(civUserhead);
            }
        }
    }
}
