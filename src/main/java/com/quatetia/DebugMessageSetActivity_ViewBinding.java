/*
 * Looks up each view of DebugMessageSetActivity by id and writes it into the activity's fields,
 * and wires clicks on the time row to onViewClicked. unbind later clears those fields and removes
 * the click listener. The constructor must run before the activity touches any bound field, and
 * unbind may run only once.
 */
package com.quatetia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

/**
 * <p>
 * ButterKnife生成类，由{@link DebugMessageSetActivity_ViewBinder}创建，负责为目标Activity绑定控件和点击事件。
 * </p>
 **/
public class DebugMessageSetActivity_ViewBinding<T extends DebugMessageSetActivity> implements Unbinder {
  /**
   * Kept so unbind clears the same activity; unbind sets it to null, which marks the binding as
   * released.
   */
  protected T target;

  /**
   * The time row view is held separately so unbind can still remove its click listener after the
   * target's field has been nulled.
   */
  private View stvChoosetimeView;

  public DebugMessageSetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The findRequired lookups fail with an error that names the quoted field when the id is
    // missing, so every id here must exist in the layout.
    target.rightView = finder.findRequiredView(source, R.id.debug_right_tv, "field 'rightView'");
    target.leftView = finder.findRequiredViewAsType(source, R.id.debug_left_tv, "field 'leftView'", TextView.class);
    target.sbNewmsgvoice = finder.findRequiredViewAsType(source, R.id.sb_newmsgvoice, "field 'sbNewmsgvoice'", SwitchButton.class);
    target.sbNewmsgshake = finder.findRequiredViewAsType(source, R.id.sb_newmsgshake, "field 'sbNewmsgshake'", SwitchButton.class);
    target.sbNewcallvoice = finder.findRequiredViewAsType(source, R.id.sb_newcallvoice, "field 'sbNewcallvoice'", SwitchButton.class);
    target.sbNewcallshake = finder.findRequiredViewAsType(source, R.id.sb_newcallshake, "field 'sbNewcallshake'", SwitchButton.class);
    target.disturbenable = finder.findRequiredViewAsType(source, R.id.disturbenable, "field 'disturbenable'", SwitchButton.class);
    target.llDisturbenable = finder.findRequiredViewAsType(source, R.id.ll_disturbenable, "field 'llDisturbenable'", LinearLayout.class);
    View view;
    // Looked up once as a plain View and then cast, because the same view serves both the field
    // and the click listener.
    view = finder.findRequiredView(source, R.id.stv_choosetime, "field 'stvChoosetime' and method 'onViewClicked'");
    target.stvChoosetime = finder.castView(view, R.id.stv_choosetime, "field 'stvChoosetime'", SuperTextView.class);
    stvChoosetimeView = view;
    // DebouncingOnClickListener lets through only one of several clicks in quick succession, so a
    // double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbFllowerhint = finder.findRequiredViewAsType(source, R.id.sb_fllowerhint, "field 'sbFllowerhint'", SwitchButton.class);
    target.llfollowhint = finder.findRequiredViewAsType(source, R.id.llfollowhint, "field 'llfollowhint'", LinearLayout.class);
    target.Tvnotify = finder.findRequiredViewAsType(source, R.id.tv_setting_notify_content, "field 'Tvnotify'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightView = null;
    target.leftView = null;
    target.sbNewmsgvoice = null;
    target.sbNewmsgshake = null;
    target.sbNewcallvoice = null;
    target.sbNewcallshake = null;
    target.disturbenable = null;
    target.llDisturbenable = null;
    target.stvChoosetime = null;
    target.sbFllowerhint = null;
    target.llfollowhint = null;
    target.Tvnotify = null;

    // Removing the listener drops the anonymous listener's reference to the target activity.
    stvChoosetimeView.setOnClickListener(null);
    stvChoosetimeView = null;

    this.target = null;
  }
}
