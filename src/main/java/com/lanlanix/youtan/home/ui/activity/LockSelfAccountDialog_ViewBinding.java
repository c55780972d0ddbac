/*
 * Wires a LockSelfAccountDialog to its layout. The constructor finds each required view in source
 * through the Finder and stores it in the target's fields. It also sends clicks on five of those
 * views to target.onViewClicked. unbind undoes all of this in one call: it nulls the target's view
 * fields, removes the click listeners and drops the target, so a binding can be cleared only once.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class LockSelfAccountDialog_ViewBinding<T extends LockSelfAccountDialog> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  protected T target;

  /**
   * The five View fields keep the clickable views so unbind can detach their listeners after the
   * target's own fields have been nulled.
   */
  private View view2131755956;

  private View view2131756458;

  private View view2131755451;

  private View view2131756440;

  private View view2131756456;

  /**
   * findRequiredView and findRequiredViewAsType fail when a view is absent or of the wrong type,
   * so the layout must contain every id used here.
   */
  public LockSelfAccountDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvLocktitle = finder.findRequiredViewAsType(source, R.id.tv_locktitle, "field 'tvLocktitle'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.etLockpd = finder.findRequiredViewAsType(source, R.id.et_lockpd, "field 'etLockpd'", EditText.class);
    target.etLockpdagain = finder.findRequiredViewAsType(source, R.id.et_lockpdagain, "field 'etLockpdagain'", EditText.class);
    target.ishidepd = finder.findRequiredViewAsType(source, R.id.ishidepd, "field 'ishidepd'", CheckBox.class);
    // Each clickable view is looked up once as a plain View, kept in a field, then cast for the
    // target, so the listener and the target field refer to the same view.
    view2131755956 = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view2131755956, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap reaches
    // onViewClicked once; the view passed on lets the target tell the five sources apart.
    view2131755956.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2131756458 = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view2131756458, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131756458.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLockaccount = finder.findRequiredViewAsType(source, R.id.ll_lockaccount, "field 'llLockaccount'", LinearLayout.class);
    view2131755451 = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view2131755451, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131755451.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2131756440 = finder.findRequiredView(source, R.id.cleanpd, "field 'cleanpd' and method 'onViewClicked'");
    target.cleanpd = finder.castView(view2131756440, R.id.cleanpd, "field 'cleanpd'", ImageView.class);
    view2131756440.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2131756456 = finder.findRequiredView(source, R.id.cleanagainpd, "field 'cleanagainpd' and method 'onViewClicked'");
    target.cleanagainpd = finder.castView(view2131756456, R.id.cleanagainpd, "field 'cleanagainpd'", ImageView.class);
    view2131756456.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLocktitle = null;
    target.tvHint = null;
    target.etLockpd = null;
    target.etLockpdagain = null;
    target.ishidepd = null;
    target.tvCancle = null;
    target.tvCommit = null;
    target.llLockaccount = null;
    target.ivClose = null;
    target.cleanpd = null;
    target.cleanagainpd = null;

    // Listeners are detached before these fields are nulled, since the fields are the only
    // references this binding keeps to the views.
    view2131755956.setOnClickListener(null);
    view2131755956 = null;
    view2131756458.setOnClickListener(null);
    view2131756458 = null;
    view2131755451.setOnClickListener(null);
    view2131755451 = null;
    view2131756440.setOnClickListener(null);
    view2131756440 = null;
    view2131756456.setOnClickListener(null);
    view2131756456 = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
