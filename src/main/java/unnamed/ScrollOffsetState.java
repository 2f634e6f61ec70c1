/*
 * Keeps a scroll offset along one axis that follows changing item bounds. updateOffset compares
 * the new bounds with the last ones and moves offsetAnim just enough to bring them into the
 * visible length. It then clamps the offset to the scroll range. sizeAnim holds that range and
 * lengthAnim holds the latest visible length.
 */
package unnamed;

public final class ScrollOffsetState {
    public static final Saver SAVER;
    public final AnimatedInt lengthAnim;
    public final AnimatedFloat sizeAnim;
    public final AnimatedFloat offsetAnim;
    public long lastTime;
    public final Mover mover;
    public Size lastBounds;

    static {
        SaverConfig config = SaverConfig.DEFAULT;
        SAVER = Factories.saver(Converters.DEFAULT, config);
    }

    public ScrollOffsetState(Orientation orientation, float initialLength) {
        this.offsetAnim = new AnimatedFloat(initialLength);
        this.sizeAnim = new AnimatedFloat(0.0f);
        this.lengthAnim = new AnimatedInt(0);
        this.lastBounds = Size.ZERO;
        this.lastTime = Time.ZERO;
        Easing easing = Easing.DEFAULT;
        this.mover = new Mover(orientation, easing);
    }

    // Scrolls the offset so that changed bounds stay inside the visible length, then clamps it.
    public final void updateOffset(Orientation orientation, Size size, int currentLength, int targetLength) {
        // Scroll range is targetLength minus currentLength; for example, 300 and 100 allow offsets
        // 0 to 200.
        float initialOffset = targetLength - currentLength;
        sizeAnim.set(initialOffset);
        // Only left and top are compared, so a change to right or bottom alone does not scroll.
        boolean isChanged = size.left != lastBounds.left || size.top != lastBounds.top;
        float newOffset;
        if (isChanged) {
            boolean isVertical = orientation == Orientation.Vertical;
            float sizeA = isVertical ? size.top : size.left;
            float sizeB = isVertical ? size.bottom : size.right;
            float currentOffset = offsetAnim.get();
            newOffset = currentLength;
            // If the end is past the window, or the start is before it and the bounds are longer
            // than the window, the end edge is aligned. Example: offset 50, length 100 and bounds
            // 180 to 200 give 200 - 150 = 50, so the offset becomes 100.
            if (sizeB > currentOffset + (float) newOffset || (sizeA < currentOffset && sizeB - sizeA > (float) newOffset)) {
                newOffset = sizeB - (currentOffset + (float) newOffset);
            } else if (sizeA < currentOffset && sizeB - sizeA <= (float) newOffset) {
                // If the start is before the window and the bounds fit, the offset scrolls back to
                // the start edge; bounds 20 to 40 at offset 50 give -30.
                newOffset = sizeA - currentOffset;
            } else {
                newOffset = 0.0f;
            }

            float current = offsetAnim.get();
            offsetAnim.set(current + newOffset);
            lastBounds = size;
        }

        // The clamp runs on every call, so a shrunken range takes effect even when the bounds did
        // not change.
        offsetAnim.set(MathUtils.clamp(offsetAnim.get(), 0.0f, initialOffset));
        lengthAnim.set(currentLength);
    }
}
