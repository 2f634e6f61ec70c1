/*
 * Hosts a six-band equalizer view, wires its reset, load and save buttons, and passes every
 * settings change to a host found when the fragment attaches. Changes from the equalizer's
 * listener and the value read on resume both go through updateEqSettings, which caches them in
 * settings and notifies the host. The cache lives on the fragment, so onViewCreated applies it to
 * each new view after setupEqViews and before the listener is attached.
 */
package com.synetra.videomaster.presentation.presets.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.synetra.equalizer.EqualizerSettings
import com.synetra.equalizer.LoadEqualizerPresetDialog
import com.synetra.equalizer.SaveEqualizerPresetDialog
import com.synetra.videomaster.R
import com.synetra.videomaster.databinding.FragmentSixBandEqBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class SixBandEqualizerFragment : Fragment(R.layout.fragment_six_band_eq) {
    private val binding by viewBinding(FragmentSixBandEqBinding::bind)

    /**
     * Read from the current view on every access, not cached, so it reflects whatever the
     * equalizer holds right now.
     */
    private val eqSettings: EqualizerSettings
        get() = binding.equalizerContainer.equalizer.equalizerSettings

    /**
     * Stays null when neither parent nor activity is an EqualizerHost; equalizer changes are then dropped.
     */
    private var playerActivity: EqualizerHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment is checked first, so a hosting parent wins over a hosting activity.
        playerActivity = parentFragment as? EqualizerHost ?: context as? EqualizerHost
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            equalizerContainer.equalizerReset.click {
                equalizerContainer.equalizer.setEQDefaultValues()
            }

            equalizerContainer.equalizerLoad.click {
                // A new dialog is made on each click, and its callback applies the chosen preset
                // to the equalizer view.
                LoadEqualizerPresetDialog().apply {
                    onSelectPresetListener = { preset ->
                        equalizerContainer.equalizer.setEQValues(preset.getEqualizerSettings())
                    }

                    show(this@SixBandEqualizerFragment.parentFragmentManager, null)
                }
            }

            equalizerContainer.equalizerSave.click {
                // The dialog gets the settings as they are at click time.
                val dialog = SaveEqualizerPresetDialog.newInstance(eqSettings)
                dialog.show(parentFragmentManager, null)
            }

            equalizerContainer.equalizer.setupEqViews()
            // A page two away loses its view; the new one takes back the bypass, frequency and Q.
            settings?.let { equalizerContainer.equalizer.setEQValues(it) }
            equalizerContainer.equalizer.setListener(::updateEqSettings)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground pushes the view's current settings to the host again.
        updateEqSettings(eqSettings)
    }

    /**
     * The single path that both updates the cache and notifies the host.
     */
    private fun updateEqSettings(eqSettings: EqualizerSettings) {
        settings = eqSettings
        playerActivity?.onEqualizerSettingsChanged(eqSettings)
    }

    /** The user's settings, kept with the fragment, which outlives its view in the pager. */
    private var settings: EqualizerSettings? = null
}
