/*
 * Shows a dialog that lists the stored equalizer presets. Once the view exists it reads the
 * presets off the main thread, then either fills the list or reveals the empty view. Picking a
 * preset hands it to onSelectPresetListener and dismisses the dialog. Deleting a preset removes
 * its row through PresetAdapter and then updates the store on a background coroutine. The view
 * binding is only valid between onCreateView and onDestroyView.
 */
package com.synetra.equalizer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.synetra.equalizer.databinding.DialogLoadEqualizerPresetBinding
import com.synetra.equalizer.store.EqualizerSettingsStore
import com.synetra.equalizer.store.getEqualizerSettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog to load an equalizer preset
 */
class LoadEqualizerPresetDialog : DialogFragment() {

    /**
     * Called with the preset the user selects
     */
    var onSelectPresetListener: ((EqualizerPreset) -> Unit)? = null


    /**
     * Holds the inflated views only while the dialog's view exists, and is null before and after.
     */
    private var _binding: DialogLoadEqualizerPresetBinding? = null

    /**
     * Throws if it is read outside that window, for example by a coroutine that finishes after
     * onDestroyView.
     */
    private val binding: DialogLoadEqualizerPresetBinding
        get() = requireNotNull(_binding)

    /**
     * @suppress
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title bar is removed because the layout provides its own close control.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Dialog_Alert)
    }

    /**
     * @suppress
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = DialogLoadEqualizerPresetBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    /**
     * @suppress
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener { dismissAllowingStateLoss() }

        // This runs in the view lifecycle scope, so the load is cancelled if the view is destroyed
        // before it finishes, and the store is read on the IO dispatcher.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val context = requireContext()
            val store = getEqualizerSettingsStore(context)
            val presets = store.getPresets()
            // The adapter and views must be touched on the main thread, so the loaded list is
            // handed back here.
            withContext(Dispatchers.Main) {
                // An empty store leaves the list without an adapter and shows the empty view
                // instead.
                if (presets.isNotEmpty()) {
                    binding.list.adapter = PresetAdapter(
                        presets,
                        onSelect = { selectedPreset ->
                            onSelectPresetListener?.invoke(selectedPreset)
                            dismissAllowingStateLoss()
                        },
                        onDelete = { presetToDelete -> delete(store, presetToDelete) }
                    )
                } else showEmpty()
            }
        }
    }

    private fun delete(store: EqualizerSettingsStore, item: EqualizerPreset) {
        // Only the store needs updating here, because PresetAdapter has already removed the row
        // before calling onDelete.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { deletePreset(store, item) }
    }

    private fun showEmpty() {
        binding.empty.visibility = View.VISIBLE
    }

    /**
     * @suppress
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view is not kept alive.
        _binding = null
    }
}
