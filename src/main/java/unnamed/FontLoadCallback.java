/*
 * Reacts to the end of a font request: on failure or on success alike, it calls update(false) on
 * the owner's FontManager. It does so only while not suppressed and while the manager still
 * reports the typeface this callback was built with.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends FontCallbackBase {
    public final Typeface typeface;
    public final SwitchHolder owner;
    /**
     * While true, both callbacks do nothing.
     */
    public boolean suppressed;

    public FontLoadCallback(SwitchHolder switchHolder, Typeface typeface) {
        this.typeface = typeface;
        this.owner = switchHolder;
    }

    @Override
    public final void onFontRequestFailed(int errorCode) {
        if (!this.suppressed && ((FontManager) this.owner.delegate).isSame(this.typeface)) {
            ((FontManager) this.owner.delegate).update(false);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean isFallback) {
        // The retrieved typeface and the fallback flag are ignored; the check compares against the
        // stored typeface.
        if (!this.suppressed && ((FontManager) this.owner.delegate).isSame(this.typeface)) {
            ((FontManager) this.owner.delegate).update(false);
        }
    }
}
