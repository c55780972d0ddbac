/*
 * Shows a one-to-one chat screen whose history is kept locally as a JSON list of ChatRecord inside
 * one MessageItem row per other user's id. On start it loads that row; if there is none it
 * requests the user's profile from the server and builds a new MessageItem to insert later.
 * Sending text or an uploaded picture appends a record with flag 1 to the adapter's list and
 * updates the item's latest message; when the type extra is true a fixed reply with flag 0 follows
 * one second later. The adapter's list is the shared state every path writes to, and only
 * onDestroy serializes it back into the database, and only if something was sent.
 */
package com.quatetia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseActivity;
import com.quatetia.base.BaseResult;
import com.quatetia.base.DebugData;
import com.quatetia.base.ResponseCallBack;
import com.quatetia.base.Result;
import com.quatetia.database.ChatRecord;
import com.quatetia.database.DatabaseUtil;
import com.quatetia.database.MessageItem;
import com.quatetia.entity.EventMessage;
import com.quatetia.entity.ImageUpLoad;
import com.quatetia.entity.UserDetailsInfo;
import com.quatetia.interfaces.OnTitleClickListener;
import com.quatetia.utils.BitmapUtils;
import com.quatetia.utils.LogUtils;
import com.quatetia.utils.SharedPreferencesUtil;
import com.quatetia.utils.TimeUtils;
import com.quatetia.utils.ToastUtils;
import com.quatetia.wight.NiceImageView;
import com.quatetia.wight.image.util.JMatrixUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.model.TrendsModel;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人消息聊天页面
 */
public class DebugChatActivity extends BaseActivity {


    /**
     * Chat history list; its adapter's data list is what onDestroy saves.
     */
    @BindView(R.id.mi_chat_list)
    RecyclerView mRecycler;
    /**
     * Grid of emoji strings, toggled by the emoji button and hidden again whenever the input gains
     * text.
     */
    @BindView(R.id.emilio)
    RecyclerView emilioRecycler;
    @BindView(R.id.edit_msg)
    EditText editMsg;
    @BindView(R.id.btn_send)
    TextView sendMsgBtn;
    /**
     * Image and emoji buttons, shown only while the input is empty; the send button takes their
     * place otherwise.
     */
    @BindView(R.id.send_img_layout)
    LinearLayout sendImgLayout;
    @BindView(R.id.send_layout)
    LinearLayout sendLayout;

    /**
     * Id of the other user; it keys the database row and picks the avatar for incoming messages.
     */
    private String userId;
    /**
     * Set to "insert" only when no stored row exists, so onDestroy inserts instead of updating.
     */
    private String flag = "";
    /**
     * True when opened with fromFeedback; it turns on the delayed reply, hides the title's right
     * button and makes onDestroy update the row rather than delete and re-insert it.
     */
    private boolean type = false;
    /**
     * Row being edited; stays null when no stored row exists and the profile request has not
     * succeeded, in which case nothing is saved.
     */
    private MessageItem messageItem;
    private DatabaseUtil dbUtil;
    private DebugChatAdapter mAdapter;
    /**
     * Becomes true after the first text or picture sent on this screen; it is the gate for saving
     * in onDestroy.
     */
    private boolean isSendMsg = false;

    /**
     * The extras "user_id" and "type" written here are the ones main() reads back.
     */
    public static void startActivity(Context context, String userId, boolean fromFeedback) {
        Intent intent = new Intent(context, DebugChatActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("type", fromFeedback);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.debug_activity_dc_layout;
    }

    @Override
    protected void main() {
        // The adapter must exist before initChatData, because that method fills it with stored
        // records.
        dbUtil = DatabaseUtil.getInstance(context);
        userId = getIntent().getStringExtra("user_id");
        type = getIntent().getBooleanExtra("type", false);

        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new DebugChatAdapter(new ArrayList<>());
        mRecycler.setAdapter(mAdapter);
        initChatData();
        addEditListener();

        // Five emoji per row, taken from the fixed DebugData list.
        emilioRecycler.setLayoutManager(new GridLayoutManager(context, 5));
        final EmilioAdapter emilioAdapter = new EmilioAdapter(DebugData.getEmilioData());
        emilioRecycler.setAdapter(emilioAdapter);
        emilioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击添加表情
                String oldMsg = editMsg.getText().toString().trim();
                editMsg.setText(oldMsg + emilioAdapter.getItem(position));
            }
        });
    }

    private void initChatData() {
        //  获取本地聊天记录
        messageItem = dbUtil.searchById(userId);
        // The whole message list is serialized only to be logged.
        String mas = new Gson().toJson(dbUtil.getMsgListForDataBase());
        LogUtils.e(mas);
        if (messageItem == null) {
            flag = "insert";
            getUserInfo();
        } else {
            showTitle(messageItem.getUser_name(), onTitleClickListener);
            List<ChatRecord> chatRecords = null;
            if (messageItem.getRecord() != null) {
                // The record field holds the JSON of the full chat list; a new item stores "", and
                // Gson returns null for that empty input, so nothing is shown.
                chatRecords = new Gson().fromJson(messageItem.getRecord(), new TypeToken<List<ChatRecord>>() {
                }.getType());
            }
            if (chatRecords != null) {
                mAdapter.setNewData(chatRecords);
                mRecycler.scrollToPosition(chatRecords.size() - 1);
            }
        }
    }

    /**
     * Opens the report screen for the current user; showTitle attaches it only when type is false.
     */
    OnTitleClickListener onTitleClickListener = new OnTitleClickListener() {
        @Override
        public void onTitleClick() {
            ReportUserActivity.start(context, userId);
        }
    };

    /**
     * Fetches the other user's profile and, for a first chat, builds the MessageItem that
     * onDestroy will insert with an empty record and the current time in milliseconds.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        httpUtils.post("/new_packet/get_user_info.php", map, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccess, String result, int code) {
                // A failed request or an empty body leaves messageItem null, so the conversation
                // is shown but not saved.
                if (isSuccess && !result.isEmpty()) {
                    try {
                        Type type = new TypeToken<Result<UserDetailsInfo>>() {
                        }.getType();
                        // Any parse error, or a missing data or user_info, lands in the catch and
                        // shows a fixed error toast.
                        Result<UserDetailsInfo> userInfo = new Gson().fromJson(result, type);
                        UserDetailsInfo user_info = userInfo.data.user_info;
                        //填充当前用户
                        if (flag.equals("insert")) {
                            showTitle(user_info.getNickname(), onTitleClickListener);
                            messageItem = new MessageItem();
                            messageItem.setUser_id(userId);
                            messageItem.setMsg_type("text");
                            messageItem.setUser_name(user_info.getNickname());
                            messageItem.setUser_pic(user_info.getAvatar());
                            messageItem.setUser_time(String.valueOf(TimeUtils.getNowTimeMills()));
                            messageItem.setUser_msg("");
                            messageItem.setRecord("");
                        }
                    } catch (Exception e) {
                        ToastUtils.showShortToastCenter("\u6d88\u606f\u8bfb\u53d6\u51fa\u9519\uff0c\u8bf7\u9000\u51fa\u91cd\u8fdb\uff01");
                    }
                }
            }
        });
    }

    /**
     * Bound to three buttons by the view binding class; each case is chosen by the clicked view's
     * id.
     */
    @OnClick({R.id.btn_send, R.id.add_img, R.id.emio_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //发送文字消息
            case R.id.btn_send:
                // The input is trimmed, so text made only of spaces shows the send button but is
                // rejected here with a toast.
                String newMsg = editMsg.getText().toString().trim();
                if (!newMsg.isEmpty()) {
                    ChatRecord item1 = new ChatRecord();
                    item1.setType("text");
                    item1.setTime(String.valueOf(TimeUtils.getNowTimeMills()));
                    // Flag 1 marks records sent from this screen; the canned reply uses flag 0.
                    item1.setFlag(1);
                    item1.setValue(newMsg);
                    mAdapter.getData().add(item1);
                    // A full rebind is needed because each row's time header depends on the row
                    // before it.
                    mAdapter.notifyDataSetChanged();
                    if (messageItem != null) {
                        messageItem.setUser_msg(newMsg);
                    }
                    editMsg.setText("");
                    // Marks the chat as changed so onDestroy writes it back.
                    if (!isSendMsg) {
                        isSendMsg = true;
                    }
                    // Does nothing unless the screen was opened with type true.
                    huiFu();
                } else {
                    ToastUtils.showShortToastCenter("\u8bf7\u8f93\u5165\u5185\u5bb9");
                }
                break;
            //添加图片
            case R.id.add_img:
                // The request code comes back in onActivityResult, which starts the upload.
                selectPhoto(REQUEST_IMAGE);
                break;
            //显示表情
            case R.id.emio_btn:
                if (emilioRecycler.getVisibility() == View.VISIBLE) {
                    emilioRecycler.setVisibility(View.GONE);
                } else {
                    emilioRecycler.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Appends a fixed incoming reply one second after a text is sent, but only for chats opened
     * with type true.
     */
    private void huiFu() {
        if (!type) {
            return;
        }
        // The reply is built, and so timestamped, at send time, not when it appears a second
        // later.
        final ChatRecord item = new ChatRecord();
        item.setType("text");
        item.setTime(String.valueOf(TimeUtils.getNowTimeMills()));
        item.setFlag(0);
        item.setValue("\u60a8\u63d0\u51fa\u7684\u5efa\u8bae\u5df2\u53d1\u9001\u5230\u5ba2\u670d\uff0c\u5ba2\u670d\u5c0f\u59d0\u59d0\u73b0\u5728\u53ef\u80fd\u6b63\u5728\u5fd9\u788c\uff0c\u4e0d\u8981\u7740\u6025\uff0c\u5c0f\u59d0\u59d0\u770b\u5230\u4f60\u7684\u6d88\u606f\u540e\u4f1a\u7b2c\u4e00\u65f6\u95f4\u56de\u590d\u4f60\u7684\u54e6~");
        // The handler is created on the main thread, so the runnable can touch the adapter and
        // views directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.getData().add(item);
                mAdapter.notifyDataSetChanged();
                if (messageItem != null) {
                    // The row's latest message becomes the reply text, so the message list
                    // previews the reply rather than the user's own text.
                    messageItem.setUser_msg("\u60a8\u63d0\u51fa\u7684\u5efa\u8bae\u5df2\u53d1\u9001\u5230\u5ba2\u670d\uff0c\u5ba2\u670d\u5c0f\u59d0\u59d0\u73b0\u5728\u53ef\u80fd\u6b63\u5728\u5fd9\u788c\uff0c\u4e0d\u8981\u7740\u6025\uff0c\u5c0f\u59d0\u59d0\u770b\u5230\u4f60\u7684\u6d88\u606f\u540e\u4f1a\u7b2c\u4e00\u65f6\u95f4\u56de\u590d\u4f60\u7684\u54e6~");
                }
                // Scrolls to the new last row so the reply is visible.
                mRecycler.scrollToPosition(mAdapter.getData().size() - 1);
            }
        }, 1000);
    }

    /**
     * Picks one of two layouts from each record's item type and fills in the avatar, the text or
     * image body, and a time header.
     */
    private class DebugChatAdapter extends BaseMultiItemQuickAdapter<ChatRecord, BaseViewHolder> {

        public DebugChatAdapter(List<ChatRecord> data) {
            super(data);
            addItemType(0, R.layout.debug_item1_chatmsg_layout);
            addItemType(1, R.layout.debug_item2_chatmsg_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatRecord item) {
            NiceImageView img1 = helper.getView(R.id.item_pic);
            switch (item.getItemType()) {
                // Type 0 rows show the other user's avatar: the four fixed ids use bundled icons,
                // and every other id loads the picture stored on messageItem.
                case 0:
                    switch (userId) {
                        case "9999999":
                            img1.setImageResource(R.mipmap.debug_gfxx);
                            break;
                        case "9999998": //联系客服
                            img1.setImageResource(R.mipmap.debug_lxkf);
                            break;
                        case "9999997": //me关注
                            img1.setImageResource(R.mipmap.debug_mefollow);
                            break;
                        case "9999996": //关注me
                            img1.setImageResource(R.mipmap.debug_followme);
                            break;
                        default:
                            String pic = messageItem.getUser_pic();
                            onLoadImage(pic, img1);
                            break;
                    }
                    break;
                case 1:
                    // Type 1 rows use the signed-in user's avatar URL from SharedPreferences; when
                    // it is empty no image is loaded.
                    String myPic = (String) SharedPreferencesUtil.getData("user_pic", "");
                    if (!myPic.isEmpty()) {
                        onLoadImage(myPic, img1);
                    }
                    break;
            }

            ImageView imageView = helper.getView(R.id.item_img);
            helper.setText(R.id.item_time, item.getTime());
            // Only "text" records show text; any other type, such as "pic" from uploads, is
            // treated as an image URL.
            if (item.getType().equals("text")) {
                imageView.setVisibility(View.GONE);
                helper.setText(R.id.item_msg, item.getValue());
                helper.setVisible(R.id.item_msg, true);
            } else {
                imageView.setVisibility(View.VISIBLE);
                onLoadImage(item.getValue(), imageView);
                helper.setVisible(R.id.item_msg, false);
                // Tapping an image opens the preview screen with a one-picture list, starting at
                // index 0, with the same URL as image and cover and marked as not a video.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e("\u9ed8\u8ba4\u5934\u50cf\uff1a" + item.getValue());
                        List<Object> ofDrawableBounds = new ArrayList<>();
                        ofDrawableBounds.add(JMatrixUtil.getDrawableBoundsInView(imageView));
                        List<String> currentList = new ArrayList<>();
                        currentList.add(item.getValue());

                        List<TrendsModel.PicturesBean> pictures = new ArrayList<>();
                        for (String im : currentList) {
                            TrendsModel.PicturesBean bean = new TrendsModel.PicturesBean();
                            bean.url = im;
                            bean.converurl = im;
                            bean.isvideo = "0";
                            pictures.add(bean);
                        }
                        UserIntentManager.navToTrendPhoPrevierActivity(mContext, pictures, 0, false);
                    }
                });
            }

            // A header is shown on the first row and on any row more than five minutes after the
            // previous one. Example: the previous message at 10:00 and this one at 10:06 give a
            // span of 6, so "10:06 AM" is shown; at 10:04 the span is 4 and it is hidden.
            int position = helper.getAdapterPosition();
            // Times are stored as millisecond strings, so they are parsed back to long before
            // formatting as "h:mm a".
            String time = TimeUtils.millis2String(Long.parseLong(item.getTime()), "h:mm a");
            if (position == 0) {
                helper.setText(R.id.item_time, time);
                helper.setVisible(R.id.item_time, true);
            } else {
                ChatRecord itemCurrent = mAdapter.getItem(position);
                ChatRecord itemLast = mAdapter.getItem(position - 1);
                long timeSpan = TimeUtils.getTimeSpan(Long.parseLong(itemCurrent.getTime()), Long.parseLong(itemLast.getTime()), TimeUtils.TimeUnit.MIN);
                if (timeSpan > 5) {
                    helper.setText(R.id.item_time, time);
                    helper.setVisible(R.id.item_time, true);
                } else {
                    helper.setVisible(R.id.item_time, false);
                }
            }
        }
    }

    //加载图片
    public void onLoadImage(String url, ImageView imageView) {
        //添加淡入效果Factory
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();

        // The load is tied to this activity's lifecycle. A 20% thumbnail shows first, then the
        // full image crossfades in, center-cropped at original size and cached both as source and
        // as result. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
        Glide.with(this).load(url)
                .thumbnail(0.2f)
                .transition(DrawableTransitionOptions.with(factory))
                .apply(new RequestOptions().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .format(DecodeFormat.PREFER_RGB_565)
                )
                .into(imageView);
    }

    /**
     * Shows each emoji string as the text of one grid cell.
     */
    private class EmilioAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public EmilioAdapter(@Nullable List<String> data) {
            super(R.layout.debug_item_emilo_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.emilio, item);
        }
    }

    /**
     * Swaps the input row: non-empty text shows the send button and hides the image and emoji
     * controls, and empty text reverses this. The check uses untrimmed length, so a single space
     * counts as text.
     */
    private void addEditListener() {
        editMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0) {
                    if (sendImgLayout.getVisibility() == View.VISIBLE) {
                        sendImgLayout.setVisibility(View.GONE);
                    }
                    if (sendMsgBtn.getVisibility() == View.GONE) {
                        sendMsgBtn.setVisibility(View.VISIBLE);
                    }
                    emilioRecycler.setVisibility(View.GONE);
                } else {
                    if (sendImgLayout.getVisibility() == View.GONE) {
                        sendImgLayout.setVisibility(View.VISIBLE);
                    }
                    if (sendMsgBtn.getVisibility() == View.VISIBLE) {
                        sendMsgBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Nothing is written unless something was sent and a row exists; the save must run before
        // super.onDestroy.
        if (isSendMsg && messageItem != null) {
            List<ChatRecord> dataList = mAdapter.getData();
            if (dataList.size() > 0) {
                // The whole adapter list, stored records included, is saved as one JSON string, so
                // each save replaces the record instead of appending to it.
                String msg = new Gson().toJson(dataList);
                messageItem.setRecord(msg);
                messageItem.setUser_time(String.valueOf(TimeUtils.getNowTimeMills()));
                if (flag.equals("insert")) {
                    dbUtil.insert(messageItem);
                } else {
                    // For an existing row, feedback chats are updated in place, while other chats
                    // are deleted and re-inserted.
                    if (type) {
                        dbUtil.update(messageItem);
                    } else {
                        dbUtil.delete(userId);
                        dbUtil.insert(messageItem);
                    }
                }
                // Tells listeners to reload the message list after any write.
                EventBus.getDefault().post(new EventMessage("refresh_message_list", ""));
            }
        }
        super.onDestroy();
    }

    @Override
    public void showTitle(String s, OnTitleClickListener listener) {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(s);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView right;
        if (!type) {
            right = (ImageView) findViewById(R.id.right_btn);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTitleClick();
                }
            });
        }
    }

    /**
     * Local file chosen in the picker, set by onActivityResult before the upload.
     */
    private String path = "";

    /**
     * Server URL of the last uploaded picture, used as the image record's value.
     */
    private String filePath = "";

    /**
     * 上传文件
     */
    private void upLoadFile() {
        // The progress dialog was opened in onActivityResult, so it is closed here before
        // returning.
        if (path.isEmpty()) {
            dismissDialog();
            showToast("\u8bf7\u9009\u62e9\u4e00\u5f20\u56fe\u7247\u8d44\u6e90");
            return;
        }

        // The response is parsed whatever the success flag; a parse error or missing data only
        // closes the dialog, while a result adds a "pic" record with the returned URL as flag 1
        // and marks the chat for saving.
        httpUtils.upLoadRequest("/new_packet/up_file.php", new File(path), null, new ResponseCallBack() {
            @Override
            public void setResponseListener(boolean isSuccess, String result, int code) {
                Type type = new TypeToken<BaseResult<ImageUpLoad>>() {
                }.getType();
                ImageUpLoad data = null;
                try {
                    BaseResult<ImageUpLoad> res = new Gson().fromJson(result, type);
                    if (res != null) {
                        data = res.data;
                    }
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                if (data != null) {
                    filePath = data.getImg_url();
                    //发送图片消息
                    ChatRecord item1 = new ChatRecord();
                    item1.setType("pic");
                    item1.setTime(String.valueOf(TimeUtils.getNowTimeMills()));
                    item1.setFlag(1);
                    item1.setValue(filePath);
                    mAdapter.getData().add(item1);
                    mAdapter.notifyDataSetChanged();
                    if (messageItem != null) {
                        // The latest-message preview becomes a fixed placeholder string instead of
                        // the URL.
                        messageItem.setUser_msg("[\u56fe\u7247]");
                    }
                    if (!isSendMsg) {
                        isSendMsg = true;
                    }
                    mRecycler.scrollToPosition(mAdapter.getData().size() - 1);
                }
                // Closes the dialog in both the success and failure cases.
                dismissDialog();
            }
        });

    }

    /**
     * Request code shared by selectPhoto and onActivityResult.
     */
    private int REQUEST_IMAGE = 1;

    /**
     * 打开相册
     */
    public void selectPhoto(int rq) {
        // Opens the gallery for exactly one image, without camera capture, with compression turned
        // on.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .cropCompressQuality(50)
                .scaleEnabled(true)
                .forResult(rq);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the image request code is handled.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                showDialog("\u56fe\u7247\u4e0a\u4f20\u4e2d...");
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                if (localMedia != null && localMedia.size() > 0) {
                    LocalMedia localMedia1 = localMedia.get(0);
                    // Prefers the compressed file, then the cropped one, then the original path.
                    if (localMedia1.isCompressed()) {
                        path = localMedia1.getCompressPath();
                    } else if (localMedia1.isCut()) {
                        path = localMedia1.getCutPath();
                    } else {
                        path = localMedia1.getPath();
                    }
                    // Uploads only when the chosen file can be decoded as a bitmap.
                    if (BitmapUtils.getBitmap(path) != null) {
                        upLoadFile();
                    }
                }
            }
        }
    }
}
