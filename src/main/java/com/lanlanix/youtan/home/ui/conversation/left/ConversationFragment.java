package com.lanlanix.youtan.home.ui.conversation.left;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.event.ChatMessageEvent;
import com.lanlanix.youtan.chat.event.ChatToChat;
import com.lanlanix.youtan.chat.event.ConversionUnReadTop;
import com.lanlanix.youtan.chat.event.MsgTopListEvent;
import com.lanlanix.youtan.chat.event.RefreshConversationEvent;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.event.UpdateChatToChat;
import com.lanlanix.youtan.chat.ui.emoticons.QqEmoticonsUtil;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.home.event.RefreshUnReadEvent;
import com.lanlanix.youtan.home.params.OtherUserInfoEx;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.ui.activity.MyTrendMsgActivity;
import com.lanlanix.youtan.home.ui.conversation.FreeThroughTrainDialog;
import com.lanlanix.youtan.new_message_db.ConversionBean;
import com.lanlanix.youtan.new_message_db.ConversionDB;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.through_train.bean.CarPermissionBean;
import com.lanlanix.youtan.through_train.service.ThroughTrainService;
import com.lanlanix.youtan.through_train.ui.ThroughTrainHomeActivity;
import com.lanlanix.youtan.utils.BadgeUtil;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.ClickUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.JsonParse;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.MsgTopUserListUtils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.dialog.DialogUtil;
import com.lanlanix.youtan.utils.dialog.GeneralDialog;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationFragment extends BaseFragment {

    public static String current_chat_userId = "";
    public static ConversionBean nomalConversation;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private SysParamBean sysParamBean;
    ImageView ivEmpty;
    TextView tvEmpty;
    boolean isRefreshMsgTop = true;
    private RecyclerArrayAdapter<ConversionBean> adapter;
    private static ExecutorService queryRecordExecutor = Executors.newSingleThreadExecutor();
    private String TAG = getClass().getSimpleName();
    private List<ConversionBean> recordList;
    View emptyView;
    long msg_top_timestamp_point = 40000000;
    long msg_top_timestamp = 30000000;
    List<SysParamBean.Offical> officalAccount;
    int officalSize = 0;
    public final static String BUNDLE_TITLE = "title";
    public final static String SYS_PARAMS = "sysParams";


    public static ConversationFragment newInstance(SysParamBean sysParamBean) {
        Bundle args = new Bundle();
        args.putParcelable(ConversationFragment.SYS_PARAMS, sysParamBean);
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            //    可见时通知停止发送礼物
            EventBus.getDefault().post(new SendGiftsEvent.StopEvent("-1"));
        }
    }

    private boolean judgeUserIdIsOffical(String userId) {
        if (AppConstants.sysParamBean == null) return false;
        List<SysParamBean.Offical> list = AppConstants.sysParamBean.official_account;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (userId.equals(list.get(i).getUserId())) return true;
        }
        return false;
    }

    @Override
    protected void initView() {
        sysParamBean = getArguments().getParcelable(SYS_PARAMS);
        officalAccount = sysParamBean.official_account;
        officalSize = officalAccount.size();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_messageenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(getResources().getString(R.string.no_message));
        tvEmpty.setGravity(Gravity.CENTER);
        adapter = new RecyclerArrayAdapter<ConversionBean>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SessionInfoViewHolder(parent);
            }
        };

        /**
         * Item点击事件处理
         */
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    nomalConversation = adapter.getItem(position);

                    if ("168549".equals(nomalConversation.getUser_id())
                            && "2".equals(AppConstants.SELF_SEX)) {
                        toThroughTrain();
                        return;
                    }
                    OtherUserInfoReqParam params = new OtherUserInfoReqParam();
                    params.userid = nomalConversation.getUser_id();
                    // 再次刷新一次缓存账号情况
                    GetUnReadListTopUtils.getInstance().getUnReadTop(params.userid, mHandler);
                    // 点击之后清空数据库未读数据记录
                    ConversionDB.updataConversonHasRead(params.userid);
                    if (nomalConversation.getUser_id()!=null&&nomalConversation.getUser_id().equals("222222")) {
                        Intent intent=new Intent(activity, MyTrendMsgActivity.class);
                        activity.startActivity(intent);
                    }else {
                        ChatIntentManager.navToMiChatActivity(getActivity(), params);
                    }

                    sendRefreshUnReadEvent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /**
         * Item长按事件处理
         */
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                if (position >= adapter.getCount() || position == -1) {
                    return false;
                }
                final ConversionBean item = adapter.getItem(position);
                if (judgeIsOffical(item.user_id)) {
                    String placementList = (String) ShareUtil.get(activity, "placementList", "");
                    if (placementList.contains(item.user_id)) {
                        showDeleteDialog(item.getUser_id(), position, 1);
                    }
                } else {
                    showDeleteDialog(item.getUser_id(), position, 0);
                }
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 100);
            }
        });

        EventBus.getDefault().register(this);

        SPUtil spUtil = new SPUtil("sys_setting");
        system_userid = spUtil.getString("systemuser", "");
    }


    private void toThroughTrain() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        ProgressDialogUtils.showProgressDialog(getActivity(), "正在进入...");
        ThroughTrainService.getInstance().getCarPermission(new ReqCallback<CarPermissionBean>() {
            @Override
            public void onSuccess(CarPermissionBean carPermissionBean) {
                if (!LifeCycleUtil.isAttach(ConversationFragment.this)) {
                    return;
                }
                if (carPermissionBean != null) {
                    ProgressDialogUtils.closeProgressDialog();
                    THROUGH_TRAIN_STATUS = carPermissionBean.getErrno();

                    adapter.notifyDataSetChanged();

                    switch (THROUGH_TRAIN_STATUS) {
                        case 0:
                            startThroughTrainCar(carPermissionBean);
                            break;
                        case 1:
                            break;
                        case 2://水晶余额不足
                            PaseJsonData.parseWebViewTag("alpha_web://" + carPermissionBean.getData().getUrl() + "?isH5Pay=isH5Pay", getActivity());
                            break;
                        case 3: //试车
                            CarPermissionBean.DataBean.Ext ext = carPermissionBean.getData().getExt();
                            FreeThroughTrainDialog dialog = FreeThroughTrainDialog.getInstance(new Gson().toJson(ext));
                            dialog.setOnClickListener(new FreeThroughTrainDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    startThroughTrainCar(carPermissionBean);
                                }
                            });
                            dialog.show(getChildFragmentManager(), "FreeThroughTrainDialog");
                            break;
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorInfo) {
                if (!LifeCycleUtil.isAttach(ConversationFragment.this)) {
                    return;
                }
                ProgressDialogUtils.closeProgressDialog();
                ToastUtil.showShortToastCenter(errorInfo);
            }
        });
    }

    private void startThroughTrainCar(CarPermissionBean carPermissionBean) {
        CarPermissionBean.DataBean data = carPermissionBean.getData();
        String dataBean = new Gson().toJson(data);
        startActivity(new Intent(getActivity(), ThroughTrainHomeActivity.class)
                .putExtra("dataBean", dataBean));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(RefreshConversationEvent mMessageEvent) {
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (mMessageEvent != null) {
            if (recyclerView != null && recyclerView.getAdapter()
                    .getItemCount() > 0) recyclerView.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(ChatMessageEvent mMessageEvent) {
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        initData();
        // 再次刷新一次缓存账号情况
        GetUnReadListTopUtils.getInstance().getUnReadTop(current_chat_userId, mHandler);
        // 通知更新聊天页面
        EventBus.getDefault().post(new UpdateChatToChat());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(final String messageEvent) {
        if (messageEvent == null) {
            return;
        }
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        try {
            Integer.parseInt(messageEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String system_userid;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(final ChatToChat mMessageEvent) {
        if (mMessageEvent == null) {
            return;
        }
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        try {
            if (!mMessageEvent.userId.equals("")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", mMessageEvent.userId);
                        message.setData(bundle);
                        mHandler.sendMessage(message);
                        message.what = 1;
                    }
                }, 150);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(final MsgTopListEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        if (messageEvent.listTopUser.size() == 0) {
            return;
        }
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        try {
            List<ConversionBean> beanList = adapter.getAllData();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int THROUGH_TRAIN_STATUS = 1;

    @Override
    public void onResume() {
        super.onResume();
        initData();
        Log.i(TAG, "onResume");
    }

    @Override
    protected void initData() {
        String placementList = (String) ShareUtil.get(activity, "placementList", "");
        if (placementList.length() > 0) {
            String[] s = placementList.split(",");
            if (s.length > 0) {
                for (String aS : s) {
                    // 已在列表中的置顶账号不再重复添加
                    if (judgeIsOffical(aS)) {
                        continue;
                    }
                    SysParamBean.Offical offical = new SysParamBean.Offical();
                    offical.setUserId(aS);
                    officalAccount.add(offical);
                }
            }
        }
        getAllRecord();
    }

    private void getAllRecord() {
        queryRecordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                recordList = ConversionDB.queryAllRecord();
                if (recordList == null) {
                    return;
                }
                sortRecordList();
                refreshInfoList();
            }
        });
    }

    private void refreshInfoList() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null) {
                    if (recordList.size() == 0) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        recyclerView.showEmpty();
                        return;
                    } else {
                        recyclerView.showRecycler();
                    }
                }
                if (adapter != null) {
                    adapter.clear();
                    adapter.addAll(recordList);
                    sendRefreshUnReadEvent();
                    adapter.notifyDataSetChanged();
                }
                // 获取置顶账号列表
                if (isRefreshMsgTop) {
                    MsgTopUserListUtils.getInstance().getTopUserList(true);
                    isRefreshMsgTop = false;
                }
            }
        });
    }

    /**
     * 将官方账号和置顶账号按优先级排到列表前面
     */
    private synchronized void sortRecordList() {
        if (officalAccount == null) {
            return;
        }
        CopyOnWriteArrayList<SysParamBean.Offical> tempList = new CopyOnWriteArrayList<>(officalAccount);
        Map<String, ConversionBean> officalerList = new HashMap<>(tempList.size());
        for (SysParamBean.Offical offical : tempList) {
            ConversionBean conversionBean = new ConversionBean();
            conversionBean.user_id = offical.getUserId();
            conversionBean.user_nickname = offical.getName();
            conversionBean.msg_summary = offical.getMemotext();
            conversionBean.msg_ext3 = offical.getHead();
            officalerList.put(offical.getUserId(), conversionBean);
        }
        List<ConversionBean> offlist = new ArrayList<>();
        for (ConversionBean item : recordList) {
            if (judgeIsOffical(item.user_id)) {
                officalerList.put(item.user_id, item);
                offlist.add(item);
            }
        }
        for (ConversionBean item : offlist) {
            recordList.remove(item);
        }
        Collection<ConversionBean> values = officalerList.values();
        for (ConversionBean item : values) {
            if (!AppConstants.IS_MI) {
                recordList.add(item);
            }
        }
        Collections.sort(recordList, new Comparator() {
            @Override
            public int compare(Object _lhs, Object _rhs) {
                if (!(_lhs instanceof ConversionBean) || !(_rhs instanceof ConversionBean)) {
                    throw new ClassCastException("不能转换为ConversionBean类型");
                }
                ConversionBean lhs = (ConversionBean) _lhs;
                ConversionBean rhs = (ConversionBean) _rhs;
                int precdence1 = getOfficalAccountPriority(lhs.user_id);
                int precdence2 = getOfficalAccountPriority(rhs.user_id);
                return precdence2 - precdence1;
            }
        });
    }

    private int getOfficalAccountPriority(String userId) {
        try {
            int size = officalAccount.size();
            for (int i = 0; i < size; i++) {
                if (userId.equals(officalAccount.get(i).getUserId())) {
                    return size - i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private boolean judgeIsOffical(String userId) {
        int size = officalAccount.size();
        for (int i = 0; i < size; i++) {
            try {
                if (userId.equals(officalAccount.get(i).getUserId())) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    class SessionInfoViewHolder extends BaseViewHolder<ConversionBean> {
        private ImageView riv_userheader;
        private TextView tv_username;
        private TextView tv_msg;
        private TextView tv_time;
        private TextView tv_unreader;
        private View through_train_permission_icon;

        private WeakReference<ImageView> rivUserheaderWeakReference;

        public SessionInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_session_info);
            riv_userheader = $(R.id.riv_userheader);
            tv_username = $(R.id.tv_username);
            tv_msg = $(R.id.tv_msg);
            tv_time = $(R.id.tv_time);
            tv_unreader = $(R.id.tv_unreader);
            through_train_permission_icon = $(R.id.through_train_permission_icon);
            rivUserheaderWeakReference = new WeakReference<>(riv_userheader);
        }

        @Override
        public void setData(final ConversionBean conversationBean) {
            try {
                if ("168549".equals(conversationBean.user_id)) {
                    itemView.setBackgroundColor(0xfff1ebff);
                    tv_username.setTextColor(0xff7343ff);
                    if (THROUGH_TRAIN_STATUS != 0 && THROUGH_TRAIN_STATUS != 3) {
                        through_train_permission_icon.setVisibility(View.VISIBLE);
                    } else {
                        through_train_permission_icon.setVisibility(View.GONE);
                    }
                } else {
                    itemView.setBackgroundColor(0xffffffff);
                    tv_username.setTextColor(0xff000000);
                    through_train_permission_icon.setVisibility(View.GONE);
                }
                String userheaderUrl = "";
                long unReadCount = conversationBean.getUn_read_num();
                String lastMsg = CheckValidUtil.getUpgradeInfo(conversationBean.getMsg_summary());
                String chatContentTmp = conversationBean.getMsg_ext2();
                if (!StringUtil.isEmpty(conversationBean.getUser_nickname())) {
                    tv_username.setText(conversationBean.getUser_nickname());
                } else {
                    OtherUserInfoEx cacheUserInfo = OtherUserInfoDB.getOtherUserInfoEx(conversationBean.getUser_id());
                    if (cacheUserInfo != null) {
                        if (!StringUtil.isEmpty(cacheUserInfo.nickname)) {
                            tv_username.setText(cacheUserInfo.nickname);
                        } else {
                            tv_username.setText(conversationBean.getUser_id());
                        }
                        userheaderUrl = cacheUserInfo.headpho;
                    } else {
                        tv_username.setText(conversationBean.getUser_id());
                    }
                }
                if (chatContentTmp != null && chatContentTmp.length() > 0) {
                    QqEmoticonsUtil.spannableEmoticonDraftFilter(tv_msg, chatContentTmp);
                } else {
                    if (!lastMsg.equals("")) {
                        long currenttime = System.currentTimeMillis() / 1000;
                        if ((conversationBean.getMsg_timestamp() - currenttime) > msg_top_timestamp_point) {
                            tv_time.setTextColor(ContextCompat.getColor(MiChatApplication.getContext(), R.color.background_gray5));
                            tv_time.setText(getResources().getString(R.string.official_news));
                        } else {
                            tv_time.setTextColor(0xff999999);
                            if ((conversationBean.getMsg_timestamp() - currenttime) > 60) {
                                tv_time.setText(TimeUtil.getChatTimeStr(conversationBean.getMsg_timestamp() - msg_top_timestamp));
                            } else {
                                tv_time.setText(TimeUtil.getChatTimeStr(conversationBean.getMsg_timestamp()));
                            }
                        }
                    }
                    if (conversationBean.user_id.equals(AppConstants.KEFU_ONLINE_ACCOUTN)) {
                        lastMsg = CustomMessage.SUMMARY_ONLINE_KEFU;
                    }
                    if (lastMsg.equals(CustomMessage.SUMMARY_SYSTEM_MSG)) {
                        String jsonStr = JsonParse.jsonParseActionText(conversationBean.getMsg_desrc());
                        String systemMsg = CheckValidUtil.getUpgradeInfo(jsonStr);
                        tv_msg.setText(Html.fromHtml(systemMsg));
                    } else if (lastMsg.contains("<a href=")) {
                        tv_msg.setText(Html.fromHtml(lastMsg));
                    } else {
                        QqEmoticonsUtil.spannableEmoticonFilter(tv_msg, lastMsg);
                    }
                    if (lastMsg.equals(CustomMessage.SUMMARY_XIAOMISHU_MSG)) {
                        QqEmoticonsUtil.spannableEmoticonFilter(tv_msg, CustomMessage.SUMMARY_XIAOMISHU_MSG);
                    }
                }
                if (unReadCount > 0) {
                    tv_unreader.setText(unReadCount + "");
                    tv_unreader.setVisibility(View.VISIBLE);
                } else {
                    tv_unreader.setText("");
                    tv_unreader.setVisibility(View.INVISIBLE);
                }
                if (!StringUtil.isEmpty(conversationBean.getMsg_ext3()) && conversationBean.getMsg_ext3().startsWith("http")) {
                    GlideLoadUtil.getInstance().glideLoadHead(getContext(), conversationBean.getMsg_ext3(), rivUserheaderWeakReference.get());
                } else {
                    GlideLoadUtil.getInstance().glideLoadHead(getContext(), userheaderUrl, rivUserheaderWeakReference.get());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (adapter != null) {
                        adapter.clear();
                        if (recordList != null) recordList.clear();
                        sortRecordList();
                        adapter.addAll(recordList);
                        adapter.notifyDataSetChanged();
                    }
                    resetUnReadNum();
                    break;
                case 1:
                    // 跳转到指定用户的聊天界面
                    String set_cookie_url = msg.getData().getString("user_id");
                    navToChat(set_cookie_url);
                    break;
                case 2:
                    EventBus.getDefault().post(new ConversionUnReadTop());
                    break;
            }
        }
    };


    void navToChat(String user_id) {
        if (user_id == null) {
            return;
        }
        try {
            if (user_id.equals("")) {
                return;
            }
            OtherUserInfoReqParam params = new OtherUserInfoReqParam();
            params.userid = user_id;
            // 再次刷新一次缓存账号情况
            GetUnReadListTopUtils.getInstance().getUnReadTop(params.userid, mHandler);
            // 点击之后清空数据库未读数据记录
            ConversionDB.updataConversonHasRead(params.userid);
            ChatIntentManager.navToMiChatActivity(getActivity(), params, 1);
            sendRefreshUnReadEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendRefreshUnReadEvent() {
        int totalUnremindNum = 0;
        try {
            List<ConversionBean> allData = adapter.getAllData();
            for (ConversionBean bean : allData) {
                if (bean != null) totalUnremindNum += bean.getUn_read_num();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MiChatApplication.BadgeNum = totalUnremindNum;
        BadgeUtil.setBadgeNum(MiChatApplication.BadgeNum);
        EventBus.getDefault().post(new RefreshUnReadEvent(totalUnremindNum, RefreshUnReadEvent.UnReadType.CHAT_MSG));
    }

    private void resetUnReadNum() {
        try {
            MiChatApplication.BadgeNum = 0;
            BadgeUtil.setBadgeNum(MiChatApplication.BadgeNum);
            EventBus.getDefault().post(new RefreshUnReadEvent(0, RefreshUnReadEvent.UnReadType.CHAT_MSG));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void deleteOneSession(final String user_id, final int position) {
        DialogUtil.showDelHintDialog(getChildFragmentManager(),
                getResources().getString(R.string.delete_the_message),
                new GeneralDialog.OnClickListener() {
                    @Override
                    public void OnLeftClick() {
                        dissPlacement(user_id);
                        //            清除数据库中的聊天记录
                        try {
                            ConversionDB.deleteOneRecordByUserId(user_id);
                            // 删除列表中的用户
                            adapter.remove(position);
                            adapter.notifyItemRemoved(position);
                            adapter.notifyItemRangeChanged(position, adapter.getCount() - position);
                            sendRefreshUnReadEvent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void OnRightClick() {
                    }
                });
    }

    void deleteAllSession() {
        DialogUtil.showDelHintDialog(getChildFragmentManager(),
                getResources().getString(R.string.delete_all_messages),
                new GeneralDialog.OnClickListener() {
                    @Override
                    public void OnLeftClick() {
                        dissAllPlacement();
                        try {
                            if (adapter == null) return;
                            ConversionDB.clearAllRecord();
                            adapter.clear();
                            getAllRecord();
                            resetUnReadNum();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnRightClick() {
                    }
                });
    }

    void cleanAll() {
        DialogUtil.showDelHintDialog(getChildFragmentManager(),
                getResources().getString(R.string.clear_all_history),
                new GeneralDialog.OnClickListener() {
                    @Override
                    public void OnLeftClick() {
                        deleteAllSession();
                    }

                    @Override
                    public void OnRightClick() {
                    }
                });
    }

    /**
     * tag: 0 置顶, 1 取消置顶
     */
    void showDeleteDialog(final String user_id, final int position, final int tag) {
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case 1:
                        deleteOneSession(user_id, position);
                        break;
                    case 2:
                        deleteAllSession();
                        break;
                    case 3:
                        cleanAll();
                        break;
                    case 4:
                        if (tag == 0) {
                            placement(user_id);
                        } else {
                            dissPlacement(user_id);
                        }
                        break;
                }
            }
        };
        ActionSheetDialog dialog = new ActionSheetDialog(getActivity()).builder();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.addSheetItem(getResources().getString(R.string.delete_the_message), ActionSheetDialog.SheetItemColor.Blue, listener);
        dialog.addSheetItem(getResources().getString(R.string.delete_all_messages), ActionSheetDialog.SheetItemColor.Blue, listener);
        dialog.addSheetItem(getResources().getString(R.string.clear_all_history), ActionSheetDialog.SheetItemColor.Blue, listener);
        // 小米版不提供置顶功能
        if (!AppConstants.IS_MI) {
            dialog.addSheetItem(tag == 0 ? "置顶" : "取消置顶", ActionSheetDialog.SheetItemColor.Blue, listener);
        }
        dialog.show();
    }

    final void dissAllPlacement() {
        String placementList = (String) ShareUtil.get(activity, "placementList", "");
        for (String userId : placementList.split(",")) {
            for (SysParamBean.Offical offical : officalAccount) {
                if (offical.getUserId().equals(userId)) {
                    officalAccount.remove(offical);
                    break;
                }
            }
        }
        ShareUtil.put(activity, "placementList", "");
    }

    private void dissPlacement(String user_id) {
        String placementList = (String) ShareUtil.get(activity, "placementList", "");
        List<String> list = new ArrayList<>();
        for (String s : placementList.split(",")) {
            list.add(s);
        }
        if (list.contains(user_id)) {
            list.remove(user_id);
            if (list.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    buffer.append(list.get(i)).append(",");
                }
                ShareUtil.put(activity, "placementList", buffer.toString());
            } else {
                ShareUtil.put(activity, "placementList", "");
            }
            // 从置顶账号列表中移除userId,取消置顶
            for (SysParamBean.Offical offical : officalAccount) {
                if (offical.getUserId().equals(user_id)) {
                    officalAccount.remove(offical);
                    break;
                }
            }
            getAllRecord();
        }
    }

    private void placement(String user_id) {
        final String placementList = (String) ShareUtil.get(activity, "placementList", "");
        final List<String> list = new ArrayList<>();
        if (placementList.length() > 0) {
            for (String s : placementList.split(",")) {
                list.add(s);
            }
        }
        //        已在置顶列表中则先移除
        for (SysParamBean.Offical offical : officalAccount) {
            if (user_id.equals(offical.getUserId())) {
                officalAccount.remove(offical);
                list.remove(user_id);
                break;
            }
        }

        SysParamBean.Offical offical = new SysParamBean.Offical();
        offical.setUserId(user_id);
        officalAccount.add(officalSize, offical);

        list.add(user_id);
        if (list.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                buffer.append(list.get(i)).append(",");
            }
            ShareUtil.put(activity, "placementList", buffer.toString());
        }
        getAllRecord();
    }

    private static class ClearAllChatsDialogListener implements GeneralDialog.OnClickListener {
        final ConversationFragment conversationFragment;

        ClearAllChatsDialogListener(ConversationFragment fragment) {
            this.conversationFragment = fragment;
        }

        @Override
        public void OnLeftClick() {
            // This catch only sees failures in creating or starting the thread; exceptions thrown
            // inside the worker thread never reach it, so no toast appears for them.
            try {
                // 在后台线程中清空所有聊天数据
                new Thread(() -> {
                    conversationFragment.dissAllPlacement();
                    MessageDBUtils.clearAppChatAllData();
                    // Signals completion through the fragment's handler only after the data is
                    // cleared, so UI updates run off this worker thread.
                    conversationFragment.mHandler.sendEmptyMessage(0);
                }).start();
            } catch (Exception e) {
                ToastUtil.showShortToastCenter(conversationFragment.getResources().getString(R.string.delete_failed));
                e.printStackTrace();
            }
        }

        @Override
        public void OnRightClick() {

        }
    }
}
