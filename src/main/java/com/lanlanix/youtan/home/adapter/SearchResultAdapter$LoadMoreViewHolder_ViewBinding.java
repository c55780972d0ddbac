/*
 * Fills the footer holder's progress bar and status text by id, and nulls both on unbind. A second
 * unbind throws because the target reference is cleared at the end.
 */
package com.lanlanix.youtan.home.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class SearchResultAdapter$LoadMoreViewHolder_ViewBinding<T extends SearchResultAdapter.LoadMoreViewHolder> implements Unbinder {
  protected T target;

  public SearchResultAdapter$LoadMoreViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both views are required and type-checked, so the footer layout must provide a ProgressBar
    // and a TextView with these ids.
    target.progressView = finder.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ProgressBar.class);
    target.loadTv = finder.findRequiredViewAsType(source, R.id.load_tv, "field 'loadTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressView = null;
    target.loadTv = null;

    this.target = null;
  }
}
