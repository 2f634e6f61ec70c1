/*
 * Shows an AlertDialog whose title and message come from the fragment's arguments, and reports to
 * the parent through the Fragment Result API when it closes. The OK button, the dialog's dismiss
 * listener and onCancel each call publishDismissed. That sets a result under REQUEST_KEY whose
 * RESULT_DISMISSED entry is true.
 */
package com.synetra.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class MessageDialogFragment: BaseDialogFragment() {
	override val dialogTag: String

	init {
		// This is the same constant that the show functions in MessageDialogFunctions pass to
		// showOnce.
		dialogTag = TAG
	}

	override fun onCreateDialog( savedInstanceState: Bundle? ): Dialog {
		val args = requireArguments()
		val builder = AlertDialog.Builder( requireContext() )
			.setTitle( args.getString(ARG_TITLE) )
			.setMessage( args.getString(ARG_MESSAGE) )

		builder.setPositiveButton(android.R.string.ok) { _, _ ->
			publishDismissed()
		}.setOnDismissListener {
			publishDismissed()
		}

		return builder.create()
	}

	override fun onCancel( dialog: DialogInterface ) {
		super.onCancel(dialog)
		publishDismissed()
	}

	private fun publishDismissed() =
		setFragmentResult(REQUEST_KEY, bundleOf(RESULT_DISMISSED to true))

	companion object {
		const val TAG = "MessageDialogFragment"
		const val REQUEST_KEY = "com.synetra.ui.dialog.message"
		const val RESULT_DISMISSED = "dismissed"

		private const val ARG_TITLE = "arg_title"
		private const val ARG_MESSAGE = "arg_message"

		fun newInstance(message: String?, title: String? = null): MessageDialogFragment =
			MessageDialogFragment().apply {
				// A null title or message is stored as null and handed to the builder unchanged.
				this.arguments = bundleOf(ARG_TITLE to title, ARG_MESSAGE to message)
			}
	}
}
