package com.synetra.equalizer.store

import android.content.Context
import unnamed.SwitchHolder

/**
 * The store of saved equalizer presets is SwitchHolder's kind 22: it holds the app's one
 * PresetDatabase ("preset_database"), built on first use.
 */
typealias EqualizerSettingsStore = SwitchHolder

fun getEqualizerSettingsStore(context: Context): EqualizerSettingsStore = SwitchHolder(context)
