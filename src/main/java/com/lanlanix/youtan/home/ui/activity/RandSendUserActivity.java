/*
 * Shows a screen offering a batch of users to greet at once, together with a greeting text. It
 * reads a RandSendUserBean from the launching intent, puts its users in a three-column grid and
 * its suggested messages in a dropdown list, and copies its default message into the text view.
 * The ids of the batch on screen are kept in sayhellowId. The next button fetches a new batch
 * through FriendshipService and replaces both the grid and the ids. The send button hands those
 * ids and the text to QuickSendServer and closes the screen. On API 26 it also avoids orientation
 * requests for translucent or floating windows, which the platform refuses.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.chat.service.QuickSendServer;
import com.lanlanix.youtan.common.activity.WebActivity;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.adapter.RecomSpinnerAdapter;
import com.lanlanix.youtan.home.entity.RandSendUserBean;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 随机发招呼
 */

public class RandSendUserActivity extends Activity implements View.OnClickListener {
    private RecomSpinnerAdapter recomSpinnerAdapter;
    /**
     * Holds the greeting. It is set from the bean's default message, replaced when a suggestion is
     * tapped, and read when sending.
     */
    private TextView mEditText;
    private RandSendUserBean randSendUserBean;
    private ImageView mCloseImage;
    private RecyclerView mRecyclerView;
    /**
     * Adapter for the grid's current batch of users. It is created only when the intent carried a
     * bean.
     */
    private RandSendUserViewHolder mAdapter;
    private TextView mSendBtn;
    private TextView mMoreBtn;
    private TextView mNextText;
    private RecyclerView recommendSpinner;
    private View recommendWrap;
    /**
     * Suggested greetings shown in the dropdown. The list is built from the launch bean and is not
     * refreshed by recommendNext.
     */
    private List<String> recommendList;
    private RelativeLayout customBtn;
    private View wrap;
    private FriendshipService friendshipService;
    /**
     * User ids of the batch currently in the grid. setNextData keeps them in step with the grid,
     * and they are sent as the recipient list.
     */
    private ArrayList<String> sayhellowId = new ArrayList<String>();
    /**
     * Intent extra key under which the launcher must put the RandSendUserBean parcelable.
     */
    public  static String RANDSENDUSERLIST = "randsenduserlist";
    /**
     * True until the first accepted send, so later taps on the send button cannot start the
     * service again.
     */
    private boolean flag = true;

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Requests are dropped only when running exactly on API 26 with a translucent or floating
        // window. On every other version or theme they are passed on unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // orientation requests are ignored for translucent or floating windows on API 26
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the activity's stored orientation is already unspecified
        // when the base class's creation runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            if (result){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_randsenduser);
        initView();
    }
    /**
     * Reads the internal Window styleable array and calls ActivityInfo's hidden static
     * isTranslucentOrFloating through reflection to test the current theme. Any exception, such as
     * those members being absent, is logged and reported as false.
     */
    private boolean isTranslucentOrFloating(){
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }
    /**
     * Uses reflection to set the screenOrientation of the activity's private mActivityInfo to
     * SCREEN_ORIENTATION_UNSPECIFIED. Returns true only if that write succeeded, and false after
     * logging any exception.
     */
    private boolean fixOrientation(){
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    protected void initView() {
         // Null when the extra is absent. In that case the grid, its adapter and the default
         // message are never set up.
         randSendUserBean = getIntent().getParcelableExtra(RANDSENDUSERLIST);
        mCloseImage = (ImageView) findViewById(R.id.recommend_close);
        mRecyclerView = (RecyclerView) findViewById(R.id.recommend_recycler);
        mSendBtn = (TextView) findViewById(R.id.recommend_send);
        mEditText = (TextView) findViewById(R.id.et_sayhellow);
        mMoreBtn = (TextView) findViewById(R.id.recommend_more);
        mNextText = (TextView) findViewById(R.id.recommend_next);
        recommendSpinner = (RecyclerView) findViewById(R.id.recommend_spinner);
        recommendWrap = findViewById(R.id.recommend_wrap);
        customBtn = (RelativeLayout) findViewById(R.id.recommend_custom_layout);
        customBtn.setOnClickListener(this);
        wrap = findViewById(R.id.wrap);
        wrap.setOnClickListener(this);

        mMoreBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        mNextText.setOnClickListener(this);
        mCloseImage.setOnClickListener(this);
        // The label wording depends on whether AppConstants.SELF_SEX equals "2". The same test
        // picks the avatar loader in RandSendUserViewHolder.convert.
        if (AppConstants.SELF_SEX.equals("2")){
            mSendBtn.setText("给所有帅哥打招呼");
        }else {
            mSendBtn.setText("给所有美女打招呼");
        }
        if (randSendUserBean != null) {
            // Three columns, matching the cell width that convert computes by dividing by 3.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            mAdapter = new RandSendUserViewHolder();
            // Must come after the adapter is created, because setNextData writes into mAdapter. It
            // also fills sayhellowId for sending.
            setNextData(randSendUserBean);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the profile of the tapped user, looked up by the adapter position.
                    HomeIntentManager.navToOtherUserInfoActivity(RandSendUserActivity.this, mAdapter.getItem(position).getUserid());
                }
            });
            mRecyclerView.setAdapter(mAdapter);
            mEditText.setText(randSendUserBean.getWillmsg());
        }

        // Called even without a bean, in which case the dropdown starts empty.
        setRecommendSpinner();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_close:
                finish();
                break;
            // Tapping the outer wrap closes the suggestion dropdown without choosing anything.
            case R.id.wrap:
                recommendWrap.setVisibility(View.GONE);
                break;
            // Toggles the dropdown: VISIBLE becomes GONE, and any other state becomes VISIBLE.
            case R.id.recommend_more:
                if (recommendWrap.getVisibility() == View.VISIBLE) {
                    recommendWrap.setVisibility(View.GONE);
                } else {
                    recommendWrap.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.recommend_custom_layout:
                //定制界面
                Intent intent = new Intent(this, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("URI", HttpApi.CUSTOM_URL);
                bundle.putString("title", "");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.recommend_send:
                // An empty greeting shows a prompt and returns before flag is touched, so the user
                // can fill it in and try again.
                if (StringUtil.isEmpty(mEditText.getText().toString())) {
                    ToastUtil.showToast(this, getResources().getString(R.string.type_greetings), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The send type 4 is passed to QuickSendServer as is. flag is cleared so that
                // further taps before the screen closes do nothing.
                if (flag) {
                    sendManyMessage(sayhellowId, mEditText.getText().toString(), 4);
                    flag = false;
                }
                break;
            case R.id.recommend_next:
                recommendNext();
                break;
            default:
                break;
        }
    }

    private void recommendNext() {
        // The dialog is closed on both success and failure. On failure, the grid, the ids and the
        // text keep their previous batch.
        ProgressDialogUtils.showProgressDialog2(this, getResources().getString(R.string.loading));
        // Created on the first refresh and reused for later ones.
        if (friendshipService == null) {
            friendshipService = new FriendshipService();
        }
        friendshipService.getRandSendUserList(new ReqCallback<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean result) {
                // Replaces the grid data and the recipient ids. The greeting text and the
                // suggestion list stay as they were.
                setNextData(result);
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }

    private void setRecommendSpinner() {

        // New items are appended to the list, so each call adds the bean's suggestions after any
        // already present.
        if (recommendList == null) {
            recommendList = new ArrayList<>();
        }

        if (randSendUserBean != null && randSendUserBean.getWillmsg_list() != null) {
            for (int i = 0; i < randSendUserBean.getWillmsg_list().size(); i++) {
                recommendList.add(randSendUserBean.getWillmsg_list().get(i));
            }
        }

        // Posted so it runs after layout, when getHeight returns the grid's measured height rather
        // than 0. The dropdown is then sized to exactly the grid's height.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                int height = mRecyclerView.getHeight();
                ViewGroup.LayoutParams lp = recommendWrap.getLayoutParams();
                lp.height = height;
                recommendWrap.setLayoutParams(lp);
            }
        });
        recomSpinnerAdapter = new RecomSpinnerAdapter(recommendList);
        recommendSpinner.setAdapter(recomSpinnerAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recommendSpinner.setLayoutManager(layoutManager);
        // Choosing a suggestion copies its text into the greeting and leaves the dropdown open.
        recomSpinnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String itemMsg = recommendList.get(position);
                mEditText.setText(itemMsg);
            }
        });
    }

    /**
     * Hands the batch's list to the adapter as is, even when null, then rebuilds sayhellowId from
     * it in the same order. A null list leaves sayhellowId empty, so a later send gets no
     * recipients.
     */
    private void setNextData(RandSendUserBean randSendUserBean) {
        mAdapter.setNewData(randSendUserBean.getData());
        sayhellowId.clear();
        if (randSendUserBean.getData() != null) {
            for (int i = 0; i < randSendUserBean.getData().size(); i++) {
                sayhellowId.add(randSendUserBean.getData().get(i).getUserid());
            }
        }
    }

    private void sendManyMessage(ArrayList<String> manyList, String content, int sendType) {
        // Built and started with the application context. The service receives the recipients, the
        // text and the type only through these extras, and the activity finishes right after.
        Intent intent = new Intent(MiChatApplication.getContext(), QuickSendServer.class);
        intent.putStringArrayListExtra(QuickSendServer.QUICK_MANY_USER_LIST, manyList);
        intent.putExtra(QuickSendServer.QUICK_MANY_USER_TEXT, content);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, sendType);
        MiChatApplication.getContext().startService(intent);
        finish();
    }

    /**
     * Adapter for the grid cells. It binds each RandSendUserBean.DataBean to an item_randsenduser
     * view.
     */
    public class RandSendUserViewHolder extends BaseQuickAdapter<RandSendUserBean.DataBean, BaseViewHolder> {

        public RandSendUserViewHolder() {
            super(R.layout.item_randsenduser);
        }

        @Override
        protected void convert(BaseViewHolder holder, RandSendUserBean.DataBean item) {
            // Splits the screen width minus 98dp into three square cells. For example, a 1080px
            // screen at density 3 gives 98dp = 294px and (1080 - 294) / 3 = 262px per side, with
            // 4dp above and below each cell.
            int width = ((DimenUtil.getScreenWidth(RandSendUserActivity.this)) - DimenUtil.dp2px(RandSendUserActivity.this, 98)) / 3;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
            params.topMargin = DimenUtil.dp2px(RandSendUserActivity.this, 4);
            params.bottomMargin = DimenUtil.dp2px(RandSendUserActivity.this, 4);
            params.gravity = Gravity.CENTER;
            holder.getView(R.id.item_recommend_layout).setLayoutParams(params);
            // The avatar load is skipped when smallheadpho is empty. Otherwise the GlideLoadUtil
            // variant is chosen by the same SELF_SEX test as the send label.
            if (!StringUtil.isEmpty(item.getSmallheadpho())) {
                if (AppConstants.SELF_SEX.equals("2")){
                    GlideLoadUtil.getInstance().glideManDefaultActivity(RandSendUserActivity.this, item.getSmallheadpho(), (ImageView) holder.getView(R.id.riv_headpho));
                }else {
                    GlideLoadUtil.getInstance().glideGirlDefaultActivity(RandSendUserActivity.this, item.getSmallheadpho(), (ImageView) holder.getView(R.id.riv_headpho));
                }
            }

        }
    }
}
