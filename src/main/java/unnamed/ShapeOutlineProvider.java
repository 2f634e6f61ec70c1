/*
 * Supplies a view's outline from one of three sources chosen by kind, casting target to the
 * matching type on every call. Kind 0 copies the outline from a Chip's q, kind 1 sets a rounded
 * rectangle from stored bounds, and any other kind uses a path.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
  public final int kind;
  public final Object target;

  public ShapeOutlineProvider(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void getOutline(View view, Outline outline) {
    switch (this.kind) {
      case 0:
        Chip chip = (Chip) this.target;
        // When q is null, an alpha of 0 makes the outline fully transparent, so the view casts no
        // shadow.
        if (chip.q != null) {
          chip.q.getOutline(outline);
        } else {
          outline.setAlpha(0.0f);
        }
        return;
      case 1:
        RoundedOutlineSource source = (RoundedOutlineSource) this.target;
        // When shape is null or the bounds are empty, the outline is left as it was passed in.
        if (source.shape != null) {
          if (!source.bounds.isEmpty()) {
            RectF bounds = source.bounds;
            // The float bounds are truncated to int, so a left of 10.7 becomes 10; only the corner
            // radius keeps its fraction.
            outline.setRoundRect(
                (int) bounds.left,
                (int) bounds.top,
                (int) bounds.right,
                (int) bounds.bottom,
                source.cornerRadius);
          }
          return;
        }
        return;
      default:
        Path path = ((PathOutlineSource) this.target).path;
        // An empty path leaves the outline untouched.
        if (!path.isEmpty()) {
          outline.setPath(path);
          return;
        }
        return;
    }
  }
}
