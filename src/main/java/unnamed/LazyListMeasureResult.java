/*
 * Holds the result of measuring a lazy list: the visible items, the items before and after them,
 * viewport offsets, padding, spacing, an optional header and footer, and the first visible index
 * with its scroll fraction. Size, alignment lines, rulers and placement all come from the wrapped
 * MeasureResult. copyWithScrollDelta tries to shift the items by a scroll amount without a new
 * measure, and getPackedSize packs the wrapped size into one long.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class LazyListMeasureResult implements MeasureResult {
    public final List visibleItems;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final int totalItemsCount;
    public final Orientation orientation;
    public final int viewportStartOffset;
    public final int viewportEndOffset;
    public final int itemSpacing;
    public final LazyListItem headerItem;
    public final LazyListItem footerItem;
    public final float firstVisibleItemScrollFraction;
    public final int firstVisibleItemIndex;
    public final boolean reverseLayout;
    public final LazyListConfig lazyListConfig;
    public final MeasureResult measureResult;
    public final boolean isLookingAhead;
    public final List beforeItems;
    public final List afterItems;
    public final CoroutineScope scope;

    public LazyListMeasureResult(List visibleItems, int beforeContentPadding, int afterContentPadding, int totalItemsCount, Orientation orientation, int viewportStartOffset, int viewportEndOffset, int itemSpacing, LazyListItem headerItem, LazyListItem footerItem, float firstVisibleItemScrollFraction, int firstVisibleItemIndex, boolean reverseLayout, LazyListConfig lazyListConfig, MeasureResult measureResult, boolean isLookingAhead, List beforeItems, List afterItems, CoroutineScope scope) {
        this.visibleItems = visibleItems;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.totalItemsCount = totalItemsCount;
        this.orientation = orientation;
        this.viewportStartOffset = viewportStartOffset;
        this.viewportEndOffset = viewportEndOffset;
        this.itemSpacing = itemSpacing;
        this.headerItem = headerItem;
        this.footerItem = footerItem;
        this.firstVisibleItemScrollFraction = firstVisibleItemScrollFraction;
        this.firstVisibleItemIndex = firstVisibleItemIndex;
        this.reverseLayout = reverseLayout;
        this.lazyListConfig = lazyListConfig;
        this.measureResult = measureResult;
        this.isLookingAhead = isLookingAhead;
        this.beforeItems = beforeItems;
        this.afterItems = afterItems;
        this.scope = scope;
    }

    /**
     * Builds an empty result: no items, horizontal, no header or footer, index 0, fraction 0, not
     * reversed and not lookahead.
     */
    public LazyListMeasureResult(int beforeContentPadding, int afterContentPadding, int totalItemsCount, int viewportStartOffset, int viewportEndOffset, int itemSpacing, LazyListConfig lazyListConfig, MeasureResult measureResult, CoroutineScope scope) {
        this(EmptyList.INSTANCE, beforeContentPadding, afterContentPadding, totalItemsCount, Orientation.Horizontal, viewportStartOffset, viewportEndOffset, itemSpacing, null, null, 0.0F, 0, false, lazyListConfig, measureResult, false, EmptyList.INSTANCE, EmptyList.INSTANCE, scope);
    }

    @Override
    public final Map getAlignmentLines() {
        return this.measureResult.getAlignmentLines();
    }

    @Override
    public final void placeChildren() {
        this.measureResult.placeChildren();
    }

    @Override
    public final int getHeight() {
        return this.measureResult.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.measureResult.getWidth();
    }

    @Override
    public final Function1 getRulers() {
        return this.measureResult.getRulers();
    }

    /** Returns a shifted copy when the scroll stays within the current items, or null if a remeasure is needed. */
    public final LazyListMeasureResult copyWithScrollDelta(int scrollOffset) {
        // The sum of the two paddings serves both as the exclusive upper bound for the new index
        // and as the divisor for the change in fraction.
        int itemSizeWithSpacing = this.beforeContentPadding + this.afterContentPadding;
        if (!this.isLookingAhead) {
            List visibleItems = this.visibleItems;
            if (!visibleItems.isEmpty() && this.headerItem != null) {
                // Example: index 5, scrollOffset 2 and paddings 8 and 4 give a size of 12 and a
                // new index of 3, which lies within [0, 12).
                int firstItemIndex = this.firstVisibleItemIndex - scrollOffset;
                if (firstItemIndex >= 0 && firstItemIndex < itemSizeWithSpacing) {
                    // Continuing the example: deltaFraction is 2/12, about 0.167, so a fraction of
                    // 0.1 becomes about -0.067, inside the open range (-0.5, 0.5) that the next
                    // check needs. A size of zero gives a delta of 0 instead of dividing by zero.
                    float deltaFraction = itemSizeWithSpacing != 0 ? (float) scrollOffset / itemSizeWithSpacing : 0.0F;
                    float newScrollFraction = this.firstVisibleItemScrollFraction - deltaFraction;
                    if (this.footerItem != null && !(newScrollFraction >= 0.5F) && !(newScrollFraction <= -0.5F)) {
                        LazyListItem firstItem = (LazyListItem) Lists.first(visibleItems);
                        LazyListItem lastItem = (LazyListItem) Lists.last(visibleItems);
                        int viewportEnd = this.viewportEndOffset;
                        int viewportStart = this.viewportStartOffset;
                        // Both ends need room beyond the scroll amount. For a negative offset, the
                        // smaller of the two item-offset-plus-size-minus-viewport-bound values
                        // must exceed -scrollOffset; otherwise, the smaller of viewport start
                        // minus first offset and viewport end minus last offset must exceed
                        // scrollOffset.
                        if (scrollOffset < 0
                                ? Math.min(firstItem.offset + itemSizeWithSpacing - viewportStart, lastItem.offset + itemSizeWithSpacing - viewportEnd) > -scrollOffset
                                : Math.min(viewportStart - firstItem.offset, viewportEnd - lastItem.offset) > scrollOffset) {
                            // Items are shifted in place, and the copy shares these same lists, so
                            // this result's items move as well.
                            int size = visibleItems.size();
                            for (int index = 0; index < size; index++) {
                                ((LazyListItem) visibleItems.get(index)).applyScrollDelta(scrollOffset);
                            }
                            List beforeItems = this.beforeItems;
                            int beforeSize = beforeItems.size();
                            for (int index = 0; index < beforeSize; index++) {
                                ((LazyListItem) beforeItems.get(index)).applyScrollDelta(scrollOffset);
                            }
                            List afterItems = this.afterItems;
                            int afterSize = afterItems.size();
                            for (int index = 0; index < afterSize; index++) {
                                ((LazyListItem) afterItems.get(index)).applyScrollDelta(scrollOffset);
                            }
                            // A positive offset turns the reverse flag on; otherwise the flag
                            // carries over.
                            boolean newReverseLayout = this.reverseLayout || scrollOffset > 0;
                            return new LazyListMeasureResult(this.visibleItems, this.beforeContentPadding, this.afterContentPadding, this.totalItemsCount, this.orientation, this.viewportStartOffset, this.viewportEndOffset, this.itemSpacing, this.headerItem, this.footerItem, newScrollFraction, firstItemIndex, newReverseLayout, this.lazyListConfig, this.measureResult, this.isLookingAhead, this.beforeItems, this.afterItems, this.scope);
                        }
                    }
                }
            }
        }
        return null;
    }

    public final long getPackedSize() {
        MeasureResult measureResult = this.measureResult;
        // Width fills the high 32 bits and height the low 32, masked so that a negative height
        // cannot spread its sign; width 3 and height 5 pack to 0x0000000300000005.
        return (long) measureResult.getWidth() << 32 | measureResult.getHeight() & 0xffffffffL;
    }
}
