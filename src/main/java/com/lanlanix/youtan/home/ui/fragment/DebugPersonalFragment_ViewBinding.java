/*
 * Connects the fourteen view fields of a DebugPersonalFragment to views in its layout through
 * Butter Knife's Finder, and clears them again in unbind. The constructor looks up each id as a
 * required view and casts it to the field's type. unbind nulls the same fields and then drops the
 * target, so each binding instance can be unbound only once.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.CircleImageView;

public class DebugPersonalFragment_ViewBinding<T extends DebugPersonalFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is then how a
   * second unbind is detected.
   */
  protected T target;

  public DebugPersonalFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class, and the quoted field description names the field in that failure. The head
    // image is looked up as a CircleImageView rather than a plain ImageView.
    target.mImageView = finder.findRequiredViewAsType(source, R.id.debug_personal_image, "field 'mImageView'", CircleImageView.class);
    target.mNameText = finder.findRequiredViewAsType(source, R.id.debug_personal_name, "field 'mNameText'", TextView.class);
    target.mSexImage = finder.findRequiredViewAsType(source, R.id.debug_personal_sex, "field 'mSexImage'", ImageView.class);
    target.mFollowText = finder.findRequiredViewAsType(source, R.id.debug_personal_follow, "field 'mFollowText'", TextView.class);
    target.mAboutText = finder.findRequiredViewAsType(source, R.id.debug_personal_about, "field 'mAboutText'", TextView.class);
    target.mBlackText = finder.findRequiredViewAsType(source, R.id.debug_personal_black, "field 'mBlackText'", TextView.class);
    target.mOutText = finder.findRequiredViewAsType(source, R.id.debug_personal_out, "field 'mOutText'", TextView.class);
    target.mNotificationText = finder.findRequiredViewAsType(source, R.id.debug_personal_notification, "field 'mNotificationText'", TextView.class);
    target.mEditText = finder.findRequiredViewAsType(source, R.id.debug_personal_edit, "field 'mEditText'", TextView.class);
    target.tvAgree = finder.findRequiredViewAsType(source, R.id.stv_agreement, "field 'tvAgree'", TextView.class);
    target.tvPrivacy = finder.findRequiredViewAsType(source, R.id.stv_privacy, "field 'tvPrivacy'", TextView.class);
    target.tvExit = finder.findRequiredViewAsType(source, R.id.debug_personal_exit, "field 'tvExit'", TextView.class);
    target.tvSdk = finder.findRequiredViewAsType(source, R.id.stv_sdk, "field 'tvSdk'", TextView.class);
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.stv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mNameText = null;
    target.mSexImage = null;
    target.mFollowText = null;
    target.mAboutText = null;
    target.mBlackText = null;
    target.mOutText = null;
    target.mNotificationText = null;
    target.mEditText = null;
    target.tvAgree = null;
    target.tvPrivacy = null;
    target.tvExit = null;
    target.tvSdk = null;
    target.tvDelete = null;

    // Clearing the reference releases the fragment and arms the guard above.
    this.target = null;
  }
}
