package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Long press on a side-menu row added by SideMenuFragment.addMenuItem: runs the row's long-press
 * action and consumes the event.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final Function0 action;

    public LongClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.action.invoke();
        return true;
    }
}
