/*
 * Renders one text chat message in a list row as an outgoing or incoming bubble, filling views
 * looked up once in the constructor. onBind chooses between a revoked-message notice and the
 * normal content. The normal path sets the text with emoticons or links, the timestamp, avatar,
 * read mark and charge label. For the sender it also shows the sending, sent or failed state with
 * a resend button. Taps, long presses and avatar taps go to listeners inherited from
 * BaseMessageViewHolder, and applyStyle sizes and colours the bubble, date and avatar from a
 * MessageListViewStyle using the same sender flag.
 */
package com.lanlanix.youtan.chat.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ui.emoticons.QqEmoticonsUtil;
import com.lanlanix.youtan.chat.ui.widget.CircleImageView;
import com.lanlanix.youtan.chat.ui.widget.MessageListViewStyle;
import com.lanlanix.youtan.common.widget.AlxUrlTextView;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageStatus;
import com.lanlanix.youtan.utils.ChatPersonHead;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.rom.SetChatUnreadDistanceUtils;

public class TxtViewHolder<MESSAGE extends MessageBean>
        extends BaseMessageViewHolder<MESSAGE>
        implements MsgListAdapter.DefaultMessageViewHolder {

    private String TAG = TxtViewHolder.class.getCanonicalName();
    /**
     * Chooses between the sender and receiver views; the constructor sets it, and each bind
     * overwrites it from message.isSelf.
     */
    protected boolean mIsSender;
    /**
     * 是否对方已读
     */
    protected boolean mIsPeerRead = false;
    protected TextView charge;
    protected AlxUrlTextView mMsgTv;
    protected TextView mDateTv;
    protected CircleImageView mAvatarIv;
    protected TextView mDisplayNameTv;
    protected ImageButton mResendIb;
    protected TextView isRead;

    protected LinearLayout send_layout1;
    protected RelativeLayout recv_layout1;

    /**
     * 消息已被撤回的文字提示
     */
    protected TextView michat_tv_revoke;

    /**
     * 消息状态loading图标
     * Indeterminate 不确定
     */
    protected ProgressBar mSendingPb;

    public TxtViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        isRead = (TextView) itemView.findViewById(R.id.txt_isread);
        charge = (TextView) itemView.findViewById(R.id.txt_charge);
        mMsgTv = itemView.findViewById(R.id.michat_tv_msgitem_message);
        mDateTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        mAvatarIv = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        mDisplayNameTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_display_name);
        mResendIb = itemView.findViewById(R.id.michat_ib_msgitem_resend);
        mSendingPb = itemView.findViewById(R.id.michat_pb_msgitem_sending);
        michat_tv_revoke = itemView.findViewById(R.id.michat_tv_revoke);
        // Only the layout for this side is looked up and the other field stays null, so onBind
        // relies on message.isSelf matching the constructor flag.
        if (mIsSender) {
            send_layout1 = (LinearLayout) itemView.findViewById(R.id.send_layout1);
        } else {
            recv_layout1 = (RelativeLayout) itemView.findViewById(R.id.recv_layout1);
        }
    }

    @Override
    public void onBind(MESSAGE message) {

        try {

        // Both fields count as true for any value above zero.
        mIsSender = message.isSelf > 0;
        mIsPeerRead = message.getPeer_read() > 0; // peer_read 为 1 代表已读, 0 代表未读

        Log.i(TAG, "message.getDesrc() = " + message.getDesrc());

        //判断IM通道的消息状态标记 撤回 || 正常
        if(message.getStatus() == MessageStatus.msg_has_revoke){

            // A revoked message shows only the notice: the bubble layout for its side is hidden,
            // and the date still follows getHasTime.
            michat_tv_revoke.setVisibility(View.VISIBLE);

            // The date view may be absent from the layout, hence the null check here and in the
            // normal branch.
            if (mDateTv != null) {
                mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
            }

            //如果是自己
            if(mIsSender){
                send_layout1.setVisibility(View.GONE);
                michat_tv_revoke.setText("你撤回了一条消息");

            }else{
                //有值
                if (!message.getDesrc().equals("")) {
                    // For incoming messages the notice prefers the message description and falls
                    // back to a default text when it is empty.
                    michat_tv_revoke.setText(message.getDesrc());
                } else {
                    //没有值
                    michat_tv_revoke.setText("TA撤回了一条消息");
                }
                recv_layout1.setVisibility(View.GONE);
            }

        }else{
            //恢复原始数据
            if(michat_tv_revoke.getVisibility() == View.VISIBLE){
                // Rows are recycled, so a notice left visible by a revoked message bound earlier
                // must be hidden again.
                michat_tv_revoke.setVisibility(View.GONE);
            }

            setEmoticonsContent(mMsgTv,message.getSummary());

            if (mDateTv != null) {
                mDateTv.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
                SetChatUnreadDistanceUtils.getInstace().set(mDateTv);
            }

            if (mIsSender) {
                // Restores the bubble that was hidden when this holder last showed a revoked
                // message.
                if (send_layout1.getVisibility() == View.GONE) {
                    send_layout1.setVisibility(View.VISIBLE);
                }


                ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), mAvatarIv);

                // The read mark appears only when the peer has read the message and its status is
                // 2, which the switch below treats as having reached the server.
                if (mIsPeerRead && message.getStatus() == 2) {
                    isRead.setVisibility(View.VISIBLE);
                } else {
                    isRead.setVisibility(View.GONE);
                }

            } else {

                // Incoming avatars are loaded by the sender's user id, while outgoing ones use the
                // signed-in user's head photo.
                ChatPersonHead.getPersonHeadIcon(message.getUser_id(), mAvatarIv);
                isRead.setVisibility(View.GONE);
                if (recv_layout1.getVisibility() == View.GONE) {
                    recv_layout1.setVisibility(View.VISIBLE);
                }
            }

            //收到鹦鹉钱
            if (message.getCharge() != 0) {

                // Charges above 0.0001 get a plus sign; any other non-zero value, including a
                // negative one, is shown with its own sign.
                if (message.getCharge() > 0.0001) {
                    charge.setText("+" + message.getCharge());
                } else {
                    charge.setText("" + message.getCharge());
                }

                charge.setVisibility(View.VISIBLE);

            } else {
                // Zero hides the label, which a recycled row may have left visible.
                charge.setVisibility(View.GONE);
            }

            if (!mIsSender) {
                mDisplayNameTv.getVisibility();
            } else {
                // check message status for senders
                switch (message.getStatus()) {

                    case 1://消息发送中
                        // A message still at status 1 is treated as failed once
                        // TimeUtil.MsgSendStatus reports its timestamp as timed out, so the resend
                        // button replaces the spinner.
                        if (TimeUtil.MsgSendStatus(message.getMsg_timestamp())) {//发出去的消息已超时
                            mSendingPb.setVisibility(View.GONE);
                            mResendIb.setVisibility(View.VISIBLE);
                            mResendIb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mMsgResendListener != null) {
                                        // The listener captures this message, so each rebind
                                        // replaces it with one for the new message.
                                        mMsgResendListener.onMessageResend(message);
                                    }
                                }
                            });
                        } else {
                            mSendingPb.setVisibility(View.VISIBLE);
                            mResendIb.setVisibility(View.GONE);
                        }

                        break;

                    case 2://消息成功到达了服务器
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.GONE);
                        break;

                    case 3://消息发送失败
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.VISIBLE);
                        // The resend listener is attached for status 3 and, after a timeout, for
                        // status 1; in other states the button is hidden.
                        mResendIb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mMsgResendListener != null) {
                                    mMsgResendListener.onMessageResend(message);
                                }
                            }
                        });
                        break;

                    // Any other status leaves the spinner and resend button as the previous bind
                    // left them.
                    default:
                        break;
                }
            }

            // Listeners are reassigned on every bind because they capture the bound message.
            mMsgTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(message);
                    }
                }
            });

            mMsgTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mMsgLongClickListener != null) {
                        mMsgLongClickListener.onMessageLongClick(message);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });

            mAvatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(message);
                    }
                }
            });
          }
        }catch (Exception e){
            // Any exception while binding is only logged, and the row keeps whatever was set
            // before the failure.
            e.printStackTrace();
        }

    }

    @Override
    public void applyStyle(MessageListViewStyle style) {
        // Maximum bubble width is the window width times the style factor, truncated to int; for
        // example, a width of 1080 and a factor of 0.7 give 756.
        mMsgTv.setMaxWidth((int) (style.getWindowWidth() * style.getBubbleMaxWidth()));
        if (mIsSender) {
            mMsgTv.setBackgroundDrawable(style.getSendBubbleDrawable());
            mMsgTv.setTextSize(style.getSendBubbleTextSize());
            mMsgTv.setPadding(style.getSendBubblePaddingLeft(),
                    style.getSendBubblePaddingTop(),
                    style.getSendBubblePaddingRight(),
                    style.getSendBubblePaddingBottom());
            // Sending drawables are applied only when the style supplies them; otherwise the
            // ProgressBar keeps its own.
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
        } else {
            mMsgTv.setBackgroundDrawable(style.getReceiveBubbleDrawable());
            mMsgTv.setTextSize(style.getReceiveBubbleTextSize());
            mMsgTv.setPadding(style.getReceiveBubblePaddingLeft(),
                    style.getReceiveBubblePaddingTop(),
                    style.getReceiveBubblePaddingRight(),
                    style.getReceiveBubblePaddingBottom());
            // The display name is only ever made visible here, never hidden, and only for incoming
            // messages when the style flag is 1.
            if (style.getShowDisplayName() == 1) {
                mDisplayNameTv.setVisibility(View.VISIBLE);
            }
        }
        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
        // Changes the avatar's existing layout params and sets them back, so the new size takes
        // effect.
        ViewGroup.LayoutParams params = mAvatarIv.getLayoutParams();
        params.width = style.getAvatarWidth();
        params.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(params);
    }

    public TextView getMsgTextView() {
        return mMsgTv;
    }

    public CircleImageView getAvatar() {
        return mAvatarIv;
    }

    public void setEmoticonsContent(AlxUrlTextView msgTv, String content) {

        // Text containing an anchor tag is set directly; anything else goes through emoticon span
        // replacement. Null content throws here, and onBind's catch absorbs it.
        if (content.contains("<a href=")) {
            msgTv.setText(content);
        } else {
            QqEmoticonsUtil.spannableEmoticonFilter(msgTv, content);
        }
    }

}
