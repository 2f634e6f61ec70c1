/*
 * Base for dialogs whose UI is written in Compose: subclasses implement Content, and onCreateView
 * returns a ComposeView holding a ComposableLambda built around this fragment. With
 * isWindowTransparent true, as it is by default, getHasRoundedBackground returns false and onStart
 * clears the window background to color 0, which is fully transparent.
 */
package com.synetra.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Objects;

import kotlin.Unit;

import unnamed.AppPreferences;
import unnamed.ComposableContent;
import unnamed.ComposableLambda;
import unnamed.Composer;
import unnamed.ComposerImpl;
import unnamed.ComposeView;

public abstract class ComposeDialogFragment extends BaseDialogFragment {
    public static final int $stable = BaseDialogFragment.$stable;
    /**
     * Subclasses change transparency by overriding isWindowTransparent, since this field is
     * private and always true.
     */
    private final boolean isWindowTransparent = true;

    public boolean isWindowTransparent() {
        return this.isWindowTransparent;
    }

    public abstract void Content(Composer composer, int i);

    @Override
    public boolean getHasRoundedBackground() {
        return !isWindowTransparent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(1, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        inflater.getClass();
        ComposeView composeView = new ComposeView(Objects.requireNonNull(requireContext()));
        composeView.setViewCompositionStrategy(AppPreferences.COMPOSITION_STRATEGY);
        composeView.setContent(new ComposableLambda(2052267432, new ComposableContent(1, this), true));
        return composeView;
    }

    private static final Unit onCreateView$lambda$0$0(ComposeDialogFragment this$0, Composer $composer, int $changed) {
        // changed is false only when the low two bits of $changed equal 2; when shouldExecute
        // returns false the group is skipped and Content is not called.
        boolean changed = ($changed & 3) != 2;
        ComposerImpl composer = (ComposerImpl) $composer;
        if (composer.shouldExecute($changed & 1, changed)) {
            this$0.Content(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public static path into the private body above, applying the same skip check.
     */
    public static Unit invokeContent(ComposeDialogFragment composeDialogFragment, Composer composer, int i) {
        return onCreateView$lambda$0$0(composeDialogFragment, composer, i);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isWindowTransparent()) {
            // Each step is null-checked, so with no dialog or no window the background stays
            // unchanged.
            Dialog it = getDialog();
            if (it != null) {
                Window window = it.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
            }
        }
    }
}
