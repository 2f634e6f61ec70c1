/*
 * Drives the six-band page's save and load dialogs inside a TestEqualizerHost and checks each
 * result twice: in the views, and in the preset store read directly. Saves, loads and deletes
 * finish asynchronously, so the test waits with waitUntil for a dialog to leave, a list to get its
 * adapter or the store to change, instead of relying on idling the looper alone.
 */
package com.synetra.equalizer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.synetra.equalizer.databinding.DialogEqualizerPresetItemBinding
import com.synetra.equalizer.databinding.DialogLoadEqualizerPresetBinding
import com.synetra.equalizer.databinding.DialogSaveEqualizerPresetBinding
import com.synetra.equalizer.store.getEqualizerSettingsStore
import com.synetra.export.idle
import com.synetra.export.waitUntil
import com.synetra.videomaster.databinding.FragmentSixBandEqBinding
import com.synetra.videomaster.presentation.presets.fragments.SixBandEqualizerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The saved-preset job on the six-band page: save, empty name, load (oldest first) and delete. */
@RunWith(RobolectricTestRunner::class)
class SavedPresetsTest {
    /**
     * Closes the shared preset database and stops Koin, so the next test starts from an empty
     * store.
     */
    @After
    fun tearDown() {
        closePresetDatabase()
        stopKoin()
    }

    /**
     * Reads names straight from the store, not from a dialog, so a check sees what was persisted.
     */
    private fun storedNames(): List<String> = runBlocking(Dispatchers.IO) {
        getEqualizerSettingsStore(RuntimeEnvironment.getApplication()).getPresets().map { it.name }
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out; a fixed 1000 by
     * 2000 box gives the few rows here room, so each adapter position has a holder to bind.
     */
    private fun rows(list: RecyclerView): List<DialogEqualizerPresetItemBinding> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return (0 until list.adapter!!.itemCount).map { DialogEqualizerPresetItemBinding.bind(list.findViewHolderForAdapterPosition(it)!!.itemView) }
    }

    @Test
    fun savesLoadsOldestFirstAndDeletesPresets() {
        val host = hostPage(SixBandEqualizerFragment())
        val page = host.childFragmentManager.fragments.filterIsInstance<SixBandEqualizerFragment>().single()
        val container = FragmentSixBandEqBinding.bind(page.requireView()).equalizerContainer
        val band1 = container.equalizer.bands[0].slider

        // Opens the save dialog, types the name, presses save, then waits until the dialog has
        // left its fragment manager.
        fun save(name: String) {
            container.equalizerSave.performClick()
            idle()
            val dialog = host.childFragmentManager.fragments.filterIsInstance<SaveEqualizerPresetDialog>().single()
            val binding = DialogSaveEqualizerPresetBinding.bind(dialog.requireView())
            binding.name.editText!!.setText(name)
            binding.save.performClick()
            waitUntil { !dialog.isAdded }
        }

        // An empty name is refused and the dialog stays.
        container.equalizerSave.performClick()
        idle()
        val refused = host.childFragmentManager.fragments.filterIsInstance<SaveEqualizerPresetDialog>().single()
        val refusedBinding = DialogSaveEqualizerPresetBinding.bind(refused.requireView())
        refusedBinding.save.performClick()
        idle()
        // Saving with an empty name sets this error on the field; cancel then closes the dialog,
        // and the store must still hold no preset.
        assertEquals("Empty Name", refusedBinding.name.error)
        refusedBinding.cancel.performClick()
        idle()
        assertEquals(emptyList<String>(), storedNames())

        // Progress 30 is 20 steps below the centre, level −2.0; 80 is level 3.0, so the two
        // presets differ.
        band1.progress = 30
        save("Warm")
        // A short pause between the saves, so the oldest-first order can tell the two presets
        // apart.
        Thread.sleep(5)
        band1.progress = 80
        save("Bright")
        assertEquals(listOf("Warm", "Bright"), storedNames())

        // Loading lists the presets oldest first; choosing one applies it and reaches the host.
        container.equalizerLoad.performClick()
        idle()
        val load = host.childFragmentManager.fragments.filterIsInstance<LoadEqualizerPresetDialog>().single()
        val loadBinding = DialogLoadEqualizerPresetBinding.bind(load.requireView())
        // The list's adapter is set only once the stored presets have loaded.
        waitUntil { loadBinding.list.adapter != null }
        val shown = rows(loadBinding.list)
        assertEquals(listOf("Warm", "Bright"), shown.map { it.name.text.toString() })
        // Choosing Warm sets band 1 back to −2.0 and its slider to 30, passes the settings to the
        // host and closes the dialog.
        shown[0].root.performClick()
        idle()
        assertEquals(-2.0f, container.equalizer.equalizerSettings.band1Level)
        assertEquals(30, band1.progress)
        assertEquals(-2.0f, host.received!!.band1Level)
        assertNull(host.childFragmentManager.fragments.filterIsInstance<LoadEqualizerPresetDialog>().firstOrNull())

        // Deleting removes the row and the stored preset.
        container.equalizerLoad.performClick()
        idle()
        val again = host.childFragmentManager.fragments.filterIsInstance<LoadEqualizerPresetDialog>().single()
        val againBinding = DialogLoadEqualizerPresetBinding.bind(again.requireView())
        waitUntil { againBinding.list.adapter != null }
        // Deleting Bright drops its row at once, while the store changes later, hence the wait
        // below.
        rows(againBinding.list)[1].delete.performClick()
        assertEquals(1, againBinding.list.adapter!!.itemCount)
        waitUntil { storedNames() == listOf("Warm") }
    }
}
