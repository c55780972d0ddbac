/*
 * Wires VideoActivity's layout into its fields once, at bind time: each lookup throws if the id is
 * missing or the view has the wrong type. Seven views get a click listener that forwards to
 * onViewClicked. The binding keeps its own references to those seven views so unbind can detach
 * their listeners after nulling the activity's fields. A null target field marks a binding as
 * already released.
 */
package com.lanlanix.youtan.newcall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

/**
 * Binds the views and click handlers of VideoActivity. unbind reverses this and can only run once.
 */
public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, so null afterwards means the bindings
   * are gone.
   */
  protected T target;

  /**
   * The same View object as target.videoBtn1, held separately because unbind nulls the activity
   * field before it clears listeners.
   */
  private View viewVideoBtn1;

  private View viewVideoBtn2;

  private View viewVideoBtn3;

  private View viewVideoBtn4;

  private View viewVideoBtn5;

  private View viewVideoBtn6;

  /**
   * The zoom icon is bound before the buttons, and its listener is the last one removed in unbind.
   */
  private View viewVideoZoom;

  /**
   * target is final so each anonymous listener can call back into it; the listeners capture the
   * activity, not this binding.
   */
  public VideoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted text only shows up in the exception raised when the view is missing or is not a
    // TRTCVideoLayoutManager.
    target.mTRTCVideoLayout = finder.findRequiredViewAsType(source, R.id.trtc_lay, "field 'mTRTCVideoLayout'", com.lanlanix.youtan.newcall.TRTCVideoLayoutManager.class);
    target.videoHeadBrg = finder.findRequiredViewAsType(source, R.id.video_head_brg, "field 'videoHeadBrg'", android.widget.ImageView.class);
    // Clickable views are first found untyped, so the same reference can be cast into the field
    // and also receive a listener.
    view = finder.findRequiredView(source, R.id.video_zoom, "field 'videoZoom' and method 'onViewClicked'");
    target.videoZoom = finder.castView(view, R.id.video_zoom, "field 'videoZoom'", android.widget.ImageView.class);
    viewVideoZoom = view;
    // Clicks pass through the debouncing base class, which ignores further clicks until the main
    // thread has run once more after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six buttons and the zoom icon share onViewClicked, which has to tell them apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    target.videoBrg = finder.findRequiredViewAsType(source, R.id.video_brg, "field 'videoBrg'", android.widget.ImageView.class);
    target.videoHead = finder.findRequiredViewAsType(source, R.id.video_head, "field 'videoHead'", com.mm.framework.widget.CircleImageView.class);
    target.videoName = finder.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", android.widget.TextView.class);
    target.videoTxt = finder.findRequiredViewAsType(source, R.id.video_txt, "field 'videoTxt'", android.widget.TextView.class);
    target.videoTime = finder.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", android.widget.TextView.class);
    view = finder.findRequiredView(source, R.id.video_btn1, "field 'videoBtn1' and method 'onViewClicked'");
    target.videoBtn1 = finder.castView(view, R.id.video_btn1, "field 'videoBtn1'", android.widget.TextView.class);
    viewVideoBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn2, "field 'videoBtn2' and method 'onViewClicked'");
    target.videoBtn2 = finder.castView(view, R.id.video_btn2, "field 'videoBtn2'", android.widget.TextView.class);
    viewVideoBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn3, "field 'videoBtn3' and method 'onViewClicked'");
    target.videoBtn3 = finder.castView(view, R.id.video_btn3, "field 'videoBtn3'", android.widget.TextView.class);
    viewVideoBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn4, "field 'videoBtn4' and method 'onViewClicked'");
    target.videoBtn4 = finder.castView(view, R.id.video_btn4, "field 'videoBtn4'", android.widget.TextView.class);
    viewVideoBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn5, "field 'videoBtn5' and method 'onViewClicked'");
    target.videoBtn5 = finder.castView(view, R.id.video_btn5, "field 'videoBtn5'", android.widget.TextView.class);
    viewVideoBtn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_btn6, "field 'videoBtn6' and method 'onViewClicked'");
    target.videoBtn6 = finder.castView(view, R.id.video_btn6, "field 'videoBtn6'", android.widget.TextView.class);
    viewVideoBtn6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listener, so unbind only nulls their fields.
    target.videoPlay1 = finder.findRequiredViewAsType(source, R.id.video_play1, "field 'videoPlay1'", android.widget.LinearLayout.class);
    target.videoProgress1 = finder.findRequiredViewAsType(source, R.id.video_progress1, "field 'videoProgress1'", android.widget.SeekBar.class);
    target.videoProgress2 = finder.findRequiredViewAsType(source, R.id.video_progress2, "field 'videoProgress2'", android.widget.SeekBar.class);
    target.videoProgressTxt1 = finder.findRequiredViewAsType(source, R.id.video_progress_txt1, "field 'videoProgressTxt1'", android.widget.TextView.class);
    target.videoProgressTxt2 = finder.findRequiredViewAsType(source, R.id.video_progress_txt2, "field 'videoProgressTxt2'", android.widget.TextView.class);
    target.videoPlay2 = finder.findRequiredViewAsType(source, R.id.video_play2, "field 'videoPlay2'", android.widget.LinearLayout.class);
    // mFloatView is bound from the shared callAudioFloat id, which the voice screen's binding also
    // uses.
    target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", android.widget.LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here with IllegalStateException rather than dereferencing views
    // already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the views be collected even if the activity object outlives its
    // layout.
    target.mTRTCVideoLayout = null;
    target.videoHeadBrg = null;
    target.videoZoom = null;
    target.videoBrg = null;
    target.videoHead = null;
    target.videoName = null;
    target.videoTxt = null;
    target.videoTime = null;
    target.videoBtn1 = null;
    target.videoBtn2 = null;
    target.videoBtn3 = null;
    target.videoBtn4 = null;
    target.videoBtn5 = null;
    target.videoBtn6 = null;
    target.videoPlay1 = null;
    target.videoProgress1 = null;
    target.videoProgress2 = null;
    target.videoProgressTxt1 = null;
    target.videoProgressTxt2 = null;
    target.videoPlay2 = null;
    target.mFloatView = null;
    // Each listener holds the activity, so leaving it attached would keep the activity reachable
    // from the view.
    viewVideoBtn1.setOnClickListener(null);
    viewVideoBtn1 = null;
    viewVideoBtn2.setOnClickListener(null);
    viewVideoBtn2 = null;
    viewVideoBtn3.setOnClickListener(null);
    viewVideoBtn3 = null;
    viewVideoBtn4.setOnClickListener(null);
    viewVideoBtn4 = null;
    viewVideoBtn5.setOnClickListener(null);
    viewVideoBtn5 = null;
    viewVideoBtn6.setOnClickListener(null);
    viewVideoBtn6 = null;
    viewVideoZoom.setOnClickListener(null);
    viewVideoZoom = null;

    // Cleared last; from here on the binding is spent.
    this.target = null;
  }
}
