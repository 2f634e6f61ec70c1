/*
 * Adds View extensions: a lambda click listener, and show/hide via VISIBLE/GONE with a visibility
 * check.
 */
package com.synetra.equalizer

import android.view.View

fun View.click(listener: (v: View) -> Unit) {
    setOnClickListener { listener(it) }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.visible(): Boolean {
    return visibility == View.VISIBLE
}
