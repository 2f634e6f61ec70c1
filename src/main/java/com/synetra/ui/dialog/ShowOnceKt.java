package com.synetra.ui.dialog;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import unnamed.AppLogger;
import unnamed.StringConcatHelper;

public final class ShowOnceKt {
    /**
     * Does nothing when manager.K is true, when the fragment is already added, or when a fragment
     * with the same tag exists. Repeated calls therefore show one dialog.
     */
    public static final void showOnce(DialogFragment dialogFragment, FragmentManager manager, String tag) {
        dialogFragment.getClass();
        manager.getClass();
        tag.getClass();
        if (!manager.K) {
            if (!dialogFragment.isAdded()) {
                if (manager.F(tag) != null) {
                    AppLogger.INSTANCE.log(tag + " is already shown, ignoring");
                    return;
                }
                boolean immediate = manager.Q();
                BackStackRecord transaction = new BackStackRecord(manager);
                transaction.c(0, dialogFragment, tag, 1);
                // When manager.Q() is true the commit is attempted immediately; an
                // IllegalStateException from either path falls back to the asynchronous commit
                // below.
                try {
                    if (immediate) {
                        if (!transaction.g) {
                            transaction.h = false;
                            transaction.r.B(transaction, true);
                            return;
                        }
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.h();
                } catch (IllegalStateException e) {
                    AppLogger appLogger = AppLogger.INSTANCE;
                    appLogger.log(StringConcatHelper.concat("Falling back to an async commit for ", tag, ": ", e.getMessage()));
                    // A new record is built instead of reusing the one that failed.
                    BackStackRecord transaction2 = new BackStackRecord(manager);
                    transaction2.c(0, dialogFragment, tag, 1);
                    transaction2.g(true, true);
                }
            }
        }
    }
}
