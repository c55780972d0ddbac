/*
 * Wires the screen's views into fields of the target activity and routes clicks on seven of them
 * to its onViewClicked method. The constructor looks each view up in source by resource id, stores
 * it in the matching target field, and for clickable views also keeps the view in a private field
 * and attaches a debounced listener. unbind undoes this: it nulls the target's fields, detaches
 * and drops the kept listeners, and then forgets the target. The constructor must run before
 * unbind, and unbind may run only once per instance.
 */
package com.lanlanix.youtan.newcall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;
import com.mm.framework.widget.CircleImageView;

/**
 * T may be the activity or any subclass of it, so the same binding serves subclasses that inherit
 * these fields.
 */
public class NewSpeedVoiceActivity_ViewBinding<T extends NewSpeedVoiceActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind; unbind treats null as the sign that
     * the bindings were already cleared.
     */
    protected T target;

    /**
     * This and the six similar fields below hold the views that received click listeners, so
     * unbind can still detach those listeners after the target's fields are nulled.
     */
    private View view2131756351;

    private View view2131756352;

    private View view2131756349;

    private View view2131756353;

    private View view2131756354;

    private View view2131756355;

    private View view2131756347;

    /**
     * Each lookup fails with an exception if the id is missing from source, and its description
     * string names the field in that error. Binding therefore stops at the first absent view.
     */
    public NewSpeedVoiceActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // One local is reused for every clickable view, and each value is also copied into its own
        // field for unbind.
        View view;
        target.voiceHead = finder.findRequiredViewAsType(source, R.id.voice_head, "field 'voiceHead'", CircleImageView.class);
        target.voiceName = finder.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
        target.voice_txt = finder.findRequiredViewAsType(source, R.id.voice_txt, "field 'voice_txt'", TextView.class);
        target.voiceTime = finder.findRequiredViewAsType(source, R.id.voice_time, "field 'voiceTime'", TextView.class);
        // Clickable views are found untyped first so the same View can both get the listener and
        // be cast into the typed field; castView checks that the view really is a TextView.
        view = finder.findRequiredView(source, R.id.voice_gift, "field 'voiceGift' and method 'onViewClicked'");
        target.voiceGift = finder.castView(view, R.id.voice_gift, "field 'voiceGift'", TextView.class);
        view2131756351 = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
        // current main-thread message finishes, so a double tap yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same method with the clicked view, so the activity
                // must tell the buttons apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.voice_hands, "field 'voiceHands' and method 'onViewClicked'");
        target.voiceHands = finder.castView(view, R.id.voice_hands, "field 'voiceHands'", TextView.class);
        view2131756352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.voice_mute, "field 'voiceMute' and method 'onViewClicked'");
        target.voiceMute = finder.castView(view, R.id.voice_mute, "field 'voiceMute'", TextView.class);
        view2131756349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.voice_hangup, "field 'voiceHangup' and method 'onViewClicked'");
        target.voiceHangup = finder.castView(view, R.id.voice_hangup, "field 'voiceHangup'", TextView.class);
        view2131756353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.voice_answer, "field 'voiceAnswer' and method 'onViewClicked'");
        target.voiceAnswer = finder.castView(view, R.id.voice_answer, "field 'voiceAnswer'", TextView.class);
        view2131756354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.voice_hangup_one, "field 'voiceHangupOne' and method 'onViewClicked'");
        target.voiceHangupOne = finder.castView(view, R.id.voice_hangup_one, "field 'voiceHangupOne'", TextView.class);
        view2131756355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // voiceBrg is bound without a listener, so unbind only nulls it.
        target.voiceBrg = finder.findRequiredViewAsType(source, R.id.voice_brg, "field 'voiceBrg'", ImageView.class);
        view = finder.findRequiredView(source, R.id.voice_zoom, "field 'voiceZoom' and method 'onViewClicked'");
        target.voiceZoom = finder.castView(view, R.id.voice_zoom, "field 'voiceZoom'", ImageView.class);
        view2131756347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last four views are plain field bindings with no click handling.
        target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
        target.tvLast = finder.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
        target.tv_free = finder.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
        target.tvLastContent = finder.findRequiredViewAsType(source, R.id.tv_last_content, "field 'tvLastContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call, or a call after the target was cleared, fails here before anything
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any code in the target that reads these fields sees null instead of a
        // detached view.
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
        target.tvLast = null;
        target.tv_free = null;
        target.tvLastContent = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, and through
        // them the target, reachable.
        view2131756351.setOnClickListener(null);
        view2131756351 = null;
        view2131756352.setOnClickListener(null);
        view2131756352 = null;
        view2131756349.setOnClickListener(null);
        view2131756349 = null;
        view2131756353.setOnClickListener(null);
        view2131756353 = null;
        view2131756354.setOnClickListener(null);
        view2131756354 = null;
        view2131756355.setOnClickListener(null);
        view2131756355 = null;
        view2131756347.setOnClickListener(null);
        view2131756347 = null;

        // Marks the binding as cleared for the guard above.
        this.target = null;
    }
}
