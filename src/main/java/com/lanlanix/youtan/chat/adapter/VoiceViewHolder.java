/*
 * Binds one voice-message row of the chat list and plays its audio when the bubble is tapped.
 * onBind fills in the date, avatar, read tag, charge, bubble width scaled by duration and send
 * status, then wires click listeners to the inherited adapter listeners. A tap goes through
 * playAudio, which plays the stored file or else looks the message up and has playVoice download
 * its sound before calling play. play chooses the MP3 player or MediaUtil by file extension and
 * drives the bubble's frame animation. The ViewHolderController singleton records which row played
 * last, so a second tap on a playing row stops it.
 */
package com.lanlanix.youtan.chat.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.entity.VoiceMessage;
import com.lanlanix.youtan.chat.event.UpdateVoiceDownloadPath;
import com.lanlanix.youtan.chat.ui.widget.CircleImageView;
import com.lanlanix.youtan.chat.ui.widget.MessageListViewStyle;
import com.lanlanix.youtan.common.callback.TrackAudioCallback;
import com.lanlanix.youtan.common.widget.AlxUrlTextView;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_message_db.FindMsgCallback;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.ChatPersonHead;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.MediaUtil;
import com.lanlanix.youtan.utils.Mp3TrackAudioUtils;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.WriteLogFileUtil;
import com.lanlanix.youtan.utils.rom.SetChatUnreadDistanceUtils;
import com.tencent.TIMCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoiceViewHolder<MESSAGE extends MessageBean> extends BaseMessageViewHolder<MESSAGE>
        implements MsgListAdapter.DefaultMessageViewHolder {
    /**
     * Log tag used by the MP3 start and complete callbacks in play.
     */
    String TAG = VoiceViewHolder.class.getSimpleName();
    protected TextView isRead;
    protected TextView charge;
    /**
     * Set from message.getPeer_read() on every bind; the read tag appears only when this is true
     * and the message status is 2.
     */
    protected boolean mIsPeerRead = false;

    public  ImageView mVoiceIv;
    public  ProgressBar mSendingPb;
    public  TextView mDateTv;
    public  CircleImageView mAvatarIv;
    public  AlxUrlTextView mMsgTv;
    public  ImageView mUnreadStatusIv;
    public  ImageButton mResendIb;
    public  TextView mLengthTv;
    public  ViewHolderController mController;
    public VoiceMessage voiceMessage;
    public boolean mIsSender;
    /**
     * Chooses the stream type in the private playVoice: STREAM_VOICE_CALL when true, STREAM_MUSIC
     * otherwise. Only setAudioPlayByEarPhone sets it.
     */
    public boolean mIsEarPhoneOn;
    /**
     * The resource ids in this field and the next three are filled by applyStyle. The click
     * handler swaps between the static icons and the animation resources, so applyStyle must run
     * before a tap.
     */
    public  int mSendDrawable;
    public  int mReceiveDrawable;
    public int mPlaySendAnim;
    public int mPlayReceiveAnim;
    public AnimationDrawable mVoiceAnimation;
    /**
     * Stream and descriptor opened by the private playVoice for MediaPlayer.setDataSource; that
     * method's finally block closes the stream.
     */
    public  FileInputStream mFIS;
    public  FileDescriptor mFD;
    /**
     * Set true by pauseVoice and reset to false when the private player completes.
     */
    public boolean mSetData = false;

    /**
     * isSender decides which status views are looked up: the read-status icon for received rows,
     * the progress bar and resend button for sent rows. The other set stays null.
     */
    public VoiceViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;

        mMsgTv = (AlxUrlTextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        mDateTv = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        mAvatarIv = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        mVoiceIv = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_voice_anim);
        mLengthTv = (TextView) itemView.findViewById(R.id.michat_tv_voice_length);
        isRead= itemView.findViewById(R.id.txt_isread);
        charge=itemView.findViewById(R.id.txt_charge);

        if (!isSender) {
            mUnreadStatusIv = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_read_status);
        } else {
            mSendingPb = (ProgressBar) itemView.findViewById(R.id.michat_pb_msgitem_sending);
            mResendIb = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        }
        // Shared controller that remembers the adapter position of the last row that started
        // playing, across all voice rows.
        mController = ViewHolderController.getInstance();
    }

    @Override
    public void onBind(final MESSAGE message) {
        try {
            // mIsSender is recomputed from message.isSelf on each bind. The sender branches below
            // touch mSendingPb and mResendIb, which exist only if the holder was built as a
            // sender, so the layout must match isSelf. Any exception in the whole bind is caught
            // at the end and only printed.
            mIsSender=(message.isSelf>0);
            mIsPeerRead = (message.getPeer_read() > 0);

        // Configures the inherited MediaPlayer on every bind. Under MediaPlayer rules, an error
        // listener returning false means the completion listener is then called.
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });

            //设置消息时间
            if (mDateTv != null) {
                // The date line shows only when the message is flagged to carry a time, but its
                // text is set either way.
                mDateTv.setVisibility(message.getHasTime()?View.VISIBLE:View.GONE);
                mDateTv.setText(TimeUtil.getChatTimeStr(message.getMsg_timestamp()));
                SetChatUnreadDistanceUtils.getInstace().set(mDateTv);
            }

    //设置发送和接收的头像、语音图标
        if (mIsSender) {
            mVoiceIv.setBackgroundDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_right_voice_icon3));
            ChatPersonHead.getPrivateHeadIcon(UserSession.getSelfHeadpho(),mAvatarIv);

            // The read tag shows for sent messages with status 2 that the peer has read. Received
            // rows always hide it.
            if (mIsPeerRead && message.getStatus()==2){
                isRead.setVisibility(View.VISIBLE);
            }else {
                isRead.setVisibility(View.GONE);
            }

        } else {
            mVoiceIv.setBackgroundDrawable(MiChatApplication.getContext().getResources().getDrawable(R.drawable.chat_left_voice_icon3));
            ChatPersonHead.getPersonHeadIcon(message.getUser_id(),mAvatarIv);
            isRead.setVisibility(View.GONE);

            }


        // A zero charge hides the label. Values above 0.0001 get a leading "+", and anything else,
        // such as a negative charge, is printed as is with its own sign.
        if (message.getCharge()!=0){
            if (message.getCharge()>0.0001){
                charge.setText(new StringBuilder().append("+").append(message.getCharge()).toString());
            }else{
                charge.setText(""+ message.getCharge());
            }
            charge.setVisibility(View.VISIBLE);
        }else {
            charge.setVisibility(View.GONE);
        }


            final long voicetime = message.getVoice_duration();
            String length = voicetime + mContext.getString(R.string.michat_symbol_second);

            //通过语音的时长动态计算气泡的宽度
            int minWidth = (int) (75.214 + 4.526 * voicetime - 0.04 * voicetime * voicetime);

            mMsgTv.setWidth((int) (minWidth * mDensity));
            mLengthTv.setText(length);
            if (mIsSender) {
                // Sent rows only: status 3 shows the resend button, status 2 hides both the button
                // and the spinner, and status 1 depends on the timestamp check below. Other values
                // leave both views as the previous bind left them.
                switch (message.getStatus()) {
                    case 3: {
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
                    break;
                    case 2:{
                        mSendingPb.setVisibility(View.GONE);
                        mResendIb.setVisibility(View.GONE);
                    }
                    break;
                    case 1: {

                        // When TimeUtil.MsgSendStatus returns true for the message time, the
                        // pending message is shown with a resend button instead of the spinner.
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
                        } else {
                            mSendingPb.setVisibility(View.VISIBLE);
                            mResendIb.setVisibility(View.GONE);
                        }

                    }
                    break;

                }
            }
            // The adapter's click listener is notified first; then the holder handles playback
            // itself.
            mMsgTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMsgClickListener != null) {
                        mMsgClickListener.onMessageClick(message);
                    }

                    if (mIsSender) {
                        // Swapping the background to the animation resource is what lets the cast
                        // on the next line obtain an AnimationDrawable. It relies on applyStyle
                        // having stored an animation-list id here.
                        mVoiceIv.setBackgroundResource(mPlaySendAnim);
                    } else {
                        mVoiceIv.setBackgroundResource(mPlayReceiveAnim);
                    }

                    mVoiceAnimation = (AnimationDrawable) mVoiceIv.getBackground();

                    Log.e("VoiceViewHolder", "MediaPlayer playing " + mMediaPlayer.isPlaying() + "now position " + getAdapterPosition());
                    // If this row played last and MediaUtil is still playing, the tap stops
                    // playback and restores the static icon. Otherwise this row becomes the
                    // last-played position and playback starts. Only MediaUtil's state is checked,
                    // not the MP3 player's, so a row playing an MP3 starts again when tapped.
                    if (mController.getLastPlayPosition() == getAdapterPosition()) {
                        if (MediaUtil.getInstance().isPlaying()) {
                            MediaUtil.getInstance().stop();
                            mVoiceAnimation.stop();
                            if (mIsSender) {
                                mVoiceIv.setBackgroundResource(mSendDrawable);
                            } else {
                                mVoiceIv.setBackgroundResource(mReceiveDrawable);
                            }
                        } else {
                            mController.setLastPlayPosition(getAdapterPosition());
                            playAudio(message,mVoiceIv,mVoiceAnimation);
                        }
                    } else {
                        mController.setLastPlayPosition(getAdapterPosition());
                        playAudio(message,mVoiceIv,mVoiceAnimation);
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
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Plays the stored file when the message already has a voice path. Otherwise it asks
     * MessageDBUtils for the matching TIMMessage and hands the first result to playVoice. An empty
     * or null result list ends quietly, and a lookup failure is only reported and logged, so
     * nothing plays.
     */
    public void playAudio(MESSAGE message,View view, AnimationDrawable frameAnimatio) {
        if(!StringUtil.isEmpty(message.getVoice_path())){
            play(view,frameAnimatio,new File(message.getVoice_path()));
        }else{
            MessageDBUtils.findMessageEx(message, mIsSender, new FindMsgCallback() {
                @Override
                public void Success(List<TIMMessage> timMessages) {
                    if (timMessages==null)
                        return;
                    if (timMessages.size()==0)
                        return;
                    WriteLogFileUtil.writeFileToSD("VoiceViewHoder","findMessageEx Success messages"+timMessages.size());
                    playVoice(timMessages.get(0),view,frameAnimatio);
                }

                @Override
                public void Failed(int code, String msg) {

                    MobclickAgent.reportError(mContext,"findMessageEx语音查找失败: "+"错误码:"+code+"---错误提示"+msg);
                    WriteLogFileUtil.writeFileToSD("VoiceViewHoder","findMessageEx onError"+msg+"errorcode"+code);
                }
            });
        }
    }
    /**
     * Assumes element 0 of the message is a TIMSoundElem; a different element type throws in the
     * cast and lands in the catch below. The sound is saved to a cache path derived from the
     * element's uuid.
     */
    void  playVoice(TIMMessage timMessage,View view, AnimationDrawable frameAnimatio){
        try {
            TIMSoundElem elem = (TIMSoundElem) timMessage.getElement(0);
            //自定义保存路径
            final String  soundPath=MessageDBUtils.getRecvVoiceCachePath(elem.getUuid());

            elem .getSoundToFile( soundPath, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    MobclickAgent.reportError(mContext,"playVoice语音下载失败: "+"错误码:"+code+"---错误提示"+desc);
                    WriteLogFileUtil.writeFileToSD("VoiceViewHoder","playVoice onError"+desc+"errorcode"+code);
                }

                @Override
                public void onSuccess() {
                    //下载成功
                    try {
                        //更新数据库路径
                      MessageDBUtils.updateVoicePath(timMessage,soundPath);
                      play(view,frameAnimatio,new File(soundPath));
                        //语音路径更新回调通知
                        EventBus.getDefault().post(new UpdateVoiceDownloadPath(timMessage.getConversation().getPeer(),timMessage.getMsgId(),timMessage.getSeq(),soundPath));
                    } catch (Exception e) {
                        MobclickAgent.reportError(mContext,"playVoice下载成功语音播放异常 "+e.getMessage());
                        WriteLogFileUtil.writeFileToSD("VoiceViewHoder","playVoice onSuccess"+e.getMessage());
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            MobclickAgent.reportError(mContext,"playVoice语音播放异常 "+e.getMessage());
            WriteLogFileUtil.writeFileToSD("VoiceViewHoder","playVoice Exception"+e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Plays a local sound file and animates the bubble while it plays.
     */
    void  play(View view, AnimationDrawable frameAnimatio,File soundFile){
        try {

            // Playback only proceeds while the top activity is reported as "MiChatActivity". From
            // any other screen the call returns without sound or animation.
            String TopActivity=  AppUtil.getTopActivity(MiChatApplication.getContext());
            if(!TopActivity.equals("MiChatActivity")){
                return;
            }

            // Exact match on a lowercase "mp3" extension routes to Mp3TrackAudioUtils. Any other
            // extension, including "MP3", goes to MediaUtil.
            if(FileUtil.getExtensionName(soundFile.getPath()).equals("mp3")){
                Mp3TrackAudioUtils.getInstance().play(soundFile.getPath(), new TrackAudioCallback() {
                    @Override
                    public void start() {
                        // The start callback is posted to the view's thread and then sent as
                        // message 0 to mHandler, which starts the animation.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.i(TAG, "animal start");
                                Message message = new Message();
                                message.what = 0;
                                message.obj = frameAnimatio;
                                mHandler.sendMessage(message);
                            }
                        });
                    }

                    @Override
                    public void complete() {
                        Log.i(TAG, "animal stop");
                        // Completion sends message 1 to mHandler, which stops the animation,
                        // switches audio back to the speaker and shows frame 2.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = frameAnimatio;
                        mHandler.sendMessage(message);
                    }
                });

            }else{
                // MediaUtil receives an open stream. It is not closed here, so its lifetime is
                // left to MediaUtil.
                FileInputStream fileInputStream = new FileInputStream(soundFile);
                MediaUtil.getInstance().play(fileInputStream);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        frameAnimatio.start();
                    }
                });


                // MediaUtil holds a single listener, so each play replaces the one set by the
                // previous row. Stopping resets the animation to frame 2 and restores speaker
                // output, as mHandler's case 1 does.
                MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                    @Override
                    public void onStop() {
                        frameAnimatio.stop();
                        MediaUtil.getInstance().changeToSpeaker();
                        frameAnimatio.selectDrawable(2);
                    }
                });
            }

        } catch (Exception e) {
            MobclickAgent.reportError(mContext,"play语音播放失败:"+e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Both message codes carry the AnimationDrawable in msg.obj: 0 starts it, 1 stops it and shows
     * frame 2 after routing audio to the speaker. The Handler has no explicit Looper, so it binds
     * to the thread that creates the holder.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: ((AnimationDrawable) msg.obj).start();
                break;

                case 1: {
                    AnimationDrawable animationDrawable = ((AnimationDrawable) msg.obj);
                    animationDrawable.stop();
                    MediaUtil.getInstance().changeToSpeaker();
                    animationDrawable.selectDrawable(2);
                }
                break;
            }
        }
    };
    /**
     * Plays message.getVoice_path() through the inherited MediaPlayer: reset, set the file
     * descriptor, pick the stream by mIsEarPhoneOn, then prepare. Any failure, such as a missing
     * file, shows the file-not-found toast.
     */
    private void playVoice(int position, MESSAGE message) {
        mController.setLastPlayPosition(position);



        try {
            mMediaPlayer.reset();
            mFIS = new FileInputStream(message.getVoice_path());
            mFD = mFIS.getFD();
            mMediaPlayer.setDataSource(mFD);


            if (mIsEarPhoneOn) {
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mMediaPlayer.prepare();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mVoiceAnimation.start();
                    mp.start();
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mVoiceAnimation.stop();
                    // Resetting on completion returns the player to idle, so it has to be reset
                    // and given data again before the next play.
                    mp.reset();
                    mSetData = false;
                    if (mIsSender) {
                        mVoiceIv.setImageResource(mSendDrawable);
                    } else {
                        mVoiceIv.setImageResource(mReceiveDrawable);
                    }
                }
            });

        } catch (Exception e) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.michat_file_not_found_toast), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, whether or not setup succeeded.
            try {
                if (mFIS != null) {
                    mFIS.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void pauseVoice() {
        mMediaPlayer.pause();
        mSetData = true;
    }

    /**
     * Always switches the audio manager to MODE_IN_CALL first. State 0 turns the speakerphone on
     * and raises the voice-call stream to its maximum. Any other state turns it off and writes
     * back the volume read at entry.
     */
    public void setAudioPlayByEarPhone(int state) {
        //state为0时使用扬声器播放，否则使用听筒播放
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        //获取当前声音大小
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);//音量大小
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        if (state == 0) {
            mIsEarPhoneOn = false;
            audioManager.setSpeakerphoneOn(true);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                    0);
        } else {
            mIsEarPhoneOn = true;
            audioManager.setSpeakerphoneOn(false);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    currVolume ,
                    0);
        }
    }

    /**
     * Stores the style's voice icon and animation ids, which the click handler relies on, and
     * applies date text, bubble, sending-progress and avatar size settings. The progress drawables
     * are applied only when the style supplies them.
     */
    @Override
    public void applyStyle(MessageListViewStyle style) {
        //set date text attributes
        mDateTv.setTextSize(style.getDateTextSize());
        mDateTv.setTextColor(style.getDateTextColor());
        //set voice attributes
        mSendDrawable = style.getSendVoiceDrawable();
        mReceiveDrawable = style.getReceiveVoiceDrawable();
        mPlaySendAnim = style.getPlaySendVoiceAnim();
        mPlayReceiveAnim = style.getPlayReceiveVoiceAnim();
        //set bubble attributes
        if (mIsSender) {
            mVoiceIv.setBackgroundResource(mSendDrawable);
            mMsgTv.setBackgroundDrawable(style.getSendBubbleDrawable());
            //set sending progress bar attributes
            if (style.getSendingProgressDrawable() != null) {
                mSendingPb.setProgressDrawable(style.getSendingProgressDrawable());
            }
            if (style.getSendingIndeterminateDrawable() != null) {
                mSendingPb.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
            }
        } else {
            mVoiceIv.setBackgroundResource(mReceiveDrawable);
            mMsgTv.setBackgroundDrawable(style.getReceiveBubbleDrawable());
        }
        //set avatar attributes
        ViewGroup.LayoutParams layoutParams = mAvatarIv.getLayoutParams();
        layoutParams.width = style.getAvatarWidth();
        layoutParams.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(layoutParams);
    }
}
