/*
 * Binds a video chat message to a list row. onBind fills in the date, avatar, read mark, charge
 * label, duration and send-state controls. It then sends the cover to showMessage when both the
 * preview and the video file already exist on disk, or to downLoadFile otherwise. downLoadFile
 * fetches whichever file is missing through CustomVideoFileDownloadUtils, saves the new path to
 * the database and updates the row on the UI thread. mBoundMessage, set by both display methods,
 * lets those late callbacks drop their result once the holder shows another message; tapping the
 * cover opens the player through showVideo, which needs an Activity context.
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
import com.lanlanix.youtan.common.callback.CustomVideoCallback;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;
import com.lanlanix.youtan.utils.ChatPersonHead;
import com.lanlanix.youtan.utils.CustomVideoFileDownloadUtils;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.rom.SetChatUnreadDistanceUtils;

public class VideoCustomViewHolder<Message extends MessageBean> extends BaseMessageViewHolder<Message> implements MsgListAdapter.DefaultMessageViewHolder {
    /**
     * Starts as the constructor's flag, but onBind overwrites it from message.isSelf, so
     * applyStyle sees whichever value was set last.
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
     * onBind sets the read mark and the charge label to visible or gone on every bind, so a
     * recycled row does not keep the previous message's state.
     */
    protected TextView isRead;
    protected TextView charge;
    protected boolean mIsPeerRead = false;

    /**
     * The message most recently passed to showMessage or downLoadFile. Download callbacks compare
     * it by reference with the message they were started for and return if it differs, so a
     * recycled row is not given another message's cover or click target.
     */
    private MessageBean mBoundMessage;

    /**
     * Looks up every child view once so that each bind reuses them; isSender is only the starting
     * value of mIsSender.
     */
    public VideoCustomViewHolder(View itemView, boolean isSender) {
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
        try {
            // isSelf and peer_read are numeric flags; any value above zero counts as true.
            mIsSender=message.isSelf>0;
            mIsPeerRead =message.getPeer_read()>0;

            if (mTextDate != null) {
                mTextDate.setVisibility(message.getHasTime() ? View.VISIBLE : View.GONE);
                mTextDate.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));

                SetChatUnreadDistanceUtils.getInstace().set(mTextDate);
            }

            if (mIsSender){
                ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(),mImageAvatar);

                // The read mark appears only for the user's own messages whose status is 2 and
                // whose peer_read is positive; incoming rows always hide it.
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
                // Only a non-zero charge reaches here. A value above 0.0001 gets a leading plus,
                // and anything else is printed as it is: a charge of 5 shows with a plus before
                // it, while -5 keeps its own minus sign.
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


            // The no-download path needs both values to be non-null and both files to be present.
            // For example, a preview on disk with no video file still goes to downLoadFile, which
            // then downloads only the video.
            if (message.getVideo_preview()!=null&&message.getVideo_path()!=null
                    &&FileUtil.isFileExists(message.getVideo_preview())
                    &&FileUtil.isFileExists(message.getVideo_path())) {
                showMessage(message, mContext);
            }
            else
            {
                    downLoadFile(message,mContext);
            }


            // Listeners are replaced on every bind and capture this bind's message, so a click
            // always acts on the message currently shown.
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
                    // Returning true consumes the long press, so it does not also trigger the
                    // cover's click listener.
                    return true;
                }
            });

            mTvDuration.setText(TimeUtil.get_minute_second_foramt(message.getVideo_duration()));

            // Send-state controls change only for the user's own messages, and only for statuses 1
            // to 3; incoming rows leave the spinner and resend button untouched here.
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
                        // A message still sending (status 1) that MsgSendStatus reports as true
                        // for its timestamp shows the resend button instead of the spinner. Its
                        // click listener resends this message.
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
     * Clears the old click target first, so the cover cannot be tapped until a video path is
     * known. Status 1 shows only the local preview. Status 2 shows or downloads the preview, and
     * shows or downloads the video, attaching play-on-tap once the video exists. Any other status
     * sets neither an image nor a click.
     */
    public void downLoadFile(final Message message, final Context context)
    {
        try
        {
            mImageCover.setOnClickListener(null);
            mBoundMessage = message;

            switch (message.getStatus())
            {
                case 1:

                    Bitmap last_ui_shotmap = BitmapFactory.decodeFile(message.getVideo_preview(),new BitmapFactory.Options());
                    mImageCover.setImageBitmap(last_ui_shotmap);

                    break;

                case 2:

                    if (!FileUtil.isFileExists(message.getVideo_preview()))
                    {
                        // Only success is handled, so a failed download leaves the cover without a
                        // new image until a later bind tries again.
                        CustomVideoFileDownloadUtils.getInstance().downloadVideoCoverFile(message, new CustomVideoCallback() {
                            @Override
                            public void success(MessageBean bean, String uuid_data, String path) {
                                // The database is updated before the bound check, so the
                                // downloaded path is saved even if this row has already moved on
                                // to another message.
                                MessageDBUtils.updateCustomVideoPreview(message,path);

                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on the UI thread through the Activity, and returns
                                        // if the holder was rebound while the download ran.
                                        if (mBoundMessage != message) return;
                                        final Bitmap last_ui_shotmap = BitmapFactory.decodeFile(path,new BitmapFactory.Options());
                                        mImageCover.setImageBitmap(last_ui_shotmap);
                                    }
                                });
                            }
                        });
                    }
                    else
                    {
                        final Bitmap preview_map = BitmapFactory.decodeFile(message.getVideo_preview(), new BitmapFactory.Options());
                        mImageCover.setImageBitmap(preview_map);
                    }


                    // The video is checked separately from the preview, so either file can be
                    // fetched alone.
                    if (!FileUtil.isFileExists(message.getVideo_path()))
                    {
                        CustomVideoFileDownloadUtils.getInstance().downloadVideoFile(message, new CustomVideoCallback() {
                            @Override
                            public void success(MessageBean bean, String uuid_data,final String video_path) {
                                MessageDBUtils.updateCustomVideoPath(message,video_path);

                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mBoundMessage != message) return;
                                        mImageCover.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                showVideo(video_path,context);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                    else
                    {
                        mImageCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showVideo(message.getVideo_path(),context);
                            }
                        });
                    }

                    break;
            }
        }
        catch (Exception exception)
        {exception.printStackTrace();}
    }

    /**
     * Used when both files are on disk. Status 1 shows the preview with no tap action; statuses 2
     * and 3 also make a tap play the video. If a status-2 preview is not an existing file, the
     * preview and video values are treated as cache file names and resolved through
     * FileUtil.getCacheFilePath.
     */
    public void showMessage(final Message message, final Context context)
    {
        try
        {
            mImageCover.setOnClickListener(null);
            mBoundMessage = message;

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
                    Bitmap last_ui_shotmap = BitmapFactory.decodeFile(message.getVideo_preview(),new BitmapFactory.Options());
                    mImageCover.setImageBitmap(last_ui_shotmap);

                    mImageCover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showVideo(message.getVideo_path(),context);
                        }
                    });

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
        // The date style is always applied. The sending drawables are applied only when mIsSender
        // is true at call time, and only the non-null ones replace the defaults.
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

        // The avatar size is set by editing the view's existing layout params and assigning them
        // back, which triggers a new layout.
        ViewGroup.LayoutParams params = mImageAvatar.getLayoutParams();
        params.width = messageListViewStyle.getAvatarWidth();
        params.height = messageListViewStyle.getAvatarHeight();
        mImageAvatar.setLayoutParams(params);
    }
}
