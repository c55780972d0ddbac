/*
 * Binds VideoPlayer3's video surface, cover, seek bar, time label, root layout and three clickable
 * image views, and sends clicks on the preview, back and more views to onViewClicked. The
 * constructor finds every view once. unbind nulls all eight fields, clears the three listeners and
 * then clears target, so a second call throws.
 */
package com.lanlanix.youtan.common.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.luck.picture.lib.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoPlayer3_ViewBinding<T extends VideoPlayer3> implements Unbinder {
  protected T target;

  /**
   * Holds the preview view so unbind can remove its listener; the back and more views are held the
   * same way.
   */
  private View view2131756008;

  private View view2131755888;

  private View view2131755894;

  public VideoPlayer3_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // These ids come from com.luck.picture.lib.R; rl_play_root, ib_topback and ib_topmore use
    // com.lanlanix.youtan.R, so each id must exist in that class.
    target.mTXCloudVideoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mImageViewBg = finder.findRequiredViewAsType(source, R.id.cover, "field 'mImageViewBg'", ImageView.class);
    // mStartPreview is both a field and a click target, so it is found once with findRequiredView
    // and cast separately.
    view = finder.findRequiredView(source, R.id.record_preview, "field 'mStartPreview' and method 'onViewClicked'");
    target.mStartPreview = finder.castView(view, R.id.record_preview, "field 'mStartPreview'", ImageView.class);
    view2131756008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required like the others: binding throws if the layout lacks any of these ids or holds a
    // view of another type there.
    target.mSeekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mProgressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
    // The root layout only needs a field, so no listener is attached here or cleared in unbind.
    target.rlPlayRoot = finder.findRequiredViewAsType(source, com.lanlanix.youtan.R.id.rl_play_root, "field 'rlPlayRoot'", RelativeLayout.class);
    view = finder.findRequiredView(source, com.lanlanix.youtan.R.id.ib_topback, "field 'ibTopback' and method 'onViewClicked'");
    target.ibTopback = finder.castView(view, com.lanlanix.youtan.R.id.ib_topback, "field 'ibTopback'", ImageView.class);
    view2131755888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.lanlanix.youtan.R.id.ib_topmore, "field 'ibTopmore' and method 'onViewClicked'");
    target.ibTopmore = finder.castView(view, com.lanlanix.youtan.R.id.ib_topmore, "field 'ibTopmore'", ImageView.class);
    view2131755894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTXCloudVideoView = null;
    target.mImageViewBg = null;
    target.mStartPreview = null;
    target.mSeekBar = null;
    target.mProgressTime = null;
    target.rlPlayRoot = null;
    target.ibTopback = null;
    target.ibTopmore = null;

    // Each listener is removed before its view reference is dropped, so the detached views no
    // longer call into the activity.
    view2131756008.setOnClickListener(null);
    view2131756008 = null;
    view2131755888.setOnClickListener(null);
    view2131755888 = null;
    view2131755894.setOnClickListener(null);
    view2131755894 = null;

    this.target = null;
  }
}
