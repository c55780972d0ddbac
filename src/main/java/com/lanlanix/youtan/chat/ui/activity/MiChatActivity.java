/*
 * Runs a one-to-one chat screen. The peer is read from the launching Intent, stored messages are
 * paged from ChatMessageDB into a MsgListAdapter, and the SendMessage singleton and a ChatService
 * are bound to that adapter, so sent and received messages share one list. Incoming traffic
 * arrives as EventBus events handled on the main thread, and these append, update or revoke list
 * entries. Voice, video, image, gift, location and call actions start from the keyboard bar and
 * finish in mHandler, onActivityResult or network callbacks. Static fields such as wakeLock,
 * jumpFlag and call_desc outlive one instance and are reset in destoryRes, which destroy_2 runs at
 * most once.
 */
package com.lanlanix.youtan.chat.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.CustomDialog;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.Foreground;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.call.CallIntentManager;
import com.lanlanix.youtan.chat.adapter.MsgListAdapter;
import com.lanlanix.youtan.chat.bean.HotHeartInfoBean;
import com.lanlanix.youtan.chat.bean.LocationInfoBean;
import com.lanlanix.youtan.chat.bean.MessageVideoBean;
import com.lanlanix.youtan.chat.bean.MessageVoiceBean;
import com.lanlanix.youtan.chat.bean.XiaoMishuMsgBean;
import com.lanlanix.youtan.chat.boardcast.HeadsetReceiver;
import com.lanlanix.youtan.chat.entity.CallCheck;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.entity.VoiceMessage;
import com.lanlanix.youtan.chat.event.CancelMessageEvent;
import com.lanlanix.youtan.chat.event.ChatMessageEvent;
import com.lanlanix.youtan.chat.event.ChatToChat;
import com.lanlanix.youtan.chat.event.ConversionUnReadTop;
import com.lanlanix.youtan.chat.event.CustomCallRecordEvent;
import com.lanlanix.youtan.chat.event.DemandPhoEvent;
import com.lanlanix.youtan.chat.event.HeadsetCallback;
import com.lanlanix.youtan.chat.event.ReadReceiptEvent;
import com.lanlanix.youtan.chat.event.SendGiftMessageEvent;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.event.UpdateChatToChat;
import com.lanlanix.youtan.chat.event.UpdateVoiceDownloadPath;
import com.lanlanix.youtan.chat.model.CustomGiftInfo;
import com.lanlanix.youtan.chat.model.OtherUserModel;
import com.lanlanix.youtan.chat.service.ChatService;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.chat.ui.emoticons.Constants;
import com.lanlanix.youtan.chat.ui.emoticons.EmojiBean;
import com.lanlanix.youtan.chat.ui.emoticons.MichatMoreGridView;
import com.lanlanix.youtan.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.lanlanix.youtan.chat.ui.emoticons.QqEmoticonsUtil;
import com.lanlanix.youtan.chat.ui.emoticons.RedPacketLayout;
import com.lanlanix.youtan.chat.ui.emoticons.SendGiftsViewPager;
import com.lanlanix.youtan.chat.ui.emoticons.SimpleQqGridView;
import com.lanlanix.youtan.chat.ui.keyboard.data.EmoticonEntity;
import com.lanlanix.youtan.chat.ui.keyboard.interfaces.EmoticonClickListener;
import com.lanlanix.youtan.chat.ui.keyboard.widget.FuncLayout;
import com.lanlanix.youtan.chat.ui.widget.MessageListView;
import com.lanlanix.youtan.chat.ui.widget.VoiceSendingView;
import com.lanlanix.youtan.common.activity.FastPayWebActivity2;
import com.lanlanix.youtan.common.activity.FastPayWebActivity3;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.api.SettingApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.GiftBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.dialog.DemandPhoDialog;
import com.lanlanix.youtan.common.imageloader.ImageLoader;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.douyin.AddSpringSVActivity;
import com.lanlanix.youtan.golden_house.AddHouseActivity;
import com.lanlanix.youtan.golden_house.GHouseActivity;
import com.lanlanix.youtan.golden_house.entry.HouseList;
import com.lanlanix.youtan.golden_house.entry.HouseMessage;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.GiftFloatBean;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.home.event.ChatVideoEvent;
import com.lanlanix.youtan.home.event.RefreshOtherUserInfoEvent;
import com.lanlanix.youtan.home.event.RefreshUnReadEvent;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.fragment.SessionListFragment;
import com.lanlanix.youtan.home.ui.widget.GiftFloatView;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.message.ResendMessage;
import com.lanlanix.youtan.message.RevokeMessage;
import com.lanlanix.youtan.message.SendMessage;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.new_message_db.ChatMessageDB;
import com.lanlanix.youtan.new_message_db.ConversionDB;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageBigType;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;
import com.lanlanix.youtan.new_message_db.MessageStatus;
import com.lanlanix.youtan.newcall.ChatUilt;
import com.lanlanix.youtan.newcall.service.FloatingSpeedDisplayService;
import com.lanlanix.youtan.newcall.service.FloatingSpeedVideoDisplayService;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.AuthStatusBean;
import com.lanlanix.youtan.personal.entity.DemandPhoBean;
import com.lanlanix.youtan.personal.entity.Upgrade;
import com.lanlanix.youtan.personal.model.AllPopup;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.personal.ui.fragment.UpGradeDialog;
import com.lanlanix.youtan.recognizer.RecogUtils;
import com.lanlanix.youtan.upload.UploadFileService;
import com.lanlanix.youtan.utils.ChatPersonHead;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.ClipboardManagerUtils;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.GsonUtil;
import com.lanlanix.youtan.utils.JsonParse;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.MediaUtil;
import com.lanlanix.youtan.utils.Mp3TrackAudioUtils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.RecordPcmUtils;
import com.lanlanix.youtan.utils.RecorderUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.ScreenManagerUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.SendMessageVideoUtils;
import com.lanlanix.youtan.utils.SendMessageVoiceUtils;
import com.lanlanix.youtan.utils.SoundPlayUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastExUtils;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.WriteLogFileUtil;
import com.lanlanix.youtan.utils.dialog.DialogUtil;
import com.lanlanix.youtan.utils.dialog.GeneralDialog;
import com.lanlanix.youtan.utils.dialog.MsTipsDialog;
import com.lanlanix.youtan.utils.dialog.SpringSVDialog;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.lanlanix.youtan.utils.rom.SetChatUnreadDistanceUtils;
import com.lanlanix.youtan.utils.sendCustomCallRecordUtils;
import com.lanlanix.youtan.utils.zxing.QrCodeUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.klog.KLog;
import com.mm.framework.permissions.EasyPermissions;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundImageView;
import com.tencent.TIMConversationType;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the screen, the activity is its own listener for four things: keyboard
 * function-panel open and close, view clicks, the proximity sensor (which switches speaker and
 * earpiece), and headset plug changes delivered through HeadsetCallback.setMode.
 */
public class MiChatActivity extends GiftBaseActivity implements FuncLayout.OnFuncKeyBoardListener, View.OnClickListener, SensorEventListener, HeadsetCallback {

    /**
     * The runtime simple class name is used both as the log tag and as the tag of the proximity
     * wake lock.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Set by RegisterHeadset and cleared by unRegisterHeadset, so unregisterReceiver runs only
     * while a receiver is held.
     */
    private BroadcastReceiver receiver;

    /**
     * Static, so the last opened chat screen's instance is the one stored. destoryRes puts its
     * mode back to AudioManager.MODE_NORMAL.
     */
    public static AudioManager m_am;
    public static PowerManager powerManager;
    /**
     * Created in getIntentData and acquired by setScreenOff. setScreenOn releases it and sets it
     * to null, and setScreenOff then builds a new one on demand.
     */
    public static PowerManager.WakeLock wakeLock;

    private boolean flag;

    /**
     * Holds the visible MessageBean list. Newly arrived messages go in with addToStart and older
     * database pages with addToEnd, so loadData's offset equals the current item count.
     */
    private MsgListAdapter<MessageBean> mAdapter;

    private SensorManager mSenserManager;
    private ChatService chatService;
    /**
     * Static slot that the SendGiftMessageEvent handler fills with a gift CustomMessage addressed
     * from the signed-in user.
     */
    private static ChatMessage message;
    /**
     * Peer taken from EXTRA_PERSONAL_INFO. Most methods read friendPersonalInfo.userid directly,
     * so the screen is opened with this extra. getIntentData turns a null userid into an empty
     * string.
     */
    private OtherUserInfoReqParam friendPersonalInfo;

    @BindView(R.id.msg_listview)
    MessageListView msg_listview;
    /**
     * Banner text view filled by getSYS_Notice with the first system notice.
     */
    @BindView(R.id.txt_unreadcccc111100)
    TextView mMichaTextBind;

    @BindView(R.id.ek_bar)
    QqEmoticonsKeyBoard ekBar;

    private View RightView;
    public static final String EXTRA_PERSONAL_INFO = "personal_info";
    public static final String EXTRA_DEFAULT_MSG = "default_msg";
    public static final String EXTRA_DEFAULT_MSG2 = "default_msg2";

    public static final String CONVERSATION_INDEX = "Conversation_index";
    /**
     * Last headset state passed to setMode: 1 means a headset is plugged in, any other value means
     * not.
     */
    private int isHeadset = 0;
    private ImageView Iv_more;
    private ImageView Iv_follow;
    private CircleImageView ivHead;
    TextView txt_follow_tips;
    private LinearLayout llFollow;
    LinearLayout layout_top_unread;

    /**
     * Lets the first non-empty loadData scroll to the bottom exactly once. Later pages leave the
     * scroll position alone.
     */
    boolean scrollToBottom = false;

    @BindView(R.id.voiceSendingView)
    VoiceSendingView voiceSendingView;
    @BindView(R.id.bindphone_layout)
    RelativeLayout relativeLayoutBind;

    /**
     * Background timer that counts recording seconds into recordDuration. startRecordTimer and
     * stopRecordTimer replace or cancel it.
     */
    Timer recordTimer = null;

    /**
     * The pendant object of the cached hot-heart config, and the strings copied from it by
     * setHotheartConfig. showHeartDialog and showSpringDialog build outgoing hot-heart messages
     * from these values.
     */
    public JSONObject pendantJSO = null;
    public JSONObject bottom_buttonJSO = null;
    public String hotHeartDesc = null;
    public String hotHeartImg = null;
    public String hotHeartWebViewUrl = null;
    public String jump_url = null;
    /**
     * Whole seconds counted by recordTimer since the press began. A value below 1 counts as a
     * recording that is too short.
     */
    int recordDuration = 0;

    /**
     * System notice list from getSYS_Notice. Only element 0 is used, for the banner text and for
     * the URL opened when the banner is tapped.
     */
    private JSONArray noticeArray;

    @BindView(R.id.iv_home_hotheart)
    ImageView mHotheart_IV;

    @BindView(R.id.michat_phone)
    ImageView mMichatPhone;
    @BindView(R.id.michat_gift)
    ImageView mMichatGift;
    @BindView(R.id.michat_video)
    ImageView mMichatVideo;
    @BindView(R.id.michat_red_packet)
    ImageView mMichatRedPacket;

    @BindView(R.id.michat_phone_image)
    ImageView michatPhoneImage;

    @BindView(R.id.michat_gift_image)
    ImageView michatGiftImage;
    @BindView(R.id.michat_video_image)
    ImageView michatVideoImage;
    @BindView(R.id.michat_red_packet_image)
    ImageView michatRedPacketImage;

    @BindView(R.id.michat_phone_text)
    TextView mMichatPhoneText;
    @BindView(R.id.michat_gift_text)
    TextView mMichatGiftText;
    @BindView(R.id.michat_video_text)
    TextView mMichatVideoText;
    @BindView(R.id.michat_red_packet_text)
    TextView mMichatRedPacketText;


    @BindView(R.id.michat_guide_layout)
    RelativeLayout mGuideLayout;

    @BindView(R.id.michat_progressBar)
    ProgressBar mLodingMore;
    /**
     * Red packet panel, created in initEmoticonsKeyBoardBar and filled with gift data by
     * loadGiftData and the SendGiftsEvent handler.
     */
    RedPacketLayout redPacketLayout;

    /**
     * Photo-request message being answered. It is set before the picker opens with request code
     * 912, and cleared after an upload succeeds, after one fails, or when the picker is cancelled.
     */
    MessageBean remandPhoMessageBean;

    public OtherUserInfoReqParam getFriendPersonalInfo() {
        return friendPersonalInfo;
    }

    /**
     * Position of this conversation in the session list, passed in the Intent. It defaults to -1
     * and is posted as a String event during teardown.
     */
    private int conversation_index = -1;
    /**
     * Any non-null "blocked" extra hides the subtitle, the follow button, the more menu and the
     * top unread bar.
     */
    private String blocked = null;


    SendGiftsViewPager sendGiftsViewPager;
    private GiftsListsInfo giftsListInfo;
    private GiftsService giftsService = new GiftsService();

    /**
     * Row offset for ChatMessageDB.queryRecord, taken from the adapter's item count before each
     * page load.
     */
    int message_db_positon = 0;

    /**
     * m_OtherUserMode is the locally cached profile row. otherUserInfoReqParam is the parsed
     * profile, replaced when the server response arrives in initTitleBar.
     */
    OtherUserModel m_OtherUserMode = null;
    OtherUserInfoReqParam otherUserInfoReqParam = null;

    /**
     * Recorder used by the fallback voice path when RecogUtils.baidu_record_is_userd is already
     * set. stopRecord reads its duration and file path.
     */
    private RecorderUtil recorder = new RecorderUtil();
    /**
     * Time the talk button was last released. startRecord refuses a new press that comes within
     * 200 ms of it.
     */
    long lastEncRecordTime = 0L;
    /**
     * Read once when initEmoticonsKeyBoardBar runs to choose the voice recording path.
     * video_compatibility_version chooses between the upload queue and sendUGCMessage in
     * addVideoMsgToQueue.
     */
    boolean voice_compatibility_version = true;
    boolean video_compatibility_version = true;
    /**
     * Limit for the difference between the current epoch seconds and the cached profile's
     * timestamp. Below it, initTitleBar draws the title from the cached row before the network
     * reply arrives.
     */
    final int MAX_USER_INFO_TIMESTAMP = 1800000;
    private SettingService settingService = new SettingService();

    /**
     * Reads every launch extra inside one try block. If any step throws, the exception is only
     * printed and later fields keep their defaults, such as conversation_index staying -1.
     */
    @Override
    protected void getIntentData() {

        try {
            flag = getIntent().getBooleanExtra("flag", false);
            friendPersonalInfo = getIntent().getParcelableExtra(EXTRA_PERSONAL_INFO);
            if (friendPersonalInfo != null) {
                // An empty userid keeps later equals calls from throwing, and loadData treats an
                // empty id as nothing to load.
                if (friendPersonalInfo.userid == null) {
                    friendPersonalInfo.userid = "";
                }
            }

            conversation_index = getIntent().getIntExtra(CONVERSATION_INDEX, -1);

            m_am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // A PROXIMITY_SCREEN_OFF_WAKE_LOCK blanks the screen while something is near the
            // sensor. It takes effect only once setScreenOff acquires it.
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);

            blocked = getIntent().getStringExtra("blocked");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {main title, subtitle}. The peer's nickname and memo text are used when a peer was
     * passed in; otherwise the unknown-user and no-signature resource strings are used.
     */
    @Override
    protected String[] getMainSubBarTitle() {
        if (friendPersonalInfo != null) {
            return new String[]{friendPersonalInfo.nickname + "", friendPersonalInfo.memotext + ""};
        } else {
            return new String[]{getResourceString(R.string.unknown), getResourceString(R.string.no_signature)};
        }
    }


    /**
     * Edits the given array in place. Official peers, IS_MI builds and blocked chats lose their
     * subtitle, and the title bar then shows either a single centered title or the title with a
     * subtitle below it.
     */
    void setTopTitleBar(String[] subtitle) {
        if (judgeIsOffical() || AppConstants.IS_MI) {
            subtitle[1] = "";
        }
        if (blocked != null) {
            subtitle[1] = "";
        }
        if (hasTitleBar()) {
            titleBar.setVisibility(View.VISIBLE);
            if (judgeIsOffical() || AppConstants.IS_MI) {
                titleBar.setCenterText(subtitle[0]);
            } else {
                if (blocked != null) {
                    titleBar.setCenterText(subtitle[0]);
                } else if (subtitle != null && subtitle.length == 2) {
                    titleBar.setCenterMainSubText(subtitle[0], subtitle[1]);
                } else {
                    titleBar.setCenterText(getBarTitle());
                }
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_michat;
    }

    /**
     * Re-reads the hot-heart pendant config cached under the hot-heart API key and updates the
     * fields, the video list and the pendant icon. It runs from initView, on every touch of the
     * message list, and after onResume refreshes the cache from the server. A missing required key
     * ends parsing in the catch, leaving whatever fields were already assigned.
     */
    private void setHotheartConfig() {
        String sysParamJson = new SPUtil("michat_systemsetting").getString(SettingApi.getInstance().GET_HOT_HEART_INFO(MiChatApplication.HOST), "");
        // No cached config means the pendant is hidden and nothing else is touched.
        if (sysParamJson.isEmpty()) {
            mHotheart_IV.setVisibility(View.GONE);
            return;
        }
        try {
            JSONObject jso = new JSONObject(sysParamJson);
            int errno = jso.getInt("errno");
            if (errno == 0) {
                JSONObject jsoo = jso.optJSONObject("data");
                if (jsoo == null) {
                    mHotheart_IV.setVisibility(View.GONE);
                    return;
                }
                // getJSONObject and getString throw when a key is missing, so every key read this
                // way must be present for the rest to run.
                pendantJSO = jsoo.getJSONObject("pendant");

                int is_show = pendantJSO.getInt("switch");
                hotHeartDesc = pendantJSO.getString("desc");
                hotHeartImg = pendantJSO.getString("img");
                hotHeartWebViewUrl = pendantJSO.getString("url");
                jump_url = pendantJSO.getString("jump_url");
                noHgUrl = pendantJSO.optString("activity_url");
                // hgList is rebuilt from scratch each call. It holds one map per uploaded video
                // with id, image, status and sort, and sort is the 1-based slot shown in the
                // spring dialog.
                hgList = new ArrayList<>();
                JSONArray jsonArray = pendantJSO.optJSONArray("video_list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", jsonObject.optString("id"));
                    map.put("image", jsonObject.optString("image"));
                    map.put("status", jsonObject.optString("status")); //0审核中 //1已经通过  //2驳回
                    map.put("sort", jsonObject.optString("sort"));
                    hgList.add(map);
                }

                // isShowDialog is set by clickChoose before it opens AddSpringSVActivity. When the
                // config is re-read after returning, the open dialog is redrawn with the new video
                // list.
                if (isShowDialog && springSVDialog != null) {
                    springSVDialog.refreshDialog(hgList);
                }

                // "switch" equal to 1 shows the pendant icon, except for official peers and IS_MI
                // builds. Any other value hides it.
                if (is_show == 1) {
                    if (judgeIsOffical() || AppConstants.IS_MI) {
                        mHotheart_IV.setVisibility(View.GONE);
                        return;
                    }
                    String iconUrl = pendantJSO.getString("icon");
                    mHotheart_IV.setVisibility(View.VISIBLE);
                    GlideLoadUtil.getInstance().glideLoadHead(this, iconUrl, mHotheart_IV);
                } else {
                    mHotheart_IV.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取系统说明
    private void getSYS_Notice() {
        // Fetches the system notices. When at least one exists, the banner is shown (except for
        // official peers or IS_MI), the message list is pushed down by a top margin, and the first
        // notice's content becomes the banner text. An empty list hides the banner. Failures are
        // ignored.
        new SettingService().getSYS_Notice(new ReqCallback<String>() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    JSONObject jso = new JSONObject(jsonString);
                    int errno = jso.getInt("errno");
                    if (errno == 0) {
                        noticeArray = jso.getJSONArray("data");
                        if (noticeArray != null && noticeArray.length() > 0) {

                            if (judgeIsOffical() || AppConstants.IS_MI) {
                                relativeLayoutBind.setVisibility(View.GONE);
                            } else {
                                relativeLayoutBind.setVisibility(View.VISIBLE);
                            }


                            FrameLayout.LayoutParams layoutParams01 = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT);

                            // The top margin leaves room for the title bar plus the banner: 50dp
                            // for official peers and 80dp for everyone else.
                            if (judgeIsOffical()) {
                                layoutParams01.setMargins(0, DimenUtil.dp2px(MiChatActivity.this, 50), 0, 0);
                            } else {
                                layoutParams01.setMargins(0, DimenUtil.dp2px(MiChatActivity.this, 80), 0, 0);
                            }

                            msg_listview.setLayoutParams(layoutParams01);


                            // setSelected(true) is what starts scrolling on a TextView whose
                            // ellipsize is marquee.
                            mMichaTextBind.setSelected(true);
                            String text = noticeArray.getJSONObject(0).getString("content");
                            // Text shorter than 20 characters gets a run of trailing spaces, so
                            // even a short notice has a wide span to scroll.
                            if (text.length() < 20) {
                                text = text + "                          ";
                            }
                            mMichaTextBind.setText(text);


                        } else {
                            relativeLayoutBind.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String error) {

            }
        });
    }


    /**
     * Builds the screen in a fixed order. The list adapter must exist before the keyboard bar,
     * because the keyboard's size listener scrolls mAdapter. The title bar views must exist before
     * initTitleBar fills them. EventBus registration happens here, and destoryRes removes it.
     */
    @Override
    protected void initView() {

        // A chat popup stored in preferences is shown 3000 ms after the screen opens, unless the
        // activity is finishing by then. The task runs on the Timer's thread, and a null bean or a
        // bean without a chat entry shows nothing.
        String popupStr = new SPUtil("popup_info").getString("popup", null);
        SettingService settingService = new SettingService();
        AllPopup.DataBean dataBean = settingService.parseAllPopupBean(popupStr);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (dataBean == null) return;
                if (dataBean.getChat() == null) return;
                if (LifeCycleUtil.isFinishing(MiChatActivity.this)) return;
                AllPopup.DataBean.ChatBean chat = dataBean.getChat();
                SettingService.showPopup(MiChatActivity.this, chat.getUrl(), chat.getTime());
            }
        }, 3000);


        WriteLogFileUtil.writeFileToSD(TAG, "initView");

        giftsListInfo = new GiftsListsInfo();
        sendGiftsViewPager = new SendGiftsViewPager(this, getSupportFragmentManager(), this);
        titleBar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        titleBar.setLeftImage(R.drawable.ic_userinfotop_back);
        // The right side of the title bar is a separately inflated layout holding the more button,
        // the follow group and the peer avatar. It is attached through titleBar.setRightView
        // further down.
        RightView = LayoutInflater.from(this).inflate(R.layout.chat_titlerightview, null);
        Iv_more = RightView.findViewById(R.id.iv_more);
        Iv_follow = RightView.findViewById(R.id.iv_follow);
        ivHead = RightView.findViewById(R.id.iv_head);
        llFollow = RightView.findViewById(R.id.ll_follow);
        layout_top_unread = findViewById(R.id.layout_top_unread);
        getSYS_Notice();

        if (AppConstants.IS_MI) {
            llFollow.setVisibility(View.GONE);
        }

        if (judgeIsOffical()) {
            Iv_more.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
        }

        relativeLayoutBind.setOnClickListener(this);


        mHotheart_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MiChatActivity.this, FastPayWebActivity3.class);
                intent.putExtra("URI", jump_url);
                Bundle bundle01 = new Bundle();
                bundle01.putString("wx_pay", "isH5Pay=isH5Pay");
                intent.putExtras(bundle01);
                startActivity(intent);

            }
        });

        Iv_more.setOnClickListener(this);
        llFollow.setOnClickListener(this);
        titleBar.setRightView(RightView);
        txt_follow_tips = findViewById(R.id.txt_follow_tips);


        // A blocked chat hides the menu, follow controls and the top unread bar, whatever flags
        // were set above.
        if (blocked != null) {
            Iv_more.setVisibility(View.GONE);
            llFollow.setVisibility(View.GONE);
            layout_top_unread.setVisibility(View.GONE);
        }

        // Two full-size background layers. image gets the per-peer chat background from
        // ChatPersonHead.setChatBackground. image2 draws michat_bg over it, and only when not
        // IS_MI.
        ImageView image = new ImageView(this);
        image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView image2 = new ImageView(this);
        image2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image2.setBackgroundResource(R.drawable.michat_bg);

        // Index 0 and 1 put the layers beneath all existing children of the root layout, so they
        // stay behind the chat content.
        rlRootLayout.addView(image, 0);
        if (!AppConstants.IS_MI) {
            rlRootLayout.addView(image2, 1);
        } else {
            // IS_MI builds swap the keyboard's showLayout in and its noShowLayout out.
            ekBar.showLayout.setVisibility(View.VISIBLE);
            ekBar.noShowLayout.setVisibility(View.GONE);

        }

        initListView();

        EventBus.getDefault().register(this);
        mGuideLayout.setVisibility(View.GONE);

        mGuideLayout.setOnClickListener(this);
        initTitleBar();
        initEmoticonsKeyBoardBar();
        if (!AppConstants.IS_MI) {
            setHotheartConfig();
        }
        if (friendPersonalInfo != null) {
            ChatPersonHead.setChatBackground(friendPersonalInfo.userid, image);
        }
        this.setImmersive(getResources().getColor(android.R.color.transparent), false);
        // setTopUnreadUser(true) first looks up and hides the three avatar slots. IS_MI passes
        // false, so those slot arrays stay empty and the update loop's exceptions are caught and
        // printed.
        if (AppConstants.IS_MI) {
            setTopUnreadUser(false);
        } else {
            setTopUnreadUser(true);
        }

        if (friendPersonalInfo != null) {
            // Static marker of the conversation currently open, read by the session list.
            // destoryRes resets it to an empty string.
            SessionListFragment.current_chat_userId = friendPersonalInfo.userid;
        }

        if (!AppConstants.IS_MI) {
            // Non-IS_MI builds load the floating gift banner into michat_gift_float_view. IS_MI
            // builds hide the bottom gift and red packet controls and the guide instead.
            giftsService.giftFloatData(new ReqCallback<GiftFloatBean>() {
                @Override
                public void onSuccess(GiftFloatBean bean) {
                    View view = LayoutInflater.from(MiChatActivity.this).inflate(R.layout.gift_float_layout, null);
                    GiftFloatView giftFloatView = findViewById(R.id.michat_gift_float_view);
                    giftFloatView.addViews(view, bean);
                }

                @Override
                public void onFail(int errCode, String errString) {

                }
            });
        } else {
            ekBar.mBottomLayout.setVisibility(View.GONE);
            ekBar.mNoShowBottomLayout.setVisibility(View.GONE);
            ekBar.btn_red_packet.setVisibility(View.GONE);
            ekBar.mRedBtnNoShow.setVisibility(View.GONE);
            mGuideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the tips dialog whose click opens the money_raiders page from the system parameters.
     * It then stores the peer id in ShareUtil under a key equal to that same id.
     */
    private void showMstipsDialog() {
        DialogUtil.showMsTipsDialog(this, new MsTipsDialog.ClickLisener() {
            @Override
            public void clicks() {
                UserIntentManager.navToWebViewActivity("", "", AppConstants.sysParamBean.money_raiders, MiChatActivity.this);
            }
        });
        ShareUtil.put(this, friendPersonalInfo.userid, friendPersonalInfo.userid);
    }

    /**
     * The open spring-video dialog. setHotheartConfig refreshes it and clickSend dismisses it.
     */
    private SpringSVDialog springSVDialog;

    /**
     * Opens the four-slot spring video dialog. listData holds the sort values of uploaded videos,
     * for example ["1","3"] when only slots 1 and 3 have uploads. Each slot callback records its
     * number in clickNum and lets clickChoose decide between selecting the video and uploading a
     * new one.
     */
    private void showSpringDialog() {
        List<String> listData = new ArrayList<>();
        // hgList must already be set by setHotheartConfig. Opening the dialog before the config
        // has been read would dereference null.
        if (hgList.size() > 0) {
            for (int i = 0; i < hgList.size(); i++) {
                listData.add(hgList.get(i).get("sort"));
            }
        }

        springSVDialog = DialogUtil.ShowSpringSvDialog(this, hgList, new SpringSVDialog.SpringSvClick() {

            @Override
            public void click4(@NotNull ImageView imageView_sn, @NotNull ImageView view, @NotNull ArrayList<ImageView> container) {
                clickNum = "4";
                clickChoose(view, container, listData);

            }

            @Override
            public void click3(@NotNull ImageView imageView_sn, @NotNull ImageView view, @NotNull ArrayList<ImageView> container) {
                clickNum = "3";
                clickChoose(view, container, listData);
            }

            @Override
            public void click2(@NotNull ImageView imageView_sn, @NotNull ImageView view, @NotNull ArrayList<ImageView> container) {
                clickNum = "2";
                clickChoose(view, container, listData);

            }

            @Override
            public void click1(@NotNull ImageView imageView_sn, @NotNull ImageView view, @NotNull ArrayList<ImageView> container) {
                clickNum = "1";
                clickChoose(view, container, listData);
            }

            @Override
            public void clickSend() {
                // chooseId stays "-1" until an approved slot is tapped, and until then sending
                // only shows the reminder toast.
                if (chooseId.equals("-1")) {
                    ToastUtil.showShortToastCenter("请选择已经审核通过的拜年视频~");
                } else {
                    HotHeartInfoBean hotHeartInfoBean = new HotHeartInfoBean();
                    hotHeartInfoBean.heartInfo = hotHeartDesc;
                    hotHeartInfoBean.imgUrl = hotHeartImg;
                    // The chosen video id is appended after "#". For example, a base URL B with
                    // chosen id 42 is sent as "B#42", and messageClick later splits on "#" to add
                    // video_id=42 to the opened page.
                    hotHeartInfoBean.webViewUrl = hotHeartWebViewUrl + "#" + chooseId;
                    SendMessage.getInstance().sendHotHeartMsg(hotHeartInfoBean);
                    springSVDialog.dismiss();
                }
            }
        });
    }

    /**
     * clickNum is the slot string "1" to "4" of the last tap. chooseId is the id of the selected
     * approved video. isShowDialog marks that the dialog should refresh when the config is
     * re-read.
     */
    private String clickNum;
    private List<HashMap<String, String>> hgList = null;
    private String noHgUrl = "";
    private String chooseId = "-1";
    private boolean isShowDialog = false;

    /**
     * Decides what a tap on slot clickNum means. An empty slot, or a slot whose video has a status
     * other than "0" or "1", opens AddSpringSVActivity for that slot. Status "0" ignores the tap.
     * Status "1" moves the selection mark to this slot and records the video's id as chooseId.
     */
    private void clickChoose(@NotNull ImageView view, @NotNull ArrayList<ImageView> container, List<String> list) {
        // listData holds only sort values that have an uploaded video, so a missing slot number
        // means there is nothing to select yet.
        if (list.contains(clickNum)) {
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < hgList.size(); i++) {
                if (clickNum.equals(hgList.get(i).get("sort"))) {
                    map = hgList.get(i);
                    break;
                }
            }
            if (("0").equals(map.get("status"))) {
                return;
            } else if (("1").equals(map.get("status"))) {
                // Clears the selection mark on every approved slot. A slot's container index is
                // its sort minus one, so sort "3" maps to container.get(2).
                for (int i = 0; i < hgList.size(); i++) {
                    if (hgList.get(i).get("status").equals("1")) {
                        container.get(Integer.parseInt(hgList.get(i).get("sort")) - 1).setVisibility(View.GONE);
                    }
                }
                view.setImageResource(R.mipmap.spring_choose);

                view.setVisibility(View.VISIBLE);
                chooseId = map.get("id");

            } else {
                // Marks the dialog for refresh, so the new upload appears once setHotheartConfig
                // runs again.
                isShowDialog = true;
                AddSpringSVActivity.Companion.start(this, clickNum);
            }
        } else {
            isShowDialog = true;
            AddSpringSVActivity.Companion.start(this, clickNum);
        }

    }


    /**
     * Confirm dialog for sending a plain hot-heart message. The URL is sent without a "#" suffix,
     * so messageClick opens it with only the to_user and isH5Pay parameters.
     */
    private void showHeartDialog() {
        new CustomDialog(this, R.style.CustomDialog, hotHeartDesc, new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog01, boolean confirm) {
                if (confirm) {
                    HotHeartInfoBean hotHeartInfoBean = new HotHeartInfoBean();
                    hotHeartInfoBean.heartInfo = hotHeartDesc;
                    hotHeartInfoBean.imgUrl = hotHeartImg;
                    hotHeartInfoBean.webViewUrl = hotHeartWebViewUrl;

                    SendMessage.getInstance().sendHotHeartMsg(hotHeartInfoBean);
                }
                dialog01.dismiss();
            }
        }).setNegativeCloseShow().setLeftTextColor("#9a9a9a").setRightTextColor("#ffce21").setPositiveButton("发送").setNegativeButton("取消").setTitle("确认发送？").show();

    }

    /**
     * Applies the server's MsgIcon list to the bottom buttons. Entry i controls column i of every
     * array below, in the order gift, red packet, audio call, video call. show == 1 makes all five
     * views for that column visible; any other value hides them.
     */
    private void initBottomIcon() {
        SysParamBean sysParamBean = AppConstants.sysParamBean;
        if (sysParamBean == null) return;
        List<SysParamBean.Msg> arr = sysParamBean.MsgIcon;
        ImageView[] imgs = {ekBar.mGiftBtnNoShow, ekBar.mRedBtnNoShow, ekBar.btnCallAudioNoShow, ekBar.btnCallVideoNoShow};
        ImageView[] clickImgs = {ekBar.btn_sendgifts, ekBar.btn_red_packet, ekBar.btn_call_audio, ekBar.btnCallVideo};
        TextView[] text = {mMichatGiftText, mMichatRedPacketText, mMichatPhoneText, mMichatVideoText};
        ImageView[] imtImgs = {michatGiftImage, michatRedPacketImage, michatPhoneImage, michatVideoImage};
        ImageView[] guideImg = {mMichatGift, mMichatRedPacket, mMichatPhone, mMichatVideo};
        if (arr.size() > 0)
            for (int i = 0; i < arr.size(); i++) {
                if (arr.get(i).getShow() == 1) {
                    imgs[i].setVisibility(View.VISIBLE);
                    clickImgs[i].setVisibility(View.VISIBLE);
                    text[i].setVisibility(View.VISIBLE);
                    imtImgs[i].setVisibility(View.VISIBLE);
                    guideImg[i].setVisibility(View.VISIBLE);
                } else {
                    imgs[i].setVisibility(View.GONE);
                    clickImgs[i].setVisibility(View.GONE);
                    text[i].setVisibility(View.GONE);
                    imtImgs[i].setVisibility(View.GONE);
                    guideImg[i].setVisibility(View.GONE);
                }
            }
    }

    /**
     * Returns true only when the system parameters are loaded and the peer's id equals the user id
     * of one of the official accounts. A missing peer or a missing config counts as not official.
     */
    private boolean judgeIsOffical() {
        SysParamBean sysParamBean = AppConstants.sysParamBean;
        if (sysParamBean == null || null == friendPersonalInfo || null == friendPersonalInfo.userid)
            return false;
        List<SysParamBean.Offical> offical_accounts = sysParamBean.official_account;
        int offical_accounts_size = offical_accounts.size();
        String userId = friendPersonalInfo.userid;
        for (int i = 0; i < offical_accounts_size; i++) {
            if (userId.equals(offical_accounts.get(i).getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lays out the four-button first-use guide. The screen is split into four columns and the
     * icons are centred at half-column steps. For a 1080 px wide screen the column is 270 px, and
     * the centres are 135, 405, 675 and 945 px, each shifted left by half of the 60dp icon width.
     */
    private void initGuide() {
        int screenWidth = DimenUtil.getScreenWidth(this) / 4;

        int secondWidth = screenWidth / 2;
        // Integer division happens before the multiplication: with a 270 px column, 270/2*3 is
        // 135*3 = 405.
        int thirdWidth = screenWidth / 2 * 3;
        int fiveWidth = screenWidth / 2 * 5;
        int sevenWidth = screenWidth / 2 * 7;

        RelativeLayout.LayoutParams phoneLayout = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 100));
        phoneLayout.leftMargin = fiveWidth - DimenUtil.dp2px(this, 60) / 2;
        mMichatPhone.setLayoutParams(phoneLayout);

        RelativeLayout.LayoutParams redLayout = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 100));
        redLayout.leftMargin = thirdWidth - DimenUtil.dp2px(this, 60) / 2;
        mMichatRedPacket.setLayoutParams(redLayout);

        RelativeLayout.LayoutParams giftLayout = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 70));
        giftLayout.leftMargin = secondWidth - DimenUtil.dp2px(this, 60) / 2;
        mMichatGift.setLayoutParams(giftLayout);

        RelativeLayout.LayoutParams videoLayout = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 70));
        videoLayout.leftMargin = sevenWidth - DimenUtil.dp2px(this, 60) / 2;
        mMichatVideo.setLayoutParams(videoLayout);

        RelativeLayout.LayoutParams videoTextParms = new RelativeLayout.LayoutParams(screenWidth, DimenUtil.dp2px(this, 70));
        // Labels are offset 45dp left of the icon centre and placed 240dp or 270dp above the
        // bottom of the screen, matching the shorter and taller icon heights.
        videoTextParms.leftMargin = sevenWidth - DimenUtil.dp2px(this, 45);
        videoTextParms.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 240);
        mMichatVideoText.setLayoutParams(videoTextParms);

        RelativeLayout.LayoutParams redTextParms = new RelativeLayout.LayoutParams(screenWidth, DimenUtil.dp2px(this, 100));
        redTextParms.leftMargin = thirdWidth - DimenUtil.dp2px(this, 45);
        redTextParms.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 270);
        mMichatRedPacketText.setLayoutParams(redTextParms);

        RelativeLayout.LayoutParams phoneTextParms = new RelativeLayout.LayoutParams(screenWidth, DimenUtil.dp2px(this, 100));
        phoneTextParms.leftMargin = fiveWidth - DimenUtil.dp2px(this, 45);
        phoneTextParms.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 270);
        mMichatPhoneText.setLayoutParams(phoneTextParms);


        RelativeLayout.LayoutParams giftTextParms = new RelativeLayout.LayoutParams(screenWidth, DimenUtil.dp2px(this, 70));
        giftTextParms.leftMargin = secondWidth - DimenUtil.dp2px(this, 45);
        giftTextParms.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 240);
        mMichatGiftText.setLayoutParams(giftTextParms);

        // One shared AnimationSet fades all labels in together after a 2500 ms start offset.
        // fillAfter keeps them visible after it ends.
        AnimationSet animSet = new AnimationSet(false);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(200);
        animSet.setStartOffset(2500);
        animSet.setFillAfter(true);
        animSet.addAnimation(alphaAnim);
        mMichatVideoText.startAnimation(animSet);
        mMichatGiftText.startAnimation(animSet);
        mMichatPhoneText.startAnimation(animSet);
        mMichatRedPacketText.startAnimation(animSet);

        // The icons drop in one after another at 0, 700, 1400 and 2100 ms, so the last one lands
        // just before the labels fade in at 2500 ms.
        setAnim(0, 700, 200, mMichatGift);
        setAnim(700, 700, 230, mMichatRedPacket);
        setAnim(1400, 700, 230, mMichatPhone);
        setAnim(2100, 700, 200, mMichatVideo);

    }

    /**
     * Three-button version of the guide without the red packet. Columns are a third of the width,
     * so a 1080 px screen gives 360 px columns and centres at 180, 540 and 900 px. The phone keeps
     * its 1400 ms start, leaving the 700 ms step empty.
     */
    private void initNewGuide() {
        int screenWidth = DimenUtil.getScreenWidth(this) / 3;

        int secondWidth = screenWidth / 2;
        int thirdWidth = secondWidth + screenWidth;
        int sevenWidth = thirdWidth + screenWidth;

        RelativeLayout.LayoutParams phoneLayout = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 100));
        phoneLayout.leftMargin = thirdWidth - DimenUtil.dp2px(this, 60) / 2;
        mMichatPhone.setLayoutParams(phoneLayout);

        RelativeLayout.LayoutParams giftLayout = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 70));
        giftLayout.leftMargin = secondWidth - DimenUtil.dp2px(this, 60) / 2;
        mMichatGift.setLayoutParams(giftLayout);

        RelativeLayout.LayoutParams videoLayout = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 70));
        videoLayout.leftMargin = sevenWidth - DimenUtil.dp2px(this, 60) / 2;
        mMichatVideo.setLayoutParams(videoLayout);

        RelativeLayout.LayoutParams videoTextParms = new RelativeLayout.LayoutParams(screenWidth, DimenUtil.dp2px(this, 70));
        videoTextParms.leftMargin = sevenWidth - DimenUtil.dp2px(this, 45);
        videoTextParms.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 240);
        mMichatVideoText.setLayoutParams(videoTextParms);

        RelativeLayout.LayoutParams phoneTextParms = new RelativeLayout.LayoutParams(screenWidth, DimenUtil.dp2px(this, 100));
        phoneTextParms.leftMargin = thirdWidth - DimenUtil.dp2px(this, 45);
        phoneTextParms.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 270);
        mMichatPhoneText.setLayoutParams(phoneTextParms);

        RelativeLayout.LayoutParams giftTextParms = new RelativeLayout.LayoutParams(screenWidth, DimenUtil.dp2px(this, 70));
        giftTextParms.leftMargin = secondWidth - DimenUtil.dp2px(this, 45);
        giftTextParms.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 240);
        mMichatGiftText.setLayoutParams(giftTextParms);

        AnimationSet animSet = new AnimationSet(false);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(200);
        animSet.setStartOffset(2500);
        animSet.setFillAfter(true);
        animSet.addAnimation(alphaAnim);
        mMichatVideoText.startAnimation(animSet);
        mMichatGiftText.startAnimation(animSet);
        mMichatPhoneText.startAnimation(animSet);

        mMichatRedPacket.setVisibility(View.GONE);
        mMichatRedPacketText.setVisibility(View.GONE);

        setAnim(0, 700, 200, mMichatGift);
        setAnim(1400, 700, 230, mMichatPhone);
        setAnim(2100, 700, 200, mMichatVideo);

    }

    /**
     * Used when the peer's contentLimitation is set: no call buttons are shown, so the guide is
     * simply hidden.
     */
    private void initNoVideoGuide() {
        mGuideLayout.setVisibility(View.GONE);
    }

    /**
     * Two-button guide with the call icons removed. The gift is centred at one quarter of the
     * width and the red packet at three quarters; for a 1080 px screen that is 270 and 810 px,
     * each minus half the icon width.
     */
    private void initNewNoVideoGuide() {
        michatPhoneImage.setVisibility(View.GONE);
        michatVideoImage.setVisibility(View.GONE);
        mMichatPhone.setVisibility(View.GONE);
        mMichatVideo.setVisibility(View.GONE);
        mMichatVideoText.setVisibility(View.GONE);
        mMichatPhoneText.setVisibility(View.GONE);

        int screenWidth = DimenUtil.getScreenWidth(this) / 4;

        RelativeLayout.LayoutParams redLayout = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 100));
        redLayout.leftMargin = screenWidth * 3 - DimenUtil.dp2px(this, 60) / 2;
        mMichatRedPacket.setLayoutParams(redLayout);

        RelativeLayout.LayoutParams giftLayout = new RelativeLayout.LayoutParams(DimenUtil.dp2px(this, 60), DimenUtil.dp2px(this, 60));
        giftLayout.leftMargin = screenWidth - DimenUtil.dp2px(this, 60) / 2;
        mMichatGift.setLayoutParams(giftLayout);

        RelativeLayout.LayoutParams redTextParms = new RelativeLayout.LayoutParams(screenWidth, DimenUtil.dp2px(this, 100));
        redTextParms.leftMargin = screenWidth * 3 - DimenUtil.dp2px(this, 80) / 2;
        redTextParms.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 270);
        mMichatRedPacketText.setLayoutParams(redTextParms);

        RelativeLayout.LayoutParams giftTextParms = new RelativeLayout.LayoutParams(screenWidth, DimenUtil.dp2px(this, 20));
        giftTextParms.leftMargin = screenWidth - DimenUtil.dp2px(this, 80) / 2;
        giftTextParms.topMargin = DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, 240);
        mMichatGiftText.setLayoutParams(giftTextParms);

        AnimationSet animSet = new AnimationSet(false);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(200);
        // Labels fade in after 1500 ms here, because only two icons drop in, at 0 and 700 ms.
        animSet.setStartOffset(1500);
        animSet.setFillAfter(true);
        animSet.addAnimation(alphaAnim);
        mMichatGiftText.startAnimation(animSet);
        mMichatRedPacketText.startAnimation(animSet);

        setAnim(0, 700, 200, mMichatGift);
        setAnim(700, 700, 230, mMichatRedPacket);

    }

    /**
     * Fades the icon in while it falls from its laid-out position by the screen height minus dp2
     * dp, bouncing at the end. Example: on a 1920 px screen with density 3 and dp2 = 230, the drop
     * is 1920 - 690 = 1230 px. fillAfter keeps the icon where it landed.
     */
    public void setAnim(int offset, int duration, int dp2, ImageView view) {
        AnimationSet animSet = new AnimationSet(false);
        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(duration);

        TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 0, DimenUtil.getScreenHeight(this) - DimenUtil.dp2px(this, dp2));
        translateAnim.setDuration(duration);
        translateAnim.setInterpolator(new BounceInterpolator());

        animSet.addAnimation(alphaAnim);
        animSet.addAnimation(translateAnim);
        animSet.setStartOffset(offset);
        animSet.setFillAfter(true);
        view.startAnimation(animSet);
    }

    /**
     * Three slots for other conversations with unread messages. The arrays are indexed by position
     * in MiChatApplication.unReadUserTopListBeanList.
     */
    int unReadUserMaxNum = 3;
    RoundImageView[] roundImageView = new RoundImageView[unReadUserMaxNum];
    FrameLayout[] unread_top_layout = new FrameLayout[unReadUserMaxNum];
    TextView[] unReadNum = new TextView[unReadUserMaxNum];

    /**
     * Fills the top bar with other chats that have unread messages. findView binds the three slot
     * views and hides them first; an update without findView only refreshes them. Each visible
     * slot loads its avatar and its count, and a tap backs out of this chat and asks for the
     * tapped user's chat instead.
     */
    void setTopUnreadUser(boolean findView) {
        try {
            if (findView) {
                roundImageView[0] = findViewById(R.id.riv_userheader00);
                roundImageView[1] = findViewById(R.id.riv_userheader11);
                roundImageView[2] = findViewById(R.id.riv_userheader22);
                unReadNum[0] = findViewById(R.id.txt_unread00);
                unReadNum[1] = findViewById(R.id.txt_unread11);
                unReadNum[2] = findViewById(R.id.txt_unread22);
                unread_top_layout[0] = findViewById(R.id.unread_top_layout00);
                unread_top_layout[1] = findViewById(R.id.unread_top_layout11);
                unread_top_layout[2] = findViewById(R.id.unread_top_layout22);

                for (int i = 0; i < unReadUserMaxNum; i++) {
                    unread_top_layout[i].setVisibility(View.GONE);
                }
            }
            // A missing or empty unread list leaves every slot as it was.
            if (MiChatApplication.unReadUserTopListBeanList == null || MiChatApplication.unReadUserTopListBeanList.size() == 0)
                return;
            for (int i = 0; i < MiChatApplication.unReadUserTopListBeanList.size(); i++) {
                // The slot for the current peer is hidden, so only other conversations are
                // offered.
                if (!MiChatApplication.unReadUserTopListBeanList.get(i).getUserId().equals(friendPersonalInfo.userid)) {
                    unread_top_layout[i].setVisibility(View.VISIBLE);
                } else {
                    unread_top_layout[i].setVisibility(View.GONE);
                }
                // The view id is overwritten with the slot index so the click lambda can read it
                // back. chatToChatIndex then picks the list entry that onBackPressed forwards 240
                // ms later.
                roundImageView[i].setId(i);
                roundImageView[i].setOnClickListener(v -> {
                    try {
                        chatToChatIndex = v.getId();
                        onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                GlideInstance.with(this).load(MiChatApplication.unReadUserTopListBeanList.get(i).getUserHead()).priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.head_default)
                        .into(roundImageView[i]);

                // Counts up to 99 are shown as numbers, and larger ones as "99+". For example, 150
                // unread shows "99+".
                if (MiChatApplication.unReadUserTopListBeanList.get(i).getUnReadNum() <= 99) {
                    unReadNum[i].setText("" + MiChatApplication.unReadUserTopListBeanList.get(i).getUnReadNum());
                } else {
                    unReadNum[i].setText("99+");
                }

            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears Glide's memory cache each time the screen is hidden.
        GlideUtils.GuideClearMemory(this);
    }

    /**
     * Runs on every onResume. The follow icon is hidden when the profile says isfollow "Y";
     * otherwise the follow group shows unless the peer is official, the build is IS_MI or the chat
     * is blocked. A female peer ("2") of the other sex also gets a follow tip while the icon is
     * visible.
     */
    void initFollowView() {
        try {
            if (otherUserInfoReqParam == null) {
                return;
            }
            if (otherUserInfoReqParam.isfollow.equals("Y")) {
                Iv_follow.setVisibility(View.GONE);
            } else {
                if (judgeIsOffical() || AppConstants.IS_MI) {
                    llFollow.setVisibility(View.GONE);
                } else if (blocked != null) {
                    llFollow.setVisibility(View.GONE);
                } else {
                    llFollow.setVisibility(View.VISIBLE);
                }
            }

            if (otherUserInfoReqParam.sex != null && otherUserInfoReqParam.sex.equals("2")) {
                if (Iv_follow.getVisibility() == View.VISIBLE) {
                    if (AppConstants.IS_MI) return;
                    if (!otherUserInfoReqParam.sex.equals(AppConstants.SELF_SEX)) {
                        txt_follow_tips.setVisibility(View.VISIBLE);
                        txt_follow_tips.bringToFront();
                        // Two-step timer: the first run sets txt_follow_tips_flag and re-posts
                        // itself for 5000 ms, and the second run hides the tip and drops the
                        // handler. Because the flag stays true, a later resume runs the hide step
                        // at once, so the tip is shown for five seconds only the first time.
                        delay_runnable = () -> {
                            if (txt_follow_tips_flag) {
                                txt_follow_tips.setVisibility(View.GONE);
                                if (delay_handler != null && delay_runnable != null) {
                                    delay_handler.removeCallbacks(delay_runnable);
                                    delay_handler = null;
                                    delay_runnable = null;
                                }
                            } else {
                                delay_handler.postDelayed(delay_runnable, 5000);
                            }
                            txt_follow_tips_flag = true;
                        };
                        runOnUiThread(delay_runnable);
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Registers for proximity readings at normal rate. onSensorChanged uses them to switch audio
     * output while a voice note plays, and destoryRes unregisters the listener.
     */
    private void initSensorManage() {
        try {
            mSenserManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mSenserManager.registerListener(this, mSenserManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the title in two steps. A cached profile younger than MAX_USER_INFO_TIMESTAMP draws
     * the title, subtitle and avatar at once. The server profile is then always requested and
     * replaces them, and it also updates call-button visibility and may show the one-time guide.
     * initView calls this before initEmoticonsKeyBoardBar, so only the cached values can affect
     * the voice path chosen there.
     */
    private void initTitleBar() {

        try {
            if (friendPersonalInfo != null) {
                m_OtherUserMode = OtherUserInfoDB.queryOtherUserInfo(friendPersonalInfo.userid);
            }
            if (m_OtherUserMode != null) {
                long timestamp = System.currentTimeMillis() / 1000;
                if (timestamp - m_OtherUserMode.timestamp < MAX_USER_INFO_TIMESTAMP) {
                    otherUserInfoReqParam = new Gson().fromJson(m_OtherUserMode.json, OtherUserInfoReqParam.class);
                    if (otherUserInfoReqParam != null) {
                        Log.e(TAG, "initTitleBar: 22222222222222222222222 ");
                        if (otherUserInfoReqParam.msgvoiceupload.equals("1")) {
                            voice_compatibility_version = true;
                        } else {
                            voice_compatibility_version = true;
                        }

                        // Only a msgvideoupload of "1" sends videos through the upload queue; any
                        // other value makes addVideoMsgToQueue use sendUGCMessage.
                        if (otherUserInfoReqParam.msgvideoupload.equals("1")) {
                            video_compatibility_version = true;
                        } else {
                            video_compatibility_version = false;
                        }

                        String[] subtitle = new String[2];

                        // The title falls back from nickname to user id. When both are empty,
                        // subtitle[0] stays null.
                        if (!TextUtils.isEmpty(otherUserInfoReqParam.nickname)) {
                            subtitle[0] = otherUserInfoReqParam.nickname;
                        } else if (!TextUtils.isEmpty(otherUserInfoReqParam.userid)) {
                            subtitle[0] = otherUserInfoReqParam.userid;
                        }

                        // The intimacy subtitle prefers the nested friendInfo values, such as
                        // "<intimacy label>12(Friend)", and falls back to the profile's own
                        // friendly and friendtitle fields.
                        if (otherUserInfoReqParam.friendInfo != null) {
                            subtitle[1] = getResourceString(R.string.intimacy_string) + otherUserInfoReqParam.friendInfo.friendly + "(" + otherUserInfoReqParam.friendInfo.friendtitle + ")";
                        } else {
                            subtitle[1] = getResourceString(R.string.intimacy_string) + otherUserInfoReqParam.friendly + " (" + otherUserInfoReqParam.friendtitle + ")";
                        }
                        setTopTitleBar(subtitle);

                        GlideUtils.loadImageView(this, otherUserInfoReqParam.headpho, ivHead);
                    }


                }
            }

            if (friendPersonalInfo.userid == null) {
                return;
            }
            Log.i(TAG, "initTitleBar: 22222222222222222222222 ");
            // Only the friendliness section is requested; photo, trend, honor and gift headers are
            // turned off with "N".
            OtherUserInfoReqParam params = new OtherUserInfoReqParam();
            params.userid = friendPersonalInfo.userid;
            params.getphotoheader = "N";
            params.gettrendheader = "N";
            params.gethonorheader = "N";
            params.getgiftheader = "N";
            params.getfriendly = "Y";

            UserService userService = new UserService();
            userService.getUserinfo(params, new ReqCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam newOtherUserInfo) {
                    Log.i(TAG, "onSuccess: initTitleBar");
                    String[] subtitle = new String[2];
                    subtitle[0] = newOtherUserInfo.nickname;
                    otherUserInfoReqParam = newOtherUserInfo;

                    if (otherUserInfoReqParam.friendInfo != null) {
                        subtitle[1] = getResourceString(R.string.intimacy_string) + otherUserInfoReqParam.friendInfo.friendly + "(" + otherUserInfoReqParam.friendInfo.friendtitle + ")";
                    } else {
                        subtitle[1] = getResourceString(R.string.intimacy_string) + otherUserInfoReqParam.friendly + " (" + otherUserInfoReqParam.friendtitle + ")";
                    }

                    otherUserInfoReqParam = newOtherUserInfo;

                    // contentLimitation hides both call buttons in both keyboard layouts. IS_MI
                    // builds show the main pair again.
                    if (otherUserInfoReqParam.contentLimitation) {
                        ekBar.btn_call_audio.setVisibility(View.GONE);
                        ekBar.btnCallVideo.setVisibility(View.GONE);
                        ekBar.btnCallAudioNoShow.setVisibility(View.GONE);
                        ekBar.btnCallVideoNoShow.setVisibility(View.GONE);
                        if (AppConstants.IS_MI) {
                            ekBar.btn_call_audio.setVisibility(View.VISIBLE);
                            ekBar.btnCallVideo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ekBar.btn_call_audio.setVisibility(View.VISIBLE);
                        ekBar.btnCallVideo.setVisibility(View.VISIBLE);
                        ekBar.btnCallAudioNoShow.setVisibility(View.VISIBLE);
                        ekBar.btnCallVideoNoShow.setVisibility(View.VISIBLE);
                    }

                    // ShareUtil.get returns an Object, cast here. The default of true shows the
                    // guide on the very first chat, and writing false afterwards keeps it from
                    // appearing again for any peer.
                    if (!judgeIsOffical() && (boolean) (ShareUtil.get(MiChatActivity.this, "UP_HEAD_DIALOG", true))) {
                        if (!AppConstants.IS_MI) {
                            mGuideLayout.setVisibility(View.VISIBLE);
                            if (otherUserInfoReqParam.contentLimitation) {
                                initNoVideoGuide();
                            } else {
                                initNewGuide();
                            }
                            ShareUtil.put(MiChatActivity.this, "UP_HEAD_DIALOG", false);
                            // A translucent view is laid over the title bar while the guide is up.
                            // The michat_guide_layout click removes it again.
                            mTitleView = new View(MiChatActivity.this);
                            mTitleView.setBackgroundColor(getResources().getColor(R.color.transparent60));
                            titleBar.addView(mTitleView);
                        }
                    }

                    setTopTitleBar(subtitle);
                }

                @Override
                public void onFail(int errCode, String errString) {
                    Log.i(TAG, "onFail: initTitleBar ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks the whole conversation as read in ConversionDB. It runs on foreground resume, on new
     * peer messages while in the foreground, and in destoryRes.
     */
    void readAllMessage() {
        ConversionDB.updataConversonHasRead(friendPersonalInfo.userid);
    }

    /**
     * Title-bar overlay created with the first-use guide.
     */
    private View mTitleView;
    /**
     * Leaves the chat and tears it down right away instead of waiting for onDestroy. An
     * unread-avatar tap is forwarded 240 ms later as a ChatToChat event carrying that user's id,
     * using chatToChatIndex only when it is inside the current list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Detaches the SendMessage singleton from this screen's adapter before the screen goes
        // away.
        SendMessage.getInstance().unbindData();

        EventBus.getDefault().post(new RefreshUnReadEvent(0, RefreshUnReadEvent.UnReadType.CHAT_MSG));
        destoryRes();

        ThreadManager.postDelayed(() -> {
            if (chatToChatIndex >= 0 && chatToChatIndex < MiChatApplication.unReadUserTopListBeanList.size()) {
                EventBus.getDefault().post(new ChatToChat(MiChatApplication.unReadUserTopListBeanList.get(chatToChatIndex).getUserId()));
            }
        }, 240);

        // Passing null releases the adapter that loadData handed to SetChatUnreadDistanceUtils.
        SetChatUnreadDistanceUtils.getInstace().init(null);
    }

    /**
     * The title bar's back arrow follows the same exit path as the system back key.
     */
    @Override
    public void left_1_click(boolean isChildClick) {
        onBackPressed();
    }

    /**
     * Handles clicks for the follow group, the more menu, the notice banner, the guide overlay and
     * the audio call button.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_follow:
                followFriend(friendPersonalInfo.userid);
                break;

            case R.id.iv_more:
                // Follow state is read from the local profile table when the menu opens. It sets
                // both the label of the second item and what that item does.
                final boolean isFollow = OtherUserInfoDB.isFollowFriend(friendPersonalInfo.userid);
                ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Sheet indices are 1-based in the order items were added. Non-IS_MI menus
                        // are profile (1), follow toggle (2), clear history (3), report (4). IS_MI
                        // menus have only clear history (1) and report (2).
                        if (!AppConstants.IS_MI) {
                            switch (which) {
                                case 1:
                                    HomeIntentManager.navToOtherUserInfoActivity(MiChatActivity.this, friendPersonalInfo.userid);
                                    onBackPressed();
                                    break;
                                case 2:
                                    if (!UserLoginHelper.isLogin(MiChatActivity.this)) return;
                                    if (isFollow) {
                                        unFollowFriend(friendPersonalInfo.userid);
                                    } else {
                                        followFriend(friendPersonalInfo.userid);
                                    }
                                    break;
                                case 3:
                                    DialogUtil.showDelHintDialog(
                                            getSupportFragmentManager(),
                                            getResourceString(R.string.message_activity_history),
                                            new GeneralDialog.OnClickListener() {
                                                @Override
                                                public void OnLeftClick() {
                                                    // Clearing deletes the peer's rows, rewrites the
                                                    // conversation summary, then empties the adapter, so
                                                    // the list and database stay in step.
                                                    MessageDBUtils.clearOneUserChatDB(friendPersonalInfo.userid);
                                                    MessageDBUtils.updateConversionSummary(friendPersonalInfo.userid);

                                                    if (mAdapter != null) {
                                                        mAdapter.clear();
                                                        mAdapter.notifyDataSetChanged();

                                                    }
                                                }

                                                @Override
                                                public void OnRightClick() {

                                                }
                                            });
                                    break;
                                case 4:
                                    if (!UserLoginHelper.isLogin(MiChatActivity.this)) return;
                                    HomeIntentManager.navToAccusationUser(MiChatActivity.this, friendPersonalInfo.userid);
                                    break;
                                case 5:
                                    if (!UserLoginHelper.isLogin(MiChatActivity.this)) return;
                                    HomeIntentManager.navToAccusationUser(MiChatActivity.this, friendPersonalInfo.userid);
                                    break;
                            }
                        } else {
                            switch (which) {
                                case 1:
                                    DialogUtil.showDelHintDialog(
                                            getSupportFragmentManager(),
                                            getResourceString(R.string.message_activity_history),
                                            new GeneralDialog.OnClickListener() {
                                                @Override
                                                public void OnLeftClick() {
                                                    MessageDBUtils.clearOneUserChatDB(friendPersonalInfo.userid);
                                                    MessageDBUtils.updateConversionSummary(friendPersonalInfo.userid);

                                                    if (mAdapter != null) {
                                                        mAdapter.clear();
                                                        mAdapter.notifyDataSetChanged();

                                                    }
                                                }

                                                @Override
                                                public void OnRightClick() {

                                                }
                                            });
                                    break;
                                case 2:
                                    if (!UserLoginHelper.isLogin(MiChatActivity.this)) return;
                                    HomeIntentManager.navToAccusationUser(MiChatActivity.this, friendPersonalInfo.userid);
                                    break;
                            }
                        }
                    }
                };


                ActionSheetDialog menuDialog = new ActionSheetDialog(this);
                menuDialog.builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel));
                if (!AppConstants.IS_MI) {
                    menuDialog.addSheetItem(getResourceString(R.string.message_activity_profile), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                            .addSheetItem(getResourceString(isFollow ? R.string.unfollow : R.string.follow)
                                    , ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener);
                }
                menuDialog.addSheetItem(getResourceString(R.string.message_activity_history), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener)
                        .addSheetItem(getResourceString(R.string.report), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                break;

            case R.id.bindphone_layout:
                try {
                    // Opens the URL of the first notice, the same one whose text fills the banner.
                    // An empty URL does nothing.
                    String content_url = noticeArray.getJSONObject(0).getString("url");
                    if (!content_url.isEmpty()) {
                        PaseJsonData.parseWebViewTag(content_url, this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Dismissing the guide removes both its layout and the overlay view added to the title
            // bar.
            case R.id.michat_guide_layout:
                mGuideLayout.setVisibility(View.GONE);
                titleBar.removeView(mTitleView);
                break;
            // Starts an audio call (jump 1001) with chat screen type 1 from this conversation.
            case R.id.btn_call_audio:
                callAudioOrVideo(this, 1001, friendPersonalInfo.userid, "message", 1);
                break;

        }
    }

    /**
     * Wires the input bar. Function panels are registered under ids 1 for emoji, 3 for red
     * packets, 2 for gifts and 7 for the more grid; 7 is added only when a peer is known. Voice
     * recording takes one of two touch handlers, depending on voice_compatibility_version at this
     * moment.
     */
    private void initEmoticonsKeyBoardBar() {
        redPacketLayout = new RedPacketLayout(this, getSupportFragmentManager(), this);
        QqEmoticonsUtil.initEmoticonsEditText(this.ekBar.getEtChat());
        this.ekBar.setVisibleBottom(this);
        this.ekBar.setAdapter(QqEmoticonsUtil.getCommonAdapter(this, emoticonClickListener));

        this.ekBar.addOnFuncKeyBoardListener(this);
        this.ekBar.addFuncView(1, new SimpleQqGridView(this));
        this.ekBar.addFuncView(3, redPacketLayout);
        this.ekBar.addFuncView(2, sendGiftsViewPager);
        if (friendPersonalInfo != null) {
            this.ekBar.addFuncView(7, new MichatMoreGridView(this, friendPersonalInfo.userid));
        }

        // Any resize of the input field, such as the soft keyboard opening, scrolls the list to
        // the newest message. That is why mAdapter must already exist here.
        this.ekBar.getEtChat().setOnSizeChangedListener((w, h, oldW, oldH) -> mAdapter.scrollToBottom(true));

        // 发送按钮
        this.ekBar.getBtnSend().setOnClickListener(v -> {
            // Official peers can be messaged without the login check. Empty or whitespace-only
            // input is dropped, and the field is cleared only after a real send.
            if (judgeIsOffical() || UserLoginHelper.isLogin(MiChatActivity.this)) {
                String input = MiChatActivity.this.ekBar.getEtChat().getText().toString();
                if (input.length() == 0 || input.trim().length() == 0) {
                    return;
                }
                onSendBtnClick(input);

                // 清空数据
                MiChatActivity.this.ekBar.getEtChat().setText("");
            }

        });
        // Opening the more panel hides the pendant. The next touch on the message list runs
        // setHotheartConfig again, which restores it.
        this.ekBar.getBtnPlus().setOnClickListener((v) -> {
            ekBar.showMoreView();
            mHotheart_IV.setVisibility(View.INVISIBLE);
        });

        mLodingMore.setVisibility(View.GONE);


        // The first handler records through RecordPcmUtils and queues an upload in
        // endSystemSendVoice. The second uses RecogUtils or RecorderUtil and finishes through
        // mHandler message 1, which calls stopRecord(false).
        if (voice_compatibility_version) {
            this.ekBar.setBtnTalkOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // A non-null audioRecord means a recording is still running, so a second
                        // press is ignored.
                        if (RecordPcmUtils.getInstance().audioRecord == null) {
                            startSystemSendVoice();
                            startRecordTimer();
                            voiceSendingView.chronometer_timer.setText("00:00");
                            ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                            ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_pressed);
                            voiceSendingView.showCancel(false);
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_UP) {
                        // Releasing outside the button, or more than 40 px above it, discards the
                        // recording; otherwise it is sent.
                        boolean isCanceled = isCancelled(v, event);
                        if (isCanceled) {
                            RecordPcmUtils.getInstance().stopRecord();
                            voiceSendingView.setVisibility(View.GONE);
                        } else {
                            endSystemSendVoice();
                        }
                        // Stopping the timer does not reset recordDuration, so the value read just
                        // before by endSystemSendVoice stays valid. Only startRecordTimer resets
                        // it.
                        stopRecordTimer();
                        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                        ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_normal);
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        boolean isWillCancel = isCancelled(v, event);
                        voiceSendingView.showCancel(isWillCancel);
                        if (isWillCancel) {
                            ekBar.getBtnTalk().setText(R.string.chat_release_send);
                        } else {
                            ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                        }
                    }
                    return true;
                }
            });
        } else {
            this.ekBar.setBtnTalkOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startRecord();
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_UP) {
                        // Stamping the release time lets startRecord refuse a new press within 200
                        // ms.
                        lastEncRecordTime = System.currentTimeMillis();
                        boolean isCanceled = isCancelled(v, event);
                        if (isCanceled) {
                            voiceSendingView.setVisibility(View.GONE);
                            stopRecord(true);
                        } else {
                            voiceSendingView.setVisibility(View.GONE);
                            Log.i(TAG, "recordDuration =" + recordDuration);
                            // The first timer tick comes 240 ms after the press. A release at 200
                            // ms leaves recordDuration at 0 and is rejected as too short, while a
                            // release at 300 ms has counted 1 and is sent.
                            if (recordDuration < 1) {
                                voiceSendingView.setVisibility(View.GONE);
                                stopRecord(true);

                                if (UserLoginHelper.isLogin(MiChatActivity.this))
                                    ToastUtil.showShortToastCenter(MiChatActivity.this, R.string.chat_audio_too_short);
                            } else {
                                if (RecogUtils.baidu_record_is_userd) {
                                    RecogUtils.getInstance().setRecordDuration(recordDuration);
                                }

                                // When the RecogUtils recorder is the one in use, stopping is
                                // delayed by 500 ms; the RecorderUtil path stops at once. Both go
                                // through message 1.
                                if (!RecogUtils.system_record_is_userd) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mHandler.sendEmptyMessage(1);
                                        }
                                    }, 500);
                                } else {
                                    mHandler.sendEmptyMessage(1);
                                }
                            }
                        }
                        stopRecordTimer();
                        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                        ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_normal);
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        boolean isWillCancel = isCancelled(v, event);
                        voiceSendingView.showCancel(isWillCancel);
                        if (isWillCancel) {
                            ekBar.getBtnTalk().setText(R.string.chat_release_send);
                        } else {
                            ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Needs RECORD_AUDIO. Without it, permission is requested with code 1000 and nothing is
     * recorded. With it, the sending view appears and RecordPcmUtils records on a new thread,
     * tagged with the peer id.
     */
    public void startSystemSendVoice() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            voiceSendingView.setVisibility(View.VISIBLE);
            voiceSendingView.showRecording();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RecordPcmUtils.getInstance().startRecord(friendPersonalInfo.userid);
                }
            }).start();

        } else {
            EasyPermissions.requestPermissions(this, "发送语音消息需要开启录音权限", 1000, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Returns a value from 0 to max - 1 using a fresh Random each time.
     */
    int getRand(int max) {
        Random rand = new Random();
        return rand.nextInt(max);
    }

    /**
     * Stops the PCM recording and queues it only when at least one whole second was counted;
     * shorter recordings show the too-short toast.
     */
    public void endSystemSendVoice() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        RecordPcmUtils.getInstance().stopRecord();
        if (recordDuration < 1) {
            ToastUtil.showShortToastCenter(this, R.string.chat_audio_too_short);
        } else {
            addVoiceMsgToQueue(recordDuration, friendPersonalInfo.userid);
        }
    }

    /**
     * Wraps the recorded MP3 in a MessageVoiceBean and hands it to SendMessageVoiceUtils. The
     * message id is a random number below 100000000, stored both as text and as msg_rand, so a
     * draw of 123456 gives id "123456" and rand 123456. A null file path shows the
     * recording-failed toast instead.
     */
    void addVoiceMsgToQueue(long duration, String target_id) {
        try {
            String filePath = RecordPcmUtils.getInstance().getMp3FilePath();
            if (filePath == null) {
                ToastUtil.showShortToastCenter(getResourceString(R.string.recording_failed));
                return;
            }
            MessageVoiceBean voiceBean = new MessageVoiceBean();
            voiceBean.setDuration(duration);
            voiceBean.setFilePath(filePath);
            voiceBean.setTarget_id(target_id);
            long msgId = getRand(100000000);
            String msgIdStr = "" + msgId;
            long msgSel = getRand(99999);
            long timestamp = System.currentTimeMillis() / 1000;
            voiceBean.setMsg_id(msgIdStr);
            voiceBean.setMsg_rand(msgId);
            voiceBean.setMsg_sel(msgSel);
            voiceBean.setTimestamp(timestamp);

            SendMessageVoiceUtils.getInstance().addListAndDispose(voiceBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same random id, sequence and second-based timestamp scheme as voice notes, then queued
     * through SendMessageVideoUtils. When video_compatibility_version is false, the video goes
     * through sendUGCMessage instead. Durations arrive in seconds.
     */
    void addVideoMsgToQueue(long duration, String videoPath, String coverPath, String target_id) {
        if (video_compatibility_version) {
            MessageVideoBean videoBean = new MessageVideoBean();
            videoBean.setDuration(duration);
            videoBean.setVideofilePath(videoPath);
            videoBean.setConverfilePath(coverPath);
            videoBean.setTarget_id(target_id);
            long msgId = getRand(100000000);
            String msgIdStr = "" + msgId;
            long msgSel = getRand(99999);
            long timestamp = System.currentTimeMillis() / 1000;
            videoBean.setMsg_id(msgIdStr);
            videoBean.setMsg_rand(msgId);
            videoBean.setMsg_sel(msgSel);
            videoBean.setTimestamp(timestamp);

            SendMessageVideoUtils.getInstance().addListAndDispose(videoBean);
        } else {
            SendMessage.getInstance().sendUGCMessage(videoPath, coverPath, duration);
        }
    }

    /**
     * Starts a fallback-path recording. Both busy flags set means a recording is already in
     * progress. If baidu_record_is_userd is clear, RecogUtils records; otherwise RecorderUtil
     * records and system_record_is_userd is set, so that stopRecord knows which recorder to
     * finish.
     */
    void startRecord() {
        try {


            if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                if (RecogUtils.baidu_record_is_userd && RecogUtils.system_record_is_userd) {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.recording_busy));
                    return;
                }
                if (System.currentTimeMillis() - lastEncRecordTime < 200) {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.recording_click_busy));
                    return;
                }

                if (!RecogUtils.baidu_record_is_userd) {
                    RecogUtils.getInstance().startVoice(friendPersonalInfo.userid);
                } else {
                    recorder.startRecording();
                    RecogUtils.system_record_is_userd = true;
                }
                voiceSendingView.setVisibility(View.VISIBLE);
                voiceSendingView.showRecording();
                startRecordTimer();
                voiceSendingView.chronometer_timer.setText("00:00");
                ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                ekBar.getBtnTalk().setBackgroundResource(R.drawable.btn_voice_pressed);
                voiceSendingView.showCancel(false);
            } else {
                EasyPermissions.requestPermissions(this, getResourceString(R.string.no_record_permission), 1000, Manifest.permission.RECORD_AUDIO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes a fallback-path recording. With system_record_is_userd clear, RecogUtils stops it
     * and handles cancel. Otherwise a non-cancelled recording of at least one second is sent as a
     * VoiceMessage, preceded by the notification sound when that setting is 1. The flag is always
     * cleared at the end.
     */
    private void stopRecord(boolean cancel) {
        try {
            voiceSendingView.release();
            if(recorder!=null)
            {
                recorder.stopRecording();
            }
            if (!RecogUtils.system_record_is_userd) {
                RecogUtils.getInstance().stopVoice(cancel);
            } else if (!cancel && UserLoginHelper.isLogin(MiChatActivity.this)) {
                if (recorder.getTimeInterval() >= 1) {
                    int isMessageMusic = SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE);
                    if (isMessageMusic == 1) {
                        SoundPlayUtils.getInstance().playSound(1, 0);
                    }
                    VoiceMessage voiceMessage = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath(), "");
                    SendMessage.getInstance().sendMsgCheck(voiceMessage);
                } else {
                    ToastExUtils.showToast(getResourceString(R.string.recording_short), 400);
                }

            }
            RecogUtils.system_record_is_userd = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the message list. A touch resets the keyboard panel and re-reads the pendant config,
     * and returns false so scrolling still works. The adapter's click, long-press, resend,
     * photo-request, avatar, load-more and notice callbacks all route back into this activity.
     */
    private void initListView() {
        msg_listview.setHasFixedSize(true);
        msg_listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    default:
                        break;
                }
            }
        });


        this.msg_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                Rect outRect = new Rect();
                msg_listview.getGlobalVisibleRect(outRect);
                ekBar.reset();
                if (!AppConstants.IS_MI) {
                    setHotheartConfig();
                }
                return false;
            }
        });


        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // Avatar strings naming a drawable are resolved by resource name. For example,
                // "R.drawable.head_default" becomes getIdentifier("head_default", "drawable",
                // package). Anything else is loaded by Glide as a URL or path.
                if (string.contains("R.drawable")) {
                    int res_id = getResources().getIdentifier(string.replace("R.drawable.", ""), "drawable", getPackageName());
                    avatarImageView.setImageResource(Integer.valueOf(res_id));
                } else {
                    GlideInstance.with(getApplicationContext()).load(string).placeholder(R.drawable.head_default).into(avatarImageView);
                }
            }

            @Override
            public void loadImage(ImageView imageView, String string) {
                // Picture messages are limited to 400 px wide at their original height, with a
                // placeholder while loading.
                GlideInstance.with(getApplicationContext())
                        .load(string).fitCenter()
                        .placeholder(R.drawable.michat_picture_not_found).override(400, Target.SIZE_ORIGINAL)
                        .into(imageView);
            }
        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<MessageBean>("0", holdersConfig, imageLoader);

        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MessageBean>() {
            @Override
            public void onMessageClick(MessageBean message) {
                messageClick(message);
            }
        });

        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<MessageBean>() {
            @Override
            public void onMessageLongClick(MessageBean message) {
                messageItemOnLongClickMenu(message);
            }
        });

        mAdapter.setMsgResendListener(new MsgListAdapter.OnMsgResendListener<MessageBean>() {
            @Override
            public void onMessageResend(MessageBean message) {
                // Only the user's own messages can be resent. custom_int values in 120001 to
                // 120100 skip the generic resend; for example, 120050 is not resent. Voice or
                // video messages with the upload-failed code are uploaded again instead.
                if (message.getIsSelf() == 1) {
                    if (message.getCustom_int() <= 120000 || message.getCustom_int() > 120100) {
                        ResendMessage.getInstance().resendMsg(message, MiChatActivity.this, mAdapter);
                    }
                    if (message.getMsg_type().equals(MessageBigType.messageCustomVoice) && message.getCustom_int() == SendMessageVoiceUtils.uploadVoiceFailedErrorCode) {
                        SendMessageVoiceUtils.getInstance().reUploadAndSend(message, MiChatActivity.this, mAdapter);
                    }

                    if (message.getMsg_type().equals(MessageBigType.messageCustomVideo) && message.getCustom_int() == SendMessageVideoUtils.uploadVideoFailedErrorCode) {
                        SendMessageVideoUtils.getInstance().reUploadAndSend(message, MiChatActivity.this, mAdapter);
                    }
                }

            }
        });
        mAdapter.OnRemandPhoCommitClickListener(new MsgListAdapter.OnRemandPhoCommitClickListener<MessageBean>() {
            @Override
            public void onRemandPhoCommitClick(MessageBean messageBean) {
                // The request message is kept so the answer can be stamped with its timestamp and
                // the request bubble removed after the upload in onActivityResult request 912.
                if (messageBean != null) {
                    remandPhoMessageBean = messageBean;
                    PictureSelectorUtil.selectPictureForDemandPho(MiChatActivity.this, 912);
                }
            }
        });

        mAdapter.OnRemandPhoResultClickListener(new MsgListAdapter.OnRemandPhoResultClickListener<MessageBean>() {
            @Override
            public void onRemandPhoResultClick(MessageBean MessageBean) {
                // The result bubble's description holds a DemandPhoBean JSON, and its url is
                // opened in the single-photo preview.
                if (MessageBean == null || StringUtil.isEmpty(MessageBean.getDesrc()))
                    return;
                DemandPhoBean bean = GsonUtil.parseJsonWithGson(MessageBean.getDesrc(), DemandPhoBean.class);
                UserIntentManager.navToSingleHeadphoPreviewActivity(MiChatActivity.this, bean.url);
            }
        });


        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<MessageBean>() {
            @Override
            public void onAvatarClick(MessageBean message) {
                // Avatars open a profile only outside IS_MI. The user's own bubbles open SELF_ID,
                // and the peer's open the message's user id.
                if (!AppConstants.IS_MI) {
                    if (message.getIsSelf() == 1) {
                        HomeIntentManager.navToOtherUserInfoActivity(MiChatActivity.this, AppConstants.SELF_ID);
                    } else {
                        HomeIntentManager.navToOtherUserInfoActivity(MiChatActivity.this, message.getUser_id());
                    }
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new MsgListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalCount) {
                // Older pages are requested only once the adapter reports more than 10 items.
                if (totalCount > 10) {
                    loadNextPage();
                }
            }
        });

        mAdapter.setSystemNoticeClickListener(new MsgListAdapter.OnSystemNoticeClickListener<MessageBean>() {
            @Override
            public void onClickSystemNotice(MessageBean MessageBean) {
                // Notice bubbles carry a JSON description whose href is opened. A description that
                // does not parse gives null and nothing happens.
                XiaoMishuMsgBean xiaoMishuMsgBean = GsonUtil.parseJsonWithGson(MessageBean.getDesrc(), XiaoMishuMsgBean.class);
                if (xiaoMishuMsgBean != null) {
                    PaseJsonData.parseWebViewTag(xiaoMishuMsgBean.getHref(), MiChatActivity.this);
                }
            }
        });

        msg_listview.setAdapter(mAdapter);
    }

    /**
     * Handles a tap on a message. An upgrade notice first triggers the upgrade check. Actions 1000
     * and 1001 start a video or audio call once both audio and camera permissions are granted.
     * Custom messages are then routed by summary, and image messages open a preview.
     */
    public void messageClick(MessageBean message) {
        upgradeCheck(message);
        int action = JsonParse.getUserAction(message.getDesrc());
        switch (action) {
            case 1000:
            case 1001:
                if (!UserLoginHelper.isLogin(MiChatActivity.this)) {
                    return;
                }

                if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
                    // Action 1000 maps to chat screen type 2 (video) and 1001 to type 1 (audio).
                    callAudioOrVideo(MiChatActivity.this, action, friendPersonalInfo.userid, "message", action == 1000 ? 2 : 1);
                } else {
                    EasyPermissions.requestPermissions(MiChatActivity.this, "通话需要开启权限", 1000, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                }

                return;
        }
        if (message != null && message.getMsg_type().equals(MessageBigType.messageCustom)) {
            if (message.getSummary().equals(CustomMessage.SUMMARY_LOCATION)) {
                if (!UserLoginHelper.isLogin(this)) {
                    return;
                }
                HomeIntentManager.navToSeeLocationActivity(MiChatActivity.this, message.getDesrc(), message.isSelf);
            } else if (message.getSummary().equals(CustomMessage.SUMMARY_HOTHEART)) {
                try {
                    String descr = message.getDesrc();
                    JSONObject jso = new JSONObject(descr);
                    String targetUrl = jso.getString("webViewUrl");
                    if (!targetUrl.isEmpty() && otherUserInfoReqParam != null) {
                        // The sentinel URLs EXTRA_DEFAULT_MSG and EXTRA_DEFAULT_MSG2 are the ones
                        // sent from initData. With SELF_SEX "1", the first opens AddHouseActivity
                        // when the peer has no house id and GHouseActivity otherwise; the second
                        // always opens GHouseActivity.
                        if (targetUrl.equals(EXTRA_DEFAULT_MSG) && AppConstants.SELF_SEX.equals("1")) {
                            if (otherUserInfoReqParam.house_id.isEmpty()) {
                                HouseList.DataBean.RecommendBean recommendBean = new HouseList.DataBean.RecommendBean();
                                recommendBean.setUser_id(friendPersonalInfo.userid);
                                recommendBean.setNickname(otherUserInfoReqParam.nickname);
                                recommendBean.setHeadpho(otherUserInfoReqParam.headpho);
                                AddHouseActivity.Companion.start(this, recommendBean);
                            } else {
                                HouseList.DataBean.ListBean listBean = new HouseList.DataBean.ListBean();
                                GHouseActivity.Companion.start(this, otherUserInfoReqParam.house_id, friendPersonalInfo.userid, listBean);
                            }
                        } else if (targetUrl.equals(EXTRA_DEFAULT_MSG2) && AppConstants.SELF_SEX.equals("1")) {
                            HouseList.DataBean.ListBean listBean = new HouseList.DataBean.ListBean();
                            GHouseActivity.Companion.start(this, otherUserInfoReqParam.house_id, friendPersonalInfo.userid, listBean);
                        } else if (targetUrl.contains("#")) {
                            String[] dt = targetUrl.split("#");
                            PaseJsonData.parseWebViewTag(dt[0] + "?to_user=" + message.user_id + "&isH5Pay=isH5Pay&video_id=" + dt[1], this);
                        } else {
                            PaseJsonData.parseWebViewTag(targetUrl + "?to_user=" + message.user_id + "&isH5Pay=isH5Pay", this);
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showShortToastCenter(MiChatActivity.this, "error goto url");
                    e.printStackTrace();
                }
            } else if (message.getSummary().equals(CustomMessage.SUMMARY_CARD)) {
                if (!UserLoginHelper.isLogin(this)) {
                    return;
                }
                // A card tap opens the peer's profile only when the card came from the peer.
                if (message.isSelf == 0) {
                    HomeIntentManager.navToOtherUserInfoActivity(MiChatActivity.this, friendPersonalInfo.userid);
                }
            } else if (message.getSummary().equals(CustomMessage.SUMMARY_SYSTEM_MSG)) {
                msgHtmlClickTo(message);
            } else {
                msgHtmlClickTo(message);
            }
        }


        if (message != null && message.getMsg_type().equals(MessageBigType.messageText)) {

        }
        // The user's own images preview from the local path, and the peer's images from the large
        // remote path.
        if (message != null && message.getMsg_type().equals(MessageBigType.messageImage)) {
            if (message.getIsSelf() == 1) {
                UserIntentManager.navToSingleHeadphoPreviewActivity(MiChatActivity.this, message.getImagelocal_path());
            } else {
                UserIntentManager.navToSingleHeadphoPreviewActivity(MiChatActivity.this, message.getImage_large_path());
            }
        }

    }

    /**
     * If the message's action text is an upgrade notice, the latest Upgrade is fetched and stored
     * in AppConstants.upgrade. A non-null result opens UpGradeDialog; a null result or a failure
     * shows the no-new-version toast.
     */
    private void upgradeCheck(MessageBean message) {
        String body = JsonParse.jsonParseActionText(message.getDesrc());
        if (CheckValidUtil.isUpgradeInfo(body)) {
            settingService.upGradeInfo(new ReqCallback<Upgrade>() {
                @Override
                public void onSuccess(Upgrade upgrade) {
                    AppConstants.upgrade = upgrade;
                    if (upgrade != null) {
                        UpGradeDialog upGradeDialog = new UpGradeDialog(upgrade);
                        upGradeDialog.show(getSupportFragmentManager());
                    } else {
                        ToastUtil.showShortToastCenter(MiChatActivity.this, MiChatApplication.getContext().getResources().getString(R.string.no_upversion));
                    }
                }

                @Override
                public void onFail(int errCode, String errString) {
                    KLog.d(errString);
                    ToastUtil.showShortToastCenter(MiChatActivity.this, MiChatApplication.getContext().getResources().getString(R.string.no_upversion));
                }
            });
        }
    }

    /**
     * Builds the long-press sheet. Only actions -1, 814 and 815 get a menu. Own sent text offers
     * copy, delete and recall; own unsent text offers copy and delete; own sent non-text offers
     * delete and recall; own unsent non-text offers delete. Peer text offers copy and delete, and
     * other peer messages offer delete.
     */
    private void messageItemOnLongClickMenu(final MessageBean message) {
        if (message == null) {
            return;
        }
        int userAction = JsonParse.getUserAction(message.getDesrc());
        switch (userAction) {
            case -1:
            case 814:
            case 815:
                if (message.getIsSelf() == 1) {

                    if (message.getMsg_type().equals(MessageBigType.messageText)) {
                        if (message.getStatus() == MessageStatus.msg_send_succ) {
                            ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 1:
                                            ClipboardManagerUtils.copy(MiChatActivity.this, message.getSummary());
                                            break;
                                        case 2:
                                            deleteOneMsg(message);
                                            break;
                                        case 3:
                                            revokeMsg(message);
                                            break;
                                    }
                                }
                            };
                            // The which values passed to the listener follow the order the items
                            // were added: 1 copy, 2 delete, 3 recall.
                            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(getResourceString(R.string.cancel)).addSheetItem(getResourceString(R.string.copy), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(getResourceString(R.string.recall), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                        } else {
                            ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener2 = new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 1:
                                            ClipboardManagerUtils.copy(MiChatActivity.this, message.getSummary());
                                            break;
                                        case 2:
                                            deleteOneMsg(message);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel)).addSheetItem(getResourceString(R.string.copy), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener2).addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener2).show();
                        }
                    } else {
                        if (message.getStatus() == MessageStatus.msg_send_succ) {
                            ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 1:
                                            deleteOneMsg(message);
                                            break;
                                        case 2:
                                            revokeMsg(message);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel)).addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(getResourceString(R.string.recall), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                        } else {
                            ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    switch (which) {
                                        case 1:
                                            deleteOneMsg(message);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel)).addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                        }
                    }
                } else {
                    if (message.getMsg_type().equals(MessageBigType.messageText)) {
                        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switch (which) {
                                    case 1:
                                        ClipboardManagerUtils.copy(MiChatActivity.this, message.getSummary());
                                        break;
                                    case 2:
                                        deleteOneMsg(message);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel)).addSheetItem(getResourceString(R.string.copy), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                    } else {
                        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switch (which) {
                                    case 1:
                                        deleteOneMsg(message);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true).setCancelText(MiChatApplication.getContext().getResources().getString(R.string.cancel)).addSheetItem(getResourceString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue, onSheetItemClickListener).show();
                    }

                }
                break;
            default:
        }
    }

    /**
     * Hands the message to RevokeMessage. The list entry itself is rewritten when a
     * CancelMessageEvent for it arrives.
     */
    private void revokeMsg(MessageBean message) {
        if (message == null)
            return;
        try {
            RevokeMessage.getInstance().sendRevokeMsg(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation, then flags the row deleted in the database. The adapter entry is
     * removed only when at least one row changed; a count of 0 shows the delete-failed toast.
     */
    private void deleteOneMsg(MessageBean message) {
        if (message == null)
            return;
        DialogUtil.showDelHintDialog(
                getSupportFragmentManager(),
                "确认删除？",
                new GeneralDialog.OnClickListener() {
                    @Override
                    public void OnLeftClick() {
                        try {
                            if (mAdapter == null) {
                                return;
                            }
                            int count = MessageDBUtils.updateMsgHasDelete(message);
                            if (count > 0) {
                                mAdapter.deleteById(message.getMsg_id());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showShortToastCenter(getResourceString(R.string.delete_failed));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnRightClick() {

                    }
                });
    }

    /**
     * Opens the first link in the message's action text. The non-greedy, case-insensitive pattern
     * stops at the first closing quote. For example, the body see <a href="page?id=3">go</a>
     * matches <a href="page?id=3", and stripping the prefix and quotes leaves page?id=3.
     */
    private void msgHtmlClickTo(MessageBean message) {
        try {
            String pattern = "<a href=\"(.+?)\"";

            String body = JsonParse.jsonParseActionText(message.getDesrc());

            Pattern r = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            // 现在创建 matcher 对象
            Matcher m = r.matcher(body);
            if (m.find()) {
                String route = m.group();
                route = route.replace("<a href=", "");
                route = route.replaceAll("\"", "");
                PaseJsonData.parseWebViewTag(route, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unfollows on the server, then writes isfollow "N" to the local profile and shows the follow
     * group again, except for official peers or blocked chats.
     */
    private void unFollowFriend(final String mUserId) {
        if (mUserId == null) {
            return;
        }
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.cancelFollowUser(mUserId, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(mUserId, "N");
                if (judgeIsOffical()) {
                    llFollow.setVisibility(View.GONE);
                } else if (blocked != null) {
                    llFollow.setVisibility(View.GONE);
                } else {
                    llFollow.setVisibility(View.VISIBLE);
                }
                ToastUtil.showShortToastCenter(MiChatActivity.this, getResourceString(R.string.unfollowed));

            }

            @Override
            public void onFail(int errCode, String errString) {
                ToastUtil.showShortToastCenter(MiChatActivity.this, getResourceString(R.string.unfollow_failed));
            }
        });
    }

    /**
     * Follows on the server, then writes isfollow "Y" locally and hides the follow icon. A failure
     * shows the server's error text.
     */
    private void followFriend(final String mUserId) {
        if (mUserId == null) {
            return;
        }
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.followUser(mUserId, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                OtherUserInfoDB.updateOtherUserInfoReqParamIsfollow(mUserId, "Y");
                Iv_follow.setVisibility(View.GONE);
                ToastUtil.showShortToastCenter(MiChatActivity.this, getResourceString(R.string.followed));

            }

            @Override
            public void onFail(int errCode, String errString) {
                ToastUtil.showShortToastCenter(MiChatActivity.this, errString);
            }
        });
    }

    /**
     * Sends the block request and shows a toast for success or failure. No local state changes.
     */
    private void deFriend(final String mUserId) {
        if (mUserId == null) {
            return;
        }
        FriendshipService friendshipService = new FriendshipService();
        friendshipService.denialUser(mUserId, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showShortToastCenter(MiChatActivity.this, getResourceString(R.string.put_black_list));
            }

            @Override
            public void onFail(int errCode, String errString) {
                ToastUtil.showShortToastCenter(MiChatActivity.this, getResourceString(R.string.put_black_failed));
            }
        });
    }

    /**
     * A touch counts as cancelled when it is left or right of the button, or more than 40 px above
     * its top. For a button spanning x 100 to 500 with its top at y 1500, a finger at (300, 1450)
     * cancels, because 1450 < 1460, while (300, 1470) does not. Moving below the button never
     * cancels.
     */
    private static boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    /**
     * Only acts while a voice note plays and no wired headset is connected. A reading of at least
     * 1.0 switches to the speaker and releases the wake lock; a nearer reading switches to the
     * earpiece and blanks the screen.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            float distance = event.values[0];
            if (MediaUtil.getInstance().isWiredHeadsetOn()) return;
            if (event.sensor.getType() != Sensor.TYPE_PROXIMITY || !MediaUtil.getInstance().isPlaying())
                return;
            if (distance >= 1.0) {
                // 远离屏幕
                MediaUtil.getInstance().changeToSpeaker();
                setScreenOn();
                Log.i(TAG, "onSensorChanged  leave");

            } else {
                // 接近屏幕
                Log.i(TAG, "onSensorChanged  into");
                MediaUtil.getInstance().changeToReceiver();
                setScreenOff();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreates the wake lock when setScreenOn has already released and cleared it.
     */
    private void setScreenOff() {
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        wakeLock.acquire();
    }

    /**
     * Turning off reference counting makes one release() free the lock however many times
     * setScreenOff acquired it. The reference is then cleared so the next setScreenOff starts
     * fresh.
     */
    private void setScreenOn() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }


    /**
     * Listens for ACTION_HEADSET_PLUG with this activity as the HeadsetCallback. unRegisterHeadset
     * in destoryRes removes it.
     */
    void RegisterHeadset() {
        receiver = new HeadsetReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, filter);
    }

    void unRegisterHeadset() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The click listener has already rejected blank input, and this check also skips null or empty
     * text.
     */
    private void onSendBtnClick(String input) {
        if (!TextUtils.isEmpty(input)) {
            SendMessage.getInstance().sendTextMsg(input);
        }
    }

    /**
     * Opening any function panel shrinks the list area, so the newest message is scrolled back
     * into view.
     */
    @Override
    public void onFuncPop(int height) {
        mAdapter.scrollToBottom(true);
    }

    /**
     * Closing a panel puts back the default red packet icon.
     */
    @Override
    public void onFuncClose() {
        if (ekBar != null) {
            ImageView open_gift = ekBar.btn_sendgifts;
            if (ekBar.btn_red_packet != null) {
                ekBar.btn_red_packet.setImageResource(R.drawable.chat_redpacket_icon);
            }
        }
    }

    /**
     * Each return to the screen refreshes follow state and gift data. If the app is in the
     * foreground, the conversation is marked read locally and through ChatService. Outside IS_MI,
     * the hot-heart config is re-fetched, and on success setHotheartConfig re-reads it from the
     * cache.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initFollowView();
        if (Foreground.get().isForeground()) {
            readAllMessage();
            if (chatService != null) {
                chatService.readMessages();
            }
        }

        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);

        loadGiftData();
        if (!AppConstants.IS_MI) {
            SettingService settingService = new SettingService();
            settingService.getHotheart_info(new ReqCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    setHotheartConfig();
                }

                @Override
                public void onFail(int errCode, String errString) {

                }
            });
        }


    }


    /**
     * State of the follow tip timer used by initFollowView. destoryRes removes any pending run.
     */
    boolean txt_follow_tips_flag = false;
    Handler delay_handler = new Handler();
    Runnable delay_runnable;

    /**
     * Opens the conversation in order. The ChatService must exist before readMessages and before
     * SendMessage.bindData hands it to the singleton with the adapter. The first page is loaded,
     * the saved draft restored, and the headset receiver and proximity sensor registered. The two
     * default-message extras then send an opening or renew house message.
     */
    @Override
    protected void initData() {
        try {
            chatService = new ChatService(friendPersonalInfo.userid, TIMConversationType.C2C);

            loadData(false);

            chatService.readMessages();

            setDraft();

            SendMessage.getInstance().bindData(friendPersonalInfo.userid, this, mAdapter, chatService);
            RecogUtils.getInstance().initVoiceRecognizer(MiChatActivity.this);

            RegisterHeadset();
            //设置喇叭和听筒切换

            initSensorManage();

            String default_msg = getIntent().getStringExtra(EXTRA_DEFAULT_MSG);
            if (default_msg != null) {
                // An extra whose value equals its own key triggers the send. The fetched house
                // description and image go out as a hot-heart message whose webViewUrl is that
                // key, which messageClick recognises later.
                if (default_msg.equals(EXTRA_DEFAULT_MSG)) {
                    SettingService settingService = new SettingService();
                    settingService.getGhouseInfo(new ReqCallback<HouseMessage>() {
                        @Override
                        public void onSuccess(HouseMessage result) {
                            HotHeartInfoBean hotHeartInfoBean = new HotHeartInfoBean();
                            hotHeartInfoBean.heartInfo = result.getData().getOpening().getDesc();
                            hotHeartInfoBean.imgUrl = result.getData().getOpening().getImg();
                            hotHeartInfoBean.webViewUrl = EXTRA_DEFAULT_MSG;
                            SendMessage.getInstance().sendHotHeartMsg(hotHeartInfoBean);
                        }

                        @Override
                        public void onFail(int errCode, String errString) {
                            ToastUtil.showShortToastCenter(errString);
                        }
                    });
                }
            }
            String default_msg2 = getIntent().getStringExtra(EXTRA_DEFAULT_MSG2);
            if (default_msg2 != null) {
                if (default_msg2.equals(EXTRA_DEFAULT_MSG2)) {
                    SettingService settingService = new SettingService();
                    settingService.getGhouseInfo(new ReqCallback<HouseMessage>() {
                        @Override
                        public void onSuccess(HouseMessage result) {
                            HotHeartInfoBean hotHeartInfoBean = new HotHeartInfoBean();
                            hotHeartInfoBean.heartInfo = result.getData().getRenew().getDesc();
                            hotHeartInfoBean.imgUrl = result.getData().getRenew().getImg();
                            hotHeartInfoBean.webViewUrl = EXTRA_DEFAULT_MSG2;
                            SendMessage.getInstance().sendHotHeartMsg(hotHeartInfoBean);
                        }

                        @Override
                        public void onFail(int errCode, String errString) {
                            ToastUtil.showShortToastCenter(errString);
                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cached gift list at once, then requests a fresh one. The reply refills the gift
     * and red packet panels, shows the online badge for online non-official peers outside IS_MI,
     * and applies contentLimitation to the call buttons. A reply arriving while the screen is
     * finishing is ignored.
     */
    private void loadGiftData() {
        try {
            String gifts_list_string = new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_MESSAGE, "");
            if (!StringUtil.isEmpty(gifts_list_string)) {
                giftsListInfo = GiftsListsInfo.PaseJsonData(gifts_list_string);
                if (giftsListInfo != null) {
                    sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
                }
            }

            giftsService.getGiftsListByMode("0", AppConstants.GIFTMODE_TYPE_MESSAGE, friendPersonalInfo.userid, new ReqCallback<GiftsListsInfo>() {
                @Override
                public void onSuccess(GiftsListsInfo result) {
                    if (LifeCycleUtil.isFinishing(MiChatActivity.this)) {
                        return;
                    }
                    if (result != null) {
                        giftsListInfo = result;
                        sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
                        redPacketLayout.addRedPacket(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);

                        String is_online = giftsListInfo.is_online;
                        Log.d("23333333333", "onSuccess: " + is_online);
                        if ("1".equals(is_online) && !judgeIsOffical() && !AppConstants.IS_MI) {

                            if (onLineStatusView != null)
                                onLineStatusView.setVisibility(View.VISIBLE);
                        }

                        if (giftsListInfo.contentLimitation) {
                            ekBar.btn_call_audio.setVisibility(View.GONE);
                            ekBar.btnCallVideo.setVisibility(View.GONE);
                            ekBar.btnCallAudioNoShow.setVisibility(View.GONE);
                            ekBar.btnCallVideoNoShow.setVisibility(View.GONE);
                            if (AppConstants.IS_MI) {
                                ekBar.btn_call_audio.setVisibility(View.VISIBLE);
                                ekBar.btnCallVideo.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ekBar.btn_call_audio.setVisibility(View.VISIBLE);
                            ekBar.btnCallVideo.setVisibility(View.VISIBLE);
                            ekBar.btnCallAudioNoShow.setVisibility(View.VISIBLE);
                            ekBar.btnCallVideoNoShow.setVisibility(View.VISIBLE);
                        }

                    }

                }

                @Override
                public void onFail(int errCode, String errString) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initTopTitleBar() {

    }

    /**
     * Marks own messages still in status 1 as status 3 once they are more than 300 seconds old.
     * For example, a message stamped at t and checked at t + 301 has a ttl of 301 and is updated.
     * It runs from mHandler message 2.
     */
    private void updateMsgStatusSendTimeout() {
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            return;
        }
        List<MessageBean> messageBeanList = mAdapter.getMessageList();
        for (MessageBean messageBean : messageBeanList) {
            long ttl = (System.currentTimeMillis() / 1000) - messageBean.getMsg_timestamp();
            if (ttl > 300 && messageBean.getStatus() == 1) {
                messageBean.setStatus(3);
                mAdapter.updateMessage(messageBean);
            }
        }
    }

    //设置是否显示时间线
    private List<MessageBean> hasTime(List<MessageBean> listMessage) {

        // Gives each message the pair it uses to decide on a time line: its own timestamp and the
        // next element's. With three messages, item 0 gets (ts0, ts1), item 1 gets (ts1, ts2) and
        // the last item gets (0, -400).
        try {
            int i = -1;
            for (MessageBean messageBean : listMessage) {
                i++;
                if (i != listMessage.size() - 1) {
                    messageBean.setHasTime(
                            messageBean.getMsg_timestamp(),
                            listMessage.get(i + 1).getMsg_timestamp());
                } else if (i == listMessage.size() - 1) {
                    messageBean.setHasTime(0, -400);
                } else {
                    messageBean.setHasTime(0, 0);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return listMessage;
    }

    /**
     * Loads the next block of stored messages for this peer, starting at the current item count,
     * and appends it as older history. For example, with 20 items shown the query starts at row
     * 20. A null or empty result only hides the spinner. The first load also scrolls to the newest
     * message and hands the adapter to SetChatUnreadDistanceUtils.
     */
    private void loadData(boolean hasTime) {
        try {
            if (friendPersonalInfo.userid == null) {
                return;
            }
            if (friendPersonalInfo.userid.equals("")) {
                return;
            }
            message_db_positon = mAdapter.getItemCount();
            List<MessageBean> list01 = ChatMessageDB.queryRecord(ChatMessageDB.tableNamePrefix + friendPersonalInfo.userid, message_db_positon);
            if (list01 == null) {
                mLodingMore.setVisibility(View.GONE);
                return;
            }
            if (list01.size() == 0) {
                mLodingMore.setVisibility(View.GONE);
                return;
            }
            mAdapter.addToEnd(hasTime(list01));
            if (!scrollToBottom) {
                mAdapter.scrollToBottom(true);
                scrollToBottom = true;
            }

            mLodingMore.setVisibility(View.GONE);
            // Only the initial load (hasTime false) scrolls again. Paging with loadData(true)
            // keeps the reader's position.
            if (!hasTime) {
                mAdapter.scrollToBottom(false);
            }
            SetChatUnreadDistanceUtils.getInstace().init(mAdapter);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.i(TAG, "loadData error");
        }


    }

    /**
     * Shows the spinner and loads the next page 500 ms later on the main thread.
     */
    private void loadNextPage() {
        try {
            mLodingMore.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData(true);
                }
            }, 500);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the user id and head photo. Every other field of the result stays at its
     * default.
     */
    public static OtherUserInfoReqParam ConversitonPersonToOtherUserInfoReqParam(PersonalInfo personalInfo) {
        OtherUserInfoReqParam userInfo = new OtherUserInfoReqParam();
        userInfo.userid = personalInfo.userid;
        userInfo.headpho = personalInfo.headpho;
        return userInfo;
    }

    /**
     * Index into the unread-user list chosen by tapping a top avatar. The default -1 means none,
     * so onBackPressed posts nothing.
     */
    private int chatToChatIndex = -1;

    /**
     * Receives UpdateChatToChat and, as shown, only checks whether the screen is finishing or
     * destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UpdateChatToChat message) {
        Log.i(TAG, "onEventBus1");
        //activity是否销毁的判断
        if (isFinishing() || isDestroyed()) {
            return;
        }
    }

    /**
     * Sends the first video of the selection. The duration is converted from milliseconds to whole
     * seconds, so 15300 becomes 15.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatVideoEvent message) {
        Log.i(TAG, "onEventBus1");
        //activity是否销毁的判断
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (message != null) {
            ArrayList<LocalMedia> selectList = message.getMedias();
            if (selectList != null && selectList.size() != 0) {
                String videoPath = selectList.get(0).getPath();
                String coverPath = selectList.get(0).getCoverPath();
                long duration = selectList.get(0).getDuration() / 1000;
                addVideoMsgToQueue(duration, videoPath, coverPath, friendPersonalInfo.userid);
            }
        }
    }

    /**
     * Redraws the top unread slots with views that were already bound, without hiding them first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ConversionUnReadTop message) {
        Log.i(TAG, "onEventBus1");
        //activity是否销毁的判断
        if (isFinishing() || isDestroyed()) {
            return;
        }
        setTopUnreadUser(false);
    }


    /**
     * Pushes the new balance carried with a sent gift into the gift pager when it is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(RefreshOtherUserInfoEvent event) {
        //activity是否销毁的判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        if (event != null) {

            SendGiftBean bean = event.getSendGiftBean();
            if (bean != null && !StringUtil.isEmpty(bean.money) && sendGiftsViewPager != null)
                sendGiftsViewPager.setMoneyData(bean.money);
        }
    }

    /**
     * Stores a downloaded voice file path on the message matching the same user id, message id and
     * sequence. An empty or null path leaves the message unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UpdateVoiceDownloadPath message) {
        try {
            //activity是否销毁的判断
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            List<MessageBean> messageBeanList = mAdapter.getMessageList();
            for (MessageBean messageBean : messageBeanList) {
                if (messageBean.user_id.equals(message.user_id) && messageBean.getMsg_id().equals(message.msg_id) && messageBean.getMsg_seq() == message.msg_seq) {
                    if(message.voicePath!=null&&message.voicePath.length()>0) {
                        messageBean.setVoice_path(message.voicePath);
                        mAdapter.updateMessage(messageBean);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With the demandphoswitch setting off, a confirm dialog is shown and its commit button sends
     * the "askPhotoPay" custom message. With it on, the message is sent straight away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(DemandPhoEvent message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        SPUtil spUtil = new SPUtil("sys_setting");
        boolean isShow = spUtil.getBoolean("demandphoswitch", false);
        if (!isShow) {
            DemandPhoDialog demandPhoDialog = new DemandPhoDialog(this);
            demandPhoDialog.setCommitOnclickListener(new DemandPhoDialog.onCommitOnclickListener() {
                @Override
                public void onCommitClick() {

                    SendMessage.getInstance().sendCustomMsg("askPhotoPay");
                }
            });
            demandPhoDialog.setCancleListener(new DemandPhoDialog.onCancleOnclickListener() {
                @Override
                public void onCancleClick() {

                }
            });
            demandPhoDialog.setHintOnclickListener(new DemandPhoDialog.onHintOnChangeListener() {
                @Override
                public void onHintChange(boolean isHint) {
                }
            });
            demandPhoDialog.setCancelable(false);
            demandPhoDialog.show();
        } else
            SendMessage.getInstance().sendCustomMsg("askPhotoPay");
    }

    /**
     * For a gift to the current peer, builds a gift CustomMessage in the static message field,
     * with the sender set from the signed-in user's id and head photo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SendGiftMessageEvent message) {
        try {
            //activity是否销毁的判断
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            if (message == null) {
                return;
            }
            if (friendPersonalInfo.userid == null) {
                return;
            }
            if (message.userId.equals(friendPersonalInfo.userid)) {
                String giftUrl = message.gifturl;
                String giftUserId = message.userId;
                int giftCount = message.count;
                String giftId = message.giftid;
                String giftName = message.name;
                String animalType = message.animal_type;
                CustomGiftInfo customGiftInfo = new CustomGiftInfo(giftUrl, giftUserId, giftCount, giftId, giftName, animalType);
                MiChatActivity.message = new CustomMessage(customGiftInfo);
                MiChatActivity.message.setFromUser(ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A receipt whose list contains this peer marks every message with peer_read 0 as read and
     * redraws it. Other peers' receipts are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ReadReceiptEvent message) {
        Log.i(TAG, "onEventBus");
        try {
            //activity是否销毁的判断
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            for (String target_id : message.list) {
                if (target_id.equals(friendPersonalInfo.userid)) {
                    if (mAdapter != null) {
                        List<MessageBean> messageBeanList = mAdapter.getMessageList();

                        for (MessageBean messageBean : messageBeanList) {
                            if (messageBean.getPeer_read() == 0) {
                                messageBean.setPeer_read(1);
                                mAdapter.updateMessage(messageBean);
                            }
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the list already has a message with the same id and sequence. It is used
     * to avoid adding the same message twice, and returns false for a missing adapter, an empty
     * list or an exception.
     */
    private boolean compareGiftMessageId(MessageBean message) {
        boolean isExist = false;
        try {
            if (mAdapter == null)
                return isExist;
            if (mAdapter.getItemCount() == 0)
                return isExist;
            List<MessageBean> messageBeanList = mAdapter.getMessageList();
            for (MessageBean messageBean : messageBeanList) {
                if (messageBean.getMsg_id().equals(message.getMsg_id()) && messageBean.getMsg_seq() == message.getMsg_seq()) {
                    isExist = true;
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * Adds live messages to the list. The user's own action-800 messages are added. Peer messages
     * with one of the listed actions are added unless already present or flagged as the user's
     * own. A notice carrying a gift animation link opens it at once. While in the foreground, the
     * conversation is then marked read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatMessageEvent message) {
        //activity是否销毁的判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (message == null) {
            return;
        }
        ChatMessage chatMessage = message.getChatMessage();
        if (chatMessage == null) {
            return;
        }
        int userAction = JsonParse.getUserAction(chatMessage.getDesc());

        if (message.getChatMessage().getSender().equals(AppConstants.SELF_ID)) {
            if (userAction == 800) {
                MessageBean tempMessage = MessageDBUtils.constructionSendMessage(chatMessage, AppConstants.SELF_ID, userAction);
                if (tempMessage != null) {
                    if (mAdapter.getLastMessage() != null) {
                        // The time line is judged against the message currently at the list start;
                        // with an empty list the reference is 0.
                        tempMessage.setHasTime(tempMessage.getMsg_timestamp(), mAdapter.getLastMessage().getMsg_timestamp());
                    } else {
                        tempMessage.setHasTime(tempMessage.getMsg_timestamp(), 0);
                    }

                    if (!compareGiftMessageId(tempMessage)) {
                        mAdapter.addToStart(tempMessage, true);
                    }
                }

            }
        }

        if (message.getChatMessage().getSender().equals("111111") && AppConstants.IS_MI)
            return;

        if (friendPersonalInfo.userid.equals(message.getChatMessage().getSender())) {
            message.getChatMessage().setFromUser(friendPersonalInfo);
            if (userAction == 1000 || userAction == 1001 || userAction == -1 || userAction == 8888 || userAction == 800 || userAction == 801 || userAction == 813 || userAction == 814 || userAction == 815) {
                MessageBean tempMessage = MessageDBUtils.constructionSendMessage(chatMessage, friendPersonalInfo.userid, userAction);
                if (tempMessage != null&&!chatMessage.isSelf()) {
                    if (mAdapter.getLastMessage() != null) {
                        tempMessage.setHasTime(tempMessage.getMsg_timestamp(), mAdapter.getLastMessage().getMsg_timestamp());
                    } else {
                        tempMessage.setHasTime(tempMessage.getMsg_timestamp(), 0);
                    }


                    if (!compareGiftMessageId(tempMessage)) {
                        mAdapter.addToStart(tempMessage, true);
                        if (CustomMessage.SUMMARY_SYSTEM_MSG.equals(tempMessage.getSummary())
                                && tempMessage.getDesrc().contains("giftanimation")) {
                            msgHtmlClickTo(tempMessage);
                        }
                    }
                }
                Log.d(TAG, "onEventBus receive and refresh new messages.");
                if (Foreground.get().isForeground()) {
                    readAllMessage();
                    if (chatService != null) {
                        chatService.readMessages();
                    }
                }

            }
        }

    }

    /**
     * Refills the gift and red packet panels. Gift data already loaded is reused; otherwise the
     * store-mode list is parsed from the cached preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SendGiftsEvent message) {
        //activity是否销毁的判断

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        try {
            if (giftsListInfo != null) {
                sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
            } else {
                String gifts_list_string = new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + AppConstants.GIFTMODE_TYPE_STORE);
                if (gifts_list_string != null) {
                    giftsListInfo = GiftsListsInfo.PaseJsonData(gifts_list_string);
                }
                sendGiftsViewPager.addData(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
            }
            redPacketLayout.addRedPacket(giftsListInfo, friendPersonalInfo.userid, AppConstants.IMMODE_TYPE_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the call record for the given action with the stored call_desc, then resets the shared
     * timer text to "0". jumpFlag is set back to -1 even when sending throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CustomCallRecordEvent message) {
        //activity是否销毁的判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        try {
            SendMessage.getInstance().sendCustomMsg(message.UserAction, call_desc);
            sendCustomCallRecordUtils.timeStr = "0";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            jumpFlag = -1;
        }
    }


    /**
     * Turns a revoked message into a text entry with msg_has_revoke status and redraws it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CancelMessageEvent message) {
        Log.i(TAG, "onEventBus oldMessage");
        //activity是否销毁的判断
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }
            if (message == null) return;
            if (mAdapter != null) {
                message.messageBean.setMsg_type(MessageBigType.messageText);
                message.messageBean.setStatus(MessageStatus.msg_has_revoke);
                mAdapter.updateMessage(message.messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches results by request code: 188 images, 910 and 911 video, 912 photo-request
     * answers, 1111 location, CALL_CODE to retry a call after payment, and SEND_GIFT to resend the
     * chosen gift. Only request 912 is handled on cancel, where it clears the pending request
     * message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            File compressFile = null;
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each selected picture is first passed to the QR check. OnNext sends each
                    // compressed file as an image message, and a detected QR code sends nothing.
                    if (selectList != null && selectList.size() > 0) {
                        QrCodeUtil.isQrCodePicture(selectList, new QrCodeUtil.OnResultListener() {
                            @Override
                            public void OnNext() {
                                for (LocalMedia media : selectList) {
                                    KLog.e(TAG, "getCompressPath:=" + media.getCompressPath());
                                    SendMessage.getInstance().sendImageMsg(media.getCompressPath(), true);
                                }
                            }

                            @Override
                            public void OnQrResult(String result) {

                            }
                        });
                    }
                    KLog.e(TAG, "onActivityResult:" + selectList.size());
                    break;
                case 822:
                case 823:
                    break;
                case 910:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images == null || images.size() == 0) {
                        return;
                    }
                    String videoPath = images.get(0).getPath();
                    String coverPath = images.get(0).getCoverPath();
                    long duration = images.get(0).getDuration() / 1000;
                    addVideoMsgToQueue(duration, videoPath, coverPath, friendPersonalInfo.userid);
                    break;
                case 911:
                    String coverPath1 = data.getStringExtra("videoPath");
                    String videoPath1 = data.getStringExtra("coverPath");
                    long duration1 = data.getLongExtra("duration", 0) / 1000;
                    KLog.e(TAG,"onActivityResult coverPath :"+coverPath1 );
                    KLog.e(TAG,"onActivityResult videoPath :"+videoPath1 );
                    addVideoMsgToQueue(duration1, coverPath1, videoPath1, friendPersonalInfo.userid);
                    break;
                case 912:
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    if (selectList1 != null && selectList1.size() > 0) {
                        // The upload file is picked in order of preference: the compressed copy,
                        // then the cropped copy, then the original path.
                        if (selectList1.get(0).isCompressed()) {
                            //是否压缩
                            compressFile = FileUtil.getFileByPath(selectList1.get(0).getCompressPath());
                        } else if (selectList1.get(0).isCut()) {
                            //是否是裁剪
                            compressFile = FileUtil.getFileByPath(selectList1.get(0).getCutPath());
                        } else {
                            //Original    原图
                            compressFile = FileUtil.getFileByPath(selectList1.get(0).getPath());
                        }
                    }
                    if (compressFile != null) {
                        UploadFileService service = new UploadFileService();
                        service.askPhotoFile(compressFile, new ReqCallback<DemandPhoBean>() {
                            @Override
                            public void onSuccess(DemandPhoBean demandPhoBean) {
                                if (!StringUtil.isEmpty(demandPhoBean.url)) {
                                    if (remandPhoMessageBean != null) {
                                        // The answer carries the request's timestamp. After
                                        // sending, the request bubble is deleted from the database
                                        // and the list so only the answer remains.
                                        demandPhoBean.msgTimestamp = remandPhoMessageBean.getMsg_timestamp();
                                    }
                                    SendMessage.getInstance().sendCustomMsg(demandPhoBean);
                                    if (remandPhoMessageBean != null) {
                                        MessageDBUtils.deleteOneMsg(remandPhoMessageBean);
                                        mAdapter.deleteById(remandPhoMessageBean.getMsg_id());
                                        mAdapter.notifyDataSetChanged();
                                        remandPhoMessageBean = null;
                                    }
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errString) {
                                remandPhoMessageBean = null;
                                ToastUtil.showShortToastCenter(errString);
                            }
                        });
                    } else {
                        ToastUtil.showShortToastCenter(getResourceString(R.string.picture_corrupted));
                    }
                    KLog.e(TAG, "onActivityResult:" + selectList1.size());
                    break;
                case 1111:
                    LocationInfoBean mLocationInfo = (LocationInfoBean) data.getParcelableExtra("location");
                    SendMessage.getInstance().sendCustomMsg(mLocationInfo);
                    break;
                case CALL_CODE:
                    // A call is not retried while either floating speed-match service is running.
                    if (FloatingSpeedVideoDisplayService.isStarted || FloatingSpeedDisplayService.isStarted) {
                        ToastUtil.showShortToastCenter("请先关闭速配电话，再拨打普通电话哦~");
                        return;
                    }
                    // isVideo still holds the type chosen by the last callAudioOrVideo, so the
                    // retry repeats that call as video (1000, screen type 2) or audio (1001,
                    // screen type 1).
                    if (isVideo.equals("Y")) {
                        callAudioOrVideo(this, this,1000, friendPersonalInfo.userid, "message", 2);
                    } else {
                        callAudioOrVideo(this, this,1001, friendPersonalInfo.userid, "message", 1);
                    }
                    break;
                case SEND_GIFT:
                    sendGiftsViewPager.mChooseGiftCountDialog.sendGift();
                    break;
                default:
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 912:
                    remandPhoMessageBean = null;
                    break;
            }
        }
    }

    /**
     * Static pass-through used by destoryRes to release screen resources.
     */
    public static void releaseScreenResouse() {
        ScreenManagerUtil.releaseScreenResouse();
    }

    /**
     * Puts the saved draft for this peer back into the input field when one exists.
     */
    void setDraft() {
        try {
            if (friendPersonalInfo != null) {
                String draft = MessageDBUtils.getCoversionDraft(friendPersonalInfo.userid);
                if (!(draft == null || draft.length() <= 0)) {
                    ekBar.getEtChat().setText(draft);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the input text as the conversation draft. Whitespace-only text is stored as an empty
     * string, which clears the draft.
     */
    void saveDraft() {
        try {
            if (friendPersonalInfo != null && ekBar != null) {
                String draftString = ekBar.getEtChat().getText().toString();
                if (draftString.trim().length() == 0) {
                    draftString = "";
                }
                MessageDBUtils.updateCoversionDraft(friendPersonalInfo.userid, draftString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This field and Activity.isDestroyed() live in different namespaces, so isDestroyed() calls
     * elsewhere still reach the Activity method. The field only guards destroy_2.
     */
    private boolean isDestroyed= false;
    /**
     * Runs destoryRes at most once across onPause when finishing and onDestroy.
     */
    private void destroy_2(){
        if (isDestroyed) return;
        destoryRes();
        isDestroyed =true;
    }

    /**
     * Releases everything the chat holds, in order. The current-chat marker is cleared, any
     * pending follow-tip run removed and the draft saved. Voice recognition, audio mode, sensor,
     * screen and headset receiver are released. Shared static call state is reset, the
     * conversation is marked read, playback is stopped, and the screen is unregistered from
     * EventBus.
     */
    private  void destoryRes(){
        try {
            SessionListFragment.current_chat_userId = "";

            if (delay_handler != null && delay_runnable != null) {
                delay_handler.removeCallbacks(delay_runnable);
            }
            //设置草稿
            saveDraft();
            RecogUtils.getInstance().releaseVoice();
            m_am.setMode(AudioManager.MODE_NORMAL);
            WriteLogFileUtil.writeFileToSD(TAG, "releaseRes");
            // Posts the conversation index as a plain String event, for example "3", or "-1" when
            // no index was passed.
            EventBus.getDefault().post("" + conversation_index);
            //取消距离传感器的监听
            if (mSenserManager != null) {
                mSenserManager.unregisterListener(this);
            }
            releaseScreenResouse();
            unRegisterHeadset();
            chatService = null;
            jumpFlag = -1;
            customSendType = 0;
            MiChatActivity.call_desc = "";
            readAllMessage();
            if (MediaUtil.getInstance().isPlaying()) {
                MediaUtil.getInstance().stop();
            }
            EventBus.getDefault().unregister(this);
            Mp3TrackAudioUtils.getInstance().stop(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collapses the keyboard panel and ends the analytics page. A finishing screen is torn down
     * here instead of waiting for onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ekBar.reset();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        if (isFinishing()) {
            destroy_2();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroy_2();
    }


    /**
     * Inserts the tapped emoji or custom emoticon text at the cursor. For example, with the cursor
     * at 3 in "abcdef", inserting "[smile]" gives "abc[smile]def". Delete taps remove through
     * QqEmoticonsUtil, and big-image emoticons insert nothing.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDel) {
            if (isDel) {
                QqEmoticonsUtil.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {//系统表情
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {//自定义表情
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };


    public static MiChatActivity m_MiChatActivity;

    public static MiChatActivity getMiChatActivityInstance() {
        if (m_MiChatActivity == null) {
            m_MiChatActivity = new MiChatActivity();
        }
        return m_MiChatActivity;
    }

    /**
     * Request code 14 that the quick-pay flow started from callAudioOrVideo reports back.
     * onActivityResult then retries the call. isVideo remembers the type of the last call attempt.
     */
    private final int CALL_CODE = 14;
    private String isVideo = "";
    /**
     * Built during activity construction on the main thread, so it handles messages there. The
     * recording timer thread uses it to update the UI. 0 redraws the elapsed time, 1 finishes a
     * fallback recording, 2 checks send timeouts, and 3 queues a MessageVoiceBean passed in obj.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    voiceSendingView.chronometer_timer.setText(TimeUtil.get_minute_second_foramt(recordDuration));
                    break;
                case 1:
                    stopRecord(false);
                    break;
                case 2:
                    updateMsgStatusSendTimeout();
                    break;
                case 3:
                    MessageVoiceBean voiceBean = (MessageVoiceBean) msg.obj;
                    SendMessageVoiceUtils.getInstance().addListAndDispose(voiceBean);
                    break;
                default:
                    break;
            }
        }
    };
    private UserService userService = new UserService();
    /**
     * False while a pre-call check is in flight, so repeated taps start only one request. Both the
     * success and failure callbacks set it back to true.
     */
    private boolean isClick = true;

    /**
     * Runs a pre-call check 1100 ms after showing a loading dialog. jump 1000 means video and 1001
     * audio, and chat_screen 3 sends "pair". When the server says trtc_status "1",
     * ChatUilt.setCall handles the call. Otherwise the audio or video call screen opens with the
     * server's maximum call time, or MAX_CALL_TIME when no CallCheck was parsed.
     */
    public void callAudioOrVideo(Context context, int jump, String userId, String inmode, int chat_screen) {
        if (!isClick) return;
        isClick = false;

        ProgressDialogUtils.showProgressDialog(this, MiChatApplication.getContext().getResources().getString(R.string.loading));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    return;
                }
                if (jump == 1000) isVideo = "Y";
                else isVideo = "N";
                String chat_screen01 = "";
                if (chat_screen == 3) {
                    chat_screen01 = "pair";
                }
                new UserService().getBeforCallCheck(chat_screen01, AppConstants.SELF_ID, userId, inmode, isVideo, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        isClick = true;
                        ProgressDialogUtils.closeProgressDialog();

                        CallCheck callCheck = JsonParse.jsonParseCallCheck(result);
                        if (callCheck != null) {
                            Log.i(TAG, " remote max_call_time = " + callCheck.getMaxCallTime());
                        }
                        String data = "";
                        OtherUserModel otherUserModel = OtherUserInfoDB.queryOtherUserInfo(userId);
                        if (otherUserModel != null) {
                            data = otherUserModel.json;
                        }
                        if (callCheck != null && "1".equals(callCheck.getTrtc_status())) {
                            ChatUilt.setCall(context, userId, chat_screen + "", callCheck.getMaxCallTime());
                        } else {
                            if (jump == 1001) {
                                if (callCheck != null) {
                                    CallIntentManager.makeCallAudio(context, userId, data, callCheck.getMaxCallTime(), chat_screen);
                                } else {
                                    CallIntentManager.makeCallAudio(context, userId, data, MAX_CALL_TIME, chat_screen);
                                }
                            }
                            if (jump == 1000) {
                                if (callCheck != null) {
                                    CallIntentManager.makeCallVideo(context, userId, data, callCheck.getMaxCallTime(), chat_screen);
                                } else {
                                    CallIntentManager.makeCallVideo(context, userId, data, MAX_CALL_TIME, chat_screen);
                                }
                            }
                            // Calls started from this chat set jumpFlag to 0. The call record
                            // event and teardown reset it to -1.
                            if (inmode.equals("message")) {
                                jumpFlag = 0;
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errString) {
                        try {
                            ResponseResult responseResult = BaseHttpService.parseResponseResult(errString);
                            if (responseResult.getContent() != null) {
                                ToastUtil.showShortToastCenter(responseResult.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        KLog.d(errString);
                        isClick = true;
                        ProgressDialogUtils.closeProgressDialog();
                        // A 404 for a user whose SELF_SEX is "2" checks authentication, and status
                        // 2 opens the returned URL in FastPayWebActivity2. Other failures show the
                        // server's content as a long toast when no button name is given, or open
                        // quick pay otherwise.
                        if (errCode == 404 && AppConstants.SELF_SEX.equals("2")) {
                            userService.getAuthStatus(new ReqCallback<AuthStatusBean>() {

                                @Override
                                public void onSuccess(AuthStatusBean result) {
                                    if (context == null) return;
                                    if (result.getStatus() == 2) {
                                        Intent intent = new Intent(context, FastPayWebActivity2.class);
                                        intent.putExtra("URI", result.getUrl());
                                        intent.putExtra("title", "");
                                        context.startActivity(intent);
                                    }
                                }

                                @Override
                                public void onFail(int errCode, String errString) {
                                }
                            });
                            return;
                        }

                        CallCheck callCheck = JsonParse.jsonParseCallCheck(errString);

                        if (callCheck != null) {
                            if (callCheck.getbuttonname() == null && callCheck.getContent() != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(MiChatApplication.getContext(), callCheck.getContent(), Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                new SendGiftUtil().analysisGiftData(context, callCheck.getQuick_pay(), 2);
                            }
                        }
                    }
                });
            }
        }, 1100);

    }


    /**
     * Variant used when the launching and dialog contexts differ. chat_screen 3 ignores the
     * in-flight guard, and both 3 and 4 count as "pair". On failure it offers quick pay with
     * CALL_CODE, so onActivityResult retries the call after payment. It skips the auth page when
     * the activity is finishing.
     */
    public void callAudioOrVideo(Context activity,Context context, int jump, String userId, String inmode, int chat_screen) {
        if (chat_screen == 3) isClick = true;
        if (!isClick) return;
        isClick = false;

        ProgressDialogUtils.showProgressDialog(context, MiChatApplication.getContext().getResources().getString(R.string.loading));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    return;
                }
                if (jump == 1000) isVideo = "Y";
                else isVideo = "N";
                String chat_screen01 = "";
                if (chat_screen == 3 || chat_screen == 4) {
                    chat_screen01 = "pair";
                }
                new UserService().getBeforCallCheck(chat_screen01, AppConstants.SELF_ID, userId, inmode, isVideo, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        isClick = true;
                        ProgressDialogUtils.closeProgressDialog();

                        CallCheck callCheck = JsonParse.jsonParseCallCheck(result);
                        if (callCheck != null) {
                            Log.i(TAG, " remote max_call_time = " + callCheck.getMaxCallTime());
                        }
                        String data = "";
                        OtherUserModel otherUserModel = OtherUserInfoDB.queryOtherUserInfo(userId);
                        if (otherUserModel != null) {
                            data = otherUserModel.json;
                        }
                        if (callCheck != null && "1".equals(callCheck.getTrtc_status())) {
                            ChatUilt.setCall(context, userId, chat_screen + "", callCheck.getMaxCallTime());
                        } else {
                            if (jump == 1001) {
                                if (callCheck != null) {
                                    CallIntentManager.makeCallAudio(context, userId, data, callCheck.getMaxCallTime(), chat_screen);
                                } else {
                                    CallIntentManager.makeCallAudio(context, userId, data, MAX_CALL_TIME, chat_screen);
                                }
                            }
                            if (jump == 1000) {
                                if (callCheck != null) {
                                    CallIntentManager.makeCallVideo(context, userId, data, callCheck.getMaxCallTime(), chat_screen);
                                } else {
                                    CallIntentManager.makeCallVideo(context, userId, data, MAX_CALL_TIME, chat_screen);
                                }
                            }
                            if (inmode.equals("message")) {
                                jumpFlag = 0;
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errString) {
                        try {
                            ResponseResult responseResult = BaseHttpService.parseResponseResult(errString);
                            if (responseResult.getContent() != null) {
                                ToastUtil.showShortToastCenter(responseResult.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        KLog.d(errString);
                        isClick = true;
                        ProgressDialogUtils.closeProgressDialog();
                        if (errCode == 404 && AppConstants.SELF_SEX.equals("2")) {
                            userService.getAuthStatus(new ReqCallback<AuthStatusBean>() {

                                @Override
                                public void onSuccess(AuthStatusBean result) {
                                    if (activity instanceof Activity){
                                        if (LifeCycleUtil.isFinishing((Activity) activity)){
                                            return;
                                        }
                                    }

                                    if (result.getStatus() == 2) {
                                        Intent intent = new Intent(activity, FastPayWebActivity2.class);
                                        intent.putExtra("URI", result.getUrl());
                                        intent.putExtra("title", "");
                                        activity.startActivity(intent);
                                    }
                                }

                                @Override
                                public void onFail(int errCode, String errString) {
                                }
                            });
                            return;
                        }

                        CallCheck callCheck = JsonParse.jsonParseCallCheck(errString);

                        if (callCheck != null) {
                            if (callCheck.getbuttonname() != null) {
                                Log.i(TAG, "onFail:  " + callCheck.getPay_list());
                                new SendGiftUtil().analysisGiftData(activity, callCheck.getQuick_pay(), CALL_CODE);
                            }
                        }
                    }
                });
            }
        }, 1100);

    }


    /**
     * Restarts counting from 0. The first tick comes after 240 ms and then one every second, each
     * posting message 0. A 2.5 s hold ticks at 240, 1240 and 2240 ms, giving recordDuration 3.
     */
    public void startRecordTimer() {
        stopRecordTimer();
        recordDuration = 0;
        recordTimer = new Timer();
        recordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordDuration++;
                mHandler.sendEmptyMessage(0);
            }
        }, 240, 1000);
    }

    /**
     * Cancels and drops the timer so a later start always begins with a fresh one.
     */
    public void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }


    /**
     * Shared call state: jumpFlag is 0 after a call launched from a chat and -1 otherwise.
     * call_desc is sent with the call record. Both are reset in destoryRes.
     */
    public static int jumpFlag = -1;
    public static String call_desc = "";

    /**
     * Request code through which the gift flow returns. onActivityResult then has the count dialog
     * send the gift.
     */
    public static final int SEND_GIFT = 7;

    public static int customSendType = 0;

    /**
     * Maximum call time used when the pre-call check returns nothing parseable.
     */
    public static int MAX_CALL_TIME = 60;

    /**
     * HeadsetCallback entry point. A mode of 1 records a plugged headset and moves a playing voice
     * note to it; any other mode moves playback to the speaker. Nothing changes when no voice note
     * is playing.
     */
    @Override
    public void setMode(int mode) {
        isHeadset = mode;
        if (isHeadset == 1) {
            if (MediaUtil.getInstance().isPlaying())
                MediaUtil.getInstance().changeToHeadset();
        } else {
            if (MediaUtil.getInstance().isPlaying())
                MediaUtil.getInstance().changeToSpeaker();
        }
    }

}
