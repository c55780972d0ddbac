/*
 * Shows one user's profile page and that user's posts. main() reads the user id from the intent.
 * getUserInfo() fills the header views and stores city, and only after that response parses does
 * getTrendsForUser() load the first page of posts into PersonalPageAdapter. Each row shows the
 * stored city and, for image posts, an ItemAdapter grid. Taps route through onClick (back, report,
 * follow or chat) and onItemChildClick (overflow popup or reply dialog). Replies arriving as
 * sticky EventBus messages are appended to the post picked by indexFlag or index1Flag.
 */
package com.quatetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseActivity;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.base.Result;
import com.quatetia.database.MessageItem;
import com.quatetia.database.MessageUtils;
import com.quatetia.entity.CommentReply;
import com.quatetia.entity.DynamicDetials;
import com.quatetia.entity.EventMessage;
import com.quatetia.entity.UserDetailsInfo;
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
import com.quatetia.wight.image.util.JMatrixUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.model.TrendsModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalPageActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The "user_id" extra set here is read back in main(); if the extra is absent, userId stays
     * null and no request is made.
     */
    public static void startActivity(Context context, String user_id) {
        Intent intent = new Intent(context, PersonalPageActivity.class);
        intent.putExtra("user_id", user_id);
        context.startActivity(intent);
    }

    /**
     * Package-private rather than private so PersonalPageActivity_ViewBinding in the same package
     * can assign and clear these three views.
     */
    @BindView(R.id.personal_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.follow_btn)
    ImageView followBtn;
    @BindView(R.id.user_pic)
    ImageView userPic;
    /**
     * Created in main() before the header is added; PersonalPageAdapter is an inner class, so its
     * rows read the city field of this activity.
     */
    private PersonalPageAdapter mAdapter;
    /**
     * These four header views are found in addRecyclerViewHeader() and filled by the profile
     * response.
     */
    private TextView userName;
    private TextView userSex;
    private TextView userCity;
    private TextView userIdValue;
    private String userId;
    /**
     * Kept in step with followBtn's selected state; it decides whether a follow tap sends a follow
     * request or opens the chat screen.
     */
    private boolean isFollow = false;
    /**
     * Empty until the profile loads; every post row shows this value in item_city rather than a
     * per-post city.
     */
    private String city = "";
    /**
     * Read by the refresh_reply case as a one-based post index, so 0 means no post is chosen.
     */
    private int indexFlag = 0;
    /**
     * Zero-based index into the adapter data of the post whose reply dialog was opened last; it
     * starts at 0.
     */
    private int index1Flag = 0;

    @Override
    protected int initLayout() {
        return R.layout.debug_activity_pp_layout;
    }

    @Override
    protected void main() {
        // Null when the launcher passed no extra; the null check below then skips loading.
        userId = getIntent().getStringExtra("user_id");
        findViewById(R.id.back).setOnClickListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PersonalPageAdapter(new ArrayList<>());
        mRecycler.setAdapter(mAdapter);
        // Must run after setAdapter above, because it calls addHeaderView on mAdapter, which is
        // null before that point.
        addRecyclerViewHeader();
        //-------关注
        followBtn.setSelected(false);
        followBtn.setOnClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Sticky registration means a matching EventMessage posted before this point is still
        // delivered, on the main thread.
        EventBus.getDefault().register(this);
        if (userId != null) {
            // Starts the load chain: profile first, then posts from inside its callback.
            getUserInfo();
        }
    }

    /**
     * Appends a reply posted elsewhere to the matching post's comment list, so the row's comment
     * count updates without a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case "refresh_reply":
                String msg1 = eventMessage.getMessage();
                // A null or empty payload is dropped before Gson parses it.
                if (msg1 == null || msg1.isEmpty()) {
                    return;
                }
                CommentReply commentReply = new Gson().fromJson(msg1, CommentReply.class);
                if (commentReply != null && indexFlag > 0 && indexFlag <= mAdapter.getData().size()) {
                    // indexFlag is never assigned in this class, so it stays 0 and the reply is
                    // skipped. Any change to how indexFlag is set must keep the value one above a
                    // valid position.
                    mAdapter.getData().get(indexFlag - 1).getComment_list().add(commentReply);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "refresh_reply_dialog":
                String msg2 = eventMessage.getMessage();
                if (msg2 == null || msg2.isEmpty()) {
                    return;
                }
                CommentReply commentReply2 = new Gson().fromJson(msg2, CommentReply.class);
                // Only the upper bound is checked because index1Flag is never negative. With no
                // dialog opened yet it is 0, so a reply goes to the first post whenever at least
                // one is loaded.
                if (commentReply2 != null && index1Flag < mAdapter.getData().size()) {
                    mAdapter.getData().get(index1Flag).getComment_list().add(commentReply2);
                    // Rebinds every row, which recomputes the "评论" count from the comment list
                    // size.
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    private void addRecyclerViewHeader() {
        // Inflated with no parent and then added as the adapter's header, so the profile scrolls
        // together with the posts.
        View headerView = getLayoutInflater().inflate(R.layout.debug_header_pp_layout, null);
        userName = headerView.findViewById(R.id.user_name);
        userSex = headerView.findViewById(R.id.user_sex);
        userCity = headerView.findViewById(R.id.user_city);
        userIdValue = headerView.findViewById(R.id.user_id);
        View mReportBtn = headerView.findViewById(R.id.report_btn);
        mReportBtn.setOnClickListener(this);
        mAdapter.addHeaderView(headerView);
    }

    //---------------用户详情
    private void getUserInfo() {
        // An empty id returns with no request, so neither the header nor the posts are filled.
        if (userId.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        httpUtils.post("/new_packet/get_user_info.php", params, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isResponse, String response, int code) {
                LogUtils.e("用户详情：" + response);
                // Only a successful, non-empty response is parsed. Otherwise the header keeps its
                // layout defaults and no posts are requested.
                if (isResponse && !response.isEmpty()) {
                    // The anonymous TypeToken subclass keeps the generic Result<UserDetailsInfo>
                    // type for Gson at runtime.
                    Type type = new TypeToken<Result<UserDetailsInfo>>() {
                    }.getType();
                    Result<UserDetailsInfo> result = new Gson().fromJson(response, type);
                    UserDetailsInfo userDetailsInfo = result.data.user_info;
                    if (userDetailsInfo != null) {
                        userName.setText(userDetailsInfo.getNickname());
                        // Sex "1" selects the view and any other value deselects it, so the view's
                        // selector state shows the sex and the text shows the age.
                        if (userDetailsInfo.getSex().equals("1")) {
                            userSex.setSelected(true);
                        } else {
                            userSex.setSelected(false);
                        }
                        userSex.setText(userDetailsInfo.getAge());
                        userCity.setText(userDetailsInfo.getCity());
                        city = userDetailsInfo.getCity();
                        userIdValue.setText(userDetailsInfo.getUserid());
                        //加载头像
                        onLoadImageGlide(userDetailsInfo.getAvatar(), userPic);
                        // Syncs isFollow and the button state with the server's follow flag for
                        // this user.
                        if (userDetailsInfo.isIs_follow() == false) {
                            isFollow = false;
                            followBtn.setSelected(false);
                        } else {
                            isFollow = true;
                            followBtn.setSelected(true);
                        }
                    }
                    // Called even when user_info is null, so posts still load; when the profile is
                    // present, city is set before any row binds.
                    getTrendsForUser();
                }
            }
        });
    }

    //------------用户动态列表
    private void getTrendsForUser() {
        if (userId.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // Always the first page with 10 items; nothing in this class asks for later pages.
        params.put("page", 0);
        params.put("page_size", 10);
        httpUtils.post("/new_packet/get_dynamic_list.php", params, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isResponse, String response, int code) {
                LogUtils.e("用户动态列表：" + response);
                if (isResponse && !response.isEmpty()) {
                    Type type = new TypeToken<Result<List<DynamicDetials>>>() {
                    }.getType();
                    Result<List<DynamicDetials>> result = new Gson().fromJson(response, type);
                    List<DynamicDetials> list = result.data.list;
                    // A null or empty list leaves the current data in place, so the header alone
                    // stays visible.
                    if (list != null && list.size() > 0) {
                        // Replaces the adapter data; a later call would drop any replies appended
                        // by events.
                        mAdapter.setNewData(list);
                    }
                }
            }
        });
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
            case R.id.follow_btn:
                // When not following, a follow request is sent and the button switches only on
                // success. When already following, a tap opens the chat screen instead of
                // unfollowing.
                if (isFollow == false) {
                    setFollow(userId, new OnRequeClickListener() {
                        @Override
                        public void onRequestClick(boolean isRequest) {
                            if (isRequest) {
                                isFollow = true;
                                followBtn.setSelected(true);
                            }
                        }
                    });
                } else {
                    DebugChatActivity.startActivity(context, userId, false);
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both ids are registered as child-click views in PersonalPageAdapter.convert; other ids
        // fall through and are ignored.
        switch (view.getId()) {
            case R.id.item_gd:
                showDialog(view);
                break;
            case R.id.item_reply:
                // Stored before the dialog opens so a later refresh_reply_dialog event appends to
                // this same post.
                index1Flag = position;
                new LobbyDialog(context, mAdapter.getItem(position).getId(), mAdapter.getItem(position).getComment_list()).show();
                break;
        }
    }

    /**
     * Opens a dropdown below the tapped view. item_1 reports and item_2 blocks, and both act on
     * the page's userId rather than on a per-post id.
     */
    private void showDialog(View view) {
        View mView = LayoutInflater.from(this).inflate(R.layout.debug_window_gd_layout, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(mView).create().showAsDropDown(view);
        mView.findViewById(R.id.item_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportUserActivity.start(context, userId);
                popWindow.dissmiss();
            }
        });
        mView.findViewById(R.id.item_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The String overload is paired with dismissDialog() in the callback, which runs
                // on success and failure alike; the popup closes only on success.
                showDialog("请稍后...");
                shielding(userId, new OnRequeClickListener() {
                    @Override
                    public void onRequestClick(boolean isRequest) {
                        dismissDialog();
                        if (isRequest) {
                            popWindow.dissmiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends con=1 with type follow_user, and treats code 0 as success whatever isResponse says. On
     * success it notifies the caller, posts refresh_follow_num and stores a local system message
     * built from the header's nickname text, so that text is empty if the profile never loaded.
     */
    private void setFollow(String user_id, OnRequeClickListener onRequeClickListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", user_id);
        params.put("con", 1);
        params.put("type", "follow_user");
        httpUtils.post("/new_packet/follow_user.php", params, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isResponse, String response, int code) {
                if (code == 0) {
                    onRequeClickListener.onRequestClick(true);
                    showToast("已关注");
                    EventBus.getDefault().post(new EventMessage("refresh_follow_num", ""));
                    //发送系统消息
                    MessageItem messageItem = new MessageItem();
                    // Fixed sender id and name used for this local notice.
                    messageItem.setUser_id("9999997");
                    messageItem.setUser_name("我关注的人");
                    messageItem.setUser_msg("你关注了" + userName.getText().toString().trim());
                    messageItem.setUser_pic("null");
                    // The current time in milliseconds, stored as a string.
                    messageItem.setUser_time(String.valueOf(TimeUtils.getNowTimeMills()));
                    messageItem.setRecord("");
                    messageItem.setMsg_type("text");
                    MessageUtils.send(context, messageItem);
                } else {
                    onRequeClickListener.onRequestClick(false);
                    showToast(response);
                }
            }
        });
    }

    /**
     * Same endpoint and type as setFollow but with con=0. It reports the result to the caller and
     * posts refresh_follow_num, but stores no system message.
     */
    private void cancelFollow(String user_id, OnRequeClickListener onRequeClickListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", user_id);
        params.put("con", 0);
        params.put("type", "follow_user");
        httpUtils.post("/new_packet/follow_user.php", params, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isResponse, String response, int code) {
                if (code == 0) {
                    showToast("取消关注");
                    onRequeClickListener.onRequestClick(true);
                    EventBus.getDefault().post(new EventMessage("refresh_follow_num", ""));
                } else {
                    onRequeClickListener.onRequestClick(false);
                    showToast(response);
                }
            }
        });
    }

    /**
     * Uses its own endpoint with con=1 and type user_black. Like the follow calls, code 0 alone
     * counts as success and the response text is shown otherwise.
     */
    private void shielding(String user_id, OnRequeClickListener onRequeClickListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", user_id);
        params.put("con", 1);
        params.put("type", "user_black");
        httpUtils.post("/new_packet/user_to_black.php", params, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isResponse, String response, int code) {
                if (code == 0) {
                    showToast("已拉黑");
                    onRequeClickListener.onRequestClick(true);
                } else {
                    onRequeClickListener.onRequestClick(false);
                    showToast(response);
                }
            }
        });
    }

    /**
     * Picks the row layout from each item's getItemType(): 0 binds an image grid and 1 binds a
     * collapsible text block. Both share the avatar, name, date, views, sex and comment-count
     * fields.
     */
    private class PersonalPageAdapter extends BaseMultiItemQuickAdapter<DynamicDetials, BaseViewHolder> {

        /**
         * Reassigned on each bind of a type-0 row, so these hold only the most recently bound
         * row's grid.
         */
        private ItemAdapter mItemAdapter;
        private RecyclerView mItemRecycler;

        public PersonalPageAdapter(@Nullable List<DynamicDetials> data) {
            super(data);
            addItemType(0, R.layout.debug_item_dynamic_layout);
            addItemType(1, R.layout.debug_item_text_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicDetials item) {
            RoundImage mPic = helper.getView(R.id.item_pic);
            // An empty avatar skips the load call entirely.
            if (!item.getAvatar().isEmpty()) {
                onLoadImageGlide(item.getAvatar(), mPic);
            }
            // Parses created_at to milliseconds and reformats it as month-day plus 12-hour time
            // with an AM/PM marker.
            String time = TimeUtils.millis2String(TimeUtils.string2Millis(item.getCreated_at()), "MM-dd h:mm a");
            helper.setText(R.id.item_name, item.getNickname())
                    .setText(R.id.item_content, item.getTitle())
                    .setText(R.id.item_city, city)
                    .setText(R.id.item_date, time)
                    .setText(R.id.item_view, item.getView_num())
                    .setText(R.id.item_reply, item.getComment_list().size() + "评论");

            TextView mSex = helper.getView(R.id.item_sex);
            mSex.setText(String.valueOf(item.getAge()));
            if (item.getSex().equals("1")) {
                mSex.setSelected(true);
            } else {
                mSex.setSelected(false);
            }
            switch (item.getItemType()) {
                case 0:
                    mItemRecycler = helper.getView(R.id.item_recycler);
                    // A null or empty source list leaves the grid's layout manager, adapter and
                    // decoration unchanged.
                    if (item.getSource_list() != null && item.getSource_list().length > 0) {
                        List<String> asList = Arrays.asList(item.getSource_list());
                        // The column count follows the image count. One image gives 1 column and
                        // two give 2. Three or more give 3 columns and keep only the first three
                        // images, so five images show as one row of three.
                        int spanCount = 0;
                        if (asList.size() == 2) {
                            spanCount = 2;
                        } else if (asList.size() >= 3) {
                            spanCount = 3;
                            asList = asList.subList(0, 3);
                        } else {
                            spanCount = 1;
                        }
                        mItemRecycler.setLayoutManager(new GridLayoutManager(context, spanCount));
                        mItemAdapter = new ItemAdapter(asList);
                        mItemRecycler.setAdapter(mItemAdapter);
                        // The decoration from the previous bind is removed before a new one is
                        // added, so recycled rows keep a single decoration.
                        Object oldDecoration = mItemRecycler.getTag(R.id.item_recycler);
                        if (oldDecoration instanceof RecyclerView.ItemDecoration) {
                            mItemRecycler.removeItemDecoration((RecyclerView.ItemDecoration) oldDecoration);
                        }
                        // A 2dp gap, with the span count passed so the decoration can place gaps
                        // for that column count.
                        SpaceItemDecoration decoration = new SpaceItemDecoration(DimenUtil.dp2px(context, 2), spanCount);
                        mItemRecycler.addItemDecoration(decoration);
                        // Tagged under the recycler's own id so the next bind of this view can
                        // find and remove this decoration.
                        mItemRecycler.setTag(R.id.item_recycler, decoration);
                    }
                    break;
                case 1:
                    CollapsibleTextView mTextView = helper.getView(R.id.item_details);
                    // Type-1 rows show the full content text, while item_content above shows the
                    // title.
                    mTextView.setDesc(item.getContent(), TextView.BufferType.NORMAL);
                    break;
            }
            // Registering these ids is what routes their taps to onItemChildClick with the row's
            // position.
            helper.addOnClickListener(R.id.item_gd)
                    .addOnClickListener(R.id.item_reply);
        }
    }


    /**
     * Binds the post images for one row (at most three, because the caller truncates the list) and
     * opens a full preview on tap.
     */
    private class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Gets one Rect appended on every bind, including rebinds of the same position.
         */
        List<Rect> rects = new ArrayList<>();

        public ItemAdapter(@Nullable List<String> data) {
            super(R.layout.debug_item_di_layout, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            final NiceImageView mItemImg = helper.getView(R.id.item_img);
            ViewGroup.LayoutParams layoutParams = mItemImg.getLayoutParams();
            // The height shrinks as the count grows: 1 image is 200dp, 2 are 180dp, and 3 are
            // 137dp each.
            if (getData().size() == 1) {
                layoutParams.height = DimenUtil.dp2px(context, 200);
            } else if (getData().size() == 2) {
                layoutParams.height = DimenUtil.dp2px(context, 180);
            } else {
                layoutParams.height = DimenUtil.dp2px(context, 137);
            }
            mItemImg.setLayoutParams(layoutParams);
            onLoadImageGlide(item, mItemImg);
            Rect rect = JMatrixUtil.getDrawableBoundsInView(mItemImg);
            rects.add(rect);

            mItemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the preview list from every image in this row, with url and cover
                    // both set to the same path and each marked as not a video.
                    List<TrendsModel.PicturesBean> list = new ArrayList<>();
                    for (String value : getData()) {
                        TrendsModel.PicturesBean picturesBean = new TrendsModel.PicturesBean();
                        picturesBean.url = value;
                        picturesBean.converurl = value;
                        picturesBean.isvideo = "0";
                        list.add(picturesBean);
                    }
                    // This adapter has no header, so the holder's adapter position equals the
                    // tapped image's index in the preview list.
                    UserIntentManager.navToTrendPhoPrevierActivity(context, list, helper.getAdapterPosition(), false);
                }
            });
        }

    }

}
