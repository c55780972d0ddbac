/*
 * Binds one picture message row: the date line, the avatar, the picture and, on the sent side, the
 * sending and resend marks. The side is fixed at construction from the adapter's view type.
 * Everything else, including the listeners, comes from fields the adapter sets just before onBind,
 * so onBind must run after that hand-off. Each bind replaces every click listener so it captures
 * the current message of a recycled holder.
 */
package com.lanlanix.youtan.chat.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ui.widget.CircleImageView;
import com.lanlanix.youtan.chat.ui.widget.MessageListViewStyle;
import com.lanlanix.youtan.common.imageloader.ImageLoader;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.utils.ChatPersonHead;
import com.lanlanix.youtan.utils.TimeUtil;

/**
 * Binds one picture message: the sender's own copy shows the local file, a received one its thumbnail;
 * a tap on the picture goes to the list's message click (the chat opens the preview).
 */
public class PhotoViewHolder<Message extends MessageBean> extends BaseMessageViewHolder<Message> implements MsgListAdapter.DefaultMessageViewHolder {
    private final boolean mIsSender;
    private final ImageLoader mImageLoader;
    private final TextView mTextDate;
    private final CircleImageView mImageAvatar;
    private final ImageView mPhoto;
    private final ProgressBar mSendingPb;
    private final ImageButton mResendIb;

    public PhotoViewHolder(View itemView, boolean isSender, ImageLoader imageLoader) {
        super(itemView);
        mIsSender = isSender;
        mImageLoader = imageLoader;
        mTextDate = itemView.findViewById(R.id.michat_tv_msgitem_date);
        mImageAvatar = itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        mPhoto = itemView.findViewById(R.id.michat_iv_msgitem_photo);
        mSendingPb = itemView.findViewById(R.id.michat_pb_msgitem_sending);
        mResendIb = itemView.findViewById(R.id.michat_ib_msgitem_resend);
    }

    @Override
    public void onBind(final Message message) {
        // The date line shows only when the message carries a time, but its text is set either
        // way.
        mTextDate.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
        mTextDate.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
        if (mIsSender) {
            // The own avatar comes from the session, and a peer's avatar is looked up by the
            // message's user id.
            ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(), mImageAvatar);
        } else {
            ChatPersonHead.getPersonHeadIcon(message.getUser_id(), mImageAvatar);
        }
        if (mImageLoader != null) {
            // Sent rows load the local file path and received rows the thumbnail path. Nothing
            // loads when the adapter supplied no loader.
            mImageLoader.loadImage(mPhoto, mIsSender ? message.getImagelocal_path() : message.getImage_thumb_path());
        }
        mPhoto.setOnClickListener(v -> {
            if (mMsgClickListener != null) mMsgClickListener.onMessageClick(message);
        });
        mPhoto.setOnLongClickListener(v -> {
            if (mMsgLongClickListener != null) mMsgLongClickListener.onMessageLongClick(message);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        mImageAvatar.setOnClickListener(v -> {
            if (mAvatarClickListener != null) mAvatarClickListener.onAvatarClick(message);
        });
        // Received rows never show these marks. Sent rows show the progress bar for status 1, the
        // resend button for status 3, and neither for any other status.
        mSendingPb.setVisibility(mIsSender && message.getStatus() == 1 ? View.VISIBLE : View.GONE);
        mResendIb.setVisibility(mIsSender && message.getStatus() == 3 ? View.VISIBLE : View.GONE);
        mResendIb.setOnClickListener(v -> {
            if (mMsgResendListener != null) mMsgResendListener.onMessageResend(message);
        });
    }

    @Override
    public void applyStyle(MessageListViewStyle style) {
        // The date line is the only part of the row that takes the list style.
        mTextDate.setTextSize(style.getDateTextSize());
        mTextDate.setTextColor(style.getDateTextColor());
    }
}
