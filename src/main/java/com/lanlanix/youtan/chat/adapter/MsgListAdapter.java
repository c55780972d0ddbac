/*
 * Holds one chat's messages for a RecyclerView in which item 0 is the newest. getItemViewType maps
 * each message's type string and isSelf flag to one of twelve view types: even for the sent side,
 * odd for the received side. onCreateViewHolder turns a view type back into a holder class and a
 * layout from HoldersConfig, then applies the list style. onBindViewHolder copies the context, the
 * shared MediaPlayer and the listeners into the holder before binding, and asks for more when the
 * last (oldest) row binds. mItems is the only source of rows, and every change to it is paired
 * with a matching notify call.
 */
package com.lanlanix.youtan.chat.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.bean.MessageVideoBean;
import com.lanlanix.youtan.chat.bean.MessageVoiceBean;
import com.lanlanix.youtan.chat.ui.widget.MessageListViewStyle;
import com.lanlanix.youtan.common.imageloader.ImageLoader;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageBigType;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of one chat for a RecyclerView laid out bottom-up (MessageListView): item 0 is the newest
 * message, shown at the bottom; older pages are added at the end. Each message gets a holder by its type
 * (text, voice, video, custom) and side (sent or received).
 */
public class MsgListAdapter<MESSAGE extends MessageBean> extends RecyclerView.Adapter<BaseMessageViewHolder<MESSAGE>> {

    /**
     * Each sent type is even and its received partner is the next odd number, which
     * onCreateViewHolder relies on through viewType % 2 == 0. A new pair must keep that order.
     */
    private static final int TYPE_SEND_TXT = 0, TYPE_RECEIVE_TXT = 1, TYPE_SEND_VOICE = 2, TYPE_RECEIVE_VOICE = 3,
            TYPE_SEND_VIDEO = 4, TYPE_RECEIVE_VIDEO = 5, TYPE_SEND_CUSTOM_VIDEO = 6, TYPE_RECEIVE_CUSTOM_VIDEO = 7,
            TYPE_SEND_CUSTOM = 8, TYPE_RECEIVE_CUSTOM = 9, TYPE_SEND_PHOTO = 10, TYPE_RECEIVE_PHOTO = 11;

    private final String mSenderId;
    private final HoldersConfig mHolders;
    private final ImageLoader mImageLoader;
    private final List<MESSAGE> mItems = new ArrayList<>();
    /**
     * A single player is shared by the whole list and lent to every holder on bind, so voice
     * messages play through it one at a time. stopPlay stops it.
     */
    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    private RecyclerView.LayoutManager mLayoutManager;
    private MessageListViewStyle mStyle;
    private Context mContext;
    /**
     * Counts the non-empty pages added through addToEnd since the last clear. The load-more
     * listener receives this count.
     */
    private int mPage = 0;

    private OnMsgClickListener<MESSAGE> mMsgClickListener;
    private OnMsgLongClickListener<MESSAGE> mMsgLongClickListener;
    private OnAvatarClickListener<MESSAGE> mAvatarClickListener;
    private OnMsgResendListener<MESSAGE> mMsgResendListener;
    private OnRemandPhoCommitClickListener<MESSAGE> mRemandPhoCommitListener;
    private OnRemandPhoCancleClickListener<MESSAGE> mRemandPhoCancleListener;
    private OnRemandPhoResultClickListener<MESSAGE> mRemandPhoResultListener;
    private OnSystemNoticeClickListener<MESSAGE> mSystemNoticeClickListener;
    private OnLoadMoreListener mLoadMoreListener;

    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        mSenderId = senderId;
        mHolders = holders;
        mImageLoader = imageLoader;
    }

    /** Layouts of each holder kind, sent and received. */
    public static class HoldersConfig {
        public int mSendTxtLayout = R.layout.item_send_txt;
        public int mReceiveTxtLayout = R.layout.item_receive_txt;
        public int mSendVoiceLayout = R.layout.item_send_voice;
        public int mReceiveVoiceLayout = R.layout.item_receive_voice;
        public int mSendVideoLayout = R.layout.item_send_video;
        public int mReceiveVideoLayout = R.layout.item_receive_video;
        public int mSendCustomLayout = R.layout.item_send_custom;
        public int mReceiveCustomLayout = R.layout.item_receive_custom;
        public int mSendPhotoLayout = R.layout.item_send_photo;
        public int mReceivePhotoLayout = R.layout.item_receive_photo;
    }

    /** What a holder does with the list's style. */
    public interface DefaultMessageViewHolder {
        void applyStyle(MessageListViewStyle style);
    }

    public interface OnMsgClickListener<MESSAGE extends MessageBean> { void onMessageClick(MESSAGE message); }

    public interface OnMsgLongClickListener<MESSAGE extends MessageBean> { void onMessageLongClick(MESSAGE message); }

    public interface OnAvatarClickListener<MESSAGE extends MessageBean> { void onAvatarClick(MESSAGE message); }

    public interface OnMsgResendListener<MESSAGE extends MessageBean> { void onMessageResend(MESSAGE message); }

    public interface OnRemandPhoCommitClickListener<MESSAGE extends MessageBean> { void onRemandPhoCommitClick(MESSAGE message); }

    public interface OnRemandPhoCancleClickListener<MESSAGE extends MessageBean> { void onRemandPhoCancleClick(MESSAGE message); }

    public interface OnRemandPhoResultClickListener<MESSAGE extends MessageBean> { void onRemandPhoResultClick(MESSAGE message); }

    public interface OnSystemNoticeClickListener<MESSAGE extends MessageBean> { void onClickSystemNotice(MESSAGE message); }

    /** Called when the oldest message comes into view: page is the number of pages loaded so far. */
    public interface OnLoadMoreListener { void onLoadMore(int page, int totalCount); }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> l) { mMsgClickListener = l; }
    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> l) { mMsgLongClickListener = l; }
    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> l) { mAvatarClickListener = l; }
    public void setMsgResendListener(OnMsgResendListener<MESSAGE> l) { mMsgResendListener = l; }
    public void OnRemandPhoCommitClickListener(OnRemandPhoCommitClickListener<MESSAGE> l) { mRemandPhoCommitListener = l; }
    public void OnRemandPhoCancleClickListener(OnRemandPhoCancleClickListener<MESSAGE> l) { mRemandPhoCancleListener = l; }
    public void OnRemandPhoResultClickListener(OnRemandPhoResultClickListener<MESSAGE> l) { mRemandPhoResultListener = l; }
    public void setSystemNoticeClickListener(OnSystemNoticeClickListener<MESSAGE> l) { mSystemNoticeClickListener = l; }
    public void setOnLoadMoreListener(OnLoadMoreListener l) { mLoadMoreListener = l; }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) { mLayoutManager = layoutManager; }
    public void setStyle(Context context, MessageListViewStyle style) { mContext = context; mStyle = style; }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // A layout manager or context set before attachment is kept. Otherwise the RecyclerView's
        // own are taken.
        if (mLayoutManager == null) mLayoutManager = recyclerView.getLayoutManager();
        if (mContext == null) mContext = recyclerView.getContext();
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE m = mItems.get(position);
        // Only isSelf == 1 counts as sent; any other value is received.
        boolean send = m.getIsSelf() == 1;
        String type = m.getMsg_type();
        // Text and face share the text holder, and sound and custom voice share the voice holder.
        // Any type not listed, including null, falls through to the custom holder.
        if (MessageBigType.messageText.equals(type) || MessageBigType.messageFace.equals(type)) {
            return send ? TYPE_SEND_TXT : TYPE_RECEIVE_TXT;
        } else if (MessageBigType.messageSound.equals(type) || MessageBigType.messageCustomVoice.equals(type)) {
            return send ? TYPE_SEND_VOICE : TYPE_RECEIVE_VOICE;
        } else if (MessageBigType.messageVideo.equals(type)) {
            return send ? TYPE_SEND_VIDEO : TYPE_RECEIVE_VIDEO;
        } else if (MessageBigType.messageCustomVideo.equals(type)) {
            return send ? TYPE_SEND_CUSTOM_VIDEO : TYPE_RECEIVE_CUSTOM_VIDEO;
        } else if (MessageBigType.messageImage.equals(type)) {
            return send ? TYPE_SEND_PHOTO : TYPE_RECEIVE_PHOTO;
        }
        return send ? TYPE_SEND_CUSTOM : TYPE_RECEIVE_CUSTOM;
    }

    @Override
    public BaseMessageViewHolder<MESSAGE> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and style can still be unset if a holder is created before attachment or
        // before setStyle. In that case a default style is built from the parent's context.
        if (mContext == null) mContext = parent.getContext();
        if (mStyle == null) mStyle = new MessageListViewStyle(mContext);
        boolean send = viewType % 2 == 0;
        BaseMessageViewHolder<MESSAGE> holder;
        switch (viewType) {
            case TYPE_SEND_TXT: case TYPE_RECEIVE_TXT:
                holder = new TxtViewHolder<>(inflate(parent, send ? mHolders.mSendTxtLayout : mHolders.mReceiveTxtLayout), send);
                break;
            case TYPE_SEND_VOICE: case TYPE_RECEIVE_VOICE:
                holder = new VoiceViewHolder<>(inflate(parent, send ? mHolders.mSendVoiceLayout : mHolders.mReceiveVoiceLayout), send);
                break;
            case TYPE_SEND_VIDEO: case TYPE_RECEIVE_VIDEO:
                holder = new VideoViewHolder<>(inflate(parent, send ? mHolders.mSendVideoLayout : mHolders.mReceiveVideoLayout), send);
                break;
            case TYPE_SEND_CUSTOM_VIDEO: case TYPE_RECEIVE_CUSTOM_VIDEO:
                // Custom video reuses the video layouts but binds them with its own holder class.
                holder = new VideoCustomViewHolder<>(inflate(parent, send ? mHolders.mSendVideoLayout : mHolders.mReceiveVideoLayout), send);
                break;
            case TYPE_SEND_PHOTO: case TYPE_RECEIVE_PHOTO:
                // The photo holder is the only one that receives the image loader.
                holder = new PhotoViewHolder<>(inflate(parent, send ? mHolders.mSendPhotoLayout : mHolders.mReceivePhotoLayout), send, mImageLoader);
                break;
            default:
                holder = new CustomViewHolder<>(inflate(parent, send ? mHolders.mSendCustomLayout : mHolders.mReceiveCustomLayout), send);
        }
        // Style is applied once when a holder is created, not on each bind, so a later setStyle
        // affects only holders created after it.
        holder.applyStyle(mStyle);
        return holder;
    }

    private View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(BaseMessageViewHolder<MESSAGE> holder, int position) {
        // Every field is reassigned on each bind because holders are recycled across positions and
        // the listeners may have changed since the holder was created.
        holder.mContext = mContext;
        holder.mDensity = mContext.getResources().getDisplayMetrics().density;
        holder.mPosition = position;
        holder.mMediaPlayer = mMediaPlayer;
        holder.mMsgClickListener = mMsgClickListener;
        holder.mMsgLongClickListener = mMsgLongClickListener;
        holder.mAvatarClickListener = mAvatarClickListener;
        holder.mMsgResendListener = mMsgResendListener;
        holder.mRemandPhoCommitListener = mRemandPhoCommitListener;
        holder.mRemandPhoCancleListener = mRemandPhoCancleListener;
        holder.mRemandPhoResultListener = mRemandPhoResultListener;
        holder.mSystemNoticeClickListener = mSystemNoticeClickListener;
        holder.onBind(mItems.get(position));
        // Binding the last row means the oldest loaded message is on screen, and the listener gets
        // the page count and item count. After two addToEnd pages of 20 and nothing else, it gets
        // (2, 40). It fires on every bind of that row, so the listener must tolerate repeated
        // calls while a load is running.
        if (position == mItems.size() - 1 && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(mPage, mItems.size());
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /** Adds the newest message at the bottom and scrolls there when asked. */
    public void addToStart(MESSAGE message, boolean scroll) {
        // Index 0 is the bottom row, so the new message appears there and every existing row moves
        // up one position.
        mItems.add(0, message);
        notifyItemInserted(0);
        if (scroll) scrollToBottom(false);
    }

    /** Adds a page of older messages (newest first) above the ones shown. */
    public void addToEnd(List<MESSAGE> messages) {
        // A null or empty page changes nothing, not even the page count.
        if (messages == null || messages.isEmpty()) return;
        int start = mItems.size();
        mItems.addAll(messages);
        mPage++;
        notifyItemRangeInserted(start, messages.size());
    }

    /** The newest message, or null. */
    public MESSAGE getLastMessage() {
        // The newest message is at index 0, not at the end of the list.
        return mItems.isEmpty() ? null : mItems.get(0);
    }

    public List<MESSAGE> getMessageList() {
        // Returns the live list, not a copy. Changing it directly skips the notify calls the
        // RecyclerView depends on.
        return mItems;
    }

    public void clear() {
        mItems.clear();
        // Resetting the count makes the next addToEnd count as page 1.
        mPage = 0;
        notifyDataSetChanged();
    }

    /** Removes the message from the list (e.g. a failed one that is being sent again). */
    public void delete(MESSAGE message) {
        int index = mItems.indexOf(message);
        // When no equal element is found, the row with the same message id is removed instead.
        if (index < 0 && message != null) index = indexOf(message.getMsg_id());
        if (index >= 0) {
            mItems.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void deleteById(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            mItems.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** Puts the message in the place of the one with its id (e.g. its new state after sending). */
    public void updateMessage(MESSAGE message) {
        // Matching is by id only. A message whose id is not in the list is ignored, not added, and
        // message must not be null.
        int index = indexOf(message.getMsg_id());
        if (index >= 0) {
            mItems.set(index, message);
            notifyItemChanged(index);
        }
    }

    public void updateVoiceMessage(MESSAGE message) {
        updateMessage(message);
    }

    /** voiceInfo: the MessageVoiceBean whose upload placeholder row the sent message replaces. */
    public void updateCustomVoiceMessage(MESSAGE message, Object voiceInfo) {
        // Any other object, or null, leaves only the match on the message's own id.
        replace(message, voiceInfo instanceof MessageVoiceBean ? ((MessageVoiceBean) voiceInfo).getMsg_id() : null);
    }

    /** videoInfo: the MessageVideoBean whose upload placeholder row the sent message replaces. */
    public void updateCustomVideoMessage(MESSAGE message, Object videoInfo) {
        replace(message, videoInfo instanceof MessageVideoBean ? ((MessageVideoBean) videoInfo).getMsg_id() : null);
    }

    /** Puts message in place of the row with its id, else of the placeholder row with placeholderId. */
    private void replace(MESSAGE message, String placeholderId) {
        int index = indexOf(message.getMsg_id());
        // The message's own id wins: if a row with that id exists, it is replaced. Only otherwise
        // is the placeholder looked up. For example, the upload row with id P is replaced by the
        // sent message M when no row M exists yet.
        if (index < 0 && placeholderId != null) index = indexOf(placeholderId);
        if (index >= 0) {
            mItems.set(index, message);
            notifyItemChanged(index);
        }
    }

    public void stopPlay() {
        // Also sets the shared playing position back to -1, the value for none.
        if (mMediaPlayer.isPlaying()) mMediaPlayer.stop();
        ViewHolderController.getInstance().setLastPlayPosition(-1);
    }

    public void scrollToBottom(boolean smooth) {
        // Position 0 is the newest message, which sits at the bottom. Layout managers that are not
        // LinearLayoutManager are left as they are.
        if (mLayoutManager instanceof LinearLayoutManager && !mItems.isEmpty()) {
            ((LinearLayoutManager) mLayoutManager).scrollToPosition(0);
        }
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < mItems.size(); i++) {
            // Rows with a null id never match, and a null msgId matches nothing.
            if (mItems.get(i).getMsg_id() != null && mItems.get(i).getMsg_id().equals(msgId)) return i;
        }
        return -1;
    }
}
