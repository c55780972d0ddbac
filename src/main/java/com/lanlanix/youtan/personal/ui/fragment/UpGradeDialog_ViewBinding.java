/*
 * Binds UpGradeDialog's title, message, layout and two round buttons, and sends clicks on both
 * buttons to the one onViewClicked method, which tells them apart by the view it receives. The
 * button views are also kept here so unbind can detach their listeners. unbind must come after the
 * constructor and only once.
 */
package com.lanlanix.youtan.personal.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.lanlanix.youtan.R;
import com.mm.framework.widget.RoundButton;

public class UpGradeDialog_ViewBinding<T extends UpGradeDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners; these are the same views stored in rbUp
   * and rbWait.
   */
  private View viewRbUp;
  private View viewRbWait;

  public UpGradeDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvUpgradetitle = finder.findRequiredViewAsType(source, R.id.tv_upgradetitle, "field 'tvUpgradetitle'", TextView.class);
    target.tvUpmessage = finder.findRequiredViewAsType(source, R.id.tv_upmessage, "field 'tvUpmessage'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_up, "field 'rbUp' and method 'onViewClicked'");
    target.rbUp = finder.castView(view, R.id.rb_up, "field 'rbUp'", RoundButton.class);
    viewRbUp = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_wait, "field 'rbWait' and method 'onViewClicked'");
    target.rbWait = finder.castView(view, R.id.rb_wait, "field 'rbWait'", RoundButton.class);
    viewRbWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUpgrade = finder.findRequiredViewAsType(source, R.id.ll_upgrade, "field 'llUpgrade'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUpgradetitle = null;
    target.tvUpmessage = null;
    target.rbUp = null;
    target.rbWait = null;
    target.llUpgrade = null;

    // Listeners are removed before the views are dropped, because each anonymous listener holds
    // target and would otherwise keep the dialog reachable through its button.
    viewRbUp.setOnClickListener(null);
    viewRbUp = null;
    viewRbWait.setOnClickListener(null);
    viewRbWait = null;

    this.target = null;
  }
}
