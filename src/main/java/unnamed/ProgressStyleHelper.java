/*
 * Copies app-side progress segments and points into an Android Notification.ProgressStyle. Each
 * item is converted through ProgressStyleParts and then given its semantic style, and items are
 * added in list iteration order.
 */
package unnamed;

import android.app.Notification;

import java.util.List;

public abstract class ProgressStyleHelper {
    public static void addProgressSegments(
            Notification.ProgressStyle progressStyle,
            List<ProgressSegment> segments) {
        // Each segment is appended to the style in turn; an empty list leaves the style unchanged.
        for (ProgressSegment segment : segments) {
            progressStyle.addProgressSegment(
                    toSegment(segment));
        }
    }

    public static void addProgressPoints(
            Notification.ProgressStyle progressStyle,
            List<ProgressPoint> points) {
        for (ProgressPoint point : points) {
            progressStyle.addProgressPoint(
                    toPoint(point));
        }
    }

    public static Notification.ProgressStyle.Segment toSegment(
            ProgressSegment segment) {
        // ProgressStyleParts builds the base platform segment, and setSemanticStyle returns that
        // same object, so the styled segment comes back in one expression.
        return ProgressStyleParts.newSegment(segment).setSemanticStyle(segment.semanticStyle);
    }

    public static Notification.ProgressStyle.Point toPoint(
            ProgressPoint point) {
        // Mirrors toSegment for points: ProgressStyleParts builds the point, then the semantic
        // style is applied.
        return ProgressStyleParts.newPoint(point).setSemanticStyle(point.semanticStyle);
    }
}
