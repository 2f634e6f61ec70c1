package com.synetra.common;

import unnamed.AppLogger;
import unnamed.DebugTree;

public final class NativeLog {
    public static final void log(final int priority, final String tag, final String message) {
        // A null tag throws here, before any tree is given a tag.
        tag.getClass();
        DebugTree forest = AppLogger.forest;
        // every planted tree gets the tag for the next log call
        for (DebugTree tree : AppLogger.trees) {
            tree.explicitTag.set(tag);
        }
        forest.log(priority, message);
    }
}
