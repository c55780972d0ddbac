/*
 * Connects the quick profile-setup layout to QuickSetUserInfoBySelfActivity. Eleven views are
 * stored in the activity's fields, and six of them also get a click listener that forwards to the
 * activity's single onViewClicked handler. The constructor looks up every view once by resource id
 * and keeps a private reference to each clickable one. unbind clears the activity fields, detaches
 * the six listeners through those references, then drops the target, and it may run only once.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;

public class QuickSetUserInfoBySelfActivity_ViewBinding<T extends QuickSetUserInfoBySelfActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null so that a repeated call can be detected.
   */
  protected T target;

  /**
   * The six *ClickView fields keep the clickable views apart from the activity's fields, because
   * unbind nulls those fields before it detaches the listeners.
   */
  private View headphoClickView;

  private View addheadphoClickView;

  private View cleannicknameClickView;

  private View cleanmemotextClickView;

  private View videopricecidClickView;

  private View soundpricecidClickView;

  public QuickSetUserInfoBySelfActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView keeps the raw View for attaching the listener. The
    // description names both the field and the method, so a missing id reports both of them.
    view = finder.findRequiredView(source, R.id.iv_headpho, "field 'ivHeadpho' and method 'onViewClicked'");
    target.ivHeadpho = finder.castView(view, R.id.iv_headpho, "field 'ivHeadpho'", ImageView.class);
    headphoClickView = view;
    // DebouncingOnClickListener shares one enabled state across all such listeners. After one
    // click, further clicks are ignored until the re-enable it posts to the main thread has run,
    // so a rapid double tap reaches onViewClicked once. The clicked view is passed along so the
    // activity can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addheadpho, "field 'addheadpho' and method 'onViewClicked'");
    target.addheadpho = finder.castView(view, R.id.addheadpho, "field 'addheadpho'", ImageView.class);
    addheadphoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click handler is attached to this view, so only its reference is stored. The same applies
    // to the other findRequiredViewAsType lines below.
    target.etNickname = finder.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cleannickname, "field 'ivCleannickname' and method 'onViewClicked'");
    target.ivCleannickname = finder.castView(view, R.id.iv_cleannickname, "field 'ivCleannickname'", ImageView.class);
    cleannicknameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMemotext = finder.findRequiredViewAsType(source, R.id.et_memotext, "field 'etMemotext'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_cleanmemotext, "field 'ivCleanmemotext' and method 'onViewClicked'");
    target.ivCleanmemotext = finder.castView(view, R.id.iv_cleanmemotext, "field 'ivCleanmemotext'", ImageView.class);
    cleanmemotextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.videopricecid, "field 'videopricecid' and method 'onViewClicked'");
    target.videopricecid = finder.castView(view, R.id.videopricecid, "field 'videopricecid'", SuperTextView.class);
    videopricecidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbVideopricecid = finder.findRequiredViewAsType(source, R.id.sb_videopricecid, "field 'sbVideopricecid'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.soundpricecid, "field 'soundpricecid' and method 'onViewClicked'");
    target.soundpricecid = finder.castView(view, R.id.soundpricecid, "field 'soundpricecid'", SuperTextView.class);
    soundpricecidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbSoundpricecid = finder.findRequiredViewAsType(source, R.id.sb_soundpricecid, "field 'sbSoundpricecid'", SwitchButton.class);
    target.layoutPrice = finder.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivHeadpho = null;
    target.addheadpho = null;
    target.etNickname = null;
    target.ivCleannickname = null;
    target.etMemotext = null;
    target.ivCleanmemotext = null;
    target.videopricecid = null;
    target.sbVideopricecid = null;
    target.soundpricecid = null;
    target.sbSoundpricecid = null;
    target.layoutPrice = null;

    // Each anonymous listener captures target, so removing it stops a view that outlives the
    // binding from keeping the activity reachable.
    headphoClickView.setOnClickListener(null);
    headphoClickView = null;
    addheadphoClickView.setOnClickListener(null);
    addheadphoClickView = null;
    cleannicknameClickView.setOnClickListener(null);
    cleannicknameClickView = null;
    cleanmemotextClickView.setOnClickListener(null);
    cleanmemotextClickView = null;
    videopricecidClickView.setOnClickListener(null);
    videopricecidClickView = null;
    soundpricecidClickView.setOnClickListener(null);
    soundpricecidClickView = null;

    // Cleared last so that the null check at the top detects any later call.
    this.target = null;
  }
}
