/*
 * Singleton that restyles a dialog. resolve picks a style resource from the context's theme, and
 * apply layers that style onto the dialog's own theme so the export styling takes effect.
 */
package com.synetra.export.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class ExportDialogTheme {
    public static final ExportDialogTheme INSTANCE = new ExportDialogTheme();

    private ExportDialogTheme() {
    }

    // Uses the theme's exportDialogTheme attribute when set, otherwise the default overlay.
    public final int resolve(Context context) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.exportDialogTheme, typedValue, true)) {
            int resourceId = typedValue.resourceId;
            // A resourceId of 0 means the attribute resolved to a plain value rather than a style
            // reference, so the default overlay is used.
            if (resourceId != 0) {
                return resourceId;
            }
        }
        return R.style.ThemeOverlay_Export_Dialog;
    }

    public final Dialog apply(Dialog dialog) {
        Resources.Theme theme = dialog.getContext().getTheme();
        Context context = dialog.getContext();
        // Passing true forces the style's attributes to override values the theme already has.
        theme.applyStyle(resolve(context), true);
        return dialog;
    }
}
