/*
 * Creates a NewSpeedVoiceActivity_ViewBinding for the target and source, which binds during
 * construction; callers keep the returned Unbinder to release it.
 */
package com.lanlanix.youtan.newcall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewSpeedVoiceActivity_ViewBinder implements ViewBinder<NewSpeedVoiceActivity> {
    @Override public Unbinder bind(Finder finder, NewSpeedVoiceActivity target, Object source) {
        return new NewSpeedVoiceActivity_ViewBinding<>(target, finder, source);
    }
}
