@file:JvmName("LoadingDialogFragmentKt")
@file:JvmMultifileClass

package com.synetra.ui.dialog

import androidx.fragment.app.Fragment

/**
 * Uses the child manager, so only Fragment.dismissLoadingDialog on this same fragment can close
 * it.
 */
fun Fragment.showLoadingDialog( message: String? = null, title: String? = null ) {
	LoadingDialogFragment.newInstance(message, title).showOnce( childFragmentManager, "LoadingDialogFragment" )
}
