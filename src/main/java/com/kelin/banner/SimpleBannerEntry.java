/*
 * Partial banner entry that holds one fixed, nullable value, returns no title or subtitle, and
 * leaves view creation to subclasses.
 */
package com.kelin.banner;

import android.support.annotation.Nullable;

public abstract class SimpleBannerEntry<D> implements BannerEntry<D> {

    private final @Nullable D value;

    public SimpleBannerEntry(@Nullable D value) {
        this.value = value;
    }

    @Override
    public final @Nullable D getValue() {
        return value;
    }

    @Override
    public boolean same(BannerEntry entry) {
        // Uses equals, which compares identity unless a subclass overrides it.
        return this.equals(entry);
    }

    @Override
    public @Nullable CharSequence getSubTitle() {
        return null;
    }

    @Override
    public @Nullable CharSequence getTitle() {
        return null;
    }
}
