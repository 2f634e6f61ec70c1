/*
 * Shows a dialog that asks for a name and saves the given equalizer settings as a preset under
 * that name. newInstance stores the settings in the fragment arguments under "equalizer_settings"
 * so they survive recreation. onViewCreated reads them back and wires the save and cancel buttons.
 * A blank name puts an error on the field, and any other name runs savePreset on the IO
 * dispatcher. If the settings are missing, the dialog dismisses itself at once.
 */
package com.synetra.equalizer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.synetra.equalizer.databinding.DialogSaveEqualizerPresetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dialog to save an equalizer preset
 */
class SaveEqualizerPresetDialog : DialogFragment() {

    /**
     * Create the dialog through newInstance so its arguments are set, since the key used there
     * must match the one read in onViewCreated.
     */
    companion object {

        /**
         * Creates the dialog for the equalizer settings that should be saved.
         */
        fun newInstance(equalizerSettings: EqualizerSettings): SaveEqualizerPresetDialog {

            val dialog = SaveEqualizerPresetDialog()
            val arguments = Bundle()
            arguments.putParcelable("equalizer_settings", equalizerSettings)
            dialog.arguments = arguments
            return dialog
        }
    }


    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private var _binding: DialogSaveEqualizerPresetBinding? = null

    private val binding: DialogSaveEqualizerPresetBinding
        get() = requireNotNull(_binding)

    /**
     * @suppress
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog_Alert)
    }

    /**
     * @suppress
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DialogSaveEqualizerPresetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * @suppress
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the dialog was built without newInstance.
        val equalizerSettings: EqualizerSettings? =
            requireArguments().getParcelable("equalizer_settings")

        // Without settings there is nothing to save, so the dialog closes instead of wiring its
        // buttons.
        if (equalizerSettings != null) {
        binding.save.setOnClickListener {
            // A missing edit text gives null, which falls into the blank-name branch below.
            val presetName = binding.name.editText?.text?.toString()
                // For example, a name of "   " counts as blank and shows "Empty Name" on the field
                // instead of saving.
                if (!presetName.isNullOrBlank()) {
                    // The save runs in the view lifecycle scope, so it is cancelled if the view is
                    // destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        savePreset(this@SaveEqualizerPresetDialog, presetName, equalizerSettings)
                    }
                } else binding.name.error = "Empty Name"
            }

        binding.cancel.setOnClickListener {
            dismissAllowingStateLoss()
            }
        } else dismissAllowingStateLoss()
    }

    /**
     * @suppress
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view reference once the view is destroyed.
        _binding = null
    }
}
