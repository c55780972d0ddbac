/*
 * Puts five views of a GirlSpeedAudioActivity into its fields and clears them again. The
 * constructor resolves each view by resource id from the source through the Finder and stores it
 * on the target. unbind later nulls the same fields, so both lists must name exactly the same
 * fields. After unbind, a second call throws.
 */
package com.lanlanix.youtan.speed_call;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class GirlSpeedAudioActivity_ViewBinding<T extends GirlSpeedAudioActivity> implements Unbinder {
  protected T target;

  public GirlSpeedAudioActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
    // mMaskView is fetched without a type, so this field receives a plain View rather than a cast
    // subclass.
    target.mMaskView = finder.findRequiredView(source, R.id.call_audio_mask, "field 'mMaskView'");
    target.tv_free = finder.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.tv_back_home = finder.findRequiredViewAsType(source, R.id.tv_back_home, "field 'tv_back_home'", TextView.class);
    target.tv_free_text = finder.findRequiredViewAsType(source, R.id.tv_free_text, "field 'tv_free_text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFloatView = null;
    target.mMaskView = null;
    target.tv_free = null;
    target.tv_back_home = null;
    target.tv_free_text = null;

    this.target = null;
  }
}
