/*
 * Connects a ChooseSexActivity to its views. The constructor looks up each required view in
 * source, stores it in the matching field of the target, and attaches a click handler to the
 * avatar area. unbind reverses this. The binding keeps both the target and the clickable view so
 * that unbind can clear them, and unbind may run only once per binding.
 */
package com.lanlanix.youtan.login.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.myview.SlideLayout;

public class ChooseSexActivity_ViewBinding<T extends ChooseSexActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the avatar view so unbind can still remove its click listener after the target's own
   * field has been nulled.
   */
  private View view2131756493;

  public ChooseSexActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequired call throws, naming the quoted field, if the id is absent from source, so
    // a layout missing any of these ids cannot be bound.
    target.rbCommit = finder.findRequiredView(source, R.id.quick_login_complete, "field 'rbCommit'");
    target.slideLayout = finder.findRequiredViewAsType(source, R.id.slide, "field 'slideLayout'", SlideLayout.class);
    target.mQuickMan = finder.findRequiredViewAsType(source, R.id.quick_login_man, "field 'mQuickMan'", ViewGroup.class);
    target.mQuickGirl = finder.findRequiredViewAsType(source, R.id.quick_login_girl, "field 'mQuickGirl'", ViewGroup.class);
    target.userAgreement = finder.findRequiredViewAsType(source, R.id.quick_login_user_agreement, "field 'userAgreement'", TextView.class);
    target.userPrivacy = finder.findRequiredViewAsType(source, R.id.quick_login_user_privacy, "field 'userPrivacy'", TextView.class);
    target.mQuickHead = finder.findRequiredViewAsType(source, R.id.quick_login_head_image, "field 'mQuickHead'", ImageView.class);
    target.mNameEdit = finder.findRequiredViewAsType(source, R.id.quick_login_name_edit, "field 'mNameEdit'", EditText.class);
    View view = finder.findRequiredView(source, R.id.avatar_wrap, "field 'avatar_wrap' and method 'selectAvatar'");
    target.avatar_wrap = view;
    view2131756493 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches selectAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAvatar();
      }
    });
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call stops here with an exception instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbCommit = null;
    target.slideLayout = null;
    target.mQuickMan = null;
    target.mQuickGirl = null;
    target.userAgreement = null;
    target.userPrivacy = null;
    target.mQuickHead = null;
    target.mNameEdit = null;
    target.avatar_wrap = null;
    target.etCode = null;

    // Detaching the listener drops the anonymous class's reference to target, which the view would
    // otherwise keep holding.
    view2131756493.setOnClickListener(null);
    view2131756493 = null;

    this.target = null;
  }
}
