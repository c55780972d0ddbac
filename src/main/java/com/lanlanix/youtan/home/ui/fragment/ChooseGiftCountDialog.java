/*
 * Shows a centered dialog for sending one gift to a user. It sizes the gift card to the screen,
 * fills in the gift's picture, name, price and hint, and offers preset quantities through a
 * drop-down edit field. When send is pressed, the typed quantity is parsed into a positive count
 * and, after the login and fast-click checks, the gift is posted through GiftsService. A
 * successful send starts QuickSendServer to deliver a custom gift message, posts close and refresh
 * events, and dismisses the dialog. A failure shows a toast or, for error code 502, passes the
 * message to SendGiftUtil.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.service.QuickSendServer;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.widget.BaseCenterDialog;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.home.event.CloseDialogEvent;
import com.lanlanix.youtan.home.event.RefreshOtherUserInfoEvent;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.widget.DropEditText;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.utils.ClickUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择礼物数量
 */
@SuppressLint("ValidFragment")
public class ChooseGiftCountDialog extends BaseCenterDialog {

    public String TAG = "ChooseGiftCountActivity";
    @BindView(R.id.siv_giftpic)
    SquareImageView sivGiftpic;
    @BindView(R.id.tv_giftname)
    TextView tvGiftname;
    @BindView(R.id.tv_gifthint)
    TextView tvGifthint;
    @BindView(R.id.rb_commitsend)
    RoundButton rbCommitsend;
    Unbinder unbinder;
    /**
     * Passed through to sendGift. It is empty unless the five-argument constructor supplies it.
     */
    String timetype = "";
    /**
     * String form of the quantity that is sent. Each send click reloads it from the edit field and
     * normalizes it.
     */
    String count = "1";
    public static String GIFTBEAN = "giftbean";
    /**
     * Placeholder instance that the constructors replace. The no-argument constructor keeps it, so
     * its fields may all be empty.
     */
    private GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
    @BindView(R.id.iv_close)
    ImageView iv_close;
    String userid;
    String immode;
    /**
     * The activity and request code are used only when a send fails with code 502. Without an
     * activity, the context path is used instead.
     */
    private Activity mActivity;
    private int mRequestCode;
    @BindView(R.id.tv_giftprice)
    TextView tvGiftprice;
    Unbinder unbinder1;
    GiftsService giftsService = new GiftsService();

    @BindView(R.id.ll_bggift)
    RelativeLayout llBggift;
    LayoutInflater inflater;
    List<String> mNamwList;
    List<String> mSizeList;
    @BindView(R.id.drop_edit)
    DropEditText dropEdit;
    Context mContext;
    String classname;

    /**
     * Parsed quantity. It is at least 1 after any send click, and it is also the count carried by
     * the custom gift message.
     */
    int giftNum = 1;

    public ChooseGiftCountDialog() {
    }

    public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean giftBean, String userid, String immode) {
        this.userid = userid;
        this.immode = immode;
        this.mContext = context;
        this.giftBean = giftBean;
    }

    public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean giftBean, String userid, String immode, String timetype) {
        this.userid = userid;
        this.immode = immode;
        this.mContext = context;
        this.giftBean = giftBean;
        this.timetype = timetype;
    }

    public ChooseGiftCountDialog(Activity activity, Context context, GiftsListsInfo.GiftBean giftBean, String userid, String immode, int requestCode) {
        this.userid = userid;
        this.immode = immode;
        this.mActivity = activity;
        this.mContext = context;
        this.giftBean = giftBean;
        this.mRequestCode = requestCode;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        LinearLayout.LayoutParams bgparams = (LinearLayout.LayoutParams) llBggift.getLayoutParams();
        // The card is three quarters of the screen width, and its height is width/16*10 with
        // integer division. For example, a width of 810 gives 50*10 = 500. The gift picture is
        // then a square 80% of that height, here 400 pixels.
        int width = (int) (DimenUtil.getScreenWidth(MiChatApplication.getContext()) * 0.75);
        int height = width / 16 * 10;
        bgparams.width = width;
        bgparams.height = height;
        llBggift.setLayoutParams(bgparams);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sivGiftpic.getLayoutParams();
        int giftwidth = (int) (height * 0.80);
        params.height = giftwidth;
        params.width = giftwidth;
        sivGiftpic.setLayoutParams(params);


        // Without a context the dialog closes right after sizing, and the lists, gift details and
        // adapter are never set up.
        if (mContext == null) {
            dismiss();
            return;
        }
        classname = mContext.getClass().getName();

        inflater = LayoutInflater.from(getContext());
        // Quantities handed to the drop edit, index-aligned with mNamwList. The final empty entry
        // lines up with the gift_other label.
        mSizeList = new ArrayList<String>() {
            {
                add("1");
                add("10");
                add("99");
                add("100");
                add("188");
                add("520");
                add("1314");
                add("");
            }
        };

        // Display labels, one for each entry of mSizeList at the same index. The adapter reads
        // only this list.
        mNamwList = new ArrayList<String>() {
            {
                add(getResources().getString(R.string.gift_1));
                add(getResources().getString(R.string.gift_10));
                add(getResources().getString(R.string.gift_99));
                add(getResources().getString(R.string.gift_100));
                add(getResources().getString(R.string.gift_188));
                add(getResources().getString(R.string.gift_520));
                add(getResources().getString(R.string.gift_1314));
                add(getResources().getString(R.string.gift_other));
            }
        };

        if (!StringUtil.isEmpty(giftBean.url) ) {
            // Skips the memory cache and keeps only the decoded resource on disk. A failed load
            // shows the empty-gift placeholder image.
            Glide.with(this).load(giftBean.url)
                    .dontAnimate()
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.mipmap.recycleview_giftsenpty)
                    .into(new DrawableImageViewTarget(sivGiftpic));
        }
        if (!StringUtil.isEmpty(giftBean.name)) {
            tvGiftname.setText(giftBean.name);
        }
        if (!StringUtil.isEmpty(giftBean.price)) {
            tvGiftprice.setText(giftBean.price);
        }
        if (!StringUtil.isEmpty(giftBean.hint)) {
            // The hint is rendered as HTML markup. When there is no hint, its view is hidden
            // rather than left blank.
            tvGifthint.setText(Html.fromHtml(giftBean.hint));
        } else {
            tvGifthint.setVisibility(View.GONE);
        }
        // Prefills the gift's defaultnum, or 1 when it has none.
        if (!StringUtil.isEmpty(giftBean.defaultnum)) {
            dropEdit.setText(giftBean.defaultnum);
        } else {
            dropEdit.setText("1");
        }
        dropEdit.setAdapter(adapter, mSizeList);

    }


    /**
     * Supplies the drop-down labels. It relies on inflater and mNamwList, which are only assigned
     * once bindView gets past the context check.
     */
    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return mNamwList.size();
        }

        @Override
        public Object getItem(int position) {
            return mNamwList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call rather than reusing convertView.
            TextView textView = (TextView) inflater.inflate(R.layout.item_choosegiftcount_forcount, parent, false);
            textView.setText(mNamwList.get(position));
            return textView;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choosegiftcount;
    }

    @OnClick({R.id.iv_close, R.id.drop_edit, R.id.rb_commitsend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_commitsend:
                // When the user is not logged in, nothing is sent and the dialog stays open.
                if ((!UserLoginHelper.isLogin(getActivity()))){
                    return;
                }
                if (StringUtil.isEmpty(count)) {
                    return;
                }

                // Text such as 15 gives 15, while 0, -3, an empty string or 12a all fall back to
                // 1. Count is then rewritten from giftNum, so the request always carries a
                // positive integer.
                count=dropEdit.getText();
                try {
                    giftNum = Integer.parseInt(count);
                    if (giftNum <= 0) {
                        giftNum = 1;
                    }
                } catch (Exception e) {
                    giftNum = 1;
                }
                count = String.valueOf(giftNum);

                // A rapid repeat tap returns here after the quantity is normalized but before any
                // request is sent.
                if (ClickUtil.isFastClick()) {
                    return;
                }

                sendGift();
                break;
        }
    }

    /**
     * 发送礼物
     */
    public void sendGift() {
        // This non-cancelable progress dialog stays up until one of the callbacks closes it.
        ProgressDialogUtils.showProgressDialog2(getActivity(), "快马加鞭送礼中...", false);
        giftsService.sendGift(userid, giftBean.id, count, immode, timetype, new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean result) {
                ProgressDialogUtils.closeProgressDialog();

                if (giftBean != null) {
                    if (giftNum > 0) {
                        // Starts the custom gift message of type 3 with the parsed quantity,
                        // before the events are posted. It does not depend on the dialog still
                        // being attached.
                        serverSendCustomIM(giftBean.url, giftNum, giftBean.id, giftBean.name, userid, 3, giftBean.anim_type);
                    }
                }
                EventBus.getDefault().post(new CloseDialogEvent(true));
                EventBus.getDefault().post(new RefreshOtherUserInfoEvent(result));
                // Dismisses only while the dialog is attached and shown as a dialog, since the
                // callback may arrive after the fragment is gone.
                if (LifeCycleUtil.isAttach(ChooseGiftCountDialog.this) && getShowsDialog()) {
                    dismiss();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ProgressDialogUtils.closeProgressDialog();
                // Code -1 shows the network error string from application resources, and only
                // while the dialog still has a context.
                if (errorCode == -1) {
                    if (getContext() != null) {
                        ToastUtil.showShortToastCenter(MiChatApplication.getContext().getResources().getString(R.string.net_error));
                    }
                } else {
                    if (msg != null) {
                        // For 502 the message goes to SendGiftUtil. The activity with its request
                        // code is preferred, then the constructor context, then the application
                        // context, the last two both with code 2.
                        if (errorCode == 502) {
                            if (mActivity != null) {
                                new SendGiftUtil().analysisGiftData(mActivity, msg, mRequestCode);
                            } else if (mContext != null) {
                                new SendGiftUtil().analysisGiftData(mContext, msg, 2);
                            } else {
                                new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), msg, 2);
                            }
                        } else {
                            ToastUtil.showShortToastCenter(msg);
                        }
                    } else if (LifeCycleUtil.isAttach(ChooseGiftCountDialog.this)) {
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * 通过 QuickSendServer 发送礼物自定义消息
     */
    void serverSendCustomIM(String imgurl, int num, String id, String giftname, String sendgiftuserid, int type, String animal_type) {
        Context context;
        // Falls back to the application context when the fragment has no context, so the service
        // can still be started after the dialog is gone.
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.getContext();
        }
        Intent intent = new Intent(context, QuickSendServer.class);
        // Each gift field goes into its own extra keyed by a QuickSendServer constant. The user id
        // extra is the userid that sendGift sent the gift to.
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, imgurl);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, num);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, id);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, giftname);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, animal_type);
        intent.putExtra(QuickSendServer.SERVICE_USER_ID, sendgiftuserid);
        context.startService(intent);
    }
}
