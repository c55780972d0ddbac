/*
 * Holds the fields that every chat message row shares, so subclasses only decide how one message
 * is shown. onBind fills the row from its message, and applyStyle applies the list's
 * MessageListViewStyle.
 */
package com.lanlanix.youtan.chat.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlanix.youtan.chat.ui.widget.MessageListViewStyle;
import com.lanlanix.youtan.new_message_db.MessageBean;

/**
 * Base of the chat message holders: MsgListAdapter hands each holder its context, the shared media player
 * and the list's click listeners before binding.
 */
public abstract class BaseMessageViewHolder<MESSAGE extends MessageBean> extends RecyclerView.ViewHolder {
    protected Context mContext;
    protected float mDensity;
    protected int mPosition;
    protected boolean mIsSelected;
    /**
     * Shared by all holders, so a row that plays audio works through this player instead of
     * creating its own.
     */
    protected MediaPlayer mMediaPlayer;
    /**
     * No constructor sets these, so each listener stays null until the adapter assigns it, and
     * subclasses should check before calling.
     */
    protected MsgListAdapter.OnMsgClickListener<MESSAGE> mMsgClickListener;
    protected MsgListAdapter.OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    protected MsgListAdapter.OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    protected MsgListAdapter.OnMsgResendListener<MESSAGE> mMsgResendListener;
    protected MsgListAdapter.OnRemandPhoCommitClickListener<MESSAGE> mRemandPhoCommitListener;
    protected MsgListAdapter.OnRemandPhoCancleClickListener<MESSAGE> mRemandPhoCancleListener;
    protected MsgListAdapter.OnRemandPhoResultClickListener<MESSAGE> mRemandPhoResultListener;
    protected MsgListAdapter.OnSystemNoticeClickListener<MESSAGE> mSystemNoticeClickListener;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(MESSAGE message);

    public abstract void applyStyle(MessageListViewStyle style);
}
