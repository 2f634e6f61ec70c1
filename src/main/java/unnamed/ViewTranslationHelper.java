/*
 * A stateless singleton that either installs DefaultTranslationCallback on a view or clears the
 * view's translation callback, delegating directly to View's translation-callback methods from API
 * 31.
 */
package unnamed;

import android.view.View;

public final class ViewTranslationHelper {
    public static final ViewTranslationHelper INSTANCE = new ViewTranslationHelper();

    public final void clearTranslationCallback(View view) {
        view.clearViewTranslationCallback();
    }

    public final void setTranslationCallback(View view) {
        DefaultTranslationCallback defaultTranslationCallback = DefaultTranslationCallback.INSTANCE;
        view.setViewTranslationCallback(defaultTranslationCallback);
    }
}
