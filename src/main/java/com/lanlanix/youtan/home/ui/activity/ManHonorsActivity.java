/*
 * Shows a user's ranked medals, each with the users holding it, plus a horizontal list loaded by a
 * second request. The user id comes from the launching intent. getBarTitle compares it with the
 * own-account id to set isSelf, which initView and both adapters read to decide which hints,
 * placeholders and click actions appear. initData fetches the medals, trims them to the seven
 * known ranks, adds rank images and, for the owner, a leading placeholder, then gives the list to
 * ManHonorsHolder, whose rows each build a PersonHolder. initData runs again on each restart, so
 * both lists are refetched.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.adapter.ColdRecyclerAdapter;
import com.lanlanix.youtan.home.entity.ColdBean;
import com.lanlanix.youtan.home.entity.ManHonorsBean;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class ManHonorsActivity extends MichatBaseActivity implements View.OnClickListener {
    private ManHonorsHolder mAdapter;
    private List<ManHonorsBean.DataBean.MedalBean> mMedalBeanList;
    private String mUserId;
    /**
     * Set only in getBarTitle; everything else reads it, so getBarTitle has to run before initView
     * for the visibility choices there to be right.
     */
    private boolean isSelf;
    private LinearLayout intentcold;
    private RecyclerView my_coldlist;
    private LinearLayout honors_lin;
    private TextView honors_text;
    /**
     * Parallel tables indexed by a medal's position in the server list; both hold seven entries,
     * which caps how many medals are kept.
     */
    private int[] mImages = new int[]{R.drawable.concubinage_huanghou, R.drawable.concubinage_guifei, R.drawable.concubinage_fei, R.drawable.concubinage_ping, R.drawable.concubinage_guiren, R.drawable.concubinage_changzai, R.drawable.concubinage_daying};
    private String[] mNames = new String[]{"皇后", "贵妃", "妃", "嫔", "贵人", "常在", "答应"};

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        mUserId = getIntent().getStringExtra("userid");
    }

    @Override
    protected String getBarTitle() {
        // Only an id equal to AppConstants.SELF_ID counts as the owner, and the result is cached
        // in isSelf as a side effect of building the title.
        if (AppConstants.SELF_ID.equals(mUserId)) {
            isSelf = true;
            return "我的后宫";
        } else {
            isSelf = false;
            return "TA的后宫";
        }
    }


    @Override
    protected void initView() {
        intentcold = (LinearLayout) findViewById(R.id.intentcold);
        intentcold.setOnClickListener(this);
        my_coldlist = (RecyclerView) findViewById(R.id.my_coldlist);
        my_coldlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        honors_text = (TextView) findViewById(R.id.honors_text);
        honors_lin = (LinearLayout) findViewById(R.id.honors_lin);
        // GONE rather than INVISIBLE, so the owner-only header and section take no space for other
        // users.
        if (isSelf) {
            honors_text.setVisibility(View.VISIBLE);
            honors_lin.setVisibility(View.VISIBLE);
        } else {
            honors_text.setVisibility(View.GONE);
            honors_lin.setVisibility(View.GONE);
        }

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarBackColor(R.color.title_bg);
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected void initData() {
        super.initData();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.man_honors_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts on an empty list and is filled only when the medal request succeeds.
        mMedalBeanList = new ArrayList<>();
        mAdapter = new ManHonorsHolder(mMedalBeanList);
        recyclerView.setAdapter(mAdapter);
        UserService userService = new UserService();
        userService.getManHonors(mUserId, new ReqCallback<ManHonorsBean>() {
            @Override
            public void onSuccess(ManHonorsBean manHonorsBean) {
                for (int i = 0; i < manHonorsBean.getData().getMedal().size(); i++) {
                    // Medals beyond the seven ranks have no image or name, so they are dropped here.
                    if (i >= mImages.length) {
                        // Example: nine medals reach i = 7, subList(7, 9) is cleared, and seven
                        // remain, one per entry in mImages and mNames.
                        manHonorsBean.getData().getMedal().subList(i, manHonorsBean.getData().getMedal().size()).clear();
                        break;
                    }
                    // The rank image is stored on the bean so the row adapter can draw it without
                    // knowing the index.
                    manHonorsBean.getData().getMedal().get(i).setImage(mImages[i]);
                    if (isSelf) {
                        // placeholder entry at the head of the list, shown as the "pick" button
                        ManHonorsBean.DataBean.MedalBean.UserListBean userListBean = new ManHonorsBean.DataBean.MedalBean.UserListBean();
                        userListBean.setMedal_name(mNames[i]);
                        // Inserting at index 0 shifts the real holders to 1 and up, which is why
                        // the owner's rows test size > 1 and PersonHolder treats position 0 as the
                        // placeholder.
                        manHonorsBean.getData().getMedal().get(i).getUserList().add(0, userListBean);
                    }

                }
                mMedalBeanList = manHonorsBean.getData().getMedal();
                // replaceData redraws the rows from the trimmed, decorated list.
                mAdapter.replaceData(mMedalBeanList);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserSession.getUserid().equals(mUserId)) {

                }
            }
        });
        HomeService homeService = new HomeService();
        homeService.getcold(new ReqCallback<ColdBean>() {
            @Override
            public void onSuccess(ColdBean coldBean) {
                List<ColdBean.DataBean.cold_palace_list> cold_palace_list = coldBean.getData().getCold_palace_list();
                // A new adapter is set for each successful response, so the horizontal list shows
                // the latest result instead of appending to the old one.
                ColdRecyclerAdapter adapter=new ColdRecyclerAdapter(ManHonorsActivity.this,cold_palace_list);
             my_coldlist.setAdapter(adapter);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });


    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the header of the horizontal list is handled; any other view sent here falls
            // through.
            case R.id.intentcold:
                startActivity(new Intent(this, ColdPalaceActivity.class));
                break;
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for instance from ConcubinageActivity or a profile opened
        // here, reruns initData, so both lists and their adapters are rebuilt from fresh requests.
        initData();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_man_honors;
    }


    /**
     * One row per medal rank; each row holds a nested horizontal PersonHolder over that rank's
     * holders.
     */
    class ManHonorsHolder extends BaseQuickAdapter<ManHonorsBean.DataBean.MedalBean, BaseViewHolder> {

        public ManHonorsHolder(@Nullable List<ManHonorsBean.DataBean.MedalBean> data) {
            super(R.layout.item_man_honors_details, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ManHonorsBean.DataBean.MedalBean item) {
            ImageView image = helper.getView(R.id.item_man_honors_image_bg);
            TextView selectText = helper.getView(R.id.item_man_honors_text);
            TextView selectItemText = helper.getView(R.id.item_man_honors_item_text);
            selectItemText.setText("挑选自己的" + item.getMedal_name() + "吧");
            selectText.setText(item.getMedal_name() + "暂时空缺");
            // For the owner each list holds the placeholder, so size 1 means no real holder yet:
            // size 1 shows the pick prompt, size 3 hides it. Other users' lists have no
            // placeholder, so any entry hides the vacancy text.
            if (isSelf) {
                if (item.getUserList().size() > 1) {
                    selectItemText.setVisibility(View.GONE);
                } else {
                    selectItemText.setVisibility(View.VISIBLE);
                }
                selectText.setVisibility(View.GONE);
            } else {
                if (item.getUserList().size() > 0) {
                    selectText.setVisibility(View.GONE);
                } else {
                    selectText.setVisibility(View.VISIBLE);
                }
                selectItemText.setVisibility(View.GONE);

            }

            image.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(item.getImage()));
            RecyclerView recyclerView = helper.getView(R.id.item_man_honors_recycler);
            // A new layout manager and adapter are set on each bind, so a recycled row does not
            // keep the previous rank's holders.
            recyclerView.setLayoutManager(new LinearLayoutManager(ManHonorsActivity.this, LinearLayoutManager.HORIZONTAL, false));
            PersonHolder adapter = new PersonHolder(item.getUserList());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicks do nothing on another user's page. For the owner, position 0 is the
                    // placeholder and opens ConcubinageActivity, and any other position opens that
                    // holder's profile by user id.
                    if (isSelf) {
                        if (position == 0) {
                            startActivity(new Intent(ManHonorsActivity.this, ConcubinageActivity.class));
                        } else {
                            HomeIntentManager.navToOtherUserInfoActivity(ManHonorsActivity.this, ((ManHonorsBean.DataBean.MedalBean.UserListBean) adapter.getData().get(position)).getUser_id());
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            TextView cleanItemName = helper.getView(R.id.item_man_honors_name);
            cleanItemName.setText(item.getMedal_name());
        }
    }

    /**
     * Shows the holders of one rank, each as an image with a name below.
     */
    class PersonHolder extends BaseQuickAdapter<ManHonorsBean.DataBean.MedalBean.UserListBean, BaseViewHolder> {

        public PersonHolder(@Nullable List<ManHonorsBean.DataBean.MedalBean.UserListBean> data) {
            super(R.layout.item_man_honors_details_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ManHonorsBean.DataBean.MedalBean.UserListBean item) {
            ImageView image = helper.getView(R.id.item_man_honors_image);
            TextView name = helper.getView(R.id.item_man_honors_name);
            // Three dp of padding for real avatars; the placeholder icon gets none.
            int padding = DimenUtil.dp2px(ManHonorsActivity.this, 3.0F);
            // Index 0 is the placeholder only for the owner; other users' lists have none.
            if (isSelf && helper.getAdapterPosition() == 0) {
                name.setText("选" + item.getMedal_name());
            } else {
                name.setText(item.getNickname());
            }
            // Both branches set image, visibility and padding, so a recycled view never keeps the
            // other branch's state.
            if (isSelf && helper.getAdapterPosition() == 0) {
                image.setImageDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.concubinage_add));
                name.setVisibility(View.VISIBLE);
                image.setPadding(0, 0, 0, 0);
            } else {
                // The avatar comes from item.getImg() through GlideLoadUtil.
                GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(ManHonorsActivity.this, item.getImg(), image);
                name.setVisibility(View.VISIBLE);
                image.setPadding(padding, padding, padding, padding);
            }

        }
    }

}
