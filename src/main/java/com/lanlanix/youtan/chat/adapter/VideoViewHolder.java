/*
 * Binds a video chat message that is backed by a TIM message to a list row. onBind fills in the
 * date, avatar, read mark, charge, duration and send-state controls. It then shows the cover
 * directly from the stored preview and video values when both are set; otherwise it looks up the
 * TIM message with MessageDBUtils.findMessageEx and passes the first result to the TIM overload of
 * showMessage. That overload reads the TIMVideoElem, downloads a missing snapshot or video into a
 * cache file named by its uuid, and records that uuid in the database. mBoundMessage, set at the
 * start of each bind, lets the download callbacks skip views that now show another message.
 */
package com.lanlanix.youtan.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.ui.widget.CircleImageView;
import com.lanlanix.youtan.chat.ui.widget.MessageListViewStyle;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_message_db.FindMsgCallback;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;
import com.lanlanix.youtan.utils.ChatPersonHead;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.rom.SetChatUnreadDistanceUtils;
import com.tencent.TIMCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMSnapshot;
import com.tencent.TIMVideoElem;

import java.util.List;

public class VideoViewHolder<Message extends MessageBean> extends BaseMessageViewHolder<Message> implements MsgListAdapter.DefaultMessageViewHolder {
    /**
     * Starts as the constructor's flag, but onBind replaces it from message.isSelf; applyStyle
     * reads whichever value was set last.
     */
    public boolean mIsSender;
    public final TextView mTextDate;
    public final CircleImageView mImageAvatar;
    public final ImageView mImageCover;
    public final ImageView mImagePlay;
    public final TextView mTvDuration;

    public ProgressBar mSendingPb;
    public ImageButton mResendIb;

    /**
     * onBind sets the read mark and the charge label to visible or gone on every bind, so no state
     * is carried over from a recycled row.
     */
    protected TextView isRead;
    protected TextView charge;
    protected boolean mIsPeerRead = false;
    /**
     * Compared by reference in the TIM download callbacks, so results for an earlier message are
     * not applied after the row has been rebound.
     */
    private Message mBoundMessage;

    /**
     * Finds each child view once for reuse across binds; isSender only seeds mIsSender.
     */
    public VideoViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mTextDate = itemView.findViewById(R.id.michat_tv_msgitem_date);
        mImageAvatar = itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        mImageCover = itemView.findViewById(R.id.michat_iv_msgitem_cover);
        mImagePlay=itemView.findViewById(R.id.michat_iv_msgitem_play);
        mTvDuration=itemView.findViewById(R.id.michat_tv_duration);
        mSendingPb = itemView.findViewById(R.id.michat_pb_msgitem_sending);
        mResendIb = itemView.findViewById(R.id.michat_ib_msgitem_resend);

        isRead=(TextView) itemView.findViewById(R.id.txt_isread);
        charge=(TextView) itemView.findViewById(R.id.txt_charge);
    }

    @Override
    public void onBind(final Message message) {
        // One try block covers the whole bind: an exception is printed and every later step is
        // skipped, so those views keep their earlier contents.
        try {
            // Set before any lookup or download starts, so every callback launched by this bind
            // compares against this message.
            mBoundMessage = message;
            // Any isSelf or peer_read value above zero counts as true.
            mIsSender=message.isSelf>0;
            mIsPeerRead =message.getPeer_read()>0;

            if (mTextDate != null) {
                mTextDate.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                mTextDate.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));

                SetChatUnreadDistanceUtils.getInstace().set(mTextDate);
            }

            if (mIsSender){
                ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(),mImageAvatar);

                // The read mark shows only for the user's own messages with status 2 and a
                // positive peer_read; incoming rows always hide it.
                if (mIsPeerRead&&message.getStatus()==2) //对方已读
                {
                    isRead.setVisibility(View.VISIBLE);
                }
                else
                {
                    isRead.setVisibility(View.GONE);
                }

            }
            else {
                ChatPersonHead.getPersonHeadIcon(message.getUser_id(),mImageAvatar);
                isRead.setVisibility(View.GONE);
            }

            // 设置费用
            if (message.getCharge()!=0)
            {
                // Reached only for a non-zero charge. Values above 0.0001 get a leading plus, and
                // other values print as they are: 5 gets a plus before it, while -5 shows its own
                // minus sign.
                if (message.getCharge()>0.0001)
                    charge.setText("+"+message.getCharge());
                else
                    charge.setText(message.getCharge()+"");

                charge.setVisibility(View.VISIBLE);
            }
            else
            {
                charge.setVisibility(View.GONE);
            }


            // Only non-null values are checked here, not whether the files exist; showMessage
            // handles a value that is not an existing file by reading it from the cache path
            // instead.
            if (message.getVideo_preview()!=null&&message.getVideo_path()!=null) {
                showMessage(message, mContext);
            }
            else
            {
                // Asynchronous lookup of this row's TIM message. A null or empty result and any
                // failure return without touching the cover.
                MessageDBUtils.findMessageEx(message, mIsSender ,new FindMsgCallback() {
                    @Override
                    public void Success(List<TIMMessage> timMessages) {
                        if (timMessages==null) return;
                        if (timMessages.size()==0) return;

                        // Only the first message returned is used, and its element 0 must be the
                        // video.
                        showMessage(timMessages.get(0),message,mContext);
                    }

                    @Override
                    public void Failed(int i, String s) {

                    }
                });
            }


            // Listeners are reset on every bind and capture this bind's message, so clicks act on
            // the message currently shown.
            mImageAvatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mAvatarClickListener != null) {
                        mAvatarClickListener.onAvatarClick(message);
                    }
                }
            });

            mImageCover.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mMsgLongClickListener != null) {
                        mMsgLongClickListener.onMessageLongClick(message);
                    }
                    // Returning true consumes the long press, so the cover's click listener does
                    // not also fire.
                    return true;
                }
            });

            mTvDuration.setText(TimeUtil.get_minute_second_foramt(message.getVideo_duration()));

            // Only the user's own messages update the spinner and resend button, and only for
            // statuses 1 to 3.
            if (mIsSender) {
                switch (message.getStatus()) {
                    case 2: // 发送成功
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.GONE);
                        break;
                    case 3: // 发送失败
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.VISIBLE);
                        mResendIb.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (mMsgResendListener != null) {
                                    mMsgResendListener.onMessageResend(message);
                                }
                            }
                        });
                        break;
                    case 1: // 发送中
                        // A message still sending that MsgSendStatus flags for its timestamp shows
                        // the resend button without the spinner; its listener resends this message.
                        if (TimeUtil.MsgSendStatus(message.getMsg_timestamp())) {
                            mSendingPb.setVisibility(View.GONE);
                            mResendIb.setVisibility(View.VISIBLE);
                            mResendIb.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (mMsgResendListener != null) {
                                        mMsgResendListener.onMessageResend(message);
                                    }
                                }
                            });
                        }
                        else {
                            mSendingPb.setVisibility(View.VISIBLE);
                            mResendIb.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Clears the click target, then reads element 0 as a TIMVideoElem; an element of another type
     * throws, and the exception is caught and printed. Status 1 shows the local snapshot path.
     * Status 2 tries the snapshot file, then the cached snapshot named by its uuid, and only then
     * downloads it. Any other status, including 3, sets no image and no click.
     */
    public void showMessage(TIMMessage timMessage,final Message message, final Context context)
    {
        try
        {
            mImageCover.setOnClickListener(null);
            final TIMVideoElem videoElem =(TIMVideoElem) timMessage.getElement(0);

            switch (message.getStatus())
            {
                case 1:
                {
                    Bitmap last_ui_shotmap = BitmapFactory.decodeFile(videoElem.getSnapshotPath(), new BitmapFactory.Options());
                    mImageCover.setImageBitmap(last_ui_shotmap);

                    break;
                }
                case 2:
                {
                    videoElem.getSnapshotPath();

                    // When the local snapshot exists, a tap plays the element's own video path and
                    // nothing is downloaded.
                    if (FileUtil.isFileExists(videoElem.getSnapshotPath()))
                    {
                        Bitmap last_ui_shotmap = BitmapFactory.decodeFile(videoElem.getSnapshotPath(), new BitmapFactory.Options());
                        mImageCover.setImageBitmap(last_ui_shotmap);

                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(videoElem.getVideoPath(),context);
                            }
                        });
                    }
                    else
                    {
                        // 设置缩略图
                        final TIMSnapshot snapshot = videoElem.getSnapshotInfo();
                        // The snapshot uuid serves as the cache file name:
                        // FileUtil.getCacheFilePath(uuid) is both where getImage writes and where
                        // the cover is read from.
                        snapshot.getUuid();

                        if (FileUtil.isCacheFileExist(snapshot.getUuid()))
                        {
                            Bitmap last_ui_shotmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options());
                            mImageCover.setImageBitmap(last_ui_shotmap);
                        }
                        else
                        {
                            // Downloads the snapshot into the cache. Errors are ignored, so the
                            // cover stays without a new image until a later bind.
                            snapshot.getImage(FileUtil.getCacheFilePath(snapshot.getUuid()), new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {
                                    // 接口返回了错误码 code 和错误描述 desc，可用于定位请求失败原因
                                }
                                @Override
                                public void onSuccess() {

                                    snapshot.getUuid();

                                    //新的图片设置
                                    Bitmap last_ui_shotmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(snapshot.getUuid()), new BitmapFactory.Options());
                                    // The image is set only if the holder still shows this
                                    // message, but the uuid is written to the database either way.
                                    if (mBoundMessage == message)
                                        mImageCover.setImageBitmap(last_ui_shotmap);

                                    //更新数据库
                                    MessageDBUtils.updateVideoPreview(timMessage,snapshot.getUuid());
                                }
                            });
                        }

                        // The video uuid does the same job for the video file: it is checked in
                        // the cache, used as the download target and stored in the database.
                        final String fileName = videoElem.getVideoInfo().getUuid();
                        //判断当前的视频是否已经下载过了
                        if (!FileUtil.isCacheFileExist(fileName))
                        {
                            //视频未下载，开始下载视频
                            videoElem.getVideoInfo().getVideo(FileUtil.getCacheFilePath(fileName), new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {
                                    // 接口返回了错误码 code 和错误描述 desc，可用于定位请求失败原因
                                }
                                @Override
                                public void onSuccess() {
                                    //视频下载成功
                                    //更新数据库
                                    MessageDBUtils.updateVideoPath(timMessage,fileName);
                                    // The database is updated first. The tap is attached only if
                                    // the row still shows this message, and until then the cover
                                    // has no click target.
                                    if (mBoundMessage != message) return;

                                    mImageCover.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            showVideo(FileUtil.getCacheFilePath(fileName),context);
                                        }
                                    });
                                }
                            });
                        }
                        else
                        {
                            // The video is already cached, so a tap can play it at once from the
                            // uuid's cache path.
                            mImageCover.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showVideo(FileUtil.getCacheFilePath(fileName),context);
                                }
                            });
                        }
                    }

                    break;
                }
            }



        }
        catch (Exception exception)
        {exception.printStackTrace();}
    }

    /**
     * Used when the stored preview and video values are set. Status 1 shows the preview with no
     * tap action; statuses 2 and 3 show it and make a tap play the video. When the stored preview
     * is not an existing file, both values are treated as cache file names and resolved through
     * FileUtil.getCacheFilePath, the same way the TIM overload names its downloads by uuid.
     */
    public void showMessage(final Message message, final Context context)
    {
        try
        {
            mImageCover.setOnClickListener(null);

            switch (message.getStatus())
            {
                case 1:
                {
                    Bitmap last_ui_shotmap = BitmapFactory.decodeFile(message.getVideo_preview(),new BitmapFactory.Options());
                    mImageCover.setImageBitmap(last_ui_shotmap);

                    break;
                }
                case 2:
                {
                    // For example, a stored preview that is an existing file is decoded directly,
                    // while a value that fails this check is read from getCacheFilePath of that
                    // value, and the video is played from the matching cache path.
                    if (FileUtil.isFileExists(message.getVideo_preview()))
                    {
                        Bitmap last_ui_shotmap = BitmapFactory.decodeFile(message.getVideo_preview(), new BitmapFactory.Options());
                        mImageCover.setImageBitmap(last_ui_shotmap);

                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(message.getVideo_path(),context);
                            }
                        });
                    }
                    else
                    {
                        Bitmap last_ui_shotmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(message.getVideo_preview()), new BitmapFactory.Options());
                        mImageCover.setImageBitmap(last_ui_shotmap);

                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(FileUtil.getCacheFilePath(message.getVideo_path()),context);
                            }
                        });
                    }

                    break;
                }

                case 3:
                {
                    // Status 3 follows the same rule as status 2: a direct file if it exists, the
                    // cache path otherwise.
                    if (FileUtil.isFileExists(message.getVideo_preview()))
                    {
                        Bitmap last_ui_shotmap = BitmapFactory.decodeFile(message.getVideo_preview(),new BitmapFactory.Options());
                        mImageCover.setImageBitmap(last_ui_shotmap);

                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(message.getVideo_path(),context);
                            }
                        });
                    }
                    else
                    {
                        Bitmap last_ui_shotmap = BitmapFactory.decodeFile(FileUtil.getCacheFilePath(message.getVideo_preview()),new BitmapFactory.Options());
                        mImageCover.setImageBitmap(last_ui_shotmap);

                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(FileUtil.getCacheFilePath(message.getVideo_path()),context);
                            }
                        });
                    }

                    break;
                }

            }
        }
        catch (Exception exception)
        {exception.printStackTrace();}
    }

    //跳转视频播放页
    private void showVideo(String video_path,Context context)
    {
        // A null context opens nothing; any other context is cast to Activity to start the player.
        if (context==null) return;
        ChatIntentManager.navToPlayVideoActivity((Activity) context,video_path);
    }

    @Override
    public void applyStyle(MessageListViewStyle messageListViewStyle) {
        // The date style is always applied. The sending drawables apply only while mIsSender is
        // true, and only the non-null ones replace the defaults.
        mTextDate.setTextSize(messageListViewStyle.getDateTextSize());
        mTextDate.setTextColor(messageListViewStyle.getDateTextColor());

        if (mIsSender) {
            if (messageListViewStyle.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(messageListViewStyle.getSendingProgressDrawable());
            }

            if (messageListViewStyle.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(messageListViewStyle.getSendingIndeterminateDrawable());
            }
        }

        // The avatar size is changed by editing the existing layout params and setting them back,
        // so the view lays itself out again at the new size.
        ViewGroup.LayoutParams params = mImageAvatar.getLayoutParams();
        params.width = messageListViewStyle.getAvatarWidth();
        params.height = messageListViewStyle.getAvatarHeight();
        mImageAvatar.setLayoutParams(params);
    }
}
