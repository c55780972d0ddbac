/*
 * Shows one home tab as a list of users fetched page by page through HomeService, laid out as a
 * two-column grid or, in big-picture mode, as full-width rows, with ad banners spliced into the
 * first page. getInstance stores the tab key and layout flag as arguments, and initView reads them
 * back, wires up the adapter, span sizes, spacing and click handlers, then loads page 1.
 * getRefreshData and onLoadMore share userlistReqParam, mPageNumber and the coordinates, which
 * onLocationChanged updates. EventBus delivers play and like events between onCreate and
 * onDestroy. The location and follow tabs get their own empty views, and a failure code of -1
 * hands the server message to showDialog.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.adapter.PersonalInfoViewHolder;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.event.HomePlayEvent;
import com.lanlanix.youtan.home.event.LikeEventBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.params.UserlistReqParam;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.login.entity.CustomerBean;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.ui.widget.DebugDialog;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.UmengMobClickAgent;
import com.tencent.av.sdk.AVClientInfo;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainBottomFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, TencentLocationListener{
    @BindView(R.id.main_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.main_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.emptyWrap)
    public View emptyWrap;
    @BindView(R.id.emptyIv)
    public ImageView emptyIv;
    @BindView(R.id.emptyText)
    public TextView emptyText;
    @BindView(R.id.openLocation)
    public View openLocation;
    /**
     * Start from HomeActivity2's shared coordinates. onLocationChanged treats an empty longitude
     * as having no position yet and refreshes once a fix arrives.
     */
    private String longitude = HomeActivity2.STR_LONGITUDE;
    private String latitude = HomeActivity2.STR_LATITUDE;;
    private PersonalInfoViewHolder mAdapter;
    private HomeService homeService = new HomeService();
    private UserlistReqParam userlistReqParam = new UserlistReqParam();
    /**
     * Tab key from the arguments. It is sent as the request's tab and compared with LOCATION and
     * FOLLOW to pick the empty view.
     */
    private String key;
    private boolean isBigPic;
    public static final String BUNDLE_TITLE = "title";
    /**
     * Page currently shown. Refresh resets it to 1 and onLoadMore advances it.
     */
    private int mPageNumber = 1;
    private TencentLocationManager mLocationManager;
    /**
     * Holds the first page with banners inserted. It is rebuilt on every successful refresh and
     * handed to the adapter through replaceData.
     */
    List<UserlistInfo> userlistInfos = new ArrayList<>();
    /**
     * Matched against the request code in onRequestPermissionsResult.
     */
    private static final int OPEN_LOCATION_CODE = 256;
    private static final String LOCATION_EMPTY_TEXT = "开启定位，帮你发现附近的人，以及为你推荐同城高质量用户进行交友";
    private static final String LOCATION = "location";
    private static final String FOLLOW_EMPTY_TEXT = "你还没有关注的人，关注他能够快速的找到他哦！";
    private static final String FOLLOW = "follow";
    private static final String NETWORK_ERROR_TEXT = "暂无数据，请检查网络";

    /**
     * Item types stored on each UserlistInfo. The span lookup, the spacing decoration and the
     * click handler all branch on them.
     */
    public static final int TYPE_BANNER = 0;//banner
    public static final int TYPE_CONTENT = 1;//内容
    public static final int TYPE_BANNER_SMALL = 2;//小banner
    public static final int TYPE_CONTENT_BIG = 3;//大图展示
    /**
     * The title is stored under "key" and read back by initView along with isBigPic, so the tab
     * choice survives fragment re-creation.
     */
    public static MainBottomFragment getInstance(String title,boolean isBigPic) {
        Bundle arguments = new Bundle();
        arguments.putString("key", title);
        arguments.putBoolean("isBigPic",isBigPic);
        MainBottomFragment sf = new MainBottomFragment();
        sf.setArguments(arguments);
        return sf;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving view posts a HomePlayEvent on the bus. OnPlayEvent, here and in other
        // subscribers, stops playback only when isStop() is true.
        if(!isVisibleToUser){
            EventBus.getDefault().post(new HomePlayEvent());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPlayEvent(HomePlayEvent homePlayEvent) {
        // Events can arrive after the host activity is finishing, so those are dropped.
        if (getActivity()==null||getActivity().isFinishing()) return;
        if(homePlayEvent.isStop()){
            if (mAdapter!=null){
                mAdapter.stopPlay();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnRefreshLike(LikeEventBean likeEventBean) {
        if (likeEventBean!=null){
            // Copies the new say-hello state onto every loaded item whose userid matches, then
            // redraws the whole list.
            for (UserlistInfo userlistInfo : mAdapter.getData()){
                if (userlistInfo!=null&&likeEventBean.userId.equals(userlistInfo.userid)){
                    userlistInfo.is_say_hello_gift = likeEventBean.is_say_hello_gift;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so both subscribers receive events only between
        // these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Location updates are requested only by location(), so the manager may still be null
        // here.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_main_bottom;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStatusUpdate(String status, int code, String message) {

    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments!=null) {
            key = arguments.getString("key");
            isBigPic = arguments.getBoolean("isBigPic",false);
        }
        // The adapter starts with this fresh empty list. The userlistInfos field is filled later
        // by getRefreshData and passed in through replaceData.
        List<UserlistInfo> userlistInfos = new ArrayList<>();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(MiChatApplication.getContext().getResources().
                getColor(R.color.them_color));
        mAdapter = new PersonalInfoViewHolder(userlistInfos, getActivity());
        mAdapter.setBigPic(isBigPic);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            // In two-column mode a user item takes one of the two spans. Banners, and every item
            // in big-picture mode, take the full width.
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                if (mAdapter.getData().get(i).getItemType()==TYPE_CONTENT&&!isBigPic){
                    return 1;
                }else {
                    return gridLayoutManager.getSpanCount();
                }
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildLayoutPosition(view);
                // A view can be laid out while the data is shorter than its position, so it gets
                // no offsets.
                if (mAdapter.getData().size()<=itemPosition){
                    return;
                }
                int viewType = mAdapter.getData().get(itemPosition).getItemType();
                int leftRight = DimenUtil.dp2px(getActivity(), 4f);
                int smallLeftRight = DimenUtil.dp2px(getActivity(), 2f);
                if (viewType==TYPE_CONTENT){
                    if (isBigPic){
                        outRect.left = leftRight;
                        outRect.right = leftRight;
                    }else {
                        // User items alternate columns by their index with small banners left out.
                        // The outer side gets 4dp and the inner side 2dp, which makes the gap
                        // between columns 4dp.
                        int realPosition = getRealPosition(itemPosition);
                        if (realPosition==-1){
                            outRect.left = 0;
                            outRect.right = 0;
                        }else {
                            if (realPosition%2==0){
                                outRect.left = leftRight;
                                outRect.right = smallLeftRight;
                            }else {
                                outRect.left =smallLeftRight;
                                outRect.right = leftRight;
                            }
                        }
                    }
                }else if (viewType==TYPE_BANNER_SMALL){
                    if (isBigPic){
                        outRect.left = 0;
                        outRect.right = 0;
                    }else {
                        outRect.left = leftRight;
                        outRect.right = leftRight;
                    }
                }

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // User items open that user's profile. Any banner type instead opens its choiceness
            // link and logs a home_banner event with that link.
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (((UserlistInfo) baseQuickAdapter.getData().get(i)).getItemType()==TYPE_CONTENT){
                    HomeIntentManager.navToOtherUserInfoActivity(getActivity(),
                            ((UserlistInfo) baseQuickAdapter.getData().get(i)).userid);
                }else {
                    PaseJsonData.parseWebViewTag(((UserlistInfo)baseQuickAdapter.getData().get(i)).choiceness, getContext());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("item_url",((UserlistInfo)baseQuickAdapter.getData().get(i)).choiceness);
                    UmengMobClickAgent.getInstance().OnEvent("home_banner",map);
                }

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, mRecyclerView);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only when PersonalFragment.VERIFY is "4" does a long press show a DebugDialog
                // for the item. Returning false leaves the press unconsumed.
                if ("4".equals(PersonalFragment.VERIFY)){
                    new DebugDialog(getActivity(),R.style.CustomDialog,
                            "生活就像海洋 只有意志堅強的人 才能到達彼岸。\n————"+((UserlistInfo)baseQuickAdapter.getData().get(i)).nickname,(UserlistInfo)baseQuickAdapter.getData().get(i)).show();
                }

                return false;
            }
        });
        getRefreshData();
    }

    /**
     * Maps an adapter position to a grid index by subtracting the small banners before it. For
     * example, with data [user, user, small banner, user], position 3 has one small banner before
     * it and maps to 2, an even number, so it gets left-column spacing. Full-size banners are not
     * subtracted, and any position beyond the data returns -1, which means zero offsets.
     */
    private int getRealPosition(int position) {
        if (position>=mAdapter.getData().size()){
            return -1;
        }else {
            int count = 0;
            for (int i=0;i<position;i++){
                if (mAdapter.getData().get(i).getItemType()==TYPE_BANNER_SMALL){
                    count++;
                }
            }
            return position-count;
        }
    }

    @Override
    protected void lazyFetchData() {


    }

    @Override
    public void onRefresh() {
        getRefreshData();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only a result code of 0 is used. The first good fix triggers a reload if no longitude
        // was known before, and updates are then removed, so only one fix is taken per location()
        // call.
        if (i==0){
            String longitudeOld = longitude;
            longitude = tencentLocation.getLongitude()+"";
            latitude = tencentLocation.getLatitude()+"";
            if (TextUtils.isEmpty(longitudeOld)){
                getRefreshData();
            }
            mLocationManager.removeUpdates(this);
        }

    }

    /**
     * Resets paging to page 1 with lasttime 0 and the current tab and coordinates. Calling
     * loadMoreComplete first clears any pending load-more state before the list is replaced.
     */
    private void getRefreshData(){
        mAdapter.loadMoreComplete();
        mPageNumber = 1;
        userlistReqParam.lasttime = 0;
        userlistReqParam.tab = key;
        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = latitude;
        userlistReqParam.longitude = longitude;
        mRefreshLayout.setRefreshing(true);
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam result) {
                if (mRefreshLayout!=null)
                    mRefreshLayout.setRefreshing(false);
                // The spinner is stopped even if the activity is gone, but the views are only
                // touched while it is alive.
                if (getActivity()==null||getActivity().isFinishing())return;
                if (result!=null){
                    if (result.dataList != null && result.dataList.size() > 0) {
                        userlistInfos.clear();
                        mAdapter.setBannerSize(result.ad_banner.size());
                        userlistInfos.addAll(result.dataList);
                        // Banners go into the growing list at fixed indexes: 2, 7, 12 in grid
                        // mode, or 1, 4, 7 in big-picture mode. Four or two users then sit between
                        // banners. A banner whose index is past the end is skipped, and because
                        // the list stops growing while the index keeps rising, every later banner
                        // is skipped too.
                        int position = 0;
                        for (int i=0;i<result.ad_banner.size();i++){

                            if (i==0){
                                if (isBigPic) {
                                    position = 1;
                                }else {
                                    position = 2;
                                }
                            }else {
                                if (isBigPic) {
                                     position += 3;
                                }else {
                                    position += 5;
                                }
                            }
                            UserlistInfo bannerInfo = new UserlistInfo();
                            bannerInfo.smallheadpho = result.ad_banner.get(i).getAd_img_url();
                            bannerInfo.choiceness = result.ad_banner.get(i).getJump_url();
                            // A banner with no height becomes a small banner, and one with a
                            // height becomes a full banner.
                            if (StringUtil.isEmpty(result.ad_banner.get(i).getHeight())){
                                bannerInfo.setItemType(TYPE_BANNER_SMALL);
                            }else {
                                bannerInfo.setItemType(TYPE_BANNER);
                            }
                            if (position<=userlistInfos.size()){
                                userlistInfos.add(position,bannerInfo);
                            }
                        }
                        mAdapter.replaceData(userlistInfos);
                        emptyWrap.setVisibility(View.GONE);
                    }else {
                        // An empty result shows a toast on every tab except location. The location
                        // and follow tabs then also switch to their own empty views.
                        if (!judgeCurrentTabIsFujin()){
                            Toast.makeText(getContext(), getContext().getText(R.string.no_list_data),
                                    Toast.LENGTH_SHORT).show();
                        }
                        if (judgeCurrentTabIsFujin()){
                            fujinEmptyWrap();
                        }else if (judgeCurrentTabIsFollow()){
                            followEmptyWrap();
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (mRefreshLayout!=null)
                    mRefreshLayout.setRefreshing(false);
                // A -1 failure code carries a JSON message for showDialog. Any other failure only
                // shows a network toast.
                if (code == -1){
                    showDialog(msg);
                }else {
                    if (getActivity()==null||getActivity().isFinishing()) return;
                    showShortToast(MiChatApplication.getContext().getResources().getString(R.string.net_error));
                }
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == OPEN_LOCATION_CODE) {
            // checkLocationPermission also toasts when access is missing. For each permission
            // whose rationale can no longer be shown, the app's system settings page is opened, so
            // the user can grant access there.
            if (checkLocationPermission()) {
                location();
            } else {
                for (String permission : permissions) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.fromParts("package", AVClientInfo.getPackageName(), null));
                        startActivity(intent);
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void location() {
        // Starts continuous updates with this fragment as listener. onLocationChanged removes them
        // after the first good fix, and onDestroy removes them too.
        mLocationManager = TencentLocationManager.getInstance(getActivity());
        mLocationManager.requestLocationUpdates(
                TencentLocationRequest.create(), this);
    }

    public void onLoadMore() {
        // The page number advances before the request and is rolled back on failure. The retry
        // after loadMoreFail therefore asks for the same page again.
        mPageNumber++;
        userlistReqParam.page = mPageNumber;
        userlistReqParam.latitude = latitude;
        userlistReqParam.longitude = longitude;
        homeService.getUserList(userlistReqParam, new ReqCallback<UserlistReqParam>() {
            @Override
            public void onSuccess(UserlistReqParam result) {
                // An empty page marks the end of paging. Later pages reuse the tab and lasttime
                // set by the last refresh and are appended without banners.
                if (result.dataList == null || result.dataList.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.addData((result.dataList));
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mPageNumber--;
                mAdapter.loadMoreFail();
            }


        });

    }
    private void showDialog(String message){
        // The message is parsed as JSON before the activity check, so the parse runs even when the
        // fragment has already left.
        JsonElement jsonElement = new JsonParser().parse(message);
        if(getActivity()==null||getActivity().isFinishing())return;
        final CustomerBean customerBean = new Gson().fromJson(jsonElement,CustomerBean.class);
        // The customer's id, password, sex and sig from the message replace the stored session,
        // which is then saved and re-initialised before the live login runs. The self-profile
        // request afterwards only stores the head photo.
        MiChatApplication.isLoginHomeActivity = true;
        UserSession.setUserid(customerBean.getUserid());
        UserSession.savePassword(customerBean.getPwd());
        UserSession.setUserSex(customerBean.getSex());
        UserSession.setUsersig(customerBean.getUsersig());
        AppConstants.SELF_PASSWORD = customerBean.getPwd();
        UserSession.saveSession();
        UserSession.initSession();
        ILIVELoginService.getInstance().LogToILVE();
        SettingService settingService = new SettingService();
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean result) {
                if (result!=null){
                    UserSession.setSelfHeadpho(result.headpho);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
        // The dialog appears 3 seconds later. getActivity() is checked again at that point, since
        // the fragment may have left by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                if (getActivity()==null||getActivity().isFinishing()) return;
                new AlertDialog.Builder(getActivity())
                        .setMessage(customerBean.getMessage())
                        .setCancelable(false)
                        .setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ILIVELoginService.getInstance().LogToILVE();
                                String userId = CheckValidUtil.getCustomerServiceOnline(customerBean.getGotourl());
                                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                                otherUserInfoReqParam.userid = userId;
                                GetUnReadListTopUtils.getInstance().getUnReadTop(userId,null);
                                Intent intent = new Intent(getActivity(), MiChatActivity.class);
                                intent.putExtra("personal_info",otherUserInfoReqParam);
                                intent.putExtra("blocked","blocked");
                                startActivity(intent);
                                MiChatApplication.getContext().finishActivity();
                            }
                        })
                        .create()
                        .show();
            }
        }, 3000);
    }
    /**
     * The adapter is cleared in both cases. With location permission the empty view stays hidden,
     * and without it the view is shown with the open-location button.
     */
    private void fujinEmptyWrap(){
        if (judgeCurrentTabIsFujin()){
            mAdapter.replaceData(new ArrayList<UserlistInfo>());
            boolean hasLocationPermission = checkLocationPermission();
            if (hasLocationPermission) {
                emptyIv.setImageResource(R.mipmap.fujin_nothing);
                emptyText.setText(LOCATION_EMPTY_TEXT);
                openLocation.setVisibility(View.GONE);
                emptyWrap.setVisibility(View.GONE);
            } else {
                emptyIv.setImageResource(R.mipmap.fujin_nothing);
                emptyText.setText(LOCATION_EMPTY_TEXT);
                openLocation.setVisibility(View.VISIBLE);
                emptyWrap.setVisibility(View.VISIBLE);
            }
        }else {
            emptyWrap.setVisibility(View.GONE);
        }

    }
    private boolean checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Toast.makeText(getActivity(), "位置权限获取失败，请先授权", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void setNetWorkErrorView(){
        emptyWrap.setVisibility(View.VISIBLE);
        emptyText.setText(NETWORK_ERROR_TEXT);
        emptyIv.setImageResource(R.mipmap.recycleview_networkerr);
        openLocation.setVisibility(View.GONE);
    }

    /**
     * Clears the list and shows the follow empty view only on the follow tab. Otherwise it just
     * hides the empty view.
     */
    private void followEmptyWrap(){
        if (judgeCurrentTabIsFollow()){
            mAdapter.replaceData(new ArrayList<UserlistInfo>());
            emptyIv.setImageResource(R.mipmap.guanzhu_nobody);
            emptyText.setText(FOLLOW_EMPTY_TEXT);
            openLocation.setVisibility(View.GONE);
            emptyWrap.setVisibility(View.VISIBLE);
        }else {
            emptyWrap.setVisibility(View.GONE);
        }

    }

    /**
     * Compares the tab key from the arguments with LOCATION.
     */
    private boolean judgeCurrentTabIsFujin(){
        return key.equals(LOCATION);
    }

    private boolean judgeCurrentTabIsFollow(){
        return key.equals(FOLLOW);
    }

}
