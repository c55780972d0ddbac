/*
 * Binds match-user cards in a RecyclerView: each card shows an avatar loaded through Glide, text
 * for age, height, waist, memo and voice length, and buttons for the voice memo, audio call, video
 * call, greeting and follow. The voice button maps the memo URL to a file under
 * FileUtil.VOICE_PATH. If that file exists it is played, otherwise it is downloaded first and
 * played when the download completes. Every card shares the adapter's voice fields: the current
 * path and file, the isPlaying flag set by the player listener, and the download-failure flag. A
 * click on any card therefore toggles or retries against that shared state.
 */
package com.lanlanix.youtan.home.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.call.entity.SendCallCustomParam;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.MediaPlayerUtile;
import com.lanlanix.youtan.home.entity.MatchUserInfo;
import com.lanlanix.youtan.home.ui.widget.DrawableCenterButton;
import com.lanlanix.youtan.utils.FileDownloader;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CardPanelAdapter extends RecyclerView.Adapter {

    /**
     * Adapter-owned player helper. Clicks register the start/stop listener on this instance and
     * call stopPlayer on it, while files are opened through MediaPlayerUtile.getInstance().
     */
    MediaPlayerUtile mediaPlayerUtile = new MediaPlayerUtile();

    /**
     * Holds the local file for the most recently clicked voice memo. It is overwritten on each
     * click, so each download callback keeps its own copy of the path and file.
     */
    private File VoiceLocalFile;
    /**
     * Local path built from the memo URL's last segment. All cards share it, and each voice click
     * overwrites it.
     */
    private String voiceLocalUrl;
    /**
     * Set by a failed download, so the next click only shows the failure toast and clears it,
     * and the click after that downloads again.
     */
    private boolean tryDownloadedVoiceFail = false;
    Context mContext;

    /**
     * 是否正在播放音频
     */
    boolean isPlaying = false;

    /**
     * Replaced by the constructor with the caller's list reference, so getItemCount and binding
     * read that list directly.
     */
    private List<MatchUserInfo> dataList = new ArrayList<>();
    FragmentManager fragmentManager;
    /**
     * Used only by the follow button to send the follow request.
     */
    FriendshipService friendshipService = new FriendshipService();

    /**
     * Stores references only. The list is not copied, so later changes to it need a notify call
     * before the view reflects them.
     */
    public CardPanelAdapter(Context context, List<MatchUserInfo> data, FragmentManager fragmentManager) {
        mContext = context;
        this.fragmentManager = fragmentManager;
        dataList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach=false lets the root's layout params resolve against the
        // RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_panel_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fields with empty text are cleared, so a recycled holder does not show the previous
        // user's age, height, waist or memo text.
        final MatchUserInfo matchUserInfo = dataList.get(position);
        //初始化用户頭像
        GlideInstance.with(mContext).load(matchUserInfo.headpho).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.default_img).into(((MyViewHolder) holder).ivAvatar);

        //初始化用户的年龄
        if (!StringUtil.isEmpty(matchUserInfo.age)) {
            ((MyViewHolder) holder).tvAge.setText(matchUserInfo.age + "age");
        } else {
            ((MyViewHolder) holder).tvAge.setText("");
        }

        //初始化用户的身高
        if (!StringUtil.isEmpty(matchUserInfo.height)) {
            ((MyViewHolder) holder).tvHeight.setText(matchUserInfo.height + "cm");
        } else {
            ((MyViewHolder) holder).tvHeight.setText("");
        }
        //初始化用户的腰围
        if (!StringUtil.isEmpty(matchUserInfo.wc)) {
            ((MyViewHolder) holder).tvWc.setText(matchUserInfo.wc + "cm");
        } else {
            ((MyViewHolder) holder).tvWc.setText("");
        }
        //初始化搭讪内容
        if (!StringUtil.isEmpty(matchUserInfo.memotext)) {
            ((MyViewHolder) holder).tvMemotext.setText(matchUserInfo.memotext);
        } else {
            ((MyViewHolder) holder).tvMemotext.setText("");
        }

        //初始化语音时长
        if (!StringUtil.isEmpty(matchUserInfo.memomemotime)) {
            ((MyViewHolder) holder).dcbMemosound.setText(matchUserInfo.memomemotime + " 秒");
        } else {
            ((MyViewHolder) holder).dcbMemosound.setText("");
        }

        //语音播放listener
        MediaPlayerUtile.OnPlayerListener onUserinfoPlayerListener = new MediaPlayerUtile.OnPlayerListener() {
            // Resets the button to the memo length and marks audio as playing, so the next click
            // on any card stops playback instead of starting it.
            @Override
            public void startPlayer() {
                ((MyViewHolder) holder).dcbMemosound.setText(matchUserInfo.memomemotime + " 秒");
                isPlaying = true;

            }

            // Clears the shared flag, so the next voice click opens a player again.
            public void stopPlayer() {
                isPlaying = false;
            }

            @Override
            public void onException() {
            }
        };

        //语音播放结束
        MediaPlayer.OnCompletionListener OnUserinfoCompletion = new MediaPlayer.OnCompletionListener() {
            // On completion, stopping the adapter's helper leads to the stop callback that clears
            // isPlaying.
            public void onCompletion(MediaPlayer mp) {
                mediaPlayerUtile.stopPlayer();
            }
        };

        //语音播放错误
        MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {

            // Returning false reports the error as unhandled, and Android's MediaPlayer then calls
            // the completion listener, which stops the helper.
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        };

        //播放语音
        if (!StringUtil.isEmpty(matchUserInfo.memosound)) {
            ((MyViewHolder) holder).dcbMemosound.setEnabled(true);
            /*点击语音*/
            ((MyViewHolder) holder).dcbMemosound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Re-derives the local file on each click because another card may have
                    // overwritten the shared path since this card was bound.
                    if (!StringUtil.isEmpty(matchUserInfo.memosound)) {
                        // Takes the text after the last '/'. For example, a memo URL ending in
                        // "/abc.amr" gives "abc.amr" and the path VOICE_PATH + "abc.amr". With no
                        // '/', lastIndexOf returns -1 and the whole string is used.
                        String voiceFileName = matchUserInfo.memosound.substring(matchUserInfo.memosound.lastIndexOf("/") + 1, matchUserInfo.memosound.length());
                        voiceLocalUrl = FileUtil.VOICE_PATH + voiceFileName;
                        //判断语音文件是否存在本地路径
                        VoiceLocalFile = new File(voiceLocalUrl);
                    }

                    // Proceeds only once some click has derived a local file.
                    if (VoiceLocalFile != null) {
                        mediaPlayerUtile.setPlayerListener(onUserinfoPlayerListener);
                        // Acts as a toggle: while audio plays, a click only stops it and does not
                        // start this card's memo.
                        if (isPlaying) {
                            mediaPlayerUtile.stopPlayer();
                        } else {
                            try {
                                // A file already at the derived path counts as cached and is
                                // played without any network access.
                                if (VoiceLocalFile.exists()) {
                                    MediaPlayerUtile.getInstance().openPlayer(voiceLocalUrl, OnUserinfoCompletion, onErrorListener);
                                } else {
                                    // After a failed download, the next click only shows the
                                    // failure toast and skips the network.
                                    if (!tryDownloadedVoiceFail) {
                                        // Captured as finals so the callbacks act on this click's
                                        // file even if a later click reassigns the shared fields.
                                        final String downloadUrl = voiceLocalUrl;
                                        final File downloadFile = VoiceLocalFile;
                                        FileDownloader fileDownloader = new FileDownloader(matchUserInfo.memosound, new FileDownloader.DownloaderCallback() {
                                            // Plays from the captured save path, not the path
                                            // argument, which is assumed to be where setSavePath
                                            // directed the download.
                                            @Override
                                            public void downloadComplete(String path) {
                                                //播放器组件关联下载文件 开始自动播放
                                                MediaPlayerUtile.getInstance().openPlayer(downloadUrl, OnUserinfoCompletion, onErrorListener);
                                            }

                                            @Override
                                            public void downloadFailed(int errcode) {
                                                // Removes any partial file. Otherwise the exists()
                                                // check on the next click would treat it as cached
                                                // and try to play it.
                                                if (downloadFile != null && downloadFile.exists()) {
                                                    downloadFile.delete();
                                                }
                                                // Makes the next click show the failure toast
                                                // without a new download.
                                                tryDownloadedVoiceFail = true;
                                                Toast.makeText(mContext, "语音加载失败~", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void downloading(int progress) {

                                            }
                                        }, true);
                                        // The save path must be set before downFile so the
                                        // download lands where the exists() check and the
                                        // completion callback look.
                                        fileDownloader.setSavePath(voiceLocalUrl);
                                        fileDownloader.downFile();

                                    } else {
                                        // Clearing the flag means the click after this one
                                        // attempts the download again.
                                        tryDownloadedVoiceFail = false;
                                        Toast.makeText(mContext, "语音加载失败~", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            } catch (Exception e) {
                                // Any exception while opening or starting the download deletes the
                                // local file, so a corrupt cached copy is not replayed on the next
                                // click.
                                if (VoiceLocalFile != null && VoiceLocalFile.exists()) {
                                    VoiceLocalFile.delete();
                                }
                                Toast.makeText(mContext, "语音加载失败~", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                }
            });
            /*点击语音END*/
        } else {
            ((MyViewHolder) holder).dcbMemosound.setEnabled(false);
        }

        //语音通话匹配
        ((MyViewHolder) holder).ibCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拨号参数
                SendCallCustomParam paramMy = new SendCallCustomParam();
                // Fills a call parameter object from the card's user. The call below passes only
                // the user id.
                paramMy.userid = matchUserInfo.userid;
                paramMy.sex = matchUserInfo.sex;
                paramMy.plutevalue = matchUserInfo.plutevalue;
                paramMy.charmvalue = matchUserInfo.charmvalue;
                paramMy.headpho = matchUserInfo.headpho;
                paramMy.nickname = matchUserInfo.nickname;

                // Audio call: passes 1001, the user id, "fast" and 1. It depends on MiChatActivity
                // having a live static instance.
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(mContext, 1001, matchUserInfo.userid, "fast", 1);

            }
        });

        //视频通话匹配
        ((MyViewHolder) holder).ibVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拨号参数
                SendCallCustomParam paramMy = new SendCallCustomParam();
                // Builds the same parameter object as the audio button.
                paramMy.userid = matchUserInfo.userid;
                paramMy.sex = matchUserInfo.sex;
                paramMy.plutevalue = matchUserInfo.plutevalue;
                paramMy.charmvalue = matchUserInfo.charmvalue;
                paramMy.nickname = matchUserInfo.nickname;
                paramMy.headpho = matchUserInfo.headpho;

                // Video call: passes 1000, the user id, "fast" and 2, against the same static
                // activity instance.
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(mContext, 1000, matchUserInfo.userid, "fast", 2);

            }
        });

        //打招呼
        ((MyViewHolder) holder).ibSayhello.setOnClickListener(new View.OnClickListener() {
            // Greeting button has no action; the listener only consumes the tap.
            @Override
            public void onClick(View v) {
            }
        });

        //关注
        ((MyViewHolder) holder).ibFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toasts the server's result text on success or its error message on failure.
                friendshipService.followUser(matchUserInfo.userid, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(int errcode, String errmsg) {
                        Toast.makeText(mContext, errmsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list live, so the count follows any change made to it.
        return dataList.size();
    }

    /**
     * Caches every card view once per inflation so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        //头像
        ImageView ivAvatar;
        //年龄
        ImageView ivAge;
        TextView tvAge;
        //身高
        ImageView ivHeight;
        TextView tvHeight;
        //腰围
        ImageView ivWc;
        TextView tvWc;
        /*
        *       搭讪内容
        *
        * */
        TextView tvMemotext;
        /*
        *      搭讪语音
        * */

        public DrawableCenterButton dcbMemosound;
        public ImageView ivDislike, ivLike;

        //操作按钮所在容器
        LinearLayout layoutCaozuo;
        //打招呼
        ImageButton ibSayhello;
        //语音通话
        ImageButton ibCall;
        //视频通话
        ImageButton ibVideo;
        //关注
        ImageButton ibFollow;

        /**
         * Ids come from card_panel_item. A view of a different type there fails these casts with
         * ClassCastException when the holder is created.
         */
        MyViewHolder(View view) {
            super(view);
            ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            ivAge = (ImageView) view.findViewById(R.id.iv_age);
            tvAge = (TextView) view.findViewById(R.id.tv_age);
            ivHeight = (ImageView) view.findViewById(R.id.iv_height);
            tvHeight = (TextView) view.findViewById(R.id.tv_height);
            ivWc = (ImageView) view.findViewById(R.id.iv_wc);
            tvWc = (TextView) view.findViewById(R.id.tv_wc);
            dcbMemosound = (DrawableCenterButton) view.findViewById(R.id.dcb_memosound);
            ivDislike = (ImageView) view.findViewById(R.id.iv_dislike);
            ivLike = (ImageView) view.findViewById(R.id.iv_like);
            ibSayhello = (ImageButton) view.findViewById(R.id.ib_sayhello);
            ibCall = (ImageButton) view.findViewById(R.id.ib_call);
            ibVideo = (ImageButton) view.findViewById(R.id.ib_video);
            ibFollow = (ImageButton) view.findViewById(R.id.ib_follow);
            layoutCaozuo = (LinearLayout) view.findViewById(R.id.layout_caozuo);
            tvMemotext = (TextView) view.findViewById(R.id.tv_memotext);
        }
    }
}
