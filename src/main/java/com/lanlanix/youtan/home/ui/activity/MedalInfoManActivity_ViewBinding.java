/*
 * Connects MedalInfoManActivity's annotated view fields and its back-button handler to views found
 * in source. unbind reverses the constructor, so the activity's view fields stay set only between
 * the two calls.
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

public class MedalInfoManActivity_ViewBinding<T extends MedalInfoManActivity> implements Unbinder {
  protected T target;

  private View backView;

  /**
   * Every lookup is a required one, which throws if the id is absent, so the layout must contain
   * all eight ids.
   */
  public MedalInfoManActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.title_layout = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.statusView = finder.findRequiredView(source, R.id.statusbar_view, "field 'statusView'");
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.title_tv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.cupNumTv = finder.findRequiredViewAsType(source, R.id.tv_cup_num, "field 'cupNumTv'", TextView.class);
    backView = finder.findRequiredView(source, R.id.back_iv, "method 'OnBack'");
    // DebouncingOnClickListener ignores clicks that come right after one already handled, so a
    // double tap runs OnBack once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBack();
      }
    });
  }

  /**
   * Clears every bound field and the back listener, then nulls target, so a second call throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_layout = null;
    target.recyclerView = null;
    target.titleView = null;
    target.statusView = null;
    target.appBarLayout = null;
    target.title_tv = null;
    target.cupNumTv = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
