/*
 * Looks up the activity's six annotated views by id, assigns them to its fields, and routes clicks
 * on the send, add-image and emoji buttons to onViewClicked. It keeps the three clicked views so
 * that unbind can detach their listeners and null every field; after that, unbind must not be
 * called again.
 */
package com.quatetia.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class DebugChatActivity_ViewBinding<T extends DebugChatActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131756548;

  private View view2131756550;

  private View view2131756551;

  /**
   * Each lookup throws if its id is missing from the layout, so the layout must contain all seven
   * ids.
   */
  public DebugChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecycler = finder.findRequiredViewAsType(source, R.id.mi_chat_list, "field 'mRecycler'", RecyclerView.class);
    target.emilioRecycler = finder.findRequiredViewAsType(source, R.id.emilio, "field 'emilioRecycler'", RecyclerView.class);
    target.editMsg = finder.findRequiredViewAsType(source, R.id.edit_msg, "field 'editMsg'", EditText.class);
    target.sendImgLayout = finder.findRequiredViewAsType(source, R.id.send_img_layout, "field 'sendImgLayout'", LinearLayout.class);
    target.sendLayout = finder.findRequiredViewAsType(source, R.id.send_layout, "field 'sendLayout'", LinearLayout.class);
    // The send button is both a bound field and a click source, so a single lookup serves both.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'sendMsgBtn' and method 'onViewClicked'");
    target.sendMsgBtn = finder.castView(view, R.id.btn_send, "field 'sendMsgBtn'", TextView.class);
    view2131756548 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // being posted, so rapid taps do not send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_img, "method 'onViewClicked'");
    view2131756550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emio_btn, "method 'onViewClicked'");
    view2131756551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;
    target.emilioRecycler = null;
    target.editMsg = null;
    target.sendImgLayout = null;
    target.sendLayout = null;
    target.sendMsgBtn = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    view2131756548.setOnClickListener(null);
    view2131756548 = null;
    view2131756550.setOnClickListener(null);
    view2131756550 = null;
    view2131756551.setOnClickListener(null);
    view2131756551 = null;

    this.target = null;
  }
}
