/*
 * Callback pair for an image target: one call when its bitmap is ready, one when the target is
 * cleared.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onCleared();

    void onBitmapReady(ImageTarget imageTarget, Bitmap bitmap);
}
