/*
 * Binds SearchScreenActivity's views. The constructor fills its eight view fields and attaches a
 * debounced listener to eight clickable views, each passing the click to onViewClicked, which
 * switches on the view id. clear_edit_view is both a field and a click target, so it is stored in
 * two places. Each clickable view is also kept in its own private field so unbind can remove its
 * listener later. unbind may run only once, and after it the activity's view fields are null.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class SearchScreenActivity_ViewBinding<T extends SearchScreenActivity> implements Unbinder {
  protected T target;

  /**
   * These fields hold references to the eight click targets so that unbind can remove their
   * listeners.
   */
  private View view2131756076;

  private View view2131755370;

  private View view2131756074;

  private View view2131756082;

  private View view2131755813;

  private View view2131756073;

  private View view2131756069;

  private View view2131756072;

  public SearchScreenActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each click target: the view is looked up, stored in its field, then given a
    // listener.
    View view;
    target.radioMaritalStatusItem1 = finder.findRequiredViewAsType(source, R.id.radio_marital_status_item1, "field 'radioMaritalStatusItem1'", RadioButton.class);
    target.radioMaritalStatusItem2 = finder.findRequiredViewAsType(source, R.id.radio_marital_status_item2, "field 'radioMaritalStatusItem2'", RadioButton.class);
    target.radioMaritalStatusItem3 = finder.findRequiredViewAsType(source, R.id.radio_marital_status_item3, "field 'radioMaritalStatusItem3'", RadioButton.class);
    target.radioMaritalStatus = finder.findRequiredViewAsType(source, R.id.radio_marital_status, "field 'radioMaritalStatus'", RadioGroup.class);
    target.tvSelectAddress = finder.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    target.tvSelectAge = finder.findRequiredViewAsType(source, R.id.tv_select_age, "field 'tvSelectAge'", TextView.class);
    target.editUserId = finder.findRequiredViewAsType(source, R.id.edit_user_id, "field 'editUserId'", EditText.class);
    // A required lookup that fails with this description if the layout lacks the id. The message
    // names both uses of the view.
    view = finder.findRequiredView(source, R.id.clear_edit_view, "field 'clearEditView' and method 'onViewClicked'");
    target.clearEditView = view;
    view2131756072 = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    view2131755370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_select_age, "method 'onViewClicked'");
    view2131756074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_select_address, "method 'onViewClicked'");
    view2131756076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    view2131756082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131755813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_view, "method 'onViewClicked'");
    view2131756073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // root_view is wired as well, so a background tap reaches onViewClicked, which hides the
    // keyboard.
    view = finder.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
    view2131756069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it nulls the activity's view fields, then removes the
   * listener from each stored click view and drops the view.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioMaritalStatusItem1 = null;
    target.radioMaritalStatusItem2 = null;
    target.radioMaritalStatusItem3 = null;
    target.radioMaritalStatus = null;
    target.tvSelectAddress = null;
    target.tvSelectAge = null;
    target.editUserId = null;
    target.clearEditView = null;

    // Setting each listener to null releases the anonymous listener and, through it, the target
    // activity it captured.
    view2131756076.setOnClickListener(null);
    view2131756076 = null;
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
    view2131756074.setOnClickListener(null);
    view2131756074 = null;
    view2131756082.setOnClickListener(null);
    view2131756082 = null;
    view2131755813.setOnClickListener(null);
    view2131755813 = null;
    view2131756069.setOnClickListener(null);
    view2131756069 = null;
    view2131756072.setOnClickListener(null);
    view2131756072 = null;
    view2131756073.setOnClickListener(null);
    view2131756073 = null;

    this.target = null;
  }
}
