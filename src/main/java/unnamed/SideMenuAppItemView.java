package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The side menu's entry for another app; SideMenuFragment inflates layout_side_menu_app_item into
 * it and fills the icon, name and description.
 */
public final class SideMenuAppItemView extends FrameLayout {
    public SideMenuAppItemView(Context context) {
        super(context);
    }
}
