/*
 * Plays the intent's "video_path" full screen in a VideoView with standard media controls. It
 * closes at once when no path is given, and stops playback when destroyed.
 */
package com.lanlanix.youtan.chat.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/** Plays a chat video full screen: the intent's "video_path" (a local file or a URL). */
public class PlayVideoActivity extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new VideoView(this);
        setContentView(videoView);
        String path = getIntent().getStringExtra("video_path");
        // A null or empty path finishes the activity before any player is set up.
        if (path == null || path.isEmpty()) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // Uri.parse accepts both a file path and a URL, so both kinds play through the same call.
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and releases the player when the screen closes.
        if (videoView != null) videoView.stopPlayback();
        super.onDestroy();
    }
}
