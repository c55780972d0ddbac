/*
 * Plays one video full screen with a TXVodPlayer, starting as soon as the view is set up. The flag
 * playing and the visibility of the start button and cover always change together: startPlay hides
 * them on a successful start, and stopPlay shows them again. Player events call stopPlay on errors
 * (negative codes) and at the end of the video. onDestroy stops the player so that playback ends
 * with the screen.
 */
package com.lanlanix.youtan.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.utils.ToastUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays a video from its address ("url") over its cover picture ("cover") full screen, through the
 * vod player. The preview button starts (and after the end, restarts) the video; the back button
 * closes the screen. A playing error shows a toast and brings the cover and start button back.
 */
public class VideoPlayer3 extends MichatBaseActivity implements ITXLivePlayListener {

    TXCloudVideoView mTXCloudVideoView;
    ImageView mImageViewBg;
    ImageView mStartPreview;
    SeekBar mSeekBar;
    TextView mProgressTime;
    RelativeLayout rlPlayRoot;
    ImageView ibTopback;
    ImageView ibTopmore;

    /**
     * Created once in initView and reused for every restart. It is null before then, which is why
     * stopPlay and onDestroy check it.
     */
    private TXVodPlayer mVodPlayer;
    private String videoUrl;
    /**
     * True only while the last startPlay returned 0 and no error or end event has arrived since.
     */
    private boolean playing;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // beforeCreate runs before the base class calls super.onCreate and sets content.
        // requestWindowFeature must come before any content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_player3;
    }

    @Override
    protected boolean hasTitleBar() {
        // With no title bar, the base class inflates getLayoutResId() directly as the content
        // view.
        return false;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("url");
        String cover = intent.getStringExtra("cover");
        // With no cover, the background image keeps whatever the layout gives it.
        if (cover != null && !cover.isEmpty()) {
            GlideUtils.loadImageView(this, cover, mImageViewBg);
        }
        mVodPlayer = new TXVodPlayer(this);
        // The view and listener are attached before the first startPlay, so the very first events
        // reach onPlayEvent.
        mVodPlayer.setPlayerView(mTXCloudVideoView);
        mVodPlayer.setPlayListener(this);
        startPlay();
    }

    private void startPlay() {
        // A missing or empty url only shows a toast. playing and the visibility of the start
        // button and cover are left as they were.
        if (videoUrl == null || videoUrl.isEmpty()) {
            ToastUtil.showShortToastCenter("视频地址无效");
            return;
        }
        // A return of 0 counts as started. Any other code keeps the start button and cover
        // visible, so the user can tap to try again.
        playing = mVodPlayer.startPlay(videoUrl) == 0;
        mStartPreview.setVisibility(playing ? View.GONE : View.VISIBLE);
        mImageViewBg.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    private void stopPlay() {
        if (mVodPlayer != null) {
            // Stops the player only if it exists; the flag and the views are reset either way.
            mVodPlayer.stopPlay(true);
        }
        playing = false;
        mStartPreview.setVisibility(View.VISIBLE);
        mImageViewBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // Negative event codes are treated as errors. The toast shows the bundle's "EVT_MSG", or a
        // fixed text if the bundle or the key is missing.
        if (event < 0) {
            ToastUtil.showShortToastCenter(param == null ? "播放失败" : param.getString("EVT_MSG", "播放失败"));
            stopPlay();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            stopPlay();
        }
    }

    /**
     * Network status reports are ignored; only play events change state.
     */
    @Override
    public void onNetStatus(Bundle status) {
    }

    /**
     * Only the back and preview ids do anything. A preview tap while playing is ignored, so the
     * video does not restart partway through.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ib_topback) {
            finish();
        } else if (id == R.id.record_preview) {
            if (!playing) startPlay();
        }
    }

    @Override
    protected void onDestroy() {
        // mVodPlayer is null if initView never ran, so it is checked before stopping.
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        super.onDestroy();
    }
}
