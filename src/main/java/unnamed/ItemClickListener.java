package unnamed;

import android.view.View;

import com.synetra.sidemenu.SideMenuFragment;

import kotlin.jvm.functions.Function0;

/**
 * Tap on a side-menu row. Only kind 5 is written here: a row added by SideMenuFragment.addMenuItem
 * runs its action, then the fragment's callback (the host closes the drawer with it).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;
    public final SideMenuFragment fragment;

    public ItemClickListener(int kind, Function0 action, SideMenuFragment fragment) {
        this.kind = kind;
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
        this.fragment.callback.invoke();
    }
}
