/*
 * Wires nineteen MainFragment view fields to views found by id in source, and later clears them.
 * The constructor assigns every field in one pass, and each lookup fails at once if its id is
 * missing or the view has the wrong class. unbind nulls the same fields in the same order and then
 * clears target, so a second call throws.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.home.ui.widget.ScaleTabLayout;

/**
 * Holds the fragment while bound; a null value marks the bindings as already cleared.
 */
public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  public MainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // mainTab is typed as the app's ScaleTabLayout, so the view under otheruerifo_tab must be that
    // class or a subclass.
    target.mainTab = finder.findRequiredViewAsType(source, R.id.otheruerifo_tab, "field 'mainTab'", ScaleTabLayout.class);
    target.mSearchImage = finder.findRequiredViewAsType(source, R.id.main_search, "field 'mSearchImage'", ImageView.class);
    target.mSearchLayout = finder.findRequiredViewAsType(source, R.id.popup_main_bg, "field 'mSearchLayout'", ConstraintLayout.class);
    target.mSearchCancel = finder.findRequiredViewAsType(source, R.id.popup_main_cancel, "field 'mSearchCancel'", TextView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.popup_main_edit, "field 'editText'", TextView.class);
    // startLL is fetched without a class check, so any View type under start_ll is accepted.
    target.startLL = finder.findRequiredView(source, R.id.start_ll, "field 'startLL'");
    target.toSettingStartTv = finder.findRequiredViewAsType(source, R.id.to_setting_start_tv, "field 'toSettingStartTv'", TextView.class);
    target.toSettingStartTvs = finder.findRequiredViewAsType(source, R.id.to_setting_start_tvs, "field 'toSettingStartTvs'", TextView.class);
    target.llNet = finder.findRequiredViewAsType(source, R.id.ll_net, "field 'llNet'", LinearLayout.class);
    target.fol_ll = finder.findRequiredViewAsType(source, R.id.fol_ll, "field 'fol_ll'", LinearLayout.class);
    target.llSpeed = finder.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
    // The recycler and pager lookups only fetch the views; no adapter or layout manager is set
    // here.
    target.mHeadRecycler = finder.findRequiredViewAsType(source, R.id.head_main_recycler, "field 'mHeadRecycler'", RecyclerView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", HorizontalScrollView.class);
    target.bottomViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'bottomViewPager'", ViewPager.class);
    target.speedVideoView = finder.findRequiredViewAsType(source, R.id.speed_video_view, "field 'speedVideoView'", ImageView.class);
    target.speedVoiceView = finder.findRequiredViewAsType(source, R.id.speed_voice_view, "field 'speedVoiceView'", ImageView.class);
    // statusLl comes from the id ll, not from an id matching its name.
    target.statusLl = finder.findRequiredViewAsType(source, R.id.ll, "field 'statusLl'", LinearLayout.class);
    target.iv_on_video_speed = finder.findRequiredViewAsType(source, R.id.iv_on_video_speed, "field 'iv_on_video_speed'", ImageView.class);
    target.iv_on_voice_speed = finder.findRequiredViewAsType(source, R.id.iv_on_voice_speed, "field 'iv_on_voice_speed'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means the fragment no longer reaches these views through them once its
    // view hierarchy is gone.
    target.mainTab = null;
    target.mSearchImage = null;
    target.mSearchLayout = null;
    target.mSearchCancel = null;
    target.editText = null;
    target.startLL = null;
    target.toSettingStartTv = null;
    target.toSettingStartTvs = null;
    target.llNet = null;
    target.fol_ll = null;
    target.llSpeed = null;
    target.mHeadRecycler = null;
    target.scrollView = null;
    target.bottomViewPager = null;
    target.speedVideoView = null;
    target.speedVoiceView = null;
    target.statusLl = null;
    target.iv_on_video_speed = null;
    target.iv_on_voice_speed = null;

    // Clearing target last is what arms the guard above.
    this.target = null;
  }
}
