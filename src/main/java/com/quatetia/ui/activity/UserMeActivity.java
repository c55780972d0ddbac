/*
 * Lists users for one relationship, chosen by the "flag" extra, which also sets the title.
 * "follow" and "fans" are fetched from the server; "friend" and "look" only show the no-data
 * placeholder. Each row has a button that follows or unfollows that user through one endpoint, and
 * the reply callback updates the button and the item's is_follow. Tapping a row opens that user's
 * personal page.
 */
package com.quatetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseActivity;
import com.quatetia.base.Result;
import com.quatetia.database.MessageItem;
import com.quatetia.database.MessageUtils;
import com.quatetia.entity.EventMessage;
import com.quatetia.entity.RecommendUser;
import com.quatetia.interfaces.OnRequeClickListener;
import com.quatetia.utils.LogUtils;
import com.quatetia.utils.TimeUtils;
import com.quatetia.utils.ToastUtils;
import com.quatetia.wight.RoundImage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人主页-我的关系
 * */
public class UserMeActivity extends BaseActivity {

    @BindView(R.id.userme_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.no_data)
    TextView noData;
    private UserMeAdapter mAdapter;
    /**
     * Set from the intent in main; it picks the title and the list type sent to the server.
     */
    private String flag = "";

    public static void startActivity(Context context,String flag){
        Intent intent = new Intent(context,UserMeActivity.class);
        intent.putExtra("flag",flag);
        context.startActivity(intent);
    }

    @Override
    protected void main() {
        // Read from the extra that startActivity puts in.
        flag = getIntent().getStringExtra("flag");
        showTitle(getFlagTitle());
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new UserMeAdapter(new ArrayList<>());
        mRecycler.setAdapter(mAdapter);

        getFollowUserList();

        // The clicked row's userid is passed to the personal page.
        mAdapter.setOnItemClickListener((adapter, view, position) -> PersonalPageActivity.startActivity(context,mAdapter.getItem(position).getUserid()));
    }

    /**
     * A flag not in the switch leaves the title empty.
     */
    private String getFlagTitle(){
        String title = "";
        switch (flag){
            case "follow":
                title = "我关注的人";
                break;
            case "fans":
                title = "关注我的人";
                break;
            case "look":
                title = "谁看过我";
                break;
            case "friend":
                title = "我的好友";
                break;
        }
        return title;
    }

    /**
     * 获取用户列表
     * */
    private void getFollowUserList() {
        // These two types never make a request and only show the placeholder.
        if(flag.equals("friend") || flag.equals("look")){
            noData.setVisibility(View.VISIBLE);
            return;
        }
        if (flag == null) {
            flag = "follow";
        }
        Map<String,Object> map = new HashMap<>();
        // The server type is the flag itself, so "follow" or "fans" here.
        map.put("type", flag);
        httpUtils.post("/new_packet/get_user_list.php", map, (isSuccess, date, code) -> {
            // Any parse failure, such as malformed JSON or a missing data field, is logged and
            // dropped, leaving the list as it was.
            try {
                Type type = new TypeToken<Result<List<RecommendUser>>>() {
                }.getType();
                Result<List<RecommendUser>> result = new Gson().fromJson(date, type);
                List<RecommendUser> recommendUserList = result.data.list;
                // A null or empty list shows the placeholder instead of rows.
                if (recommendUserList != null && recommendUserList.size() > 0) {
                    mAdapter.setNewData(recommendUserList);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LogUtils.e("数据解析异常");
            }
        });
    }

    /**
     * 关注他
     * */
    private void setFollow(String id,String name,OnRequeClickListener onRequeClickListener){
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("con",1);
        map.put("type","follow_user");
        httpUtils.post("/new_packet/follow_user.php",map,(isSuccess, date, code) -> {
            // Success is judged by code 0, not isSuccess; the listener gets true or false so the
            // row changes only on success.
            if(code == 0){
                onRequeClickListener.onRequestClick(true);
                showToast("已关注");
                EventBus.getDefault().post(new EventMessage("refresh_follow_num",""));
                // A local text message is recorded under a fixed sender id and name, saying which
                // user was followed, stamped with the current time.
                MessageItem item = new MessageItem();
                item.setUser_id("9999997");
                item.setUser_name("我关注的人");
                item.setUser_msg("你关注了" + name);
                item.setUser_pic("null");
                item.setUser_time(String.valueOf(TimeUtils.getNowTimeMills()));
                item.setRecord("");
                item.setMsg_type("text");
                MessageUtils.send(context,item);
            }else{
                onRequeClickListener.onRequestClick(false);
                showToast(date);
            }
        });
    }
    /**
     * 取消关注
     * */
    private void cancelFollow(String id,OnRequeClickListener onRequeClickListener){
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        // Same endpoint as setFollow; con 0 unfollows, and no local message is recorded.
        map.put("con",0);
        map.put("type","follow_user");
        httpUtils.post("/new_packet/follow_user.php",map,(isSuccess, date, code) -> {
            if(code == 0){
                ToastUtils.showShortToastCenter("取消关注");
                onRequeClickListener.onRequestClick(true);
                EventBus.getDefault().post(new EventMessage("refresh_follow_num",""));
            }else{
                onRequeClickListener.onRequestClick(false);
                ToastUtils.showShortToastCenter(date);
            }
        });
    }

    private class UserMeAdapter extends BaseQuickAdapter<RecommendUser, BaseViewHolder> {

        public UserMeAdapter(@Nullable List<RecommendUser> data) {
            super(R.layout.debug_item_userme_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final RecommendUser item) {
            RoundImage itemPic = helper.getView(R.id.item_pic);
            // An empty avatar clears the image so a recycled row does not keep the previous user's
            // picture.
            if (!item.getAvatar().isEmpty()) {
                onLoadImageGlide(item.getAvatar(), itemPic);
            } else {
                itemPic.setImageDrawable(null);
            }

            TextView itemSex = helper.getView(R.id.item_sex);
            // Sex "2" leaves the badge unselected and any other value selects it; the badge shows
            // the age.
            if (item.getSex().equals("2")) {
                itemSex.setSelected(false);
            } else {
                itemSex.setSelected(true);
            }
            itemSex.setText(item.getAge());

            helper.setText(R.id.item_name, item.getNickname())
                    .setText(R.id.item_date, item.getBirthday());

            TextView itemFF = helper.getView(R.id.item_ff);
            // The selected state marks a user not yet followed, showing "关注" in white.
            if (!item.isIs_follow()) {
                itemFF.setSelected(true);
                itemFF.setText("关注");
                itemFF.setTextColor(getResources().getColor(com.mm.framework.R.color.white));
            } else {
                itemFF.setSelected(false);
                itemFF.setText("取消关注");
                itemFF.setTextColor(getResources().getColor(R.color.debug_color_1));
            }
            itemFF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read when the button is clicked, so after the callback flips
                    // is_follow the next click does the opposite action.
                    if(!item.isIs_follow()){
                        setFollow(item.getUserid(),item.getNickname(), isClick -> {
                            if(isClick){
                                itemFF.setSelected(false);
                                itemFF.setText("取消关注");
                                itemFF.setTextColor(getResources().getColor(R.color.debug_color_1));
                                item.setIs_follow(true);
                            }
                        });
                    }else{
                        cancelFollow(item.getUserid(), isClick -> {
                            if(isClick){
                                itemFF.setSelected(true);
                                itemFF.setText("关注");
                                itemFF.setTextColor(getResources().getColor(com.mm.framework.R.color.white));
                                item.setIs_follow(false);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected int initLayout() {
        // Layout holding the userme_recycler list and the no_data placeholder.
        return R.layout.debug_activity_userme_layout;
    }
}
