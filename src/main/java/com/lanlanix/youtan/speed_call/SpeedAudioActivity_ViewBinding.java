/*
 * Binds five views of a SpeedAudioActivity by id and clears them on unbind. It reuses the
 * callAudioFloat, call_audio_mask and tv_free ids of the girl-side audio binding. The constructor
 * and unbind must name the same five fields.
 */
package com.lanlanix.youtan.speed_call;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class SpeedAudioActivity_ViewBinding<T extends SpeedAudioActivity> implements Unbinder {
  protected T target;

  public SpeedAudioActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
    target.mMaskView = finder.findRequiredView(source, R.id.call_audio_mask, "field 'mMaskView'");
    // Here the ids are tv_last and tv_last_content without the trailing s that the video bindings
    // use. The audio layout must therefore define these exact ids.
    target.tvLast = finder.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.tvLastContent = finder.findRequiredViewAsType(source, R.id.tv_last_content, "field 'tvLastContent'", TextView.class);
    target.tv_free = finder.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFloatView = null;
    target.mMaskView = null;
    target.tvLast = null;
    target.tvLastContent = null;
    target.tv_free = null;

    this.target = null;
  }
}
