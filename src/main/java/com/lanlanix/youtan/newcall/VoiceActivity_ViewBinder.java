/*
 * Creates a fresh binding on every call, so each bind gets its own Unbinder, and its unbind
 * releases only that binding.
 */
package com.lanlanix.youtan.newcall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds the binding object that ButterKnife.bind uses for this screen.
 */
public final class VoiceActivity_ViewBinder implements ViewBinder<VoiceActivity> {
    @Override
    public Unbinder bind(Finder finder, VoiceActivity target, Object source) {
        return new VoiceActivity_ViewBinding<>(target, finder, source);
    }
}
