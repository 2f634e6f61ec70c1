/*
 * Builds a yes/no AlertDialog from the arguments packed by newInstance and sends the user's choice
 * back through the fragment result API under the caller's request key. newInstance stores every
 * option in the arguments bundle. onCreateDialog reads them back, using the platform OK/Cancel
 * labels when a label is null. Each button calls report, which merges the caller's payload into
 * the result. The result is posted on the FragmentManager that shows the dialog, so
 * onConfirmationResult must be registered on that same manager with the same key.
 */
package com.synetra.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult

/**
 * Fully generic Yes/No confirmation dialog. All labels, colors and the icon are
 * optional; omitted labels fall back to platform defaults (`android.R.string.ok`
 * / `android.R.string.cancel`). Describe both choices through [ConfirmationDialogFragment.newInstance].
 *
 * The result (yes/no plus any caller-supplied payload) is delivered via the
 * fragment result API. The seamless API is the extension [onConfirmationResult]
 * on a Fragment/FragmentActivity.
 */
class ConfirmationDialogFragment : BaseDialogFragment() {

    /**
     * The request key doubles as the show tag, so a missing key yields an empty tag; missing
     * arguments still throw in requireArguments.
     */
    override val dialogTag: String
        get() = requireArguments().getString(ARG_REQUEST_KEY).orEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val confirmText = args.getString(ARG_CONFIRM_TEXT) ?: getString(android.R.string.ok)
        val cancelText = args.getString(ARG_CANCEL_TEXT) ?: getString(android.R.string.cancel)
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .apply {
                // getInt returns 0 when the key is absent, and newInstance stores 0 for no icon,
                // so 0 leaves the dialog without an icon.
                val icon = args.getInt(ARG_ICON)
                if (icon != 0) setIcon(icon)
            }
            .setPositiveButton(confirmText) { _, _ -> report(true) }
            .setNegativeButton(cancelText) { _, _ -> report(false) }
            .create()
            .apply {
                // Apply optional button colors as soon as the dialog is shown.
                setOnShowListener {
                    // The colors are set in the show listener because AlertDialog creates its
                    // buttons only when it is shown, so getButton has nothing to color before
                    // that.
                    applyButtonColor(this, DialogInterface.BUTTON_POSITIVE, args.getInt(ARG_CONFIRM_COLOR))
                    applyButtonColor(this, DialogInterface.BUTTON_NEGATIVE, args.getInt(ARG_CANCEL_COLOR))
                }
            }
    }

    private fun applyButtonColor(dialog: AlertDialog, which: Int, @ColorRes colorRes: Int) {
        // 0 is the "no color" value from newInstance, and skipping it keeps the theme's button
        // color.
        if (colorRes == 0) return
        dialog.getButton(which).setTextColor(requireContext().getColor(colorRes))
    }

    /**
     * Only the two button clicks call this, so a back press or an outside touch dismisses the
     * dialog without any result reaching the listener.
     */
    private fun report(confirmed: Boolean) {
        val args = requireArguments()
        // Payload entries are copied in after the flag, into one flat bundle. For example, payload
        // {itemId=7} plus a Yes click gives {result_confirmed=true, itemId=7}.
        val result = bundleOf(RESULT_CONFIRMED to confirmed).apply {
            args.getBundle(ARG_PAYLOAD)?.let { putAll(it) }
        }
        // If no listener for this key is active yet, the fragment result API keeps the last bundle
        // until one is set.
        setFragmentResult(args.getString(ARG_REQUEST_KEY).orEmpty(), result)
    }

    companion object {
        /**
         * This is the key of the Boolean in the result bundle. The listeners read it with
         * getBoolean, which gives false when the key is absent.
         */
        private const val RESULT_CONFIRMED = "result_confirmed"

        private const val ARG_REQUEST_KEY = "arg_request_key"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_CONFIRM_TEXT = "arg_confirm_text"
        private const val ARG_CANCEL_TEXT = "arg_cancel_text"
        private const val ARG_CONFIRM_COLOR = "arg_confirm_color"
        private const val ARG_CANCEL_COLOR = "arg_cancel_color"
        private const val ARG_ICON = "arg_icon"
        private const val ARG_PAYLOAD = "arg_payload"

        /**
         * Builds a confirmation dialog. [requestKey] namespaces concurrent dialogs.
         * Everything except [requestKey] is optional.
         */
        fun newInstance(
            requestKey: String,
            message: String? = null,
            title: String? = null,
            confirmText: String? = null,
            cancelText: String? = null,
            @ColorRes confirmColor: Int = 0,
            @ColorRes cancelColor: Int = 0,
            @DrawableRes icon: Int = 0,
            payload: Bundle? = null,
        ): ConfirmationDialogFragment {
            val fragment = ConfirmationDialogFragment()
            // Null strings and a null Bundle are stored as nulls, so getString and getBundle read
            // them back as null and the label fallbacks apply.
            fragment.arguments = bundleOf(
                ARG_REQUEST_KEY to requestKey,
                ARG_TITLE to title,
                ARG_MESSAGE to message,
                ARG_CONFIRM_TEXT to confirmText,
                ARG_CANCEL_TEXT to cancelText,
                ARG_CONFIRM_COLOR to confirmColor,
                ARG_CANCEL_COLOR to cancelColor,
                ARG_ICON to icon,
                ARG_PAYLOAD to payload,
            )
            return fragment
        }

        /**
         * Registers the result callback for [requestKey]. [onResult] is fired with
         * `(confirmed, resultBundle)`.
         */
        fun Fragment.onConfirmationResult(requestKey: String, onResult: (Boolean, Bundle) -> Unit) {
            // This listens on childFragmentManager, matching Fragment.showConfirmationDialog. The
            // listener is tied to this fragment's lifecycle, and setting another one for the same
            // key replaces it.
            childFragmentManager.setFragmentResultListener(requestKey, this) { _, bundle ->
                onResult(bundle.getBoolean(RESULT_CONFIRMED), bundle)
            }
        }

        /** Activity-scoped variant of [onConfirmationResult]. */
        fun FragmentActivity.onConfirmationResult(requestKey: String, onResult: (Boolean, Bundle) -> Unit) {
            // This listens on supportFragmentManager, matching the activity overload of
            // showConfirmationDialog.
            supportFragmentManager.setFragmentResultListener(requestKey, this) { _, bundle ->
                onResult(bundle.getBoolean(RESULT_CONFIRMED), bundle)
            }
        }
    }
}
