/*
 * Fills the five radio tabs, the radio group and the pager of a ZifuFragment from the view
 * hierarchy, and nulls them again on unbind. Every lookup is required, so binding throws if the
 * layout is missing any of these ids or holds a view of another class. The target is held until
 * unbind, and a second unbind throws IllegalStateException.
 */
package com.lanlanix.youtan.home.ui.conversation.right;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class ZifuFragment_ViewBinding<T extends ZifuFragment> implements Unbinder {
  protected T target;

  public ZifuFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.radioButton1 = finder.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = finder.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = finder.findRequiredViewAsType(source, R.id.radio_button3, "field 'radioButton3'", RadioButton.class);
    target.radioButton4 = finder.findRequiredViewAsType(source, R.id.radio_button4, "field 'radioButton4'", RadioButton.class);
    target.radioButton5 = finder.findRequiredViewAsType(source, R.id.radio_button5, "field 'radioButton5'", RadioButton.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioButton4 = null;
    target.radioButton5 = null;
    target.radioGroup = null;
    target.viewPager = null;

    // Clearing the target last marks the binding as released, which is what the check above tests
    // on a repeated call.
    this.target = null;
  }
}
