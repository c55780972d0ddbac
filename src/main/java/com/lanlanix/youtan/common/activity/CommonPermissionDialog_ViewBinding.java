/*
 * ButterKnife binding for CommonPermissionDialog that binds no views. It only holds the target, so
 * that unbind can tell whether it already ran.
 */
package com.lanlanix.youtan.common.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

/**
 * Binds the views and click handlers of CommonPermissionDialog. unbind reverses this and can only run once.
 */
public class CommonPermissionDialog_ViewBinding<T extends CommonPermissionDialog> implements Unbinder {
  protected T target;

  public CommonPermissionDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    this.target = null;
  }
}
