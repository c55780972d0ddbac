/*
 * Binds and releases the fifteen @BindView fields of HallMatchFragment. The constructor looks up
 * each view by id in the source through the Finder and assigns it, cast to the expected class, to
 * the target's package-visible field. findRequiredViewAsType throws if a view is missing or has
 * another type, so a layout mismatch fails while binding rather than later. unbind sets every
 * field and the stored target to null, so a second call throws.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class HallMatchFragment_ViewBinding<T extends HallMatchFragment> implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as already cleared.
   */
  protected T target;

  public HallMatchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The string names the field in the error raised for a missing or mistyped view.
    target.webview = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'webview'", WebView.class);
    target.llManLayout = finder.findRequiredViewAsType(source, R.id.ll_man_layout, "field 'llManLayout'", LinearLayout.class);
    target.llBottomLayout = finder.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'llBottomLayout'", LinearLayout.class);
    target.rvCardpanel = finder.findRequiredViewAsType(source, R.id.rv_cardpanel, "field 'rvCardpanel'", RecyclerView.class);
    target.llLadyLayout = finder.findRequiredViewAsType(source, R.id.ll_lady_layout, "field 'llLadyLayout'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rbVideo = finder.findRequiredViewAsType(source, R.id.rb_video, "field 'rbVideo'", CheckBox.class);
    target.tvVideoPrice = finder.findRequiredViewAsType(source, R.id.tv_videoprice, "field 'tvVideoPrice'", TextView.class);
    target.rbSound = finder.findRequiredViewAsType(source, R.id.rb_sound, "field 'rbSound'", CheckBox.class);
    target.tvSoundPrice = finder.findRequiredViewAsType(source, R.id.tv_soundprice, "field 'tvSoundPrice'", TextView.class);
    target.rbMatch = finder.findRequiredViewAsType(source, R.id.rb_match, "field 'rbMatch'", CheckBox.class);
    target.tvMatchhint = finder.findRequiredViewAsType(source, R.id.tv_matchhint, "field 'tvMatchhint'", TextView.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment's callbacks detect that its view is gone.
    target.webview = null;
    target.llManLayout = null;
    target.llBottomLayout = null;
    target.rvCardpanel = null;
    target.llLadyLayout = null;
    target.title = null;
    target.rbVideo = null;
    target.tvVideoPrice = null;
    target.rbSound = null;
    target.tvSoundPrice = null;
    target.rbMatch = null;
    target.tvMatchhint = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
