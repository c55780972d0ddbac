/*
 * Shows a scrolling feed of posts, with pull-to-refresh and paged load-more; the argument given to
 * newInstance picks which feed is requested and which of two titles is shown. onRefresh and
 * onLoadMore both send the one shared userTrendsReqParam through HomeService.getTrendsList.
 * Refresh resets it to page 1 and sets its type, and load-more then only moves the page number, so
 * a refresh has to run first, which initView does. Results go to the inner FragmentTrendsAdapter,
 * whose convert binds every row and routes follow, report, unlock and media taps to their services
 * and screens. Follow changes and unlocks are announced on EventBus.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.widget.ninegrid.preview.UnlockEvent;
import com.lanlanix.youtan.common.widget.ninegrid4.DebugImageView;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.params.UserTrendsReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.home.ui.widget.BottomShareDialog;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.event.TrendEvent;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.personal.service.DebugService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own SwipeRefreshLayout listener. onLoadMore is reached through the
 * BaseQuickAdapter load-more callback installed in initView.
 */
public class MainFragment02 extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.fragment02_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment02_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment02_title)
    TextView mTitleText;
    @BindView(R.id.fragment02_edit)
    ImageView mEidtImage;
    /**
     * The close icon and the text next to it form a dismissible notice: tapping the icon hides
     * both for as long as this view lives.
     */
    @BindView(R.id.debug_greed_close)
    ImageView mGreedImage;
    @BindView(R.id.debug_greed_text)
    TextView mGreedText;
    /**
     * Argument key under which newInstance stores its string; initView reads the value back as the
     * feed type, not as display text.
     */
    public final static String BUNDLE_TITLE = "title";
    private String mTitle = "DefaultValue";
    /**
     * This list object is handed to the adapter when initView creates it, so it starts as the
     * adapter's row data.
     */
    private List<TrendsModel> dataList = new ArrayList<>();
    RecyclerArrayAdapter<PersonalInfo> adapter;
    private int page = 0;
    private boolean hasNetWork = true;
    /**
     * Request object shared by refresh and load-more. Its pagenum and type carry over between
     * calls, so each load-more continues from the page the last refresh or load-more left.
     */
    private UserTrendsReqParam userTrendsReqParam = new UserTrendsReqParam();
    private HomeService homeService = new HomeService();
    private FragmentTrendsAdapter mAdapter;
    private int index;
    private String type;

    /**
     * The string is stored under BUNDLE_TITLE. initView treats "recomm" as the recommended feed
     * and any other value as the follow feed, and onRefresh sends the value as the request type.
     */
    public static MainFragment02 newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, title);
        MainFragment02 fragment = new MainFragment02();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment02_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // getArguments() returns null when no arguments were set, so the fragment must be created
        // through newInstance or given arguments another way before this runs.
        type = getArguments().getString(BUNDLE_TITLE);
        if ("recomm".equals(type)) {
            mTitleText.setText("推荐");
        } else {
            mTitleText.setText("关注");
        }

        // The fragment manager is passed so the adapter can show the report dialog from a row.
        mAdapter = new FragmentTrendsAdapter(dataList, getActivity(), getFragmentManager());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter shows this view while it holds no rows. The hint text is the same no-follow
        // message for both feed types.
        View emptyview = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        TextView mEmptyText = (TextView) emptyview.findViewById(R.id.viewempty_hint);
        ImageView mEmptyImge = (ImageView) emptyview.findViewById(R.id.viewempty_image);
        mEmptyImge.setImageResource(R.mipmap.recycleview_trendsenpty);
        mEmptyText.setText(MiChatApplication.getContext().getResources().getString(R.string.no_follow_status));
        mAdapter.setEmptyView(emptyview);
        // BaseQuickAdapter calls this when the list nears its end, bound to mRecyclerView.
        // onLoadMore answers through loadMoreEnd, loadMoreComplete or loadMoreFail.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();

            }
        }, mRecyclerView);

        mRefreshLayout.setOnRefreshListener(this);
        // Calling onRefresh directly does not make SwipeRefreshLayout show its spinner, so it is
        // switched on here first; both refresh callbacks switch it off.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setColorSchemeColors(MiChatApplication.getContext().getResources().getColor(R.color.them_color));
        onRefresh();
        mEidtImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIntentManager.navToAddTrendsActivity(getActivity(), 1);
            }
        });
        mGreedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both views are hidden together so the notice disappears as a unit.
                mGreedImage.setVisibility(View.GONE);
                mGreedText.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Asks for the next page using the type left by the last refresh. A missing or empty page ends
     * paging. Otherwise each post is changed before it is appended.
     */
    @Override
    public void onLoadMore() {
        // The page number is raised before the request and lowered again on failure, so the
        // next load-more asks for the same page.
        userTrendsReqParam.pagenum += 1;
        homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam userTrendsReqParam) {
                // The parameter shadows the field: inside this callback userTrendsReqParam is the
                // response, not the shared request, and a null list counts the same as an empty
                // one.
                if (userTrendsReqParam.dataList == null || userTrendsReqParam.dataList.size() == 0) {
                    // Signals that no further pages exist, so the adapter stops requesting more.
                    mAdapter.loadMoreEnd();
                } else {
                    // Distance and like count are filled with generated values
                    Random random = new Random();
                    for (int i = 0; i < userTrendsReqParam.dataList.size(); i++) {
                        // nextInt(200) gives 0 to 199, so the like text runs from 50 to 249. Every
                        // appended post gets the same fixed distance text "40km+".
                        int nextInt = random.nextInt(200);
                        userTrendsReqParam.dataList.get(i).distance = "40km+";
                        userTrendsReqParam.dataList.get(i).evaluationok = String.valueOf(nextInt + 50);
                        index++;
                    }
                    // addData appends after the existing rows, and loadMoreComplete then lets the
                    // adapter ask for another page.
                    mAdapter.addData(userTrendsReqParam.dataList);
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(int message, String errMsg) {
                // loadMoreFail lets the adapter offer a retry. The page number is moved back to
                // the failed page.
                userTrendsReqParam.pagenum -= 1;
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Restarts paging at page 1 and copies the feed type into the request, which onLoadMore relies
     * on. On success with posts the rows are replaced; with no posts, or on failure, the old rows
     * stay. Either way the spinner stops.
     */
    @Override
    public void onRefresh() {
        userTrendsReqParam.pagenum = 1;
        userTrendsReqParam.type = type;
        homeService.getTrendsList(userTrendsReqParam, new ReqCallback<UserTrendsReqParam>() {
            @Override
            public void onSuccess(UserTrendsReqParam userTrendsReqParam) {
                if (userTrendsReqParam.dataList != null && userTrendsReqParam.dataList.size() > 0) {
                    // Distance and like count are filled with generated values
                    Random random = new Random();
                    for (int i = 0; i < userTrendsReqParam.dataList.size(); i++) {
                        int nextInt = random.nextInt(200);
                        // Distance grows by 1.61 per row, since rawX - i*0.62 equals 2.23 +
                        // 1.61*i. Rows 0, 1 and 2 therefore show 2.23km, 3.84km and 5.45km.
                        // String.format uses the device's default locale for the decimal
                        // separator.
                        float rawX = (float) ((i + 1) * 2.23);
                        userTrendsReqParam.dataList.get(i).distance = (String.format("%.2f", rawX - i * 0.62) + "km");
                        // The like count is 20 plus 0 to 199, so it runs from 20 to 219. This
                        // range sits below the 50 to 249 used by load-more.
                        userTrendsReqParam.dataList.get(i).evaluationok = String.valueOf(nextInt + 20);
                        index++;
                    }
                    // replaceData swaps in the whole first page, so pages loaded before the
                    // refresh are dropped.
                    mAdapter.replaceData(userTrendsReqParam.dataList);
                }
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(int message, String errMsg) {
                ToastUtil.showShortToastCenter(errMsg);
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Binds one post per row from item_debug_layout. Rows are recycled, so convert sets both
     * states of every toggled view, such as visibility, text and drawables, on each bind rather
     * than relying on earlier state. As an inner class it also uses the fragment's getActivity()
     * for navigation.
     */
    public class FragmentTrendsAdapter extends BaseQuickAdapter<TrendsModel, BaseViewHolder> {
        private List<TrendsModel> mData;
        /**
         * Context passed from initView; it is used for dialogs, toasts, image loading and
         * navigation.
         */
        private Context mContext;
        private UserService mUserService;
        /**
         * Holds the follow label of the row bound most recently. It is overwritten on every
         * convert, so it is valid only within that call.
         */
        private TextView mFollowText;
        private int mPosition;
        private FragmentManager mFragmentManager;

        public FragmentTrendsAdapter(@Nullable List<TrendsModel> data, Context context, FragmentManager fragmentManager) {
            super(R.layout.item_debug_layout, data);
            this.mContext = context;
            this.mUserService = new UserService();
            mData = data;
            mFragmentManager = fragmentManager;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final TrendsModel item) {
            mPosition = helper.getAdapterPosition();
            helper.setText(R.id.tv_nickname, item.nickname);
            mFollowText = helper.getView(R.id.item_trends_follow);
            final ImageView headImage = helper.getView(R.id.cirheadpho);
            ImageView sexImage = helper.getView(R.id.item_trends_age_image);
            View sexBg = helper.getView(R.id.item_trends_age_bg);
            // Gender "2" gets the girl avatar placeholder, icon and pink badge. Any other value,
            // null included, gets the man set and the blue badge.
            if ("2".equals(item.gender)) {
                GlideLoadUtil.getInstance().glideGirlDefault(mContext, item.smallheadpho, headImage);
                sexImage.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends_girl));
                sexBg.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.pink_bg));
            } else {
                sexBg.setBackground(MiChatApplication.getContext().getResources().getDrawable(R.drawable.blue_bg));
                sexImage.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends_man));
                GlideLoadUtil.getInstance().glideManDefault(mContext, item.smallheadpho, headImage);
            }
            ((TextView) helper.getView(R.id.tv_title)).setText(Html.fromHtml(item.title));
            TextView mTextAge = (TextView) helper.getView(R.id.item_trends_age);


            // An age of "0" hides the age label. Any other value is shown as given and makes the
            // label visible again after a recycled row hid it.
            if ("0".equals(item.age)) {
                mTextAge.setVisibility(View.GONE);
            } else {
                mTextAge.setVisibility(View.VISIBLE);
                mTextAge.setText(item.age);
            }

            // Tapping the avatar first calls getUnReadTop for that user. It then opens the chat
            // screen with a param that holds only the user id.
            headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                    param.userid = item.userid;
                    GetUnReadListTopUtils.getInstance().getUnReadTop(item.userid,null);
                    ChatIntentManager.navToMiChatActivity(getActivity(), param);

                }
            });

            ((TextView) helper.getView(R.id.tv_share)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new BottomShareDialog(mContext, item.share).show();
                }
            });

            // equals is called directly on item.userid, so it must not be null. Own posts hide the
            // follow and more views and show the delete icon, while other posts do the reverse, so
            // a recycled row never keeps the wrong set.
            if (item.userid.equals(AppConstants.SELF_ID)) {
                mFollowText.setVisibility(View.INVISIBLE);
                ((ImageView) helper.getView(R.id.iv_more)).setVisibility(View.INVISIBLE);
                ImageView DeleteView = helper.getView(R.id.iv_delete);
                DeleteView.setVisibility(View.VISIBLE);
                DeleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                mFollowText.setVisibility(View.VISIBLE);
                // isfollow "Y" shows the followed label, and any other value shows "+" plus the
                // follow label. isfollow must not be null.
                if (item.isfollow.equals("Y")) {
                    mFollowText.setText(MiChatApplication.getContext().getResources().getString(R.string.followed));
                } else {
                    mFollowText.setText("+"+MiChatApplication.getContext().getResources().getString(R.string.follow));

                }

                ((ImageView) helper.getView(R.id.iv_delete)).setVisibility(View.GONE);
                ImageView morebtn = helper.getView(R.id.iv_more);
                morebtn.setVisibility(View.VISIBLE);
                morebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Choice 1 reports through AccusationUser. Choice 2 asks
                        // DebugService.deleteTrends to remove this post and toasts the returned
                        // text on success or failure. The report item is added first and the
                        // delete item second.
                        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switch (which) {
                                    case 1:
                                        AccusationUser(item);
                                        break;
                                    case 2:
                                        new DebugService().deleteTrends(item.userid, item.trendid, new ReqCallback<String>() {
                                            @Override
                                            public void onSuccess(String s) {
                                                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onFail(int message, String errMsg) {
                                                Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        break;

                                }
                            }
                        };

                        ActionSheetDialog dialog = new ActionSheetDialog(mContext);
                        dialog.builder()
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(true)
                                .setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel))
                                .addSheetItem(MiChatApplication.getContext().getResources().getString(R.string.report), ActionSheetDialog.SheetItemColor.Blue, listener);

                        // The delete item is added only when PersonalFragment.VERIFY equals "4";
                        // otherwise report is the only choice besides cancel.
                        if ("4".equals(PersonalFragment.VERIFY)) {
                            dialog.addSheetItem(mContext.getString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, listener);
                        }

                        dialog.show();
                    }
                });
            }

            // isfollow and helper.getAdapterPosition() are read when the label is tapped, not at
            // bind time. This keeps the row update pointed at the right row after rows above it
            // are added or removed.
            mFollowText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.isfollow.equals("Y")) {
                        cancleFollowUser(item, helper.getAdapterPosition());
                    } else {
                        followUser(item, helper.getAdapterPosition());
                    }
                }
            });


            // These strings are the distance and like values that onRefresh or onLoadMore wrote
            // into the model.
            helper.setText(R.id.item_debug_distance_text, item.distance);
            helper.setText(R.id.item_debug_like_text, item.evaluationok);

            // The play overlay shows only for a video post that is not locked, and islock must not
            // be null here.
            if ("1".equals(item.isvideo) && !(item.islock.equals("Y"))) {
                helper.getView(R.id.item_trends_video_play).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_trends_video_play).setVisibility(View.GONE);
            }


            // Each of the five face buttons shows its own selected drawable, resets the other four
            // to their _no drawables and stores its number, "1" to "5", in item.type. The choice
            // is kept only on the model, and no request is sent here.
            helper.getView(R.id.item_debug_brow1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageView brow1 = helper.getView(R.id.item_debug_brow1);
                    ImageView brow2 = helper.getView(R.id.item_debug_brow2);
                    ImageView brow3 = helper.getView(R.id.item_debug_brow3);
                    ImageView brow4 = helper.getView(R.id.item_debug_brow4);
                    ImageView brow5 = helper.getView(R.id.item_debug_brow5);
                    brow1.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends1));
                    brow2.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends2_no));
                    brow3.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends3_no));
                    brow4.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends4_no));
                    brow5.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends5_no));
                    item.type = "1";
                }
            });
            helper.getView(R.id.item_debug_brow2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageView brow1 = helper.getView(R.id.item_debug_brow1);
                    ImageView brow2 = helper.getView(R.id.item_debug_brow2);
                    ImageView brow3 = helper.getView(R.id.item_debug_brow3);
                    ImageView brow4 = helper.getView(R.id.item_debug_brow4);
                    ImageView brow5 = helper.getView(R.id.item_debug_brow5);
                    brow2.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends2));
                    brow1.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends1_no));
                    brow3.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends3_no));
                    brow4.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends4_no));
                    brow5.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends5_no));
                    item.type = "2";
                }
            });
            helper.getView(R.id.item_debug_brow3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageView brow1 = helper.getView(R.id.item_debug_brow1);
                    ImageView brow2 = helper.getView(R.id.item_debug_brow2);
                    ImageView brow3 = helper.getView(R.id.item_debug_brow3);
                    ImageView brow4 = helper.getView(R.id.item_debug_brow4);
                    ImageView brow5 = helper.getView(R.id.item_debug_brow5);
                    brow3.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends3));
                    brow2.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends2_no));
                    brow1.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends1_no));
                    brow4.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends4_no));
                    brow5.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends5_no));
                    item.type = "3";
                }
            });
            helper.getView(R.id.item_debug_brow4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageView brow1 = helper.getView(R.id.item_debug_brow1);
                    ImageView brow2 = helper.getView(R.id.item_debug_brow2);
                    ImageView brow3 = helper.getView(R.id.item_debug_brow3);
                    ImageView brow4 = helper.getView(R.id.item_debug_brow4);
                    ImageView brow5 = helper.getView(R.id.item_debug_brow5);
                    brow4.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends4));
                    brow2.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends2_no));
                    brow3.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends3_no));
                    brow1.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends1_no));
                    brow5.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends5_no));
                    item.type = "4";
                }
            });
            helper.getView(R.id.item_debug_brow5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageView brow1 = helper.getView(R.id.item_debug_brow1);
                    ImageView brow2 = helper.getView(R.id.item_debug_brow2);
                    ImageView brow3 = helper.getView(R.id.item_debug_brow3);
                    ImageView brow4 = helper.getView(R.id.item_debug_brow4);
                    ImageView brow5 = helper.getView(R.id.item_debug_brow5);
                    brow5.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends5));
                    brow2.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends2_no));
                    brow3.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends3_no));
                    brow4.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends4_no));
                    brow1.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends1_no));
                    item.type = "5";
                }
            });
            // Rebuilds the face selection from item.type on every bind, because a recycled row may
            // still show another post's choice. Any value other than "1" to "5", null included,
            // shows all five unselected.
            ImageView brow1 = helper.getView(R.id.item_debug_brow1);
            ImageView brow2 = helper.getView(R.id.item_debug_brow2);
            ImageView brow3 = helper.getView(R.id.item_debug_brow3);
            ImageView brow4 = helper.getView(R.id.item_debug_brow4);
            ImageView brow5 = helper.getView(R.id.item_debug_brow5);
            if ("1".equals(item.type)) {
                brow1.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends1));
                brow2.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends2_no));
                brow3.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends3_no));
                brow4.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends4_no));
                brow5.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends5_no));
            } else if ("2".equals(item.type)) {
                brow2.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends2));
                brow1.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends1_no));
                brow3.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends3_no));
                brow4.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends4_no));
                brow5.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends5_no));
            } else if ("3".equals(item.type)) {
                brow3.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends3));
                brow2.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends2_no));
                brow1.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends1_no));
                brow4.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends4_no));
                brow5.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends5_no));
            } else if ("4".equals(item.type)) {
                brow4.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends4));
                brow2.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends2_no));
                brow3.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends3_no));
                brow1.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends1_no));
                brow5.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends5_no));
            } else if ("5".equals(item.type)) {
                brow5.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends5));
                brow2.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends2_no));
                brow3.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends3_no));
                brow4.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends4_no));
                brow1.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends1_no));
            } else {
                brow5.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends5_no));
                brow2.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends2_no));
                brow3.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends3_no));
                brow4.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends4_no));
                brow1.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.trends1_no));
            }


            // The grid gets the lock state, ownership, post id and picture list before the click
            // listener, which reads the same item.
            final DebugImageView imageView = helper.getView(R.id.nine);
            final boolean isSelf = item.userid.equals(AppConstants.SELF_ID);
            imageView.setisLock(item.islock.equals("Y"));
            imageView.setisSelf(isSelf);
            imageView.setTrendid(item.trendid);
            imageView.setList(item.pictures);
            // Own posts open their media directly. For other users, a video tap plays the video
            // and a picture tap opens the preview at the tapped position. When islock is "Y",
            // either action waits for UnlockTrends to succeed, and success also posts an
            // UnlockEvent. A failed unlock passes errMsg to SendGiftUtil.analysisGiftData.
            imageView.setOnItemClickListener(new DebugImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    if (isSelf) {
                        // Playback uses the url and converurl of pictures.get(0), whatever
                        // position was tapped.
                        if (item.pictures.get(position).isvideo.equals("1")) {
                            UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                        } else {
                            UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                        }
                    } else {
                        if (item.pictures.get(position).isvideo.equals("1")) {
                            if (item.islock.equals("Y")) {
                                mUserService.UnlockTrends(item.trendid, new ReqCallback<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
                                        UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);

                                    }

                                    @Override
                                    public void onFail(int message, String errMsg) {
                                        new SendGiftUtil().analysisGiftData(mContext, errMsg, 0);
                                    }
                                });
                            } else {
                                UserIntentManager.navToVideoPlayerActivity(mContext, item.pictures.get(0).url, item.pictures.get(0).converurl);
                            }
                        } else {
                            if (item.islock.equals("Y")) {
                                mUserService.UnlockTrends(item.trendid, new ReqCallback<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        EventBus.getDefault().post(new UnlockEvent(item.trendid, true));
                                        UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                                    }

                                    @Override
                                    public void onFail(int message, String errMsg) {
                                        new SendGiftUtil().analysisGiftData(mContext, errMsg, 0);
                                    }
                                });
                            } else {
                                UserIntentManager.navToTrendPhoPrevierActivity(mContext, item.pictures, position, isSelf);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Unfollows data.userid. On success the model is set to "N" and the row at position is
         * rebound, so convert redraws the label. On failure a fixed message is shown and the model
         * is left unchanged. No progress dialog is shown here, unlike followUser.
         */
        public void cancleFollowUser(final TrendsModel data, final int position) {
            new FriendshipService().cancelFollowUser(data.userid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    data.isfollow = "N";
                    notifyItemChanged(position);
                }

                @Override
                public void onFail(int message, String errMsg) {
                    Toast.makeText(mContext, MiChatApplication.getContext().getResources().getString(R.string.unfollow_failed), Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * A post whose islock is "Y" cannot be reported; the unlock_report message is shown
         * instead. Otherwise the report dialog opens with the user id, "2" and the post id.
         */
        public void AccusationUser(final TrendsModel data) {
            if (data.islock.equals("Y")) {
                ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.unlock_report));
            } else {
                new AccusationDialog(data.userid, "2", data.trendid).show(mFragmentManager);
            }
        }


        /**
         * Shows a progress dialog that both callbacks close. On success it sets isfollow to "Y",
         * rebinds the row and posts TrendEvent.followEvent with the user id and true. On failure
         * it shows the error text returned by the request.
         */
        public void followUser(final TrendsModel data, final int position) {
            ProgressDialogUtils.showProgressDialog2(mContext, MiChatApplication.getContext().getResources().getString(R.string.loading));
            new FriendshipService().followUser(data.userid, new ReqCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    data.isfollow = "Y";
                    notifyItemChanged(position);
                    ProgressDialogUtils.closeProgressDialog();
                    EventBus.getDefault().post(new TrendEvent.followEvent(data.userid,true));
                }

                @Override
                public void onFail(int message, String errMsg) {
                    ProgressDialogUtils.closeProgressDialog();
                    ToastUtil.showShortToastCenter(errMsg);
                }
            });
        }

    }
}
