package com.synetra.equalizer

import com.synetra.equalizer.store.EqualizerSettingsStore
import com.synetra.equalizer.store.PresetDatabase
import com.synetra.equalizer.store.getEqualizerSettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.PresetDao

// The saved presets, in the preset database. Each call blocks on the database, so none may run on
// the main thread.

private val EqualizerSettingsStore.presetDao: PresetDao
    get() = (delegate as PresetDatabase).presetDao()

/** The saved presets, oldest first. */
fun EqualizerSettingsStore.getPresets(): List<EqualizerPreset> = presetDao.getAll()

/** Stores the settings as a new preset with this name, then closes the dialog. */
suspend fun savePreset(dialog: SaveEqualizerPresetDialog, name: String, equalizerSettings: EqualizerSettings) {
    getEqualizerSettingsStore(dialog.requireContext()).presetDao.insert(EqualizerPreset(name, equalizerSettings))
    withContext(Dispatchers.Main) { dialog.dismissAllowingStateLoss() }
}

/** Removes the stored preset. */
fun deletePreset(store: EqualizerSettingsStore, preset: EqualizerPreset) {
    store.presetDao.delete(preset)
}
