/*
 * Opens a MessageDialogFragment from a fragment or an activity through ShowOnceKt.showOnce, always
 * under MessageDialogFragment.TAG. The low-storage helpers fill in the message and title from
 * string resources and then call the matching showMessageDialog.
 */
@file:JvmName("MessageDialogFragmentKt")

package com.synetra.ui.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Fragment.showMessageDialog( message: String?, title: String? = null ) {
	// The arguments are positional, so message must stay first to match newInstance(message,
	// title).
	ShowOnceKt.showOnce( MessageDialogFragment.newInstance(message, title), childFragmentManager, MessageDialogFragment.TAG )
}


fun FragmentActivity.showMessageDialog( message: String?, title: String? = null ) {
	ShowOnceKt.showOnce( MessageDialogFragment.newInstance(message, title), supportFragmentManager, MessageDialogFragment.TAG )
}


fun Fragment.showLowStorageDialog() {
	showMessageDialog(
		message = getString(R.string.dialog_low_storage_message),
		title = getString(R.string.dialog_low_storage_title)
	)
}


fun FragmentActivity.showLowStorageDialog() {
	showMessageDialog(
		message = getString(R.string.dialog_low_storage_message),
		title = getString(R.string.dialog_low_storage_title)
	)
}
