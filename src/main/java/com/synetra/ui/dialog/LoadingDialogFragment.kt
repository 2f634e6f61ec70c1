/*
 * Shows a wait dialog whose content is the dialog_loading layout passed to the base constructor.
 * An optional title and message are bound once the view exists. Because isDismissible is false,
 * BaseDialogFragment.onResume turns off both back-press cancelling and cancelling on an outside
 * touch, so the caller must dismiss the dialog itself.
 */
package com.synetra.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.synetra.R

/**
 * Non-cancellable "please wait" dialog. All labels are optional.
 */
class LoadingDialogFragment : BaseDialogFragment(R.layout.dialog_loading) {

    /**
     * Every instance shares this fixed tag, unlike the other dialogs, which use their request key
     * as the tag.
     */
    override val dialogTag: String = TAG

    override val isDismissible: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        bindLine(view, R.id.dialog_loading_title, args.getString(ARG_TITLE))
        bindLine(view, R.id.dialog_loading_message, args.getString(ARG_MESSAGE))
    }

    private fun bindLine(container: View, viewId: Int, text: String?) {
        with(container.findViewById<TextView>(viewId)) {
            setText(text)
            // A null or empty text hides its line, so an absent title leaves no blank row.
            isVisible = !text.isNullOrEmpty()
        }
    }

    companion object {
        const val TAG = "LoadingDialogFragment"

        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"

        /** Both lines are optional; an empty/null text hides its view. */
        fun newInstance(title: String? = null, message: String? = null): LoadingDialogFragment {
            val fragment = LoadingDialogFragment()
            // Omitted lines are stored as null, and bindLine hides them.
            fragment.arguments = bundleOf(
                ARG_TITLE to title,
                ARG_MESSAGE to message,
            )
            return fragment
        }
    }
}
