/*
 * Builds an AlertDialog around an inflated EditText, pre-filled and given a hint from the
 * arguments written by newInstance. The typed text is sent back through the fragment result API
 * under the request key. Only the positive button calls report, which merges the caller's payload
 * into the result. The negative button and any cancel close the dialog without a result.
 * onInputResult must be registered with the same key on the FragmentManager that showed the
 * dialog.
 */
package com.synetra.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import com.synetra.R

/**
 * Text input dialog. Positive reports the entered value; negative just closes.
 * Describe both buttons through [InputDialogFragment.newInstance]; omitted labels
 * fall back to `android.R.string.ok` / `android.R.string.cancel`.
 */
class InputDialogFragment : BaseDialogFragment() {

    /**
     * The request key doubles as the show tag, and the tag is empty if the key is absent.
     */
    override val dialogTag: String
        get() = requireArguments().getString(ARG_REQUEST_KEY).orEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val inflater = LayoutInflater.from(requireContext())
        // The view is inflated with no parent because AlertDialog.setView attaches it to the
        // dialog.
        val contentView = inflater.inflate(R.layout.dialog_input, null)
        val input = contentView.findViewById<EditText>(R.id.dialog_input)
        // A null text argument leaves the field empty.
        input.setText(args.getString(ARG_TEXT))
        // The hint is set only when one was given; otherwise the layout's own hint stays.
        args.getString(ARG_HINT)?.let { input.setHint(it) }
        val confirmText = args.getString(ARG_CONFIRM_TEXT) ?: getString(android.R.string.ok)
        val cancelText = args.getString(ARG_CANCEL_TEXT) ?: getString(android.R.string.cancel)
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setView(contentView)
            .setPositiveButton(confirmText) { _, _ -> report(input.text.toString()) }
            .setNegativeButton(cancelText, null)
            .create()
            .also { dialog ->
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
    }

    /**
     * Called from the positive click with the text read at that moment. For example, typing
     * "Notes" over a pre-fill of "Draft" reports "Notes".
     */
    private fun report(text: String) {
        val args = requireArguments()
        // Payload entries join the text in one flat bundle, added after it.
        val result = bundleOf(RESULT_TEXT to text).apply {
            args.getBundle(ARG_PAYLOAD)?.let { putAll(it) }
        }
        // The fragment result API holds this bundle until a listener for the key is active.
        setFragmentResult(args.getString(ARG_REQUEST_KEY).orEmpty(), result)
    }

    companion object {
        /**
         * This is the key of the entered text. report always writes it, and the listeners turn a
         * missing value into an empty string.
         */
        private const val RESULT_TEXT = "result_text"

        private const val ARG_REQUEST_KEY = "arg_request_key"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_TEXT = "arg_text"
        private const val ARG_HINT = "arg_hint"
        private const val ARG_CONFIRM_TEXT = "arg_confirm_text"
        private const val ARG_CANCEL_TEXT = "arg_cancel_text"
        private const val ARG_PAYLOAD = "arg_payload"

        /**
         * Builds an input dialog pre-filled with [text]. [requestKey] namespaces
         * concurrent dialogs. Labels fall back to
         * `android.R.string.ok` / `android.R.string.cancel`.
         */
        fun newInstance(
            requestKey: String,
            title: String? = null,
            message: String? = null,
            text: String? = null,
            hint: String? = null,
            confirmText: String? = null,
            cancelText: String? = null,
            payload: Bundle? = null,
        ): InputDialogFragment {
            val fragment = InputDialogFragment()
            // Null options are stored as nulls, so the fallbacks in onCreateDialog apply.
            fragment.arguments = bundleOf(
                ARG_REQUEST_KEY to requestKey,
                ARG_TITLE to title,
                ARG_MESSAGE to message,
                ARG_TEXT to text,
                ARG_HINT to hint,
                ARG_CONFIRM_TEXT to confirmText,
                ARG_CANCEL_TEXT to cancelText,
                ARG_PAYLOAD to payload,
            )
            return fragment
        }

        /**
         * Registers the result callback. The reported value is the entered text.
         * [onResult] is fired with `(text, resultBundle)`.
         */
        fun Fragment.onInputResult(requestKey: String, onResult: (String, Bundle) -> Unit) {
            // This listens on childFragmentManager, matching Fragment.showInputDialog, which shows
            // the dialog through that manager.
            childFragmentManager.setFragmentResultListener(requestKey, this) { _, bundle ->
                onResult(bundle.getString(RESULT_TEXT).orEmpty(), bundle)
            }
        }

        /** Activity-scoped variant of [onInputResult]. */
        fun FragmentActivity.onInputResult(requestKey: String, onResult: (String, Bundle) -> Unit) {
            // This listens on supportFragmentManager, matching the activity overload of
            // showInputDialog.
            supportFragmentManager.setFragmentResultListener(requestKey, this) { _, bundle ->
                onResult(bundle.getString(RESULT_TEXT).orEmpty(), bundle)
            }
        }
    }
}
