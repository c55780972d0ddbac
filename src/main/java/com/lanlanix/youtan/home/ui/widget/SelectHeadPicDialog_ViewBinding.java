package com.lanlanix.youtan.home.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

/**
 * Finds the camera, gallery and cancel views in the inflated layout and sends clicks on all three
 * to the dialog's onViewClicked, which tells them apart by view id; unbind detaches the listeners
 * again.
 */
public class SelectHeadPicDialog_ViewBinding<T extends SelectHeadPicDialog> implements Unbinder {
  protected T target;

  private View viewCamera;
  private View viewGallery;
  private View viewCancel;

  public SelectHeadPicDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // One debouncing listener is shared by all three views.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    // findRequiredView throws if an id is missing, so dialog_select_head_pic must keep all three
    // ids.
    viewCamera = finder.findRequiredView(source, R.id.tv_camera, "method 'onViewClicked'");
    viewCamera.setOnClickListener(listener);
    viewGallery = finder.findRequiredView(source, R.id.tv_gallery, "method 'onViewClicked'");
    viewGallery.setOnClickListener(listener);
    viewCancel = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewGallery.setOnClickListener(null);
    viewGallery = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    this.target = null;
  }
}
