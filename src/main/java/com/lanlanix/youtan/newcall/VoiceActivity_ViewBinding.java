/*
 * Looks up thirteen views of VoiceActivity. The seven controls (mute, gift, hands, hang-up,
 * answer, the second hang-up and zoom) get a forwarding click listener. The head image, texts,
 * float container and background are bound without one. Lookups throw when an id is absent or a
 * view's class does not match, so the layout and these types must change together.
 */
package com.lanlanix.youtan.newcall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

/**
 * Binds the views and click handlers of VoiceActivity. unbind reverses this and can only run once.
 */
public class VoiceActivity_ViewBinding<T extends VoiceActivity> implements Unbinder {
  /**
   * Non-null exactly from construction until the end of unbind.
   */
  protected T target;

  /**
   * Binding-side copies of the seven clickable views, which unbind needs after the activity fields
   * are already null.
   */
  private View viewVoiceMute;

  private View viewVoiceGift;

  private View viewVoiceHands;

  private View viewVoiceHangup;

  private View viewVoiceAnswer;

  private View viewVoiceHangupOne;

  private View viewVoiceZoom;

  /**
   * The final target lets the listeners reach the activity, and every one of them ends in the same
   * onViewClicked.
   */
  public VoiceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Found as a plain View and then cast for the TextView field, so one reference serves both the
    // field and setOnClickListener.
    view = finder.findRequiredView(source, R.id.voice_mute, "field 'voiceMute' and method 'onViewClicked'");
    target.voiceMute = finder.castView(view, R.id.voice_mute, "field 'voiceMute'", android.widget.TextView.class);
    viewVoiceMute = view;
    // Debounced: after one click, further clicks on any debounced view are ignored until the main
    // thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_gift, "field 'voiceGift' and method 'onViewClicked'");
    target.voiceGift = finder.castView(view, R.id.voice_gift, "field 'voiceGift'", android.widget.TextView.class);
    viewVoiceGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_hands, "field 'voiceHands' and method 'onViewClicked'");
    target.voiceHands = finder.castView(view, R.id.voice_hands, "field 'voiceHands'", android.widget.TextView.class);
    viewVoiceHands = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_hangup, "field 'voiceHangup' and method 'onViewClicked'");
    target.voiceHangup = finder.castView(view, R.id.voice_hangup, "field 'voiceHangup'", android.widget.TextView.class);
    viewVoiceHangup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Answer and the two hang-up views all route to onViewClicked, which separates them by id.
    view = finder.findRequiredView(source, R.id.voice_answer, "field 'voiceAnswer' and method 'onViewClicked'");
    target.voiceAnswer = finder.castView(view, R.id.voice_answer, "field 'voiceAnswer'", android.widget.TextView.class);
    viewVoiceAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_hangup_one, "field 'voiceHangupOne' and method 'onViewClicked'");
    target.voiceHangupOne = finder.castView(view, R.id.voice_hangup_one, "field 'voiceHangupOne'", android.widget.TextView.class);
    viewVoiceHangupOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.voiceHead = finder.findRequiredViewAsType(source, R.id.voice_head, "field 'voiceHead'", com.mm.framework.widget.CircleImageView.class);
    target.voiceName = finder.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", android.widget.TextView.class);
    // The target field is spelled voice_txt, so this assignment has to follow any rename of that
    // field.
    target.voice_txt = finder.findRequiredViewAsType(source, R.id.voice_txt, "field 'voice_txt'", android.widget.TextView.class);
    target.voiceTime = finder.findRequiredViewAsType(source, R.id.voice_time, "field 'voiceTime'", android.widget.TextView.class);
    // Zoom is an ImageView, unlike the TextView controls above, and castView fails if the layout
    // changes that.
    view = finder.findRequiredView(source, R.id.voice_zoom, "field 'voiceZoom' and method 'onViewClicked'");
    target.voiceZoom = finder.castView(view, R.id.voice_zoom, "field 'voiceZoom'", android.widget.ImageView.class);
    viewVoiceZoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same callAudioFloat id that the video screen's binding uses for its own mFloatView.
    target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", android.widget.LinearLayout.class);
    target.voiceBrg = finder.findRequiredViewAsType(source, R.id.voice_brg, "field 'voiceBrg'", android.widget.ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared before the listeners, which are then reached only through this
    // binding's own references.
    target.voiceMute = null;
    target.voiceGift = null;
    target.voiceHands = null;
    target.voiceHangup = null;
    target.voiceAnswer = null;
    target.voiceHangupOne = null;
    target.voiceHead = null;
    target.voiceName = null;
    target.voice_txt = null;
    target.voiceTime = null;
    target.voiceZoom = null;
    target.mFloatView = null;
    target.voiceBrg = null;
    // Detaching each listener drops the view's hold on the activity through the captured target.
    viewVoiceMute.setOnClickListener(null);
    viewVoiceMute = null;
    viewVoiceGift.setOnClickListener(null);
    viewVoiceGift = null;
    viewVoiceHands.setOnClickListener(null);
    viewVoiceHands = null;
    viewVoiceHangup.setOnClickListener(null);
    viewVoiceHangup = null;
    viewVoiceAnswer.setOnClickListener(null);
    viewVoiceAnswer = null;
    viewVoiceHangupOne.setOnClickListener(null);
    viewVoiceHangupOne = null;
    viewVoiceZoom.setOnClickListener(null);
    viewVoiceZoom = null;

    // Marks the binding as spent.
    this.target = null;
  }
}
