/*
 * Centered dialog that shows a single gift, lets the user choose how many to send, and submits the
 * gift for a user and video. bindView sizes the card to the screen, fills in the picture, name,
 * price and hint, and pairs the count presets with their labels in the DropEditText. onViewClicked
 * reads the chosen count and calls sendGift, whose callback posts EventBus events on success or
 * routes failures to a toast or SendGiftUtil. Callers must use the five-argument constructor,
 * because the no-argument one leaves mContext null and bindView then dismisses the dialog.
 */
package com.lanlanix.youtan.home.ui.fragment;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.service.QuickSendServer;
import com.lanlanix.youtan.common.callback.ReqCallback;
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
public class ChoosePraiseCountDialog extends BaseCenterDialog {
    public static String GIFTBEAN = "giftbean";
    public String TAG = "ChooseGiftCountActivity";
    String immode;
    String classname;
    LayoutInflater inflater;
    List<String> mSizeList;
    List<String> mNamwList;
    String timetype = "";
    /**
     * The count text as typed or picked, sent to the server as a string; giftNum holds its parsed
     * int form.
     */
    String count = "1";
    String userid;
    String videoId;
    Context mContext;
    /**
     * Overwritten by the five-argument constructor; the default instance is never shown, because
     * bindView dismisses first when that constructor was not used.
     */
    private GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
    @BindView(R.id.siv_giftpic)
    SquareImageView sivGiftpic;
    @BindView(R.id.tv_giftname)
    TextView tvGiftname;
    @BindView(R.id.tv_gifthint)
    TextView tvGifthint;
    @BindView(R.id.tv_giftprice)
    TextView tvGiftprice;
    GiftsService giftsService = new GiftsService();
    @BindView(R.id.drop_edit)
    DropEditText dropEdit;
    @BindView(R.id.rb_commitsend)
    RoundButton rbCommitsend;
    @BindView(R.id.ll_bggift)
    RelativeLayout llBggift;
    private Activity mActivity;
    private int mRequestCode;
    int giftNum = 1;
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Builds one label row per preset from mNamwList, inflating a new TextView on each call; it
     * relies on inflater and mNamwList, which are set only in bindView.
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
            TextView textView = (TextView) inflater.inflate(R.layout.item_choosegiftcount_forcount, parent, false);
            textView.setText(mNamwList.get(position));
            return textView;
        }
    };

    public ChoosePraiseCountDialog() {

    }

    /**
     * Stores the recipient id, video id, gift and context that bindView and sendGift use.
     */
    public ChoosePraiseCountDialog(String userid, String videoId, GiftsListsInfo.GiftBean giftbean, Context context, Activity activity) {
        this.userid = userid;
        this.videoId = videoId;
        this.giftBean = giftbean;
        this.mContext = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choosegiftcount;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llBggift.getLayoutParams();
        // The card is three quarters of the screen width, and its height keeps a 16:10 ratio using
        // integer division: a 1080 px screen gives a width of 810, then 810 / 16 = 50, times 10 =
        // 500.
        params.width = (int) (DimenUtil.getScreenWidth(MiChatApplication.getContext()) * 0.75);
        int paramsheight=params.height = params.width / 16 * 10;
        llBggift.setLayoutParams(params);
        RelativeLayout.LayoutParams giftparams= (RelativeLayout.LayoutParams) sivGiftpic.getLayoutParams();
        // The gift picture is a square 80% of the card height, which is 400 px in the example
        // above.
        giftparams.width=giftparams.height= (int) (paramsheight*0.8);
        sivGiftpic.setLayoutParams(giftparams);
        // Checked only after the sizing above, so a dialog built through the no-argument
        // constructor closes itself before any gift data is read.
        if (mContext == null) {
            dismiss();
            return;
        }
        classname = mContext.getClass().getName();
        inflater = LayoutInflater.from(getContext());
        // Preset counts kept in the same order as the labels in mNamwList, so each value lines up
        // with its label by position; the final empty entry is paired with the gift_other label.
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
        if (!StringUtil.isEmpty(giftBean.url))
            Glide.with(this)
                    .load(giftBean.url)
                    .dontAnimate()
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.mipmap.recycleview_giftsenpty)
                    .into(new DrawableImageViewTarget(sivGiftpic));
        if (!StringUtil.isEmpty(giftBean.name))
            tvGiftname.setText(giftBean.name);
        if (!StringUtil.isEmpty(giftBean.price))
            tvGiftprice.setText(giftBean.price);
        if (!StringUtil.isEmpty(giftBean.hint))
            tvGifthint.setText(Html.fromHtml(giftBean.hint));
        else tvGifthint.setVisibility(View.GONE);
        // Starts at the gift's own default count when one is given, otherwise at 1.
        if (!StringUtil.isEmpty(giftBean.defaultnum))
            dropEdit.setText(giftBean.defaultnum);
        else dropEdit.setText("1");
        // Adapter and values are passed together; both lists hold eight entries.
        dropEdit.setAdapter(adapter, mSizeList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in bindView.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the same fields a second time, against the view the base class created.
        unbinder1 = ButterKnife.bind(this, v);
        return v;
    }

    @OnClick({R.id.iv_close, R.id.rb_commitsend, R.id.drop_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Taps on the count field need no handling here.
            case R.id.drop_edit:
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_commitsend:
                // An empty count ends the send silently; a count that does not parse as an int
                // leaves giftNum at its previous value, while the raw text in count is what
                // sendGift sends.
                count = dropEdit.getText();
                if (StringUtil.isEmpty(count)) {
                    return;
                }
                try {
                    giftNum = Integer.parseInt(count);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Checked after reading the count, so a rejected fast click still updates count
                // and giftNum but sends nothing.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                sendGift();

                break;
        }
    }

    /**
     * 發送禮物
     */
    public void sendGift() {
        ProgressDialogUtils.showProgressDialog2(getActivity(), "快马加鞭送礼中...", false);
        // The server receives count as text along with the gift's id; the progress dialog shown
        // above is closed in both callbacks.
        giftsService.sendGift(userid, count, videoId, giftBean.id, new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean result) {
                ProgressDialogUtils.closeProgressDialog();

                // 显示礼物动画
                Object object = MiChatApplication.getContext().getDate("sv_bitmap", false);
                // An object stored on the application under "sv_bitmap" is, when present, cast to
                // Bitmap and posted as the gift animation with the sent count; without it, no
                // animation event is posted.
                if (object != null) {
                    EventBus.getDefault().post(new SendGiftsEvent.GiftsAnimation("", count + "", (Bitmap) object, -1));
                }
                // Posted on every success with the server result, whether or not the animation
                // event went out.
                EventBus.getDefault().post(new RefreshOtherUserInfoEvent(result));
                // Dismisses only while the fragment is acting as a dialog.
                if (getShowsDialog()) {
                    dismiss();
                }
            }

            @Override
            public void onFail(int code, String message) {
                ProgressDialogUtils.closeProgressDialog();
                // A code of -1 shows the network error toast, but only while the dialog still has
                // a context.
                if (code == -1) {
                    if (getContext() != null)
                        ToastUtil.showShortToastCenter(((Activity) getContext()), getResources().getString(R.string.net_error));
                } else {
                    if (message != null) {
                        // Code 104 hands the message to SendGiftUtil, preferring mActivity with
                        // mRequestCode, then the stored context, then the application context; any
                        // other code with a message just shows that message.
                        if (code == 104) {

                            if (mActivity != null) {
                                SendGiftUtil sendGiftUtil = new SendGiftUtil();
                                sendGiftUtil.analysisGiftData(mActivity, message, mRequestCode);

                            } else if (mContext != null) {
                                new SendGiftUtil().analysisGiftData(mContext, message, 2);
                            } else {
                                new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), message, 2);
                            }

                        } else {
                            ToastUtil.showShortToastCenter(message);
                        }

                    } else {
                        // A failure with no message closes the dialog without feedback.
                        dismiss();
                    }
                }
            }
        });

    }


    /**
     * Starts QuickSendServer with the gift's url, count, id, name and animalType plus the
     * recipient id as extras, falling back to the application context when the fragment is
     * detached.
     */
    void serverSendCustomIM(String url, int giftNum, String giftId, String giftName, String userId, int type, String animalType) {
        Context context = getContext() != null ? getContext() : MiChatApplication.getContext();
        Intent intent = new Intent(context, QuickSendServer.class);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, type);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_URL, url);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NUM, giftNum);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ID, giftId);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_NAME, giftName);
        intent.putExtra(QuickSendServer.QUICK_SEND_CUSTOM_GIFT_ANIMAL_TYPE, animalType);
        intent.putExtra(QuickSendServer.SERVICE_USER_ID, userId);
        context.startService(intent);
    }

}
