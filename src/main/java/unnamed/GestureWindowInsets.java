/*
 * Window insets implementation that converts the platform's system-gesture, mandatory-gesture and
 * tappable-element insets into InsetValues only on first request and caches each result. Both
 * constructors start every cache empty, so a copy built from another instance recomputes its
 * values instead of sharing the other's cached ones.
 */
package unnamed;

import android.view.WindowInsets;

public class GestureWindowInsets extends InsetsImpl {
    public InsetValues systemGestureInsets;
    public InsetValues mandatorySystemGestureInsets;
    public InsetValues tappableElementInsets;

    public GestureWindowInsets(WindowInsetsWrapper wrapper, WindowInsets windowInsets) {
        super(wrapper, windowInsets);
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    public GestureWindowInsets(WindowInsetsWrapper wrapper, GestureWindowInsets other) {
        super(wrapper, other);
        this.systemGestureInsets = null;
        this.mandatorySystemGestureInsets = null;
        this.tappableElementInsets = null;
    }

    @Override
    public InsetValues getMandatorySystemGestureInsets() {
        // Null means not yet computed; the first call reads the platform insets, and later calls
        // return the stored object without asking the platform again.
        if (this.mandatorySystemGestureInsets == null) {
            this.mandatorySystemGestureInsets = InsetValues.fromPlatform(this.platformInsets.getMandatorySystemGestureInsets());
        }
        return this.mandatorySystemGestureInsets;
    }

    @Override
    public InsetValues getSystemGestureInsets() {
        if (this.systemGestureInsets == null) {
            this.systemGestureInsets = InsetValues.fromPlatform(this.platformInsets.getSystemGestureInsets());
        }
        return this.systemGestureInsets;
    }

    @Override
    public InsetValues getTappableElementInsets() {
        if (this.tappableElementInsets == null) {
            this.tappableElementInsets = InsetValues.fromPlatform(this.platformInsets.getTappableElementInsets());
        }
        return this.tappableElementInsets;
    }

    @Override
    public WindowInsetsWrapper inset(int left, int top, int right, int bottom) {
        // Delegates the shrink to the platform WindowInsets and wraps the returned object in a new
        // wrapper with a null second argument.
        return WindowInsetsWrapper.wrap(this.platformInsets.inset(left, top, right, bottom), null);
    }

    /**
     * Does nothing, so insets passed here are not stored by this implementation.
     */
    @Override
    public void applyInsets(InsetValues insets) {
    }
}
