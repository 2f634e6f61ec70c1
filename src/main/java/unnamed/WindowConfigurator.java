/*
 * Passes a window's layout attributes to WindowParams.adjust; a null window throws
 * NullPointerException first.
 */
package unnamed;

import android.view.Window;

public class WindowConfigurator extends WindowConfiguratorBase {
  @Override
  public void configure(Window window) {
    window.getClass();
    WindowParams.adjust(window.getAttributes());
  }
}
