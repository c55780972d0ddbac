/*
 * Connects VideoHeadRecordActivity's view fields to the views found by resource id, and sends
 * clicks on seven of them to the activity's one onViewClicked method, which must tell the buttons
 * apart by the View it is given. The constructor looks up each view through the Finder, casts it
 * and stores it on the target. For each clickable view it also keeps a private reference so that
 * unbind can remove the listener later. unbind reverses this work: it nulls every bound field,
 * clears each listener and drops the target, so a second call fails.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.luck.picture.lib.ugc.shortvideo.view.RecordProgressView;
import com.lanlanix.youtan.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * T lets this binding serve VideoHeadRecordActivity or a subclass; the target's fields are
 * assigned directly, so they cannot be private.
 */
public class VideoHeadRecordActivity_ViewBinding<T extends VideoHeadRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clickable view, kept only so unbind can remove its listener.
   */
  private View view2131755402;

  private View view2131755591;

  private View view2131755594;

  private View view2131755589;

  private View view2131755595;

  private View view2131755590;

  private View view2131755596;

  /**
   * Every lookup is required, so a missing id or a wrong view type makes the Finder throw, and the
   * quoted field description appears in the error.
   */
  public VideoHeadRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Finding and casting are separate steps here, so the uncast View can be stored for unbind and
    // also given a listener.
    view = finder.findRequiredView(source, R.id.iv_record_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_record_close, "field 'ivClose'", ImageView.class);
    view2131755402 = view;
    // The debouncing listener ignores clicks that arrive before its posted reset runs on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_torch, "field 'ivTorch' and method 'onViewClicked'");
    target.ivTorch = finder.castView(view, R.id.iv_torch, "field 'ivTorch'", ImageView.class);
    view2131755591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept, because
    // unbind only has to null the activity's field.
    target.rlTopController = finder.findRequiredViewAsType(source, R.id.rl_top_controller, "field 'rlTopController'", RelativeLayout.class);
    target.videoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    target.recordProgressView = finder.findRequiredViewAsType(source, R.id.record_progress_view, "field 'recordProgressView'", RecordProgressView.class);
    target.progressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTime'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera' and method 'onViewClicked'");
    target.ivSwitchCamera = finder.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'", ImageView.class);
    view2131755594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    view2131755589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_start_record, "field 'ivStartRecord' and method 'onViewClicked'");
    target.ivStartRecord = finder.castView(view, R.id.iv_start_record, "field 'ivStartRecord'", ImageView.class);
    view2131755595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'", ImageView.class);
    view2131755590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_beautiful, "field 'ivBeautiful' and method 'onViewClicked'");
    target.ivBeautiful = finder.castView(view, R.id.iv_beautiful, "field 'ivBeautiful'", ImageView.class);
    view2131755596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottomController = finder.findRequiredViewAsType(source, R.id.rl_bottom_controller, "field 'rlBottomController'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call, after target has been cleared, throws instead of failing with a
    // NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.ivTorch = null;
    target.rlTopController = null;
    target.videoView = null;
    target.recordProgressView = null;
    target.progressTime = null;
    target.tvHint = null;
    target.ivSwitchCamera = null;
    target.btnDelete = null;
    target.ivStartRecord = null;
    target.btnCommit = null;
    target.ivBeautiful = null;
    target.rlBottomController = null;

    // Listeners are cleared through the stored views because the target's fields were already
    // nulled above, and each listener captures target.
    view2131755402.setOnClickListener(null);
    view2131755402 = null;
    view2131755591.setOnClickListener(null);
    view2131755591 = null;
    view2131755594.setOnClickListener(null);
    view2131755594 = null;
    view2131755589.setOnClickListener(null);
    view2131755589 = null;
    view2131755595.setOnClickListener(null);
    view2131755595 = null;
    view2131755590.setOnClickListener(null);
    view2131755590 = null;
    view2131755596.setOnClickListener(null);
    view2131755596 = null;

    // Clearing target last is what makes a later unbind call fail the check at the start.
    this.target = null;
  }
}
