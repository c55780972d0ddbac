/*
 * Plays one video full-screen from a local cache path built from the "url" extra, showing the
 * "cover" image and a spinner until the video is ready. initView wires the VideoView listeners.
 * The prepared listener starts playback, and the completion listener rewinds and shows the start
 * button. The error listener deletes the cached file and downloads the remote video once; after
 * that, a second error or a failed download closes the screen. The playing flag is shared by these
 * listeners, the start button and onDestroy, which stops playback only while it is set. Page views
 * are reported to analytics between onResume and onPause.
 */
package com.lanlanix.youtan.common.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.utils.FileDownloader;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 动态视频播放界面
 */

public class VideoPlayer2 extends MichatBaseActivity {

    //网络视频地址
    private String remoteUrl;
    /**
     * Cache path made of FileUtil.VIDEO_PATH plus the last path segment of remoteUrl; it is also
     * where the re-download is saved.
     */
    private String localUrl;
    private String coverUrl;
    /**
     * File at localUrl, deleted whenever a playback error, a failed download or an exception in
     * the recovery path occurs.
     */
    private File file;
    /**
     * True from prepare (or the start button) until completion, error or destroy; onDestroy reads
     * it to decide whether playback still needs stopping.
     */
    private boolean playing = false;

    @BindView(R.id.videoview)
    VideoView mVideoView;
    @BindView(R.id.tvcache)
    TextView tvcache;
    @BindView(R.id.progress)
    ProgressBar Progress;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.ib_topback)
    ImageView ibTopback;
    @BindView(R.id.ib_topmore)
    ImageView ibTopmore;
    @BindView(R.id.coverImage)
    ImageView coverImage;
    /**
     * Set after one re-download, so a later error closes the screen instead of downloading again.
     */
    private boolean tryDownloadedFail = false;

    /**
     * requestWindowFeature only takes effect before the content view is set, so it belongs in this
     * pre-create hook rather than in initView.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        remoteUrl = intent.getStringExtra("url");
        // The "url" extra must be present. Example: a url ending in "a/b/clip.mp4" has its last
        // slash just before "clip.mp4", so localUrl becomes VIDEO_PATH + "clip.mp4"; a url with no
        // slash gives lastIndexOf -1 + 1 = 0, and the whole string is used.
        localUrl = FileUtil.VIDEO_PATH + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1, remoteUrl.length());

        coverUrl = intent.getStringExtra("cover");
        // The cover loads at high Glide priority and stays visible until the video is prepared or
        // finishes.
        GlideInstance.with(this).load(coverUrl).priority(Priority.HIGH).into(coverImage);
        // 预览视频
        file = new File(localUrl);
        //设置播放的视频源
        mVideoView.setVideoURI(Uri.parse(localUrl));
        //设置显示视频显示控制器
        mVideoView.setMediaController(new MediaController(this));
        //设置视频焦点
        mVideoView.requestFocus();
        // The spinner stays up until onPrepared hides it, including while a re-download runs.
        Progress.setVisibility(View.VISIBLE);
        // At the end of the video, this rewinds, releases the player and shows the start button
        // for a replay; clearing playing lets onDestroy skip a second stop.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer paramMediaPlayer) {
                coverImage.setVisibility(View.GONE);
                Progress.setVisibility(View.GONE);
                ivStart.setVisibility(View.VISIBLE);
                mVideoView.seekTo(0);
                stopPlay();
                playing = false;
            }
        });
        // 发生错误重试
        mVideoView
                .setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    @Override
                    public boolean onError(MediaPlayer arg0, int arg1,
                                           int arg2) {
                        // On any error: rewind, stop and show the spinner, then remove the cached
                        // file if it exists and download it once.
                        try {
                            mVideoView.seekTo(0);
                            Progress.setVisibility(View.VISIBLE);
                            stopPlay();
                            playing = false;
                            if (file.exists()) {
                                file.delete();
                            }
                            {
                                // A download has already been tried, so this error ends the screen.
                                if (tryDownloadedFail) {
                                    ToastUtil.showShortToastCenter(VideoPlayer2.this, getResources().getString(R.string.net_error));
                                    finish();
                                    return true;
                                }
                                // 重新下载
                                FileDownloader downloader = new FileDownloader(
                                        remoteUrl,
                                        new FileDownloader.DownloaderCallback() {

                                            @Override
                                            public void downloadFailed(int errorcode) {
                                                if (file != null
                                                        && file.exists()) {
                                                    file.delete();
                                                }
                                                tryDownloadedFail = true;
                                                ToastUtil.showShortToastCenter(VideoPlayer2.this, getResources().getString(R.string.net_error));
                                                finish();
                                            }

                                            @Override
                                            public void downloadComplete(
                                                    String localpath) {
                                                // Even a successful download sets the flag, so if
                                                // the downloaded file also fails to play, the next
                                                // error closes the screen.
                                                tryDownloadedFail = true;
                                                // 预览视频
                                                mVideoView.setVideoPath(localpath);
                                                //设置视频焦点
                                                mVideoView.requestFocus();
                                            }

                                            @Override
                                            public void downloading(
                                                    int progress) {
                                            }
                                        }, true);
                                // Saves to the same localUrl the player first tried, so the next
                                // open of this screen finds the cached copy.
                                downloader.setSavePath(localUrl);
                                downloader.downFile();
                            }
                        } catch (Exception e) {
                            // Any exception in the recovery path ends the screen the same way a
                            // failed download does.
                            if (file != null
                                    && file.exists()) {
                                file.delete();
                            }
                            ToastUtil.showShortToastCenter(VideoPlayer2.this, getResources().getString(R.string.net_error));
                            finish();
                        }
                        return true;
                    }
                });

        // Runs on the first open and again after a re-download or a tap on the start button: it
        // hides the spinner and cover, then starts playback.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                playing = true;
                Progress.setVisibility(View.GONE);//加载完成的时候，需要隐藏加载中的小圆球
                coverImage.setVisibility(View.GONE);
                mVideoView.start();
            }
        });
    }

    /**
     * stopPlayback releases the underlying MediaPlayer; exceptions from a player in an unexpected
     * state are swallowed, so every caller can use this from any state.
     */
    private void stopPlay() {
        try {
            mVideoView.stopPlayback();
        } catch (Exception ignored) {
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_playwebvideo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Stops only while playing is set; after completion or an error the player has already been
     * stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playing) {
            mVideoView.seekTo(0);
            stopPlay();
            playing = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name built here must match the one in onPause so the analytics page start and
        // end pair up.
        MobclickAgent.onPageStart(getClass().getSimpleName() + "动态视频播放");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName() + "动态视频播放");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through VideoPlayer2_ViewBinder; those
        // fields stay null until this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ib_topback, R.id.ib_topmore, R.id.iv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_topback:
                finish();
                break;
            case R.id.ib_topmore:
                break;
            case R.id.iv_start:
                ivStart.setVisibility(View.GONE);
                Progress.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                playing = true;
                // resume() reopens the source that stopPlayback released, and onPrepared then
                // starts it.
                mVideoView.resume();
                break;
        }
    }
}
