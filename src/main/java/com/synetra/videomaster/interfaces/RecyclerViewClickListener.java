/*
 * Callback that receives a clicked view together with the position of its item.
 */
package com.synetra.videomaster.interfaces;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position);
}
