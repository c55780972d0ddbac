/*
 * Shows one user's posts in a list whose header carries a report button. main reads the user id,
 * builds the adapter and header, requests the first ten posts and registers for EventBus events.
 * Each row can open a popup to report or block the user, or a reply dialog. Opening the reply
 * dialog stores the row in index1Flag, so a later "refresh_reply_dialog" event can append the new
 * reply to that row's comment list. TopicPageAdapter binds two row layouts, image posts and text
 * posts, and ItemAdapter fills the image grid inside an image row.
 */
package com.quatetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseActivity;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.base.Result;
import com.quatetia.entity.CommentReply;
import com.quatetia.entity.DynamicDetials;
import com.quatetia.entity.EventMessage;
import com.quatetia.interfaces.OnRequeClickListener;
import com.quatetia.ui.dialog.LobbyDialog;
import com.quatetia.utils.DimenUtil;
import com.quatetia.utils.LogUtils;
import com.quatetia.utils.TimeUtils;
import com.quatetia.wight.CollapsibleTextView;
import com.quatetia.wight.CustomPopWindow;
import com.quatetia.wight.NiceImageView;
import com.quatetia.wight.RoundImage;
import com.quatetia.wight.SpaceItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicPageActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tp_recycler)
    RecyclerView mRecycler;
    private TopicPageAdapter mAdapter;
    private String userId;

    public static void startActivity(Context context, String userId) {
        Intent starter = new Intent(context, TopicPageActivity.class);
        starter.putExtra("user_id", userId);
        context.startActivity(starter);
    }


    @Override
    protected int initLayout() {
        return R.layout.debug_activity_tp_layout;
    }

    @Override
    protected void main() {
        // This id is used for the list request, for reporting and for blocking.
        userId = getIntent().getStringExtra("user_id");
        findViewById(R.id.back).setOnClickListener(this);
        // 列表
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new TopicPageAdapter(new ArrayList<DynamicDetials>());
        mRecycler.setAdapter(mAdapter);

        // The header is added before data arrives, so it stays above the rows that setNewData
        // supplies later.
        addRecyclerViewHeader();
        getTrendsForUser();
        mAdapter.setOnItemChildClickListener(this);
        // Because the subscription is sticky, registering also delivers a matching event posted
        // earlier, so it comes after the adapter exists.
        EventBus.getDefault().register(this);
    }

    //订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(EventMessage event) {
        // Runs on the main thread, so the adapter can be changed directly; events of any other
        // type are ignored.
        switch (event.getType()) {
            case "refresh_reply_dialog":
                String json = event.getMessage();
                if (json != null && !json.isEmpty()) {
                    // The message holds one reply as JSON. It is added to the row whose reply
                    // dialog was opened last, and the bounds check skips it if the list has since
                    // shrunk.
                    CommentReply reply = new Gson().fromJson(json, CommentReply.class);
                    if (reply != null && index1Flag < mAdapter.getData().size()) {
                        mAdapter.getData().get(index1Flag).getComment_list().add(reply);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Data position of the row whose reply dialog was opened most recently; it is 0 until the
     * first open.
     */
    private int index1Flag = 0;

    /**
     * 获取动态信息列表
     */
    private void getTrendsForUser() {
        // An empty id skips the request and leaves the list empty.
        if (userId.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // Only page 0 with ten items is requested; no later pages are loaded.
        params.put("page", 0);
        params.put("page_size", 10);
        httpUtils.post("/new_packet/get_dynamic_list.php", params, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isOk, String jsonString, int code) {
                LogUtils.e("用户动态列表：" + jsonString);
                if (isOk && !jsonString.isEmpty()) {
                    Type dataType = new TypeToken<Result<List<DynamicDetials>>>() {
                    }.getType();
                    Result<List<DynamicDetials>> listResult = new Gson().fromJson(jsonString, dataType);
                    List<DynamicDetials> list = listResult.data.list;
                    // An empty or missing list keeps whatever the adapter already shows.
                    if (list != null && list.size() > 0) {
                        mAdapter.setNewData(list);
                    }
                }
            }
        });
    }


    private void addRecyclerViewHeader() {
        View header = getLayoutInflater().inflate(R.layout.debug_header_tp_layout, null);
        // The header's report button shares onClick with the back button.
        header.findViewById(R.id.report_btn).setOnClickListener(this);
        mAdapter.addHeaderView(header);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.item_gd:
                showDialog(view);
                break;
            case R.id.item_reply:
                // position is passed to mAdapter.getItem, so it is a data index; storing it lets
                // onEventMessage find the same row.
                index1Flag = position;
                LobbyDialog dialog = new LobbyDialog(context, mAdapter.getItem(position).getId(), mAdapter.getItem(position).getComment_list());
                dialog.show();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.report_btn:
                ReportUserActivity.start(context, userId);
                break;
        }
    }


    /**
     * 弹出框
     */
    private void showDialog(View view) {
        // Popup with two actions: item_1 reports the user, and item_2 blocks the user behind a
        // progress dialog.
        View contentView = LayoutInflater.from(context).inflate(R.layout.debug_window_gd_layout, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(contentView).create().showAsDropDown(view);
        contentView.findViewById(R.id.item_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportUserActivity.start(context, userId);
                popWindow.dissmiss();
            }
        });
        contentView.findViewById(R.id.item_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("请稍后...");
                shielding(userId, new OnRequeClickListener() {
                    @Override
                    public void onRequestClick(boolean is) {
                        // The progress dialog is dismissed on either outcome, but the popup closes
                        // only when blocking succeeded.
                        dismissDialog();
                        if (is) {
                            popWindow.dissmiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * 屏蔽用户
     */
    private void shielding(String tuid, OnRequeClickListener listener) {
        // Success is judged by a response code of 0 rather than isOk; on failure the listener runs
        // first and the response text is shown afterwards.
        Map<String, Object> params = new HashMap<>();
        params.put("id", tuid);
        params.put("con", 1);
        params.put("type", "user_black");
        httpUtils.post("/new_packet/user_to_black.php", params, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isOk, String jsonString, int code) {
                if (code == 0) {
                    showToast("已拉黑");
                    listener.onRequestClick(true);
                } else {
                    listener.onRequestClick(false);
                    showToast(jsonString);
                }
            }
        });
    }


    /**
     * Binds the fields every post shares, then the type-specific content: type 0 fills an image
     * grid and type 1 a collapsible text. mItemRecycler and mItemAdapter hold only the ones from
     * the row bound last.
     */
    private class TopicPageAdapter extends BaseMultiItemQuickAdapter<DynamicDetials, BaseViewHolder> {
        private RecyclerView mItemRecycler;
        private ItemAdapter mItemAdapter;

        /**
         * 构造方法
         */
        public TopicPageAdapter(@Nullable List<DynamicDetials> data) {
            super(data);
            // Item types 0 and 1 map to the image and text row layouts; each post's getItemType
            // picks one.
            addItemType(0, R.layout.debug_item_dynamic_layout);
            addItemType(1, R.layout.debug_item_text_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicDetials item) {
            RoundImage circleImageView = helper.getView(R.id.item_pic);
            // A recycled row may still carry a previous avatar and click handler, so the empty
            // branch clears both.
            if (!item.getAvatar().isEmpty()) {
                onLoadImageGlide(item.getAvatar(), circleImageView);
                circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonalPageActivity.startActivity(context, item.getUserid());
                    }
                });
            } else {
                circleImageView.setImageDrawable(null);
                circleImageView.setOnClickListener(null);
            }
            // The stored creation time is parsed to millis and formatted again as month-day plus
            // 12-hour time with an AM/PM marker.
            String s = TimeUtils.millis2String(TimeUtils.string2Millis(item.getCreated_at()), "MM-dd h:mm a");
            helper.setText(R.id.item_name, item.getNickname())
                    .setText(R.id.item_content, item.getTitle())
                    .setText(R.id.item_city, item.getTag())
                    .setText(R.id.item_date, s)
                    .setText(R.id.item_view, item.getView_num())
                    .setText(R.id.item_reply, item.getComment_list().size() + "评论");
            TextView ageView = helper.getView(R.id.item_sex);
            ageView.setText(String.valueOf(item.getAge()));
            // Any value other than "1" clears the selected state, so a recycled view does not keep
            // the previous post's state.
            if (item.getSex().equals("1")) {
                ageView.setSelected(true);
            } else {
                ageView.setSelected(false);
            }
            switch (item.getItemType()) {
                case 0:
                    mItemRecycler = helper.getView(R.id.item_recycler);
                    if (item.getSource_list() != null && item.getSource_list().length > 0) {
                        List<String> list = Arrays.asList(item.getSource_list());
                        int size;
                        // The column count follows the image count: 1 image gives 1 column, 2 give
                        // 2, and 3 or more are cut to the first 3 in 3 columns. For example, 5
                        // images show only the first three, side by side.
                        if (list.size() == 2) {
                            size = 2;
                        } else if (list.size() >= 3) {
                            list = list.subList(0, 3);
                            size = 3;
                        } else {
                            size = 1;
                        }
                        // A new layout manager and adapter are set on every bind because the view
                        // may be recycled from another post.
                        mItemRecycler.setLayoutManager(new GridLayoutManager(context, size));
                        mItemAdapter = new ItemAdapter(list);
                        mItemRecycler.setAdapter(mItemAdapter);

                        // Decorations from an earlier bind are removed, so a recycled row keeps
                        // only one.
                        while (mItemRecycler.getItemDecorationCount() > 0) {
                            mItemRecycler.removeItemDecorationAt(0);
                        }
                        // Cells are spaced 2dp apart, converted to pixels, and the span count is
                        // passed so the spacing matches the grid.
                        SpaceItemDecoration decoration = new SpaceItemDecoration(DimenUtil.dp2px(context, 2), size);
                        mItemRecycler.addItemDecoration(decoration);
                    }
                    break;
                case 1:
                    CollapsibleTextView textView = helper.getView(R.id.item_details);
                    textView.setDesc(item.getContent(), TextView.BufferType.NORMAL);
                    break;
            }

            // Registering these ids routes their taps to onItemChildClick.
            helper.addOnClickListener(R.id.item_gd)
                    .addOnClickListener(R.id.item_reply);

        }
    }

    /**
     * Fills the image cells, with the cell height set by how many images the grid holds.
     */
    private class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ItemAdapter(@Nullable List<String> data) {
            super(R.layout.debug_item_di_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            NiceImageView icon = helper.getView(R.id.item_img);
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            // One image gets 200dp and two get 180dp; because the list was cut to three, the else
            // branch covers exactly three images at 137dp.
            if (getData().size() == 1) {
                params.height = DimenUtil.dp2px(context, 200);
            } else if (getData().size() == 2) {
                params.height = DimenUtil.dp2px(context, 180);
            } else {
                params.height = DimenUtil.dp2px(context, 137);
            }
            icon.setLayoutParams(params);
            onLoadImageGlide(item, icon);
        }

    }
}
