/*
 * Shows and dismisses one loading dialog, through an activity's supportFragmentManager or a
 * fragment's childFragmentManager. Showing goes through ShowOnceKt.showOnce, and dismissing looks
 * the dialog up by tag. Both use the literal tag "LoadingDialogFragment", so the two strings must
 * stay equal.
 */
@file:JvmName("LoadingDialogFragmentKt")
@file:JvmMultifileClass

package com.synetra.ui.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

fun FragmentActivity.showLoadingDialog( message: String? = null, title: String? = null ) {
	// newInstance takes title before message, the reverse of this function's parameter order.
	ShowOnceKt.showOnce( LoadingDialogFragment.newInstance(title, message), supportFragmentManager, "LoadingDialogFragment" )
}


fun Fragment.showLoadingDialog( message: String? = null, title: String? = null ) {
	ShowOnceKt.showOnce( LoadingDialogFragment.newInstance(title, message), childFragmentManager, "LoadingDialogFragment" )
}


fun FragmentActivity.dismissLoadingDialog() =
	dismissLoadingDialog( supportFragmentManager )


fun Fragment.dismissLoadingDialog() =
	dismissLoadingDialog( childFragmentManager )


/**
 * The safe cast makes this do nothing when no fragment has the tag or the fragment is another
 * type, and dismissAllowingStateLoss still works after the manager has saved its state.
 */
private fun dismissLoadingDialog( fm: FragmentManager ) {
	(fm.findFragmentByTag( "LoadingDialogFragment" ) as? LoadingDialogFragment)
		?.dismissAllowingStateLoss()
}
