/*
 * A layout modifier node that bounds its child by optional minimum and maximum widths and heights
 * in density-independent units, where NaN means unset. computeConstraints turns these bounds into
 * pixel constraints. measure either clamps the incoming constraints into those, or, when
 * enforceIntrinsicConstraints is false, combines each set bound with the incoming one. Intrinsic
 * queries return the fixed size when one applies and otherwise clamp the child's answer. The node
 * takes its child's measured size as its own.
 */
package unnamed;

public final class SizeNode extends ModifierNode implements LayoutModifier {
    /**
     * NaN leaves a bound unset; set values are rounded to pixels in computeConstraints.
     */
    public float minWidth;
    public float minHeight;
    public float maxWidth;
    public float maxHeight;
    /**
     * When true, the incoming constraints are clamped into the target ones; when false, each unset
     * bound follows the incoming constraints.
     */
    public boolean enforceIntrinsicConstraints;

    @Override
    public final int maxIntrinsicHeight(Density density, IntrinsicMeasurable measurable, int width) {
        long constraints = computeConstraints((MeasureScope) density);
        // With a fixed height, min equals max, so that value is returned without asking the child.
        if (Constraints.hasFixedHeight(constraints)) {
            return Constraints.getMaxHeight(constraints);
        }
        // When enforceIntrinsicConstraints is false, the width offered to the child is first
        // clamped to the target width range. The child's answer is then clamped to the target
        // height range.
        return ConstraintsKt.constrainHeight(measurable.maxIntrinsicHeight(!enforceIntrinsicConstraints ? ConstraintsKt.constrainWidth(width, constraints) : width), constraints);
    }

    @Override
    public final int maxIntrinsicWidth(Density density, IntrinsicMeasurable measurable, int height) {
        long constraints = computeConstraints((MeasureScope) density);
        if (Constraints.hasFixedWidth(constraints)) {
            return Constraints.getMaxWidth(constraints);
        }
        return ConstraintsKt.constrainWidth(measurable.maxIntrinsicWidth(!enforceIntrinsicConstraints ? ConstraintsKt.constrainHeight(height, constraints) : height), constraints);
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, Measurable measurable, long constraints) {
        long targetConstraints = computeConstraints(measureScope);
        long childConstraints;
        if (enforceIntrinsicConstraints) {
            childConstraints = ConstraintsKt.constrain(constraints, targetConstraints);
        } else {
            int childMinWidth;
            if (!Float.isNaN(this.minWidth)) {
                childMinWidth = Constraints.getMinWidth(targetConstraints);
            } else {
                childMinWidth = Constraints.getMinWidth(constraints);
                int targetMaxWidth = Constraints.getMaxWidth(targetConstraints);
                // Example: an incoming min width of 200 with maxWidth set to 150 px gives the
                // child a min width of 150.
                if (childMinWidth > targetMaxWidth) {
                    childMinWidth = targetMaxWidth;
                }
            }
            int childMaxWidth;
            if (!Float.isNaN(this.maxWidth)) {
                childMaxWidth = Constraints.getMaxWidth(targetConstraints);
            } else {
                childMaxWidth = Constraints.getMaxWidth(constraints);
                int targetMinWidth = Constraints.getMinWidth(targetConstraints);
                if (childMaxWidth < targetMinWidth) {
                    childMaxWidth = targetMinWidth;
                }
            }
            int childMinHeight;
            if (!Float.isNaN(this.minHeight)) {
                childMinHeight = Constraints.getMinHeight(targetConstraints);
            } else {
                childMinHeight = Constraints.getMinHeight(constraints);
                int targetMaxHeight = Constraints.getMaxHeight(targetConstraints);
                if (childMinHeight > targetMaxHeight) {
                    childMinHeight = targetMaxHeight;
                }
            }
            int childMaxHeight;
            if (!Float.isNaN(this.maxHeight)) {
                childMaxHeight = Constraints.getMaxHeight(targetConstraints);
            } else {
                childMaxHeight = Constraints.getMaxHeight(constraints);
                int targetMinHeight = Constraints.getMinHeight(targetConstraints);
                if (childMaxHeight < targetMinHeight) {
                    childMaxHeight = targetMinHeight;
                }
            }
            childConstraints = ConstraintsKt.createConstraints(childMinWidth, childMaxWidth, childMinHeight, childMaxHeight);
        }
        // The child's measured width and height become this node's size, and placement is handed
        // to a PlaceAction that holds the placeable.
        Placeable placeable = measurable.measure(childConstraints);
        int width = placeable.width;
        int height = placeable.height;
        PlaceAction placeAction = new PlaceAction(placeable, 12);
        return measureScope.layout(width, height, EmptyMap.INSTANCE, placeAction);
    }

    @Override
    public final int minIntrinsicHeight(Density density, IntrinsicMeasurable measurable, int width) {
        long constraints = computeConstraints((MeasureScope) density);
        if (Constraints.hasFixedHeight(constraints)) {
            return Constraints.getMaxHeight(constraints);
        }
        return ConstraintsKt.constrainHeight(measurable.minIntrinsicHeight(!enforceIntrinsicConstraints ? ConstraintsKt.constrainWidth(width, constraints) : width), constraints);
    }

    @Override
    public final int minIntrinsicWidth(Density density, IntrinsicMeasurable measurable, int height) {
        long constraints = computeConstraints((MeasureScope) density);
        if (Constraints.hasFixedWidth(constraints)) {
            return Constraints.getMaxWidth(constraints);
        }
        return ConstraintsKt.constrainWidth(measurable.minIntrinsicWidth(!enforceIntrinsicConstraints ? ConstraintsKt.constrainHeight(height, constraints) : height), constraints);
    }

    public final long computeConstraints(MeasureScope measureScope) {
        // An unset max is unbounded (Integer.MAX_VALUE); a set max is rounded to pixels and
        // floored at 0.
        int minHeightPx = 0;
        int maxWidthPx;
        if (!Float.isNaN(this.maxWidth)) {
            maxWidthPx = measureScope.roundToPx(this.maxWidth);
            if (maxWidthPx < 0) {
                maxWidthPx = 0;
            }
        } else {
            maxWidthPx = Integer.MAX_VALUE;
        }
        int maxHeightPx;
        if (!Float.isNaN(this.maxHeight)) {
            maxHeightPx = measureScope.roundToPx(this.maxHeight);
            if (maxHeightPx < 0) {
                maxHeightPx = 0;
            }
        } else {
            maxHeightPx = Integer.MAX_VALUE;
        }
        int minWidthPx;
        if (!Float.isNaN(this.minWidth)) {
            minWidthPx = measureScope.roundToPx(this.minWidth);
            if (minWidthPx < 0) {
                minWidthPx = 0;
            }
            // A minimum is clamped into [0, max]. Example: a minWidth of 120 px with a maxWidth of
            // 80 px yields 80.
            if (minWidthPx > maxWidthPx) {
                minWidthPx = maxWidthPx;
            }
            // an unbounded minimum is treated as no minimum
            if (minWidthPx == Integer.MAX_VALUE) {
                minWidthPx = 0;
            }
        } else {
            minWidthPx = 0;
        }
        if (!Float.isNaN(this.minHeight)) {
            int boundedMinHeight = measureScope.roundToPx(this.minHeight);
            if (boundedMinHeight < 0) {
                boundedMinHeight = 0;
            }
            if (boundedMinHeight > maxHeightPx) {
                boundedMinHeight = maxHeightPx;
            }
            // Height follows the same rule: an unset or unbounded minimum leaves minHeightPx at 0.
            if (boundedMinHeight != Integer.MAX_VALUE) {
                minHeightPx = boundedMinHeight;
            }
        }
        return ConstraintsKt.createConstraints(minWidthPx, maxWidthPx, minHeightPx, maxHeightPx);
    }
}
