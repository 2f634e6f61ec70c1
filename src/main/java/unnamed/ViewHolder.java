/*
 * Concrete holder that wraps one item view and adds nothing to BaseViewHolder.
 */
package unnamed;

import android.view.View;

public final class ViewHolder extends BaseViewHolder {
    public ViewHolder(View view) {
        super(view);
    }
}
