/*
 * Looks up the audio call's float layout and mask view in source, stores them on the activity, and
 * clears them again on unbind.
 */
package com.lanlanix.youtan.call.ui.activity;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class CallAudioActivity_ViewBinding<T extends CallAudioActivity> implements Unbinder {
  protected T target;

  public CallAudioActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
    target.mMaskView = finder.findRequiredView(source, R.id.call_audio_mask, "field 'mMaskView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first unbind sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFloatView = null;
    target.mMaskView = null;

    this.target = null;
  }
}
