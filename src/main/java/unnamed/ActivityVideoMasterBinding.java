/*
 * Holds the main activity's drawer root, navigation view and toolbar as typed fields; getRoot
 * returns rootView.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

/** View binding of layout activity_video_master. */
public final class ActivityVideoMasterBinding implements ViewBinding {
    /**
     * rootView and drawerLayout are both DrawerLayouts; the back handler and the side-menu actions
     * close the drawer through drawerLayout.
     */
    public final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final Toolbar toolbar;

    public ActivityVideoMasterBinding(DrawerLayout rootView, DrawerLayout drawerLayout, NavigationView navigationView, Toolbar toolbar, int flags) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
