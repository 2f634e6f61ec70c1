/*
 * Gives fragments and activities a one-call way to show a ConfirmationDialogFragment. Each
 * overload passes its arguments unchanged to newInstance and hands the new fragment to showOnce,
 * with the request key as the tag. The fragment overload uses childFragmentManager and the
 * activity overload uses supportFragmentManager, so results arrive only where the matching
 * onConfirmationResult overload listens.
 */
@file:JvmName("ConfirmationDialogFragmentKt")

package com.synetra.ui.dialog

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.synetra.ui.dialog.ShowOnceKt.showOnce

/**
 * Shows a [ConfirmationDialogFragment] through this Fragment's childFragmentManager.
 * Omitted labels default to Android's platform buttons.
 */
fun Fragment.showConfirmationDialog(
    requestKey: String,
    message: String? = null,
    title: String? = null,
    confirmText: String? = null,
    cancelText: String? = null,
    @ColorRes confirmColor: Int = 0,
    @ColorRes cancelColor: Int = 0,
    @DrawableRes icon: Int = 0,
    payload: Bundle? = null,
) {
    // The request key passed as the tag is the same value the dialog's dialogTag returns.
    showOnce(ConfirmationDialogFragment.newInstance(requestKey, message, title, confirmText, cancelText, confirmColor, cancelColor, icon, payload), childFragmentManager, requestKey)
}

/**
 * Shows a [ConfirmationDialogFragment] through this Activity's FragmentManager.
 * Omitted labels default to Android's platform buttons.
 */
fun FragmentActivity.showConfirmationDialog(
    requestKey: String,
    message: String? = null,
    title: String? = null,
    confirmText: String? = null,
    cancelText: String? = null,
    @ColorRes confirmColor: Int = 0,
    @ColorRes cancelColor: Int = 0,
    @DrawableRes icon: Int = 0,
    payload: Bundle? = null,
) {
    // Results come back on supportFragmentManager, so register
    // FragmentActivity.onConfirmationResult with this same requestKey.
    showOnce(ConfirmationDialogFragment.newInstance(requestKey, message, title, confirmText, cancelText, confirmColor, cancelColor, icon, payload), supportFragmentManager, requestKey)
}
