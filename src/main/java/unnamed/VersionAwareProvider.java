/*
 * Chooses a UI context provider by platform level at construction: Api34ContextProvider on API 34
 * and later, and PreferencesSerializer on earlier levels.
 */
package unnamed;

import android.os.Build;

public final class VersionAwareProvider implements VersionAware {
    public final UiContextProvider provider;

    public VersionAwareProvider() {
        this.provider = Build.VERSION.SDK_INT >= 34 ? Api34ContextProvider.INSTANCE : PreferencesSerializer.INSTANCE;
        Integer[] values = {1, 2, 4, 8, 16, 32, 64, 128};
        ListUtils.fromArray(values);
    }
}
