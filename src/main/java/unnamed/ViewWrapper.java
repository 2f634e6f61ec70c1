/*
 * Holds one View, set at construction and never reassigned.
 */
package unnamed;

import android.view.View;

public final class ViewWrapper {
  public final View view;

  public ViewWrapper(View view) {
    this.view = view;
  }
}
