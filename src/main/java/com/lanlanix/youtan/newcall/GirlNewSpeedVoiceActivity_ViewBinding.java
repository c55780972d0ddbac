/*
 * Connects a GirlNewSpeedVoiceActivity's view fields to the views in its layout, and later
 * disconnects them, under Butter Knife's Unbinder contract. The constructor looks up each view by
 * resource id through the Finder and writes it into the target's field. For the ten clickable
 * views it also installs a debouncing listener that forwards to the target's single onViewClicked
 * method. Each clickable view is kept in a private field of this class so unbind can remove its
 * listener after the target's fields are nulled. Each binding is used once: it binds in the
 * constructor, unbinds once, and a second unbind throws.
 */
package com.lanlanix.youtan.newcall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.airbnb.lottie.LottieAnimationView;
import com.lanlanix.youtan.R;
import com.mm.framework.widget.CircleImageView;

/**
 * T may be the activity or a subclass of it; this class writes the target's fields and calls
 * onViewClicked directly, so those members must be accessible from this package.
 */
public class GirlNewSpeedVoiceActivity_ViewBinding<T extends GirlNewSpeedVoiceActivity> implements Unbinder {
    /**
     * Held from construction until unbind; a null value is the flag unbind checks to refuse a
     * second call.
     */
    protected T target;

    /**
     * Private copies of the clickable views, one per listener set in the constructor; unbind reads
     * these instead of the target's fields because those are cleared first.
     */
    private View voiceGiftClickView;
    private View voiceHandsClickView;
    private View voiceMuteClickView;
    private View voiceHangupClickView;
    private View voiceAnswerClickView;
    private View voiceHangupOneClickView;
    private View voiceZoomClickView;
    private View tvExitClickView;
    private View tvOutClickView;
    private View tvMuteClickView;

    /**
     * Binding is eager: when the constructor returns, every listed field on the target is set and
     * every listener is live. If a lookup fails partway, the exception leaves the fields and
     * listeners set before it in place.
     */
    public GirlNewSpeedVoiceActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is absent from the
        // searched views or the view is not of the given class, so a layout edit that drops or
        // retypes voice_head fails here at bind time rather than later at use.
        target.voiceHead = finder.findRequiredViewAsType(source, R.id.voice_head, "field 'voiceHead'", CircleImageView.class);
        target.voiceName = finder.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
        target.voice_txt = finder.findRequiredViewAsType(source, R.id.voice_txt, "field 'voice_txt'", TextView.class);
        target.voiceTime = finder.findRequiredViewAsType(source, R.id.voice_time, "field 'voiceTime'", TextView.class);
        // Clickable views take two steps, an untyped required lookup and then castView, so the
        // same View object both fills the field and receives the listener; the description names
        // the method because a missing view also leaves onViewClicked unreachable for it.
        View voiceGiftView = finder.findRequiredView(source, R.id.voice_gift, "field 'voiceGift' and method 'onViewClicked'");
        target.voiceGift = finder.castView(voiceGiftView, R.id.voice_gift, "field 'voiceGift'", TextView.class);
        voiceGiftClickView = voiceGiftView;
        // Butter Knife's debouncing listener ignores further clicks until the main thread has
        // moved on from an accepted one, so a rapid double tap on this view reaches onViewClicked
        // only once.
        voiceGiftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All ten clickable views share this one handler, so the activity has to tell them
                // apart by the clickedView passed in, for example by its id.
                target.onViewClicked(clickedView);
            }
        });
        View voiceHandsView = finder.findRequiredView(source, R.id.voice_hands, "field 'voiceHands' and method 'onViewClicked'");
        target.voiceHands = finder.castView(voiceHandsView, R.id.voice_hands, "field 'voiceHands'", TextView.class);
        voiceHandsClickView = voiceHandsView;
        voiceHandsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View voiceMuteView = finder.findRequiredView(source, R.id.voice_mute, "field 'voiceMute' and method 'onViewClicked'");
        target.voiceMute = finder.castView(voiceMuteView, R.id.voice_mute, "field 'voiceMute'", TextView.class);
        voiceMuteClickView = voiceMuteView;
        voiceMuteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View voiceHangupView = finder.findRequiredView(source, R.id.voice_hangup, "field 'voiceHangup' and method 'onViewClicked'");
        target.voiceHangup = finder.castView(voiceHangupView, R.id.voice_hangup, "field 'voiceHangup'", TextView.class);
        voiceHangupClickView = voiceHangupView;
        voiceHangupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View voiceAnswerView = finder.findRequiredView(source, R.id.voice_answer, "field 'voiceAnswer' and method 'onViewClicked'");
        target.voiceAnswer = finder.castView(voiceAnswerView, R.id.voice_answer, "field 'voiceAnswer'", TextView.class);
        voiceAnswerClickView = voiceAnswerView;
        voiceAnswerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View voiceHangupOneView = finder.findRequiredView(source, R.id.voice_hangup_one, "field 'voiceHangupOne' and method 'onViewClicked'");
        target.voiceHangupOne = finder.castView(voiceHangupOneView, R.id.voice_hangup_one, "field 'voiceHangupOne'", TextView.class);
        voiceHangupOneClickView = voiceHangupOneView;
        voiceHangupOneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // voiceBrg gets no listener, so it is bound with the one-step typed lookup and has no
        // private copy here.
        target.voiceBrg = finder.findRequiredViewAsType(source, R.id.voice_brg, "field 'voiceBrg'", ImageView.class);
        View voiceZoomView = finder.findRequiredView(source, R.id.voice_zoom, "field 'voiceZoom' and method 'onViewClicked'");
        target.voiceZoom = finder.castView(voiceZoomView, R.id.voice_zoom, "field 'voiceZoom'", ImageView.class);
        voiceZoomClickView = voiceZoomView;
        voiceZoomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // callAudioFloat fills mFloatView as a plain LinearLayout with no click handling attached
        // here.
        target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
        View tvExitView = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onViewClicked'");
        target.tv_exit = finder.castView(tvExitView, R.id.tv_exit, "field 'tv_exit'", TextView.class);
        tvExitClickView = tvExitView;
        tvExitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View tvOutView = finder.findRequiredView(source, R.id.tv_out, "field 'tv_out' and method 'onViewClicked'");
        target.tv_out = finder.castView(tvOutView, R.id.tv_out, "field 'tv_out'", TextView.class);
        tvOutClickView = tvOutView;
        tvOutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View tvMuteView = finder.findRequiredView(source, R.id.tv_mute, "field 'tv_mute' and method 'onViewClicked'");
        target.tv_mute = finder.castView(tvMuteView, R.id.tv_mute, "field 'tv_mute'", TextView.class);
        tvMuteClickView = tvMuteView;
        tvMuteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_free_text = finder.findRequiredViewAsType(source, R.id.tv_free_text, "field 'tv_free_text'", TextView.class);
        target.tv_free = finder.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
        // The view with this id must be a LottieAnimationView; any other class fails the type
        // check and stops binding.
        target.love_AnimationView = finder.findRequiredViewAsType(source, R.id.love_AnimationView, "field 'love_AnimationView'", LottieAnimationView.class);
    }

    /**
     * Drops the target's view references and detaches every listener. Each anonymous listener
     * captures the final target, so a listener left attached would keep the activity reachable
     * from its view.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks a binding already cleared, so a second unbind throws
        // IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nineteen fields are cleared here, matching the nineteen set in the constructor; a field
        // added there needs a matching line here.
        target.voiceHead = null;
        target.voiceName = null;
        target.voice_txt = null;
        target.voiceTime = null;
        target.voiceGift = null;
        target.voiceHands = null;
        target.voiceMute = null;
        target.voiceHangup = null;
        target.voiceAnswer = null;
        target.voiceHangupOne = null;
        target.voiceBrg = null;
        target.voiceZoom = null;
        target.mFloatView = null;
        target.tv_exit = null;
        target.tv_out = null;
        target.tv_mute = null;
        target.tv_free_text = null;
        target.tv_free = null;
        target.love_AnimationView = null;

        // Listeners are removed through the private copies, which still hold the views even though
        // the target's matching fields were nulled just above.
        voiceGiftClickView.setOnClickListener(null);
        voiceGiftClickView = null;
        voiceHandsClickView.setOnClickListener(null);
        voiceHandsClickView = null;
        voiceMuteClickView.setOnClickListener(null);
        voiceMuteClickView = null;
        voiceHangupClickView.setOnClickListener(null);
        voiceHangupClickView = null;
        voiceAnswerClickView.setOnClickListener(null);
        voiceAnswerClickView = null;
        voiceHangupOneClickView.setOnClickListener(null);
        voiceHangupOneClickView = null;
        voiceZoomClickView.setOnClickListener(null);
        voiceZoomClickView = null;
        tvExitClickView.setOnClickListener(null);
        tvExitClickView = null;
        tvOutClickView.setOnClickListener(null);
        tvOutClickView = null;
        tvMuteClickView.setOnClickListener(null);
        tvMuteClickView = null;

        // Cleared last, so the guard at the top rejects any later call.
        this.target = null;
    }
}
