@file:JvmName("InputDialogFragmentKt")

package com.synetra.ui.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.synetra.ui.dialog.ShowOnceKt.showOnce

/**
 * Shows an [InputDialogFragment] pre-filled with [text] through this Fragment's
 * childFragmentManager. Labels fall back to `android.R.string.ok` / `android.R.string.cancel`.
 */
fun Fragment.showInputDialog(
    requestKey: String,
    title: String? = null,
    message: String? = null,
    text: String? = null,
    hint: String? = null,
    confirmText: String? = null,
    cancelText: String? = null,
    payload: Bundle? = null,
) {
    // Register Fragment.onInputResult with the same requestKey, because the result arrives on this
    // fragment's childFragmentManager.
    showOnce(InputDialogFragment.newInstance(requestKey, title, message, text, hint, confirmText, cancelText, payload), childFragmentManager, requestKey)
}

/**
 * Shows an [InputDialogFragment] pre-filled with [text] through this Activity's
 * FragmentManager. Labels fall back to `android.R.string.ok` / `android.R.string.cancel`.
 */
fun FragmentActivity.showInputDialog(
    requestKey: String,
    title: String? = null,
    message: String? = null,
    text: String? = null,
    hint: String? = null,
    confirmText: String? = null,
    cancelText: String? = null,
    payload: Bundle? = null,
) {
    // Pair with FragmentActivity.onInputResult under the same requestKey, because the result
    // arrives on supportFragmentManager.
    showOnce(InputDialogFragment.newInstance(requestKey, title, message, text, hint, confirmText, cancelText, payload), supportFragmentManager, requestKey)
}
