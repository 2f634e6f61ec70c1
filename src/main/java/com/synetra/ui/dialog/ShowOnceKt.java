package com.synetra.ui.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import timber.log.Timber;

public final class ShowOnceKt {
    /**
     * Does nothing when the manager is destroyed, when the fragment is already added, or when a
     * fragment with the same tag exists. Repeated calls therefore show one dialog.
     */
    public static final void showOnce(DialogFragment dialogFragment, FragmentManager manager, String tag) {
        dialogFragment.getClass();
        manager.getClass();
        tag.getClass();
        if (!manager.isDestroyed()) {
            if (!dialogFragment.isAdded()) {
                if (manager.findFragmentByTag(tag) != null) {
                    Timber.d(tag + " is already shown, ignoring");
                    return;
                }
                boolean immediate = !manager.isStateSaved();
                FragmentTransaction transaction = manager.beginTransaction().add(dialogFragment, tag);
                // While the manager's state is not saved the commit is attempted immediately; an
                // IllegalStateException from either path falls back to the asynchronous commit
                // below.
                try {
                    if (immediate) {
                        transaction.commitNowAllowingStateLoss();
                        return;
                    }
                    transaction.commit();
                } catch (IllegalStateException e) {
                    Timber.d("Falling back to an async commit for " + tag + ": " + e.getMessage());
                    // A new transaction is built instead of reusing the one that failed.
                    manager.beginTransaction().add(dialogFragment, tag).commitAllowingStateLoss();
                }
            }
        }
    }
}
