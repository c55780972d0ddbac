/*
 * Binds MedalInfoActivity's views. The constructor looks up each required view by id in the source
 * and assigns it to the activity's matching field, then routes the back button to OnBack through a
 * debouncing click listener. unbind undoes this once by clearing the fields and the listener; a
 * second call throws IllegalStateException.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class MedalInfoActivity_ViewBinding<T extends MedalInfoActivity> implements Unbinder {
  protected T target;

  private View view2131755550;

  /**
   * The description strings name the field or method in the error that findRequiredView raises
   * when a view with that id is missing from the layout.
   */
  public MedalInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.title_layout = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.statusView = finder.findRequiredView(source, R.id.statusbar_view, "field 'statusView'");
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.title_tv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.cupNumTv = finder.findRequiredViewAsType(source, R.id.tv_cup_num, "field 'cupNumTv'", TextView.class);
    view2131755550 = finder.findRequiredView(source, R.id.back_iv, "method 'OnBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back reaches
    // OnBack once.
    view2131755550.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_layout = null;
    target.recyclerView = null;
    target.titleView = null;
    target.statusView = null;
    target.appBarLayout = null;
    target.title_tv = null;
    target.cupNumTv = null;

    // Removing the listener drops the anonymous listener's reference to target, along with the
    // stored view.
    view2131755550.setOnClickListener(null);
    view2131755550 = null;

    this.target = null;
  }
}
