package com.synetra.videomaster.presentation.presets.fragments

import com.synetra.equalizer.EqualizerSettings

/**
 * The parent fragment or activity of the equalizer pages (the six-band page and the genre pages): the player,
 * which hands every change of the settings to its audio renderer.
 */
interface EqualizerHost {
    fun onEqualizerSettingsChanged(eqSettings: EqualizerSettings)
}
