/*
 * Reads the url from the intent extra set by start. initView then either hides the video view or
 * starts playback at once. Both buttons share the activity's onClick.
 */
package com.lanlanix.youtan.speed_call;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;

/**
 * 速配展示: plays the speed-dating show video at the given url; with an empty url there is nothing
 * to view yet, and the upload button leads to recording a new one (AddVideoActivity).
 */
public class SpeedShowActivity extends MichatBaseActivity {

    private String url;

    /**
     * The url travels as the "url" extra, which getIntentData reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, SpeedShowActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_speed_show;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_upload).setOnClickListener(this);
        VideoView videoView = findViewById(R.id.video_view);
        // TextUtils.isEmpty treats null as empty, so a missing extra also hides the player.
        if (TextUtils.isEmpty(url)) {
            videoView.setVisibility(View.GONE);
        } else {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_upload) {
            AddVideoActivity.Companion.start(this);
        }
        // A click on either button closes this screen; the upload button opens AddVideoActivity
        // first.
        finish();
    }
}
