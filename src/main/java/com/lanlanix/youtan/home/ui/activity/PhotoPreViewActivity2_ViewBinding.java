/*
 * Binds twelve views from the photo preview layout into fields of a PhotoPreViewActivity2 and
 * later clears them. The constructor looks up each view by resource id through the Butter Knife
 * Finder and casts it to the field's type. unbind nulls the same fields and then drops the target,
 * so it must follow construction and may run only once.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;

public class PhotoPreViewActivity2_ViewBinding<T extends PhotoPreViewActivity2> implements Unbinder {
  /**
   * The object whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * source is the root that the Finder searches for the ids. findRequiredViewAsType throws, naming
   * the field, if an id is absent or its view has the wrong type, so the layout must contain all
   * twelve ids with matching types.
   */
  public PhotoPreViewActivity2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.ivTopaccusationuser = finder.findRequiredViewAsType(source, R.id.iv_topaccusationuser, "field 'ivTopaccusationuser'", ImageView.class);
    target.sbEvaluationno = finder.findRequiredViewAsType(source, R.id.sb_evaluationno, "field 'sbEvaluationno'", ShineButton.class);
    target.tvEvaluationno = finder.findRequiredViewAsType(source, R.id.tv_evaluationno, "field 'tvEvaluationno'", TextView.class);
    target.layoutEvaluationno = finder.findRequiredViewAsType(source, R.id.layout_evaluationno, "field 'layoutEvaluationno'", RelativeLayout.class);
    target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.ivTopmore = finder.findRequiredViewAsType(source, R.id.iv_topmore, "field 'ivTopmore'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.viewPager = null;
    target.rootView = null;
    target.tvPager = null;
    target.ivTopback = null;
    target.ivTopaccusationuser = null;
    target.sbEvaluationno = null;
    target.tvEvaluationno = null;
    target.layoutEvaluationno = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.layoutEvaluationok = null;
    target.ivTopmore = null;

    // Clearing target last is what lets the null check above detect a repeated call.
    this.target = null;
  }
}
