/*
 * Shows a centered dialog for sending one gift to a user. bindView sizes the card to the screen,
 * fills the picture, name, price and optional HTML hint from the GiftBean, and gives the
 * DropEditText a list of preset counts. Tapping the send button reads the typed count and calls
 * sendGift, which posts the request through GiftsService behind a progress dialog. On success it
 * posts an animation event (when a cached bitmap exists) and a refresh event, then closes; on
 * failure it shows a toast or passes the message to SendGiftUtil. The constructor must supply a
 * Context, otherwise bindView dismisses the dialog.
 */
package com.lanlanix.youtan.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.service.QuickSendServer;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.widget.BaseCenterDialog;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.home.event.RefreshOtherUserInfoEvent;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.widget.DropEditText;
import com.lanlanix.youtan.utils.ClickUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class ChoosePriceDialog extends BaseCenterDialog {
    public static String GIFTBEAN = "giftbean";

    public String TAG = "ChooseGiftCountActivity";


    Unbinder unbinder;
    Unbinder unbinder1;

    String timetype = "";
    /**
     * Raw text of the quantity sent with the request; it starts at "1" and is overwritten on each
     * send tap before the request goes out.
     */
    String count = "1";


    @BindView(R.id.ll_bggift)
    RelativeLayout llBggift;


    private GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
    @BindView(R.id.siv_giftpic)
    SquareImageView sivGiftpic;
    @BindView(R.id.tv_giftname)
    TextView tvGiftname;
    @BindView(R.id.tv_gifthint)
    TextView tvGifthint;
    @BindView(R.id.tv_giftprice)
    TextView tvGiftprice;

    private Activity mActivity;
    private int mRequestCode;


    @BindView(R.id.drop_edit)
    DropEditText dropEdit;


    @BindView(R.id.rb_commitsend)
    RoundButton rbCommitsend;

    GiftsService giftsService = new GiftsService();

    LayoutInflater inflater;

    List<String> mSizeList;
    List<String> mNamwList;

    int giftNum = 1;


    String userid;
    String videoId;
    Context mContext;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * Keeps the recipient id, video id, gift and context used later by bindView and sendGift;
     * mContext must be non-null or bindView closes the dialog, and it is the second choice for
     * SendGiftUtil on errCode 104.
     */
    public ChoosePriceDialog(String userid, String videoId,GiftsListsInfo.GiftBean giftBean, Context context, Activity mActivity) {
        this.userid = userid;
        this.videoId=videoId;
        this.giftBean = giftBean;
        this.mContext = context;
    }

    // 构造函数
    public ChoosePriceDialog() {
    }

    @Override
    public void bindView(View view) {
        unbinder = ButterKnife.bind(this, view);

        // Width is 75% of the screen width and height is 10/16 of that width using integer
        // division; on a 1080 px wide screen 810 / 16 = 50, so the card is 810 x 500.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBggift.getLayoutParams();
        layoutParams.width = layoutParams.height = (int) ((DimenUtil.getScreenWidth(MiChatApplication.getContext())) * 0.75);
        layoutParams.height =  layoutParams.height/ 16 * 10;
        llBggift.setLayoutParams(layoutParams);

        // The gift image is a square whose side is 80% of the card height, so 400 x 400 for the
        // 500 px card above.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) sivGiftpic.getLayoutParams();
        layoutParams1.height = (int) (layoutParams.height * 0.8);
        layoutParams1.width = layoutParams1.height;
        sivGiftpic.setLayoutParams(layoutParams1);

        // The card is already sized at this point; without a context the dialog closes and skips
        // filling the views and lists below, otherwise the context's class name is kept in
        // classname.
        if (mContext == null) {
            dismiss();
            return;
        } else {
            classname = mContext.getClass().getName();
        }

        inflater = LayoutInflater.from(getContext());
        //设置数据
        mSizeList = new ArrayList<String>() {{
            // Eight preset counts matched by index to the eight labels below; the last entry is
            // empty and pairs with the gift_other label.
            add("1");
            add("10");
            add("99");
            add("100");
            add("188");
            add("520");
            add("1314");
            add("");
        }};
        //设置数据
        mNamwList = new ArrayList<String>() {{
            add(getResources().getString(R.string.gift_1));
            add(getResources().getString(R.string.gift_10));
            add(getResources().getString(R.string.gift_99));
            add(getResources().getString(R.string.gift_100));
            add(getResources().getString(R.string.gift_188));
            add(getResources().getString(R.string.gift_520));
            add(getResources().getString(R.string.gift_1314));
            add(getResources().getString(R.string.gift_other));

        }};


        // Memory cache is skipped and only the decoded resource is cached on disk; a failed load
        // shows the empty-gift placeholder.
        if (!StringUtil.isEmpty(giftBean.url)) {
            GlideInstance.with(this).load(giftBean.url)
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

        // The hint may carry HTML markup and is hidden when empty so it takes no space.
        if (!StringUtil.isEmpty(giftBean.hint)) {
            tvGifthint.setText(Html.fromHtml(giftBean.hint));

        } else {
            tvGifthint.setVisibility(View.GONE);
        }

        // The count field starts at the gift's defaultnum, or at 1 when none is given.
        if (!StringUtil.isEmpty(giftBean.defaultnum)) {
            dropEdit.setText(giftBean.defaultnum);
        } else {
            dropEdit.setText("1");
        }

        // The adapter shows the mNamwList labels, and mSizeList is passed with it in the same
        // order.
        dropEdit.setAdapter(adapter, mSizeList);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choosegiftcount;
    }

    /**
     * Releases the binding made in bindView, which nulls the view fields and detaches the click
     * listeners; unbinding the same binding twice throws IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, parent, savedInstanceState);
        // Binds the root view returned by the base class and keeps that binding in unbinder1.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Builds each dropdown row from mNamwList, inflating a new TextView on every call instead of
     * reusing convertView; it relies on inflater and mNamwList being set in bindView.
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
            TextView view = (TextView) inflater.inflate(R.layout.item_choosegiftcount_forcount, parent, false);
            view.setText(mNamwList.get(position));
            return view;
        }
    };

    String classname;

    @OnClick({R.id.iv_close, R.id.drop_edit, R.id.rb_commitsend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_commitsend:
                String temp = dropEdit.getText();
                // An empty count sends nothing and leaves the dialog open.
                if (StringUtil.isEmpty(temp)) {
                    // 未输入礼物个数时不发送
                } else {
                    try {
                        // When the text is not a number, giftNum keeps its previous value but
                        // count still takes the raw text, so the request carries exactly what was
                        // typed.
                        giftNum = Integer.parseInt(temp);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    count = temp;
                    // The fast-click check runs after count is stored, so a rejected repeat tap
                    // updates count but sends no request.
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    sendGift();
                }

                break;
            default:
                break;
        }
    }


    public void sendGift() {
            // The progress dialog cannot be cancelled, and every callback branch closes it first.
            ProgressDialogUtils.showProgressDialog2(getActivity(), "快马加鞭送礼中...", false);
        giftsService.sendGift(userid, count, videoId, giftBean.id, new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                ProgressDialogUtils.closeProgressDialog();

                // 播放礼物动画
                Object bitmap = MiChatApplication.getContext().getDate("sv_bitmap", false);
                // The animation event is posted only when the application holds a bitmap under
                // sv_bitmap; its count is the string form of count.
                if(bitmap != null){
                    EventBus.getDefault().post(new SendGiftsEvent.GiftsAnimation("",""+count,(Bitmap) bitmap,-1));
                }

                // 刷新对方的信息
                EventBus.getDefault().post(new RefreshOtherUserInfoEvent(data));
                // Dismisses only while the fragment is in dialog mode.
                if (getShowsDialog()) {
                    dismiss();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.closeProgressDialog();
                // errCode -1 shows the network error toast only while the fragment still has a
                // context, and the dialog stays open.
                if (errCode == -1) {
                    if(getContext()!=null)
                        ToastUtil.showShortToastCenter(((Activity) getContext()),getResources().getString(R.string.net_error));
                } else {


                if (errMsg != null) {
                    // For errCode 104 the message goes to SendGiftUtil with the first available
                    // context: mActivity with mRequestCode, then mContext, then the application
                    // context, the last two with request code 2. Other codes show errMsg as a
                    // toast and keep the dialog open.
                    if (errCode == 104) {


                        if (mActivity != null) {

                            new SendGiftUtil().analysisGiftData(mActivity, errMsg, mRequestCode);
                        } else if (mContext != null) {
                            new SendGiftUtil().analysisGiftData(mContext, errMsg, 2);
                        } else {
                            new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), errMsg, 2);

                        }

                    } else {
                        ToastUtil.showShortToastCenter( errMsg);
                    }
                } else {
                    // A failure with no message closes the dialog without any toast.
                    dismiss();
                }
                }

            }
        });
    }

    /**
     * 发送礼物自定义消息 giftUrl 礼物图片
     * num 礼物数量
     */
    void serverSendCustomIM(String giftUrl, int num, String giftId, String giftname, String userId, int jumpFlag, String toptxt) {
        // Starts QuickSendServer with the gift details as extras, using the fragment's context
        // when attached and the application context otherwise; jumpFlag is sent as the send type
        // and toptxt as the animation type.
        Context context = MiChatApplication.getContext();

        if (getContext() != null) {
            context = getContext();
        }

        Intent intent = new Intent(context, QuickSendServer.class);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, jumpFlag);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, giftUrl);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, num);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, giftId);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, giftname);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, toptxt);
        intent.putExtra(QuickSendServer.SERVICE_USER_ID, userId);
        context.startService(intent);
    }

}
