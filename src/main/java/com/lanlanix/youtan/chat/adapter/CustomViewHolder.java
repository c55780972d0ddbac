/*
 * Binds one custom chat message to a list row. onBind picks a branch from the message summary, and
 * the branch hides the blocks of other kinds and shows its own: call notice, system notice, gift,
 * contact card, location, heart, mini game, photo request or photo result. onBind then sets the
 * avatar, read mark and send-status views and wires the click listeners, all tied to the message
 * bound at that moment. Views are looked up once and reused across binds, so each branch resets
 * visibility. applyStyle sizes and colours the bubble, date and avatar.
 */
package com.lanlanix.youtan.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.bean.CustomCardJson;
import com.lanlanix.youtan.chat.bean.HotHeartInfoBean;
import com.lanlanix.youtan.chat.bean.LocationInfoBean;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.model.GiftMessageInfo;
import com.lanlanix.youtan.chat.model.SmallGameMessageInfo;
import com.lanlanix.youtan.chat.ui.widget.BubbleImageView;
import com.lanlanix.youtan.chat.ui.widget.CircleImageView;
import com.lanlanix.youtan.chat.ui.widget.MessageListViewStyle;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.widget.AlxUrlRoundButton;
import com.lanlanix.youtan.common.widget.AlxUrlTextView;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.personal.entity.DemandPhoBean;
import com.lanlanix.youtan.utils.ChatPersonHead;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.GsonUtil;
import com.lanlanix.youtan.utils.JsonParse;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.rom.SetChatUnreadDistanceUtils;
import com.mm.framework.klog.KLog;

/**
 * Generic over the message bean so the adapter can bind any MessageBean subtype; every field below
 * is shared by all onBind branches and keeps its state when the row is rebound to another message.
 */
public class CustomViewHolder<MESSAGE extends MessageBean> extends BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.DefaultMessageViewHolder {

    String TAG = CustomViewHolder.class.getSimpleName();

    /**
     * Starts as the constructor flag, which decides which photo-request views get looked up, and
     * is then overwritten on each bind from the message's isSelf value (true when above zero);
     * applyStyle reads whatever value it holds at the time it is called.
     */
    protected boolean mIsSender;

    protected AlxUrlTextView mMsgTv;
    protected TextView mDateTv;
    protected CircleImageView mAvatarIv;
    protected TextView mDisplayNameTv;
    protected ImageButton mResendIb;
    protected android.widget.ProgressBar mSendingPb;
    protected AlxUrlRoundButton michat_tv_system_msg;  // 系统消息
    protected TextView isRead;
    /**
     * Looked up but only ever hidden: onBind sets it to GONE on every bind that reaches the status
     * step.
     */
    protected TextView charge;

    // 礼物
    protected com.mm.framework.widget.CircleImageView gift_image;
    /**
     * Gift block: a container with the gift image, a label of the form sent/received plus gift
     * name, and an "X n" count text filled by showGiftMsg.
     */
    protected LinearLayout gift_message_layout;
    TextView michat_tv_gift_message, gift_num;

    /**
     * Contact card block; showCardMsg makes it visible and setImg_card_icon fills the title, age,
     * height, bhw and description texts.
     */
    protected LinearLayout card_message_layout;  // 名片消息
    protected ImageView img_card_icon;
    protected TextView txt_card_title;
    protected TextView txt_card_age;
    protected TextView txt_card_height;
    protected TextView txt_card_bhw;
    protected TextView txt_card_desrc;

    /**
     * Set per bind from getPeer_read() above zero; it only matters on the sender side, where
     * together with status 2 it turns on the read mark.
     */
    protected boolean mIsPeerRead = false;

    /**
     * Mini-game block; ivGame's background holds either a final result image or a running
     * AnimationDrawable.
     */
    protected LinearLayout llGame;
    protected ImageView ivGame;

    /**
     * Location block with a title from the parsed POI and an image loaded through Glide as a
     * bitmap.
     */
    protected LinearLayout llLocation;
    protected ImageView ivLocation;
    protected TextView tvLocationTitle;

    /**
     * Heart block; its title comes from heartInfo and its image from imgUrl of the parsed
     * HotHeartInfoBean.
     */
    protected LinearLayout llHotheart;
    protected ImageView ivHotheart;
    protected TextView tvHotheartTitle;

    /**
     * Send-side photo request views; they stay null on a holder built with isSender false.
     */
    protected LinearLayout llSend_demandpho;
    protected ImageButton ivSend_demandpho_revocation;
    protected TextView tvSend_demandphotitle;
    protected TextView tvSend_demandphostute;

    /**
     * Send-side photo result: the container and the bubble image that showDemanPhoMegResult loads
     * for isSelf not equal to 0.
     */
    protected LinearLayout llSend_demandpho_result;
    protected BubbleImageView ivSend_demandpho_result;

    /**
     * Receive-side photo request views with agree and decline texts; they stay null on a holder
     * built with isSender true.
     */
    protected LinearLayout llReceive_demandpho;
    protected TextView tvReceive_demand_title;
    protected TextView tvReceive_demandpho_cancle;
    protected TextView tvReceive_demandpho_commit;

    /**
     * Receive-side photo result container and image, used when isSelf is 0.
     */
    protected LinearLayout llReceive_demandpho_result;
    protected BubbleImageView ivReceive_demandpho_result;


    /**
     * Finds every optional view once. An id missing from the inflated layout leaves its field
     * null, which the show methods tolerate through null checks but the unchecked listener wiring
     * at the end of onBind does not.
     */
    public CustomViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;

        mMsgTv = (AlxUrlTextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        mDateTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        mAvatarIv = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        mDisplayNameTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_display_name);
        mResendIb = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        mSendingPb = (android.widget.ProgressBar) itemView.findViewById(R.id.michat_pb_msgitem_sending);
        michat_tv_system_msg = (AlxUrlRoundButton) itemView.findViewById(R.id.michat_tv_system_msg);
        isRead = (TextView) itemView.findViewById(R.id.txt_isread);
        charge = itemView.findViewById(R.id.txt_charge);
        // 礼物
        gift_image = itemView.findViewById(R.id.gift_image);
        gift_message_layout = itemView.findViewById(R.id.gift_message_layout);
        michat_tv_gift_message = itemView.findViewById(R.id.michat_tv_gift_message);
        gift_num = itemView.findViewById(R.id.gift_num);

        card_message_layout = itemView.findViewById(R.id.card_message_layout);
        img_card_icon = itemView.findViewById(R.id.img_card_icon);
        txt_card_title = itemView.findViewById(R.id.txt_card_title);
        txt_card_age = itemView.findViewById(R.id.txt_card_age);
        txt_card_height = itemView.findViewById(R.id.txt_card_height);
        txt_card_bhw = itemView.findViewById(R.id.txt_card_bhw);
        txt_card_desrc = itemView.findViewById(R.id.txt_card_desrc);

        //游戏扩展消息
        llGame = itemView.findViewById(R.id.ll_game);
        ivGame = itemView.findViewById(R.id.iv_game);
        // 定位扩展消息
        llLocation = itemView.findViewById(R.id.ll_location);
        ivLocation = itemView.findViewById(R.id.ivLocation);
        tvLocationTitle = itemView.findViewById(R.id.tvTitle);
        //心动扩展消息
        llHotheart = itemView.findViewById(R.id.ll_hotheart);
        ivHotheart = itemView.findViewById(R.id.hotheart_img);
        tvHotheartTitle = itemView.findViewById(R.id.hotheart_title);

        // Only the photo-request set for the constructor's side is looked up, so the other set of
        // fields remains null for the life of the holder.
        if (mIsSender) {
            //请求相册发送方
            llSend_demandpho = itemView.findViewById(R.id.ll_send_demandpho);
            ivSend_demandpho_revocation = itemView.findViewById(R.id.iv_send_demandpho_revocation);
            tvSend_demandphotitle = itemView.findViewById(R.id.tv_send_demandphotitle);
            tvSend_demandphostute = itemView.findViewById(R.id.tv_send_demandphostute);
            llSend_demandpho_result = itemView.findViewById(R.id.ll_send_demandpho_result);
            ivSend_demandpho_result =  itemView.findViewById(R.id.iv_send_demandpho_result);
        }else{
            //请求相册接收方
            llReceive_demandpho = itemView.findViewById(R.id.ll_receive_demandpho);
            tvReceive_demand_title = itemView.findViewById(R.id.tv_receive_demand_title);
            tvReceive_demandpho_cancle = itemView.findViewById(R.id.tv_receive_demandpho_cancle);
            tvReceive_demandpho_commit = itemView.findViewById(R.id.tv_receive_demandpho_commit);
            llReceive_demandpho_result = itemView.findViewById(R.id.ll_receive_demandpho_result);
            ivReceive_demandpho_result =  itemView.findViewById(R.id.iv_receive_demandpho_result);
        }


    }

    @Override
    public void onBind(final MESSAGE message) {
        try {
                // Per-bind flags: isSelf above zero counts as sender here, while the call-text
                // rules below test isSelf == 1 exactly.
                mIsSender = message.isSelf > 0;
                mIsPeerRead = (message.getPeer_read() > 0);
                if (message.getSummary().equals(CustomMessage.SUMMARY_AUDIO)) {  //语音消息
                    Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_audio_icon);
                    // setCompoundDrawables draws with the bounds as given, so they must be set
                    // first; here the icon is fixed at 40 by 40 pixels.
                    drawable.setBounds(0, 0, 40, 40);
                    mMsgTv.setVisibility(View.VISIBLE);
                    mAvatarIv.setVisibility(View.VISIBLE);
                    mMsgTv.setCompoundDrawablePadding(5);

                    String msg ="";

                    String actionText = message.getDesrc();
                    // The shown text is the ActionParam field of the JSON description, used
                    // unchanged unless it equals one of the two fixed strings tested next.
                    String noteContent = JsonParse.jsonParseByField(actionText, "ActionParam");

                    // For the refused text, the sender side (isSelf 1) gets a text naming the
                    // other party as refusing, and the receiver keeps the stored text. For the
                    // cancelled text it is the reverse: the sender keeps it and the receiver gets
                    // the other-party variant.
                    if ("已拒接，点击回拨".equals(noteContent)) {
                        if (message.isSelf == 1) {
                            msg = "对方拒接，点击回拨";
                            mMsgTv.setText(msg);
                        } else {
                            mMsgTv.setText(noteContent);
                        }
                    } else if ("已取消，点击重拨".equals(noteContent)) {
                        if (message.isSelf == 1) {
                            mMsgTv.setText(noteContent);
                        } else {
                            msg = "对方取消，点击回拨";
                            mMsgTv.setText(msg);
                        }
                    }else {
                        mMsgTv.setText(noteContent);
                    }
                    // Placed after the text is set; the icon sits to the left of the text with 5
                    // pixels of padding set earlier.
                    mMsgTv.setCompoundDrawables(drawable, null, null, null);

                    //系统通知内容
                    if (michat_tv_system_msg != null) {
                        // The text is cleared as well as hidden so a recycled row cannot flash the
                        // previous system notice.
                        michat_tv_system_msg.setText("");
                        michat_tv_system_msg.setVisibility(View.GONE);
                    }



                    // The date is visible only when getHasTime is true, but its text is set either
                    // way from the message timestamp.
                    if (mDateTv != null) {
                        if (message.getHasTime()) {
                            mDateTv.setVisibility(View.VISIBLE);
                        } else {
                            mDateTv.setVisibility(View.GONE);
                        }
                        mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
                        SetChatUnreadDistanceUtils.getInstace().set(mDateTv);
                    }

                    // Each block of the other kinds is hidden here, since a recycled row may still
                    // show one from its previous message.
                    if (llSend_demandpho_result != null) {
                        llSend_demandpho_result.setVisibility(View.GONE);
                    }

                    if (llReceive_demandpho_result != null) {
                        llReceive_demandpho_result.setVisibility(View.GONE);
                    }

                    if (llSend_demandpho != null) {
                        llSend_demandpho.setVisibility(View.GONE);
                    }

                    if (llReceive_demandpho != null) {
                        llReceive_demandpho.setVisibility(View.GONE);
                    }
                    if (mDisplayNameTv != null) {
                        mDisplayNameTv.setVisibility(View.GONE);
                    }
                    if (gift_message_layout != null) {
                        gift_message_layout.setVisibility(View.GONE);
                    }
                    //名片消息
                    if (card_message_layout != null) {
                        card_message_layout.setVisibility(View.GONE);
                    }

                    if (llGame != null) {
                        llGame.setVisibility(View.GONE);
                    }
                    //定位扩展消息
                    if (llLocation != null) {
                        llLocation.setVisibility(View.GONE);
                    }
                    //心动扩展消息
                    if (llHotheart != null) {
                        llHotheart.setVisibility(View.GONE);
                    }

                } else if (message.getSummary().equals(CustomMessage.SUMMARY_VIDEO)) {  //视频聊天
                    // Video call notices follow the same text rules as the audio branch; only the
                    // icon differs.
                    Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_video_icon);
                    drawable.setBounds(0, 0, 40, 40);

                    mMsgTv.setVisibility(View.VISIBLE);
                    mAvatarIv.setVisibility(View.VISIBLE);
                    mMsgTv.setCompoundDrawablePadding(5);

                    String msg ="";

                    String actionText = message.getDesrc();
                    String noteContent = JsonParse.jsonParseByField(actionText, "ActionParam");
                    if ("已拒接，点击回拨".equals(noteContent)) {
                        if (message.isSelf == 1) {
                            msg = "对方拒接，点击回拨";
                            mMsgTv.setText(msg);
                        } else {
                            mMsgTv.setText(noteContent);
                        }
                    } else if ("已取消，点击重拨".equals(noteContent)) {
                        if (message.isSelf == 1) {
                            mMsgTv.setText(noteContent);
                        } else {
                            msg = "对方取消，点击回拨";
                            mMsgTv.setText(msg);
                        }
                    }else {
                        mMsgTv.setText(noteContent);
                    }


                    // Same 40 by 40 pixel left icon as the audio branch, applied after the text.
                    mMsgTv.setCompoundDrawables(drawable, null, null, null);

                    //系统通知内容
                    if (michat_tv_system_msg != null) {
                        michat_tv_system_msg.setText("");
                        michat_tv_system_msg.setVisibility(View.GONE);
                    }

                    //申请图片
                    if (llSend_demandpho_result != null) {
                        llSend_demandpho_result.setVisibility(View.GONE);
                    }
                    if (llReceive_demandpho_result != null) {
                        llReceive_demandpho_result.setVisibility(View.GONE);
                    }
                    if (llSend_demandpho != null) {
                        llSend_demandpho.setVisibility(View.GONE);
                    }
                    if (llReceive_demandpho != null) {
                        llReceive_demandpho.setVisibility(View.GONE);
                    }
                    //名片消息
                    if (card_message_layout != null) {
                        card_message_layout.setVisibility(View.GONE);
                    }
                    //游戏扩展消息
                    if (llGame != null) {
                        llGame.setVisibility(View.GONE);
                    }
                    //定位扩展消息
                    if (llLocation != null) {
                        llLocation.setVisibility(View.GONE);
                    }
                    //心动扩展消息
                    if (llHotheart != null) {
                        llHotheart.setVisibility(View.GONE);
                    }

                    if (mDisplayNameTv != null) {
                        mDisplayNameTv.setVisibility(View.GONE);
                    }
                    if (gift_message_layout != null) {
                        gift_message_layout.setVisibility(View.GONE);
                    }
                    if (mDateTv != null) {
                        if (message.getHasTime()) {
                            mDateTv.setVisibility(View.VISIBLE);
                        } else {
                            mDateTv.setVisibility(View.GONE);
                        }
                        mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
                        SetChatUnreadDistanceUtils.getInstace().set(mDateTv);
                    }


                } else if (message.getSummary().equals(CustomMessage.SUMMARY_SYSTEM_MSG)) {   //系統消息
                    // Each branch below owns the visibility of the blocks in the row; onBind
                    // itself only handles the avatar, read mark, status views and listeners after
                    // the branch returns.
                    showSystemMsg(message);

                } else if (message.getSummary().equals(CustomMessage.SUMMARY_GIFT)) {   //礼物消息
                    showGiftMsg(message);
                } else if (message.getSummary().equals(CustomMessage.SUMMARY_CARD)) {   //名片消息
                    showCardMsg(message);
                } else if (message.getSummary().equals(CustomMessage.SUMMARY_LOCATION)) {   //定位消息
                    showLocationMeg(message);
                } else if (message.getSummary().equals(CustomMessage.SUMMARY_HOTHEART)) {   //心动消息
                    showHotHeartMeg(message);
                } else if (message.getSummary().equals(CustomMessage.SUMMARY_SMALLGAME)) {   //游戏消息
                    showGameMeg(message);
                } else if (message.getSummary().equals(CustomMessage.SUMMARY_DEMANDPHO)) {   //请求相册消息
                    showDemanPhoMeg(message);
                } else if (message.getSummary().equals(CustomMessage.SUMMARY_DEMANDPHORESULT)) {   //回复相册消息
                    showDemanPhoMegResult(message);
                }else if (message.getSummary().equals(CustomMessage.SUMMARY_UNKONOWN)) {
                    // The unknown-summary constant and any unmatched summary take the same path,
                    // hiding every block and the avatar.
                    hideAllView();//隐藏所有View
                }else {
                    hideAllView();//隐藏所有View
                }

                // The sender avatar comes from the logged-in user's head photo, the receiver
                // avatar from the message's user id.
                if (mIsSender) {
                    ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), mAvatarIv); //设置发送方头像

                    // The read mark needs the sender side, a peer-read flag and status 2. For
                    // example, a sender gift with count -1 has been forced to status 2 by
                    // showGiftMsg and shows the mark once the peer has read it.
                    if (mIsPeerRead && message.getStatus() == 2) {
                        isRead.setVisibility(View.VISIBLE);//简易版:对方信息已读
                    } else {
                        isRead.setVisibility(View.GONE);
                    }
                } else {
                    ChatPersonHead.getPersonHeadIcon(message.getUser_id(), mAvatarIv); //设置接收方头像
                    isRead.setVisibility(View.GONE);
                }

                // The charge text is hidden on every bind that reaches this step.
                charge.setVisibility(View.GONE);
                //心动时屏蔽已读
                if(message.getSummary().equals(CustomMessage.SUMMARY_HOTHEART)){
                    // Needed after the sender block, which may have just turned the read mark on,
                    // so heart messages never show it.
                    isRead.setVisibility(View.GONE);
                }

                // Status 1 is pending, 2 sent and 3 failed, per the case labels; any other value
                // leaves the spinner and resend button as the previous bind left them.
                if (mIsSender) {
                    switch (message.getStatus()) {
                        case 1: //发送中
                            //礼物消息
                            if (message.getSummary().equals(CustomMessage.SUMMARY_GIFT)) {
                                // Pending gifts show neither spinner nor resend button.
                                mSendingPb.setVisibility(View.GONE);
                                mResendIb.setVisibility(View.GONE);
                                break;
                            }
                            // When TimeUtil.MsgSendStatus returns true for the send time, a
                            // still-pending message shows the resend button instead of the
                            // spinner, with a resend listener for the current message as in case
                            // 3.
                            if (TimeUtil.MsgSendStatus(message.getMsg_timestamp())) {
                                mSendingPb.setVisibility(View.GONE);
                                mResendIb.setVisibility(View.VISIBLE);
                                // The listener is replaced on each bind and captures this bind's
                                // message, so a recycled row resends the message it now shows.
                                mResendIb.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mMsgResendListener != null) {
                                            mMsgResendListener.onMessageResend(message);
                                        }
                                    }
                                });
                            }else{
                                mSendingPb.setVisibility(View.VISIBLE);
                                mResendIb.setVisibility(View.GONE);
                            }
                            break;
                        // A failed send always offers resend, regardless of age.
                        case 3:  //发送失败
                            mSendingPb.setVisibility(View.GONE);
                            mResendIb.setVisibility(View.VISIBLE);
                            // Same capture as the pending case: tapping resend reports this bind's
                            // message to mMsgResendListener, if one is set.
                            mResendIb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mMsgResendListener != null) {
                                        mMsgResendListener.onMessageResend(message);
                                    }
                                }
                            });
                            break;
                        // A sent message clears both indicators, including any left over from a
                        // pending or failed state on a recycled row.
                        case 2:  //发送成功
                            mSendingPb.setVisibility(View.GONE);
                            mResendIb.setVisibility(View.GONE);
                            break;
                        // Unlisted status values fall through without touching the indicators.
                        default:
                            break;
                    }
                } else {
                    // 接收方：只读取昵称控件的可见性
                    mDisplayNameTv.getVisibility();
                }

                //名片消息点击
                card_message_layout.setOnClickListener(new View.OnClickListener() {
                    // Clicks on the card, location, heart, system notice and message text all
                    // report the message bound now to mMsgClickListener, checked at click time so
                    // a listener set later still receives them.
                    @Override
                    public void onClick(View v) {
                        if (mMsgClickListener != null) {
                            mMsgClickListener.onMessageClick(message);
                        }
                    }
                });
                //定位消息点击
                llLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMsgClickListener != null) {
                            mMsgClickListener.onMessageClick(message);
                        }
                    }
                });
                //心动消息点击
                llHotheart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMsgClickListener != null) {
                            mMsgClickListener.onMessageClick(message);
                        }
                    }
                });

                // These setters have no null checks, so the layout must contain the card,
                // location, heart and system views; if one is absent the throw skips all listeners
                // after it.
                michat_tv_system_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMsgClickListener != null) {
                            mMsgClickListener.onMessageClick(message);
                        }
                    }
                });

                mMsgTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMsgClickListener != null) {
                            mMsgClickListener.onMessageClick(message);
                        }
                    }
                });

                // Returning true consumes the long press even when no listener is set, so a long
                // press never also fires the click listener.
                mMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mMsgLongClickListener != null) {
                            mMsgLongClickListener.onMessageLongClick(message);
                        }
                        return true;
                    }
                });

                // The avatar reports the bound message to mAvatarClickListener.
                mAvatarIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAvatarClickListener != null) {
                            mAvatarClickListener.onAvatarClick(message);
                        }
                    }
                });

            // Assumes the message's side matches the constructor flag, because only that side's
            // photo-request views were looked up; the send side wires the result image, the
            // receive side agree, decline and result.
            if (mIsSender) {//发送方
                ivSend_demandpho_result.setOnClickListener(new View.OnClickListener() {//查看图片结果
                    @Override
                    public void onClick(View v) {
                        if(mRemandPhoResultListener != null){
                            mRemandPhoResultListener.onRemandPhoResultClick(message);
                        }
                    }
                });

            }else{//接收方
                // Agree and decline on a received request report the bound message to their own
                // listeners; the layout change after a reply is left to them.
                tvReceive_demandpho_commit.setOnClickListener(new View.OnClickListener() {//同意发送图片
                    @Override
                    public void onClick(View v) {
                        if(mRemandPhoCommitListener != null){
                            mRemandPhoCommitListener.onRemandPhoCommitClick(message);
                        }
                    }
                });
                tvReceive_demandpho_cancle.setOnClickListener(new View.OnClickListener() {//取消发送图片
                    @Override
                    public void onClick(View v) {
                        if(mRemandPhoCancleListener != null){
                            mRemandPhoCancleListener.onRemandPhoCancleClick(message);
                        }
                    }
                });
                ivReceive_demandpho_result.setOnClickListener(new View.OnClickListener() {//查看图片结果
                    @Override
                    public void onClick(View v) {
                        if(mRemandPhoResultListener != null){
                            mRemandPhoResultListener.onRemandPhoResultClick(message);
                        }
                    }
                });
            }

        } catch (Exception ex) {
            // Exceptions are printed rather than rethrown, so the row keeps whatever state the
            // steps before the failure produced.
            ex.printStackTrace();
        }
    }

    /**
     * Shows the system notice alone. The message text, date, avatar, display name, gift,
     * photo-request, location, heart and game blocks are hidden.
     */
    private void showSystemMsg(final MESSAGE message) {
        //系统通知
        if (michat_tv_system_msg != null) {
            // Multi-line and left gravity are set on each bind, so a long notice wraps and aligns
            // left however the view was configured before.
            michat_tv_system_msg.setSingleLine(false);
            michat_tv_system_msg.setGravity(Gravity.LEFT);
            michat_tv_system_msg.setVisibility(View.VISIBLE);
            String actionText = message.getDesrc();
            // The action text is extracted from the JSON description, passed through
            // CheckValidUtil.getUpgradeInfo and rendered with Html.fromHtml, so tags in the result
            // become styled text.
            String content = JsonParse.jsonParseActionText(actionText);
            String str = CheckValidUtil.getUpgradeInfo(content);
            michat_tv_system_msg.setText(Html.fromHtml(str));
        }

        if (llSend_demandpho_result != null) {
            llSend_demandpho_result.setVisibility(View.GONE);
        }

        if (llReceive_demandpho_result != null) {
            llReceive_demandpho_result.setVisibility(View.GONE);
        }

        if (llSend_demandpho != null) {
            llSend_demandpho.setVisibility(View.GONE);
        }

        if (llReceive_demandpho != null) {
            llReceive_demandpho.setVisibility(View.GONE);
        }
        //定位扩展消息隐藏
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        //心动扩展消息隐藏
        if (llHotheart != null) {
            llHotheart.setVisibility(View.GONE);
        }
        //游戏扩展消息隐藏
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }

        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }
        if (mDateTv != null) {
            mDateTv.setVisibility(View.GONE);
        }
        if (mAvatarIv != null) {
            mAvatarIv.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a gift row: every other block and the message text are hidden, the gift block, avatar
     * and date (per getHasTime) are shown, then label, count and image are filled from the parsed
     * GiftMessageInfo.
     */
    private void showGiftMsg(final MESSAGE message) {
        //系统通知
        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }

        if (llSend_demandpho_result != null) {
            llSend_demandpho_result.setVisibility(View.GONE);
        }

        if (llReceive_demandpho_result != null) {
            llReceive_demandpho_result.setVisibility(View.GONE);
        }

        if (llSend_demandpho != null) {
            llSend_demandpho.setVisibility(View.GONE);
        }

        if (llReceive_demandpho != null) {
            llReceive_demandpho.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }
        //名片消息隐藏
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }
        //游戏扩展消息隐藏
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }
        //定位扩展消息隐藏
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        //心动扩展消息隐藏
        if (llHotheart != null) {
            llHotheart.setVisibility(View.GONE);
        }
        //礼物消息展示
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.VISIBLE);
        }
        // Shown here unconditionally; after a successful parse it is hidden again on the receiver
        // side.
        mAvatarIv.setVisibility(View.VISIBLE);
        if (mDateTv != null) {
            if (message.getHasTime()) {
                mDateTv.setVisibility(View.VISIBLE);
            } else {
                mDateTv.setVisibility(View.GONE);
            }
            mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
            SetChatUnreadDistanceUtils.getInstace().set(mDateTv);
        }

        // If parsing yields null, the gift block stays visible but its label, count and image keep
        // whatever the row showed before.
        GiftMessageInfo giftInfo = JsonParse.getGiftMessageInfo(message.getDesrc());
        if (giftInfo != null) {
            String content = "";
            if (mIsSender) {
                // Leading spaces and a line break place the sent or received label above the gift
                // name; the receiver version also adds trailing spaces after the name.
                content = "    " + MiChatApplication.getContext().getString(R.string.sent) + "\n    " + giftInfo.getName();
                michat_tv_gift_message.setText(content);
            } else {
                content = "    " + MiChatApplication.getContext().getString(R.string.received) + "\n    " + giftInfo.getName() + "   ";
                michat_tv_gift_message.setText(content);
            }
            // The stored status is read before the count check so it can be written back, replaced
            // only for the -1 count case.
            int status = message.getStatus();
            int statusXcount = 1;
            boolean isXmessage = false;
            // A count of -1 marks a gift shown as a single unit and treated as sent.
            if (giftInfo.getCount() == -1) {
                statusXcount = 2;
                isXmessage = true;
            }
            // The count text shows the real count unless the count is -1, in which case it shows
            // 1; a count of 5 gives "X 5", a count of -1 gives "X 1".
            gift_num.setText("X " + (statusXcount == 1 ? giftInfo.getCount() : 1));

            // Uses the holder's mContext with a placeholder, high priority, no cross-fade, memory
            // cache enabled and full disk caching.
            GlideInstance.with(mContext)
                    .load(giftInfo.getGifturl())
                    .placeholder(R.drawable.default_image)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(gift_image);

            // Writes the status into the bound message; onBind reads it after this method returns,
            // so a -1 gift counts as sent for the read mark and the status switch.
            status = isXmessage ? 2 : status;  //数量为 -1 时按发送成功处理，不显示重发
            message.setStatus(status);
            if (mResendIb != null) {
                // For a -1 gift the resend button is forced to GONE; otherwise its current
                // visibility is kept and the status switch in onBind sets it afterwards.
                int resendCode = mResendIb.getVisibility();
                resendCode = isXmessage ? View.GONE : resendCode;
                mResendIb.setVisibility(resendCode);
            }
            if (mAvatarIv != null) {
                // Received gifts hide the avatar; sent gifts keep it visible.
                if (!mIsSender) {
                    mAvatarIv.setVisibility(View.GONE);
                } else {
                    mAvatarIv.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    /**
     * Clears the row for unknown summaries: every block, the message text, the date and the system
     * notice text are hidden; the display name is not touched.
     */
    private void hideAllView() {
        if (llSend_demandpho != null) {
            llSend_demandpho.setVisibility(View.GONE);
        }

        if (llReceive_demandpho != null) {
            llReceive_demandpho.setVisibility(View.GONE);
        }

        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }

        if (llSend_demandpho_result != null) {
            llSend_demandpho_result.setVisibility(View.GONE);
        }
        if (llReceive_demandpho_result != null) {
            llReceive_demandpho_result.setVisibility(View.GONE);
        }
        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }

        if (mDateTv != null) {
            mDateTv.setVisibility(View.GONE);
        }

        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }

        //名片消息隐藏
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }
        //游戏扩展消息隐藏
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }
        //定位扩展消息隐藏
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        //心动扩展消息隐藏
        if (llHotheart != null) {
            llHotheart.setVisibility(View.GONE);
        }
        // Unlike the show methods, the avatar here has no null check and is always hidden.
        mAvatarIv.setVisibility(View.GONE);
    }

    /**
     * Shows the photo sent in reply to a photo request. isSelf 0 uses the receive-side result
     * container and image; any other value uses the send-side ones. Other blocks and the date are
     * hidden and the avatar shown.
     */
    private void showDemanPhoMegResult(MESSAGE message) {
        //系统通知
        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }

        //名片消息隐藏
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }
        //礼物消息隐藏
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }

        if (mDateTv != null) {
            mDateTv.setVisibility(View.GONE);// 时间隐藏
        }

        //游戏扩展消息隐藏
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }
        //定位扩展消息隐藏
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        //心动扩展消息隐藏
        if (llHotheart != null) {
            llHotheart.setVisibility(View.GONE);
        }

        //隐藏请求相册变量
        if (llSend_demandpho != null) {
            llSend_demandpho.setVisibility(View.GONE);
        }
        if (llReceive_demandpho != null) {
            llReceive_demandpho.setVisibility(View.GONE);
        }


        // This isSelf test and the one choosing the Glide target below must agree, so the image
        // lands in the container that is visible.
        if(message.isSelf == 0){//对方同意发送的图片
            if (llReceive_demandpho_result != null) {
                llReceive_demandpho_result.setVisibility(View.VISIBLE);
            }
        }else{
            if (llSend_demandpho_result != null) {
                llSend_demandpho_result.setVisibility(View.VISIBLE);
            }
        }
        // The avatar is forced visible because hideAllView on an earlier bind may have hidden it.
        mAvatarIv.setVisibility(View.VISIBLE); // 头像

        // The description is parsed with Gson into DemandPhoBean; smallurl is the only field read.
        DemandPhoBean bean = GsonUtil.parseJsonWithGson(message.getDesrc(),DemandPhoBean.class);

        // An empty smallurl skips the load, leaving whatever image the result view held. Otherwise
        // the image bypasses the memory cache, keeps only the transformed resource on disk, and is
        // resized to 600 by 400 pixels with fitCenter.
        if(!StringUtil.isEmpty(bean.smallurl)){
            GlideInstance.with(mContext)
                    .load(bean.smallurl)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(600, 400)
                    .fitCenter()
                    .into(message.isSelf == 0?ivReceive_demandpho_result:ivSend_demandpho_result);
        }
    }

    /**
     * Shows a photo request card. isSelf 0 shows the receive-side card, whose agree and decline
     * texts onBind wires; any other value shows the send-side card. Other blocks and the date are
     * hidden, the avatar shown.
     */
    private void showDemanPhoMeg(final MESSAGE message) {
        //系统通知
        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }

        if (llSend_demandpho_result != null) {
            llSend_demandpho_result.setVisibility(View.GONE);
        }
        if (llReceive_demandpho_result != null) {
            llReceive_demandpho_result.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }
        //名片消息隐藏
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }

        //礼物消息隐藏
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }

        if (mDateTv != null) {
            mDateTv.setVisibility(View.GONE);// 时间隐藏
        }

        //游戏扩展消息隐藏
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }
        //定位扩展消息隐藏
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        //心动扩展消息隐藏
        if (llHotheart != null) {
            llHotheart.setVisibility(View.GONE);
        }

        mAvatarIv.setVisibility(View.VISIBLE);

        // Each side also hides the other side's card, because a recycled row may still show the
        // card of the opposite side.
        if (message.isSelf == 0) {
            //请求相册接收方
            if (llReceive_demandpho != null) {
                llReceive_demandpho.setVisibility(View.VISIBLE);
            }

            if (llSend_demandpho != null) {
                llSend_demandpho.setVisibility(View.GONE);
            }

        } else {
            //请求相册发送方
            if (llSend_demandpho != null) {
                llSend_demandpho.setVisibility(View.VISIBLE);
            }

            if (llReceive_demandpho != null) {
                llReceive_demandpho.setVisibility(View.GONE);
            }
            // The send-side title is set from the ask_for_photos string each time, not from the
            // message.
            tvSend_demandphotitle.setText(MiChatApplication.getContext().getResources().getString(R.string.ask_for_photos));
        }
    }

    /**
     * Shows a location card with the parsed POI as title and an image loaded as a bitmap with
     * memory and full disk caching. The other blocks and the date are hidden first.
     */
    private void showLocationMeg(final MESSAGE message) {
        //系统通知
        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }

        if (llSend_demandpho_result != null) {
            llSend_demandpho_result.setVisibility(View.GONE);
        }
        if (llReceive_demandpho_result != null) {
            llReceive_demandpho_result.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }
        //名片消息隐藏
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }

        //礼物消息隐藏
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }

        //时间先隐藏
        if (mDateTv != null) {
            mDateTv.setVisibility(View.GONE);
        }

        //游戏扩展消息隐藏
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }
        //请求相册变量
        if (llSend_demandpho != null) {
            llSend_demandpho.setVisibility(View.GONE);
        }

        if (llReceive_demandpho != null) {
            llReceive_demandpho.setVisibility(View.GONE);
        }

        //定位扩展消息展示
        if (llLocation != null) {
            llLocation.setVisibility(View.VISIBLE);
        }
        mAvatarIv.setVisibility(View.VISIBLE);

        // Parsed from the JSON description; a null result takes the else branch below.
        LocationInfoBean locationInfo = JsonParse.getLocationMessageInfo(message.getDesrc());
        if(locationInfo != null){
            tvLocationTitle.setText(locationInfo.getPoi());
            GlideInstance.with(mContext)
                    .asBitmap()
                    .load(locationInfo.getImgUrl())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivLocation);

        }else{
            // Without parsed data both the card and the avatar are hidden, leaving the row empty.
            llLocation.setVisibility(View.GONE);
            mAvatarIv.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a heart card: other blocks and the date are hidden, then the card is filled from the
     * parsed HotHeartInfoBean, or hidden when parsing yields null.
     */
    private void showHotHeartMeg(final MESSAGE message) {
        //系统通知
        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }

        if (llSend_demandpho_result != null) {
            llSend_demandpho_result.setVisibility(View.GONE);
        }
        if (llReceive_demandpho_result != null) {
            llReceive_demandpho_result.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }
        //名片消息隐藏
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }
        //礼物消息隐藏
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }

        //时间先隐藏
        if (mDateTv != null) {
            mDateTv.setVisibility(View.GONE);
        }

        //游戏扩展消息隐藏
        if (llGame != null) {
            llGame.setVisibility(View.GONE);
        }
        //请求相册变量
        if (llSend_demandpho != null) {
            llSend_demandpho.setVisibility(View.GONE);
        }

        if (llReceive_demandpho != null) {
            llReceive_demandpho.setVisibility(View.GONE);
        }

        //定位扩展消息隐藏
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        // This visible setting does not last: the last two statements of the method hide the
        // avatar and read mark again in both branches.
        mAvatarIv.setVisibility(View.VISIBLE);

        HotHeartInfoBean hotheartInfo = JsonParse.getHotHeartMessageInfo(message.getDesrc());
        if(hotheartInfo != null){
            llHotheart.setVisibility(View.VISIBLE);
            tvHotheartTitle.setText(hotheartInfo.heartInfo);
            GlideInstance.with(mContext)
                    .asBitmap()
                    .load(hotheartInfo.imgUrl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivHotheart);

        }else{
            llHotheart.setVisibility(View.GONE);
            mAvatarIv.setVisibility(View.GONE);
        }
        // Runs after both branches, so heart rows end with no avatar and no read mark.
        mAvatarIv.setVisibility(View.GONE);
        isRead.setVisibility(View.GONE);
    }


    /**
     * Shows a mini-game result. It hides the other blocks and the date, shows the game block and
     * avatar, then shows either the final image at once or a short animation that settles on it,
     * depending on how recent the message is.
     */
    private void showGameMeg(final MESSAGE message) {

        //系统通知
        if (michat_tv_system_msg != null) {
            michat_tv_system_msg.setText("");
            michat_tv_system_msg.setVisibility(View.GONE);
        }

        if (llSend_demandpho_result != null) {
            llSend_demandpho_result.setVisibility(View.GONE);
        }
        if (llReceive_demandpho_result != null) {
            llReceive_demandpho_result.setVisibility(View.GONE);
        }
        if (mDisplayNameTv != null) {
            mDisplayNameTv.setVisibility(View.GONE);
        }
        if (mMsgTv != null) {
            mMsgTv.setVisibility(View.GONE);
        }
        //名片消息隐藏
        if (card_message_layout != null) {
            card_message_layout.setVisibility(View.GONE);
        }
        //礼物消息隐藏
        if (gift_message_layout != null) {
            gift_message_layout.setVisibility(View.GONE);
        }

        //时间先隐藏
        if (mDateTv != null) {
            mDateTv.setVisibility(View.GONE);
        }
        //定位扩展消息隐藏
        if (llLocation != null) {
            llLocation.setVisibility(View.GONE);
        }
        //心动扩展消息隐藏
        if (llHotheart != null) {
            llHotheart.setVisibility(View.GONE);
        }
        //请求相册变量
        if (llSend_demandpho != null) {
            llSend_demandpho.setVisibility(View.GONE);
        }

        if (llReceive_demandpho != null) {
            llReceive_demandpho.setVisibility(View.GONE);
        }

        //游戏扩展消息展示
        if (llGame != null) {
            llGame.setVisibility(View.VISIBLE);

        }
        mAvatarIv.setVisibility(View.VISIBLE);


        // The game type and numeric result come from the JSON description; both display paths read
        // them.
        SmallGameMessageInfo gameInfo = JsonParse.getGameMessageInfo(message.getDesrc());

        // Any exception in the choice below, such as Long.valueOf on a non-numeric custom string
        // or a failed animation setup, lands in the catch, which shows the final image instead.
        try {
            if (message.getCustom_string() != null) {
                // The custom string holds a time in seconds. If more than 3 seconds have passed
                // since it, the final image shows at once; otherwise the animation plays. For a
                // stored value of 1000, a current time of 1002 gives 2 and animates, while 1005
                // gives 5 and does not.
                if ((System.currentTimeMillis() / 1000) - Long.valueOf(message.getCustom_string()) > 3) {
                    setGameResult(gameInfo);
                    KLog.d("SmallGameMessageInfoTime > 3");
                }
                else{
                    setAnimalGameResult(gameInfo);
                    KLog.d("SmallGameMessageInfoTime < 3");
                }
            }
            else
            {
                setGameResult(gameInfo);
                KLog.d("SmallGameMessageInfogetCustom_string == null");
            }
        } catch (Exception e) {
            // Also covers a null custom string reaching here by other paths; the message is logged
            // with the exception text.
            setGameResult(gameInfo);
            KLog.d("SmallGameMessageInfo" + e.getMessage());
        }
    }

    /**
     * Sets the final image. Type "touzi" indexes gameres1 and type "caiquan" indexes gameres2 with
     * the numeric result minus one, so a result of "3" picks dice_3 or jsb_b. Any other type
     * leaves the background unchanged; a result outside 1 to 6 (or 1 to 3) throws out of range.
     */
    private void setGameResult(SmallGameMessageInfo gameInfo){

        String gameType = gameInfo.getGameType();

        String gameResult = gameInfo.getGameResult();

        if(gameType.equals("touzi")){

            // StringUtil.cInt converts the result string to an int; the minus one maps result 1 to
            // array index 0.
            ivGame.setBackgroundResource(gameres1[StringUtil.cInt(gameResult)-1]);

        }else if(gameType.equals("caiquan")){

            ivGame.setBackgroundResource(gameres2[StringUtil.cInt(gameResult)-1]);
        }
    }
    /**
     * Plays the type's animation and posts a delayed swap to the final image. The background is
     * cast to AnimationDrawable and started; for an unmatched type the previous background stays,
     * and a failed cast throws to showGameMeg, which then shows the final image.
     */
    private void setAnimalGameResult(SmallGameMessageInfo gameInfo){

        String gameType = gameInfo.getGameType();

        String gameResult = gameInfo.getGameResult();

        if(gameType.equals("touzi")){

            ivGame.setBackgroundResource(R.drawable.game_zsz);

        }else if(gameType.equals("caiquan")){

            ivGame.setBackgroundResource(R.drawable.game_jdstb);

        }

        // Read back from the view because setBackgroundResource inflates the animation drawable,
        // which must be started explicitly.
        AnimationDrawable ad = (AnimationDrawable)ivGame.getBackground();
        ad.start();

        // Posted on the view, so it runs on the UI thread after 1800 ms for "touzi" and 1200 ms
        // for any other type; gameType and gameResult are effectively final locals captured by the
        // runnable.
        ivGame.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If stopping fails, for example when the background is no longer an
                // AnimationDrawable, the catch sets the final image; the lines after it set the
                // same image again in either case.
                try {
                    AnimationDrawable ad = (AnimationDrawable)ivGame.getBackground();
                    ad.stop();
                }catch (Exception e){
                    if(gameType.equals("touzi")){
                        ivGame.setBackgroundResource(gameres1[StringUtil.cInt(gameResult) - 1]);

                    }else if(gameType.equals("caiquan")){
                        ivGame.setBackgroundResource(gameres2[StringUtil.cInt(gameResult) - 1]);

                    }
                }

                // Replacing the background ends the animation display, leaving the result face for
                // this type.
                if (gameType.equals("touzi")) {
                    ivGame.setBackgroundResource(gameres1[StringUtil.cInt(gameResult) - 1]);

                } else if (gameType.equals("caiquan")) {
                    ivGame.setBackgroundResource(gameres2[StringUtil.cInt(gameResult) - 1]);
                }
            }
        }, gameType.equals("touzi") ? 1800 : 1200);
    }
    /**
     * Six images for the "touzi" type, indexed by a result of 1 to 6 minus one.
     */
    private int[] gameres1 = {
            R.drawable.dice_1,
            R.drawable.dice_2,
            R.drawable.dice_3,
            R.drawable.dice_4,
            R.drawable.dice_5,
            R.drawable.dice_6,
    };
    /**
     * Three images for the "caiquan" type, indexed by a result of 1 to 3 minus one.
     */
    private int[] gameres2 = {
            R.drawable.jsb_j, R.drawable.jsb_s, R.drawable.jsb_b
    };

    /**
     * Shows a contact card. Other blocks and the message text are hidden, and the date follows
     * getHasTime without the SetChatUnreadDistanceUtils call. The description is parsed into
     * CustomCardJson and used only when it and its customInfo are non-null. Its own try prints any
     * exception, so onBind still goes on to the avatar and listeners.
     */
    public void showCardMsg(MESSAGE message) {
        try {
            //请求相册变量
            if (llSend_demandpho_result != null) {
                llSend_demandpho_result.setVisibility(View.GONE);
            }
            if (llReceive_demandpho_result != null) {
                llReceive_demandpho_result.setVisibility(View.GONE);
            }
            //礼物消息隐藏
            if (gift_message_layout != null) {
                gift_message_layout.setVisibility(View.GONE);
            }
            //定位扩展消息隐藏
            if (llLocation != null) {
                llLocation.setVisibility(View.GONE);
            }
            //心动扩展消息隐藏
            if (llHotheart != null) {
                llHotheart.setVisibility(View.GONE);
            }
            //游戏扩展消息隐藏
            if (llGame != null) {
                llGame.setVisibility(View.GONE);
            }
            //请求相册变量
            if (llSend_demandpho != null) {
                llSend_demandpho.setVisibility(View.GONE);
            }
            if (llReceive_demandpho != null) {
                llReceive_demandpho.setVisibility(View.GONE);
            }

            if (mDateTv != null) {
                if (message.getHasTime()) {
                    mDateTv.setVisibility(View.VISIBLE);
                } else {
                    mDateTv.setVisibility(View.GONE);
                }
                mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
            }

            //系统通知内容
            if (michat_tv_system_msg != null) {
                michat_tv_system_msg.setText("");
                michat_tv_system_msg.setVisibility(View.GONE);
            }
            if (mMsgTv != null) {
                mMsgTv.setVisibility(View.GONE);
            }
            if (card_message_layout != null) {
                card_message_layout.setVisibility(View.VISIBLE);
            }
            // Gson parsing of the description; a null bean or a bean without customInfo skips both
            // the icon load and the text fill.
            CustomCardJson jsonbean = GsonUtil.parseJsonWithGson(message.getDesrc(), CustomCardJson.class);
            if (jsonbean != null && jsonbean.customInfo != null) {
                GlideInstance.with(MiChatApplication.getContext())
                        .load(jsonbean.customInfo.getUrl())
                        .placeholder(R.drawable.head_default)
                        .priority(Priority.NORMAL)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img_card_icon);
                // Called after the icon load starts; it fills the title, age, height, bhw and
                // description texts from the same bean.
                setImg_card_icon(jsonbean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void applyStyle(MessageListViewStyle msgListStyle) {
        try {
            // Maximum width is window width times the bubble fraction, truncated to int; a width
            // of 1080 and a fraction of 0.5 give 540. The gift label gets the same cap.
            mMsgTv.setMaxWidth((int) (msgListStyle.getWindowWidth() * msgListStyle.getBubbleMaxWidth()));
            michat_tv_gift_message.setMaxWidth((int)(msgListStyle.getWindowWidth() * msgListStyle.getBubbleMaxWidth()));
            if (mIsSender) {
                mMsgTv.setBackgroundDrawable(msgListStyle.getSendBubbleDrawable());
                mMsgTv.setTextSize(msgListStyle.getSendBubbleTextSize());
                mMsgTv.setPadding(
                        msgListStyle.getSendBubblePaddingLeft(),
                        msgListStyle.getSendBubblePaddingTop(),
                        msgListStyle.getSendBubblePaddingRight(),
                        msgListStyle.getSendBubblePaddingBottom());
                //礼物消息
                michat_tv_gift_message.setPadding(msgListStyle.getSendBubblePaddingLeft(),
                        2, msgListStyle.getSendBubblePaddingRight(), 2);

                // Progress drawables are replaced only when the style provides them; a null keeps
                // the ProgressBar's current drawables.
                if (msgListStyle.getSendingProgressDrawable() != null) {
                    mSendingPb.setProgressDrawable(msgListStyle.getSendingProgressDrawable());
                }
                if (msgListStyle.getSendingIndeterminateDrawable() != null) {
                    mSendingPb.setIndeterminateDrawable(msgListStyle.getSendingIndeterminateDrawable());
                }
            } else {
                mMsgTv.setBackgroundDrawable(msgListStyle.getReceiveBubbleDrawable());
                mMsgTv.setTextSize(msgListStyle.getReceiveBubbleTextSize());
                mMsgTv.setPadding(
                        msgListStyle.getReceiveBubblePaddingLeft(),
                        msgListStyle.getReceiveBubblePaddingTop(),
                        msgListStyle.getReceiveBubblePaddingRight(),
                        msgListStyle.getReceiveBubblePaddingBottom());
                //礼物消息
                michat_tv_gift_message.setPadding(msgListStyle.getSendBubblePaddingLeft(),
                        2, msgListStyle.getReceiveBubblePaddingRight(), 2);
                // The display name is made visible only when the style flag equals 1, and only on
                // the receiver side; this is the only place in the holder that shows it.
                if (msgListStyle.getShowDisplayName() == 1) {
                    mDisplayNameTv.setVisibility(View.VISIBLE);
                }
            }
            mDateTv.setTextSize(msgListStyle.getDateTextSize());
            mDateTv.setTextColor(msgListStyle.getDateTextColor());
            // The existing layout params are edited in place and set back, so the new avatar width
            // and height take effect on the next layout.
            ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
            layoutParams.width = msgListStyle.getAvatarWidth();
            layoutParams.height = msgListStyle.getAvatarHeight();
            mAvatarIv.setLayoutParams(layoutParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Returns the same text view that onBind fills and wires with click and long-click listeners.
     */
    public TextView getMsgTextView() {
        return mMsgTv;
    }

    /**
     * Returns the avatar view that onBind loads and wires to mAvatarClickListener.
     */
    public CircleImageView getAvatar() {
        return mAvatarIv;
    }

    /**
     * Fills the card texts from customInfo. A sex of null or "2" takes the first branch, which
     * uses the stature and bust icons and adds "C" to bhw; others use the male_height and fortune
     * icons and show bhw unchanged. An empty age, height or bhw hides that view, an empty
     * description falls back to the default signature, and an empty title keeps the previous text.
     */
    void setImg_card_icon(CustomCardJson bean) {
        if (bean == null) return;
        try {
            if (bean.customInfo == null) return;
            // 性别为空或为 "2" 时按女生展示
            boolean isFemale = (bean.customInfo.getSex() == null) || bean.customInfo.getSex().equals("2");
            //  签名
            if(!StringUtil.isEmpty((bean.customInfo.getDesrc()))){
                // A non-empty description is shown as-is; the default_signature string replaces it
                // only when StringUtil.isEmpty reports it empty.
                txt_card_desrc.setText(bean.customInfo.getDesrc());
            }else{
                txt_card_desrc.setText(MiChatApplication.getContext().getResources().getString(R.string.default_signature));
            }
            //  昵称
            if (!StringUtil.isEmpty(bean.customInfo.getTitle())) {
                txt_card_title.setText(bean.customInfo.getTitle());
            }

            //女生
            if (isFemale) {
                //  岁
                if (!StringUtil.isEmpty(bean.customInfo.getAge())) {
                    // The age text is the value followed by the age string resource, for example
                    // "25" plus that suffix.
                    txt_card_age.setText(bean.customInfo.getAge() + MiChatApplication.getContext().getString(R.string.age));
                    Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.ya_home_age_icon);
                    // Card icons are drawn at 40 by 45 pixels with 5 pixels of padding, since
                    // setCompoundDrawables uses the bounds set here.
                    drawable.setBounds(0, 0, 40, 45);
                    txt_card_age.setCompoundDrawablePadding(5);
                    txt_card_age.setCompoundDrawables(drawable, null, null, null);
                } else {
                    txt_card_age.setVisibility(View.GONE);
                }
                //  cm
                if (!StringUtil.isEmpty(bean.customInfo.getHeight())) {
                    txt_card_height.setText(bean.customInfo.getHeight() + "cm");
                    Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.ya_home_stature_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    txt_card_height.setCompoundDrawablePadding(5);
                    txt_card_height.setCompoundDrawables(drawable, null, null, null);
                } else {
                    txt_card_height.setVisibility(View.GONE);
                }
                //  C
                if (!StringUtil.isEmpty(bean.customInfo.getBhw())) {
                    txt_card_bhw.setText(bean.customInfo.getBhw() + "C");
                    Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.ya_home_bustsize_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    txt_card_bhw.setCompoundDrawablePadding(5);
                    txt_card_bhw.setCompoundDrawables(drawable, null, null, null);
                } else {
                    txt_card_bhw.setVisibility(View.GONE);
                }
            } else {
                //  岁
                if (!StringUtil.isEmpty(bean.customInfo.getAge())) {
                    txt_card_age.setText(bean.customInfo.getAge() + MiChatApplication.getContext().getString(R.string.age));
                    Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.ya_home_age_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    txt_card_age.setCompoundDrawablePadding(5);
                    txt_card_age.setCompoundDrawables(drawable, null, null, null);
                } else {
                    txt_card_age.setVisibility(View.GONE);
                }
                //  cm
                if (!StringUtil.isEmpty(bean.customInfo.getHeight())) {
                    txt_card_height.setText(bean.customInfo.getHeight() + "cm");
                    Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.male_height);
                    drawable.setBounds(0, 0, 40, 45);
                    txt_card_height.setCompoundDrawablePadding(5);
                    txt_card_height.setCompoundDrawables(drawable, null, null, null);
                } else {
                    txt_card_height.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(bean.customInfo.getBhw())) {
                    // In this branch bhw is shown without a suffix, while the first branch appends
                    // "C"; for example, "500" stays "500" here.
                    txt_card_bhw.setText(bean.customInfo.getBhw());
                    Drawable drawable = MiChatApplication.getContext().getResources().getDrawable(R.drawable.ya_home_fortune_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    txt_card_bhw.setCompoundDrawablePadding(5);
                    txt_card_bhw.setCompoundDrawables(drawable, null, null, null);
                } else {
                    txt_card_bhw.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
