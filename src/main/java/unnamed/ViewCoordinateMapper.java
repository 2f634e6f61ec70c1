/*
 * Maps view-local points into window coordinates. It builds the view's local-to-screen matrix,
 * shifts it by the root view's window location minus its screen location, and transforms the
 * points in place. The matrix and location array are reused across calls rather than allocated
 * each time.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewCoordinateMapper implements CoordinateMapper {
    public final Matrix matrix = new Matrix();
    public final int[] location = new int[2];

    @Override // unnamed.CoordinateMapper
    public void mapPoints(View view, float[] viewPoints) {
        this.matrix.reset();
        view.transformMatrixToGlobal(this.matrix);
        ViewParent parent = view.getParent();
        // Walks up to the topmost ancestor that is a View.
        while (parent instanceof View) {
            view = (View) parent;
            parent = view.getParent();
        }
        view.getLocationOnScreen(this.location);
        int i = this.location[0];
        int i2 = this.location[1];
        view.getLocationInWindow(this.location);
        // If the root sits at (0, 100) on screen and (0, 0) in its window, the matrix is shifted
        // by (0, -100), turning screen positions into window positions.
        this.matrix.postTranslate(this.location[0] - i, this.location[1] - i2);
        Helpers.transformPoints(this.matrix, viewPoints);
    }
}
