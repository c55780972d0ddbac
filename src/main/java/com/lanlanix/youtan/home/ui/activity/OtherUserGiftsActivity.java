/*
 * Shows the gifts or red packets of the user whose id arrives in the intent, in a four-column
 * paged grid, and opens a count dialog for any priced item. beforeCreate reads type, which picks
 * the title and is passed with every request. initView builds the adapter, its click, load-more
 * and error handlers, and the empty view. initData fetches page 0, and onLoadMore fetches later
 * pages through the same service call. Each result list is added to both giftsList and the
 * adapter. The static baseurl is read from settings in initView and shared with the view holder to
 * build badge image urls.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.common.base.GiftBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.home.entity.OtherUserInfoGifts;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.fragment.ChooseGiftCountDialog;
import com.lanlanix.youtan.personal.ui.widget.GridSpacingItemDecoration;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherUserGiftsActivity extends GiftBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, RecyclerArrayAdapter.OnNoMoreListener {

    GiftsService giftsService = new GiftsService();
    @BindView(R.id.easyrectclerview_gift)
    EasyRecyclerView easyrectclerviewGift;
    private RecyclerArrayAdapter<OtherUserInfoGifts> otherGiftsAdapter;

    View emptyView;
    View errorView;
    ImageView ivEmpty;
    TextView tvEmpty;
    private String userid;
    private String type;
    /**
     * Static so the inner view holder can read it as OtherUserGiftsActivity.baseurl. It stays
     * empty until initView loads it, and while it is empty no badge url is built.
     */
    static String baseurl = "";
    private List<OtherUserInfoGifts> giftsList = new ArrayList<>();
    /**
     * Page index for getOtherGiftsList: initData resets it to 0, and onLoadMore moves it up by one
     * per request.
     */
    private int pagenum = 0;
    /**
     * Always sent as "0", because both initData and onLoadMore reset it before each request.
     */
    private String lasttime = "0";

    @Override
    protected String getBarTitle() {

        // Compares from the constant side, so a null type (no extra in the intent) falls through
        // to the second title.
        if ("red_packet".equals(type)) {
            return "红包";
        } else {
            return "礼物";
        }

    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // type is set nowhere else, so getBarTitle and every list request depend on this read.
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);

        userid = getIntent().getStringExtra("userid");

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);

        // Kept in the static field so every view holder can prefix badge names with it.
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");


        // Anonymous adapter whose only override creates an OtherGiftsViewHolder for each row.
        otherGiftsAdapter = new RecyclerArrayAdapter<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OtherUserGiftsActivity.OtherGiftsViewHolder(parent);
            }
        };
        otherGiftsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
                OtherUserInfoGifts giftsinfo = otherGiftsAdapter.getAllData().get(position);
                // For a price of "0" only a toast is shown. Any other price copies id, name, url
                // and price into a GiftBean and opens the count dialog in gift-shop mode with the
                // viewed user's id.
                if (!giftsinfo.price.equals("0")) {
                    giftBean.id = giftsinfo.id;
                    giftBean.name = giftsinfo.name;
                    giftBean.url = giftsinfo.url;
                    giftBean.price = giftsinfo.price;

                    ChooseGiftCountDialog chooseGiftCountDialog = new ChooseGiftCountDialog(OtherUserGiftsActivity.this, giftBean, OtherUserGiftsActivity.this.userid, AppConstants.IMMODE_TYPE_GIFT_SHOP);
                    chooseGiftCountDialog.show(OtherUserGiftsActivity.this.getSupportFragmentManager());
                } else {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.gift_sale));
                }
            }
        });
        // Registers this activity as the OnLoadMoreListener, so reaching the view_more footer
        // calls onLoadMore.
        otherGiftsAdapter.setMore(R.layout.view_more, this);
        // After a failed page, both showing and tapping the error footer call resumeMore, so
        // load-more is resumed either way.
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

        // The empty view belongs to EasyRecyclerView; its image and text are replaced here with
        // gift-specific ones.
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);

        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(getResourceString(R.string.no_gift));

        easyrectclerviewGift.setAdapter(otherGiftsAdapter);
        // Four columns; the decoration's first argument is also 4, to match this span count.
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(this, 4));
        easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
    }

    //清理 Glide 内存
    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);
    }

    @Override
    protected void initData() {

        // userid is read again here, so this request does not depend on the value set in initView.
        userid = getIntent().getStringExtra("userid");

        pagenum = 0;
        lasttime = "0";
        // Progress is shown before the first page request. The callback switches to the empty view
        // on a null or empty result, or to the error view on failure.
        easyrectclerviewGift.showProgress();

        giftsService.getOtherGiftsList(userid, pagenum, lasttime, type, new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> result) {
                if (result == null || result.size() == 0) {
                    easyrectclerviewGift.showEmpty();
                    return;
                }
                // giftsList is reset to exactly this page, while the adapter is only appended to.
                giftsList.clear();
                giftsList.addAll(result);
                otherGiftsAdapter.addAll(result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                easyrectclerviewGift.showError();
            }
        });
    }

    @Override
    public void onNoMoreShow() {

    }

    @Override
    public void onNoMoreClick() {

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. A failed page is rolled back, so a retry
        // asks for the same page again.
        pagenum = pagenum + 1;
        lasttime = "0";
        // 加载更多
        giftsService.getOtherGiftsList(userid, pagenum, lasttime, type, new ReqCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> result) {
                // A null or empty page calls stopMore and adds nothing, and pagenum keeps its
                // advanced value. Example: pages 1 and 2 succeed and page 3 comes back empty, so
                // pagenum stays 3.
                if (result == null || result.size() == 0) {
                    //没有更多了
                    otherGiftsAdapter.stopMore();
                    return;
                }
                giftsList.addAll(result);
                otherGiftsAdapter.addAll(result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                pagenum = pagenum - 1;
                // pauseMore switches the footer to the error view, whose listeners in initView
                // call resumeMore.
                otherGiftsAdapter.pauseMore();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views annotated with BindView are filled here. The EventBus registration is paired with
        // the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otherusergifts;
    }

    /**
     * 礼物项
     */
    public class OtherGiftsViewHolder extends BaseViewHolder<OtherUserInfoGifts> {
        @BindView(R.id.roundimageview)
        ImageView roundimageview;
        @BindView(R.id.iv_newgift)
        ImageView ivNewgift;
        @BindView(R.id.tv_giftname)
        TextView tvGiftname;
        @BindView(R.id.rb_giftnum)
        TextView rbGiftnum;

        /**
         * Inflates item_otheruserinfogiftlist for each row and looks up its four views with the
         * base holder's $ helper.
         */
        public OtherGiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogiftlist);
            roundimageview = $(R.id.roundimageview);
            ivNewgift = $(R.id.iv_newgift);
            tvGiftname = $(R.id.tv_giftname);
            rbGiftnum = $(R.id.rb_giftnum);
        }

        @Override
        public void setData(final OtherUserInfoGifts giftsinfo) {
            // 礼物图
            if (!StringUtil.isEmpty(giftsinfo.url)) {
                // A non-empty url is loaded without animation, bypassing the memory cache and
                // caching everything on disk. An empty url goes through a plain load.
                GlideInstance.with(getContext()).load(giftsinfo.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(roundimageview);
            } else {
                GlideInstance.with(getContext()).load(giftsinfo.url).into(roundimageview);
            }

            // 角标图

            if (StringUtil.isEmpty(giftsinfo.mark) || giftsinfo.mark.equals("0")) {
                // A null, empty or "0" mark hides the badge.
                ivNewgift.setVisibility(View.GONE);
            } else {
                String url = "";
                if (!StringUtil.isEmpty(OtherUserGiftsActivity.baseurl)) {
                    // The badge url is baseurl plus mark plus ".png": baseurl "B/" and mark "new"
                    // give "B/new.png". With no baseurl the url stays empty and the badge is
                    // hidden.
                    url = OtherUserGiftsActivity.baseurl + giftsinfo.mark + ".png";
                }
                if (!StringUtil.isEmpty(url)) {
                    // The badge loads at high priority and, like the gift image, skips the memory
                    // cache.
                    GlideInstance.with(ivNewgift.getContext())
                            .load(url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            }
            // An empty name hides the label instead of showing blank text.
            if (!StringUtil.isEmpty(giftsinfo.name)) {
                // 礼物名称
                tvGiftname.setText(giftsinfo.name);
                tvGiftname.setVisibility(View.VISIBLE);
            } else {
                tvGiftname.setVisibility(View.GONE);
            }

            // The count is shown with an "X" prefix, e.g. num "5" shows "X5". An empty num leaves
            // the text as it was.
            if (!StringUtil.isEmpty(giftsinfo.num)) {
                // 礼品数量
                rbGiftnum.setText("X" + giftsinfo.num);
            }

        }
    }


}
