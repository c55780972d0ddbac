/**
 * Stand-in for the short-video SDK's recording screen (the Tencent UGC recorder, which needs the
 * SDK and a camera and is not rebuilt here): a window-less activity that hands the recording to
 * the system's camera app, limited to record_config_max_duration (ms), and passes its result
 * back to the caller; with no camera app it answers RESULT_CANCELED.
 */
package com.lanlanix.youtan.ugc.videorecord;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

public class TCVideoRecordActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT,
                getIntent().getIntExtra("record_config_max_duration", 60000) / 1000);
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
