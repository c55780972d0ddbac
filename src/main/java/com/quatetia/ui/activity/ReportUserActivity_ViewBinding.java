/*
 * Looks up the four views of ReportUserActivity by id and assigns them to its fields, failing if a
 * required view is missing or has the wrong type. unbind clears those fields and may run only
 * once.
 */
package com.quatetia.ui.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class ReportUserActivity_ViewBinding<T extends ReportUserActivity> implements Unbinder {
  protected T target;

  public ReportUserActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view's class does not match, naming the field
    // in the message.
    target.spinnerMode = finder.findRequiredViewAsType(source, R.id.spinner_mode, "field 'spinnerMode'", AppCompatSpinner.class);
    target.etMemo = finder.findRequiredViewAsType(source, R.id.et_memo, "field 'etMemo'", EditText.class);
    target.addReportImg = finder.findRequiredViewAsType(source, R.id.add_report_img, "field 'addReportImg'", ImageView.class);
    target.spinnerValue = finder.findRequiredViewAsType(source, R.id.spinner_value, "field 'spinnerValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinnerMode = null;
    target.etMemo = null;
    target.addReportImg = null;
    target.spinnerValue = null;

    this.target = null;
  }
}
