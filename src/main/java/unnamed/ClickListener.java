package unnamed;

import android.content.Context;
import android.view.View;

import com.synetra.sidemenu.App;
import com.synetra.sidemenu.SideMenuFragment;
import com.synetra.sidemenu.utils.UtilsKt;
import com.synetra.videomasterpro.R;

/**
 * Taps on the side menu's social buttons and app entries; the kind picks the action, and each ends
 * by invoking the fragment's callback. Kinds 0, 1, 2, 4, 5, 6 open a social page of this app (app
 * is the running app's entry, or null when it is not listed: then no page opens); kind 3 opens the
 * other app if installed, else its store page.
 */
public final class ClickListener implements View.OnClickListener {
    public final App app;
    public final SideMenuFragment fragment;
    public final int kind;

    public ClickListener(App app, SideMenuFragment fragment, int kind) {
        this.app = app;
        this.fragment = fragment;
        this.kind = kind;
    }

    public ClickListener(SideMenuFragment fragment, App app) {
        this(app, fragment, 3);
    }

    @Override
    public final void onClick(View view) {
        Context context = this.fragment.requireContext();
        if (this.kind == 3) {
            UtilsKt.openApp(context, this.app.packageName, this.app.paidPackageName);
        } else if (this.app != null) {
            int link;
            switch (this.kind) {
                case 0:
                    link = this.app.tiktok;
                    break;
                case 1:
                    link = this.app.twitter;
                    break;
                case 2:
                    link = this.app.youtube;
                    break;
                case 4:
                    // The app list holds no Bluesky page per app: the maker's one is opened.
                    link = R.string.side_menu_bluesky_url;
                    break;
                case 5:
                    link = this.app.facebook;
                    break;
                default:
                    link = this.app.instagram;
                    break;
            }
            UtilsKt.openLink(context, context.getString(link));
        }
        this.fragment.callback.invoke();
    }
}
