/*
 * Full-screen screen that shows a camera preview on a TextureView through CameraNew and drives it
 * with three buttons. The record button opens the camera and starts recording, the cancel button
 * finishes recording, and the picture button takes a photo. CameraNew is created in initView from
 * the bound TextureView and released in onDestroy.
 */
package com.lanlanix.youtan.common.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ui.widget.CameraNew;
import com.lanlanix.youtan.chat.ui.widget.listener.OnCameraCallbackListener;
import com.lanlanix.youtan.common.base.MichatBaseActivity;

public class RecordVideo extends MichatBaseActivity {
  @BindView(R.id.tv_record) TextureView tvRecord;
  @BindView(R.id.record) Button record;
  @BindView(R.id.cancle) Button cancle;

  /**
   * Created in initView from tvRecord and released in onDestroy; every button handler relies on it
   * being set.
   */
  CameraNew cameraNew;

  @BindView(R.id.takepicture) Button takepicture;

  @Override protected boolean hasTitleBar() {
    return false;
  }

  /**
   * requestWindowFeature only takes effect before the content view is set, so this hook must run
   * before the layout is applied.
   */
  @Override protected void beforeCreate(Bundle savedInstanceState) {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  @Override protected void initView() {
    cameraNew = new CameraNew(this, tvRecord);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Released after the base teardown so the camera is freed when the activity is destroyed.
    cameraNew.release();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields and wires the @OnClick handler below to the three buttons.
    ButterKnife.bind(this);
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_recordvideo;
  }

  @OnClick({ R.id.record, R.id.cancle, R.id.takepicture }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.record:
        // Every press of record opens the front camera at 720 by 1280 before starting, so opening
        // happens here rather than at screen start.
        cameraNew.open(Camera.CameraInfo.CAMERA_FACING_FRONT, 720, 1280, false);
        cameraNew.startRecordingVideo();
        break;
      case R.id.cancle:
        // The callback listener is set only after recording has finished, and all four of its
        // methods are empty, so no result path or event reaches this screen.
        cameraNew.finishRecordingVideo();

        cameraNew.setCameraCallbackListener(new OnCameraCallbackListener() {
          @Override public void onTakePictureCompleted(String photoPath) {

          }

          @Override public void onStartVideoRecord() {

          }

          @Override public void onCancelVideoRecord() {

          }

          @Override public void onFinishVideoRecord(String videoPath) {

          }
        });
        break;
      case R.id.takepicture:
        cameraNew.takePicture();
        break;
    }
  }
}
