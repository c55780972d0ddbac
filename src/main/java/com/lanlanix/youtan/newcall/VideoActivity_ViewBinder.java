/*
 * Builds the binding that wires a VideoActivity's views from source and returns it as the Unbinder
 * used to clear them.
 */
package com.lanlanix.youtan.newcall;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoActivity_ViewBinder implements ViewBinder<VideoActivity> {
    @Override
    public Unbinder bind(Finder finder, VideoActivity target, Object source) {
        return new VideoActivity_ViewBinding<>(target, finder, source);
    }
}
