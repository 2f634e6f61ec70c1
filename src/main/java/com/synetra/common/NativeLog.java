package com.synetra.common;

import timber.log.Timber;

public final class NativeLog {
    public static final void log(final int priority, final String tag, final String message) {
        // A null tag throws here, before any tree is given a tag.
        tag.getClass();
        // every planted tree gets the tag for the next log call
        Timber.tag(tag);
        Timber.log(priority, message);
    }
}
