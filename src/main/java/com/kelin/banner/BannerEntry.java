/*
 * Describes one banner item, which creates its own view inside a parent, reports whether it
 * matches another entry, and may supply a value, title and subtitle.
 */
package com.kelin.banner;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

public interface BannerEntry<VALUE> {

    @NonNull
    View onCreateView(ViewGroup parent);

    boolean same(BannerEntry entry);

    @Nullable
    VALUE getValue();

    @Nullable
    CharSequence getTitle();

    @Nullable
    CharSequence getSubTitle();
}
