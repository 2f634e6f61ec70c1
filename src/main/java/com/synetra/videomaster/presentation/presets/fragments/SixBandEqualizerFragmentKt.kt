/*
 * Shorthand that sets a click listener and hands the clicked view to the given action.
 */
package com.synetra.videomaster.presentation.presets.fragments

import android.view.View

internal fun View.click(action: (View) -> Unit) {
    setOnClickListener {
        action(it)
    }
}
