/*
 * Builds an alert dialog from the file-options layout and shows a subset of actions chosen by the
 * export type in the fragment arguments. A tap hands the matching FileOption to optionCallback and
 * closes the dialog. Callers create the dialog through newInstance, which stores the type in the
 * arguments bundle, and set optionCallback before showing it.
 */
package com.synetra.videomaster.presentation.export

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import com.synetra.videomaster.R
import com.synetra.videomaster.utils.FileOption

class VideoOptionsDialogFragment : AppCompatDialogFragment() {

    companion object {

        private const val ARG_EXPORT_TYPE = "arg_export_type"

        /**
         * These are the values for the export type argument. Any value other than AUDIO takes the
         * video branch in onCreateDialog.
         */
        const val AUDIO = 0
        const val VIDEO = 1

        const val TAG = "VideoOptionsDialogFragment"

        fun newInstance(type: Int): VideoOptionsDialogFragment {
            return VideoOptionsDialogFragment().apply {
                arguments = bundleOf(ARG_EXPORT_TYPE to type)
            }
        }

    }

    var optionCallback: ((FileOption) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val exportType = requireArguments().getInt(ARG_EXPORT_TYPE)

        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_file_options, null)

        // The videomaster row is hidden for both types. With AUDIO, only save and audiomaster stay
        // visible. With any other type, save, reverb and audiofix stay visible.
        view.findViewById<View>(R.id.videomaster).visibility = View.GONE

        if (exportType == AUDIO) {
            view.findViewById<View>(R.id.reverb).visibility = View.GONE
            view.findViewById<View>(R.id.audiofix).visibility = View.GONE

        } else {
            view.findViewById<View>(R.id.audiomaster).visibility = View.GONE
        }

        with(view) {
            findViewById<View>(R.id.save).setOnClickListener { execute(FileOption.SAVE) }
            findViewById<View>(R.id.audiofix).setOnClickListener { execute(FileOption.AUDIO_FIX) }
            findViewById<View>(R.id.reverb).setOnClickListener { execute(FileOption.VIDEO_VERB) }
            findViewById<View>(R.id.videomaster).setOnClickListener { execute(FileOption.VIDEO_MASTER) }
            findViewById<View>(R.id.audiomaster).setOnClickListener { execute(FileOption.AUDIO_MASTER) }
        }


        // Touching outside the dialog does not cancel it. The cancel button or back closes it
        // without invoking the callback.
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .also { it.setCanceledOnTouchOutside(false) }
    }

    /**
     * dismissAllowingStateLoss lets a tap close the dialog even after the fragment state has been
     * saved.
     */
    private fun execute(option: FileOption) {
        optionCallback?.invoke(option)
        dismissAllowingStateLoss()
    }

}
