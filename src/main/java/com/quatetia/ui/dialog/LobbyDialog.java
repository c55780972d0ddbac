/*
 * Shows a comment sheet anchored to the bottom for one item identified by replyId. It lists the
 * CommentReply entries passed in, shows their count, and posts new text to the dynamic_reply
 * endpoint. On a successful post the reply is built locally from the stored user's avatar,
 * nickname and id, inserted at the top of the adapter's list, and the count and input are
 * refreshed; a failure shows a toast. The adapter loads each row's avatar through Glide and shows
 * either a review notice for type 1 replies or the reply's date as MM-dd.
 */
package com.quatetia.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseAlertDialog;
import com.quatetia.base.DebugData;
import com.quatetia.base.DebugHttpUtils;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.entity.CommentReply;
import com.quatetia.entity.Reply;
import com.quatetia.entity.UserInfo;
import com.quatetia.utils.TimeUtils;
import com.quatetia.utils.ToastUtils;
import com.quatetia.wight.NiceImageView;
import com.lanlanix.youtan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LobbyDialog extends BaseAlertDialog implements View.OnClickListener {

    private RecyclerView replyRecycler;
    private EditText inputContext;
    private TextView count;


    private LobbyDialogAdapter mAdapter;
    private UserInfo userInfo;

    /**
     * Empty means there is no target item; sendReply then returns without sending a request. The
     * constructor's argument must not be null.
     */
    private String replyId = "";

    private List<CommentReply> commentReplies;


    public LobbyDialog(@NonNull Context context, String id, List<CommentReply> commentReplies) {
        super(context);

        this.replyId = id;
        this.commentReplies = commentReplies;
    }

    @Override
    protected void initLayout(View view) {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);    //此处可以设置dialog显示的位置

        window.setWindowAnimations(R.style.main_menu_animStyle);  //添加动画
        // 宽度铺满屏幕，高度由内容决定
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        replyRecycler = (RecyclerView) view.findViewById(R.id.reply_recycler);
        inputContext = (EditText) view.findViewById(R.id.input_context);
        count = (TextView) view.findViewById(R.id.count);


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Stacking from the end makes the rows fill from the bottom of the list when there are
        // fewer of them than fit.
        manager.setStackFromEnd(true);
        replyRecycler.setLayoutManager(manager);
        // Starts empty; the given replies are swapped in further down, and only when that list is
        // non-empty.
        mAdapter = new LobbyDialogAdapter(new ArrayList<CommentReply>());
        replyRecycler.setAdapter(mAdapter);

        // A null list counts as 0, and three replies give "累计3条评论".
        count.setText("累计" + (commentReplies == null ? 0 : commentReplies.size()) + "条评论");


        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.send).setOnClickListener(this);

        // Read once; with no stored user an empty one stands in, so a sent reply is still listed.
        userInfo = DebugData.getUserInfo();
        if (userInfo == null) userInfo = new UserInfo();

        if (commentReplies != null && commentReplies.size() > 0) {
            mAdapter.setNewData(commentReplies);
        }


    }

    private void sendReply(final String content) {
        if (replyId.isEmpty()) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("dynamic_id", replyId);
        map.put("content", content);
        // Sends dynamic_id and content. Only the callback's state flag decides success, and msg is
        // not parsed.
        new DebugHttpUtils().post("/new_packet/dynamic_reply.php", map, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean state, String msg, int code) {
                if (state) {
                    Reply r = new Reply();
                    r.setContent(content);
                    r.setAvatar(userInfo.getHeadpho());
                    r.setNickname(userInfo.getNickname());
                    r.setUser_id(userInfo.getUserid());
                    // No time is set on this local reply, and type 1 makes the adapter show the
                    // review notice instead of a date.
                    r.setType(1);
                    CommentReply commentReply = new CommentReply(r);
                    // Index 0 puts the new reply at the top, and the scroll below brings that
                    // position into view.
                    mAdapter.getData().add(0, commentReply);


                    replyRecycler.scrollToPosition(0);

                    // The count now comes from the adapter's list: three loaded replies plus this
                    // one give 4.
                    count.setText("累计" + (mAdapter.getData().size()) + "条评论");

                    // The reply went straight into getData(), so this full refresh is what redraws
                    // the rows.
                    mAdapter.notifyDataSetChanged();

                    // The input is cleared only on success, so text that failed to send stays for
                    // another try.
                    inputContext.setText("");
                } else {
                    ToastUtils.showShortToastCenter("发送失败");
                }
            }
        });
    }


    @Override
    protected int bindLayout() {
        return R.layout.debug_dialog_lobby_layout;
    }

    @Override
    protected boolean onTouchOutside() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.send:
                // Trimming makes input of only whitespace count as empty, so nothing is sent.
                String content = inputContext.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtils.showShortToastCenter("请输入内容");
                    return;
                }

                sendReply(content);

                break;
        }
    }

    /**
     * thumbnail(0.2f) first shows a copy at a fifth of the full size while the full image loads.
     */
    public void onLoadImageGlide(String url, ImageView imageView) {
        Glide.with(mContext)
                .load(url)
                .thumbnail(0.2f)
                .into(imageView);
    }

    class LobbyDialogAdapter extends BaseQuickAdapter<CommentReply, BaseViewHolder> {

        LobbyDialogAdapter(@Nullable List<CommentReply> data) {
            super(R.layout.debug_item_reply_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentReply item) {


            Reply content = item.getContent();

            NiceImageView view = helper.getView(R.id.item_pic);
            onLoadImageGlide(content.getAvatar(), view);
            helper.setText(R.id.item_name, content.getNickname())
                    .setText(R.id.item_context, content.getContent());

            // Type 1 marks a reply added locally by this dialog, which has no time to format.
            if (content.getType() == 1) {
                helper.setText(R.id.item_sh, " （审核通过后可被其他人观看）");
            } else {
                // Other types parse getTime() into millis and show the month and day in
                // parentheses.
                helper.setText(R.id.item_sh, "（" + TimeUtils.millis2String(TimeUtils.string2Millis(content.getTime()), "MM-dd") + "）");
            }

        }
    }
}
