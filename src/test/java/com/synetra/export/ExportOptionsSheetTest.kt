/*
 * Shows the export options sheet in a bare activity through showOnce under its tag, checks its
 * title and that its four rows are visible, then taps the audio row and expects the sheet's
 * callback to receive ExportOption.AUDIO and the sheet to be removed.
 */
package com.synetra.export

import android.view.View
import com.synetra.export.ui.ExportOptionsDialogFragment
import com.synetra.export.ui.ExportOptionsDialogFragment.ExportOption
import com.synetra.export.ui.databinding.FragmentDialogExportOptionsBinding
import com.synetra.ui.dialog.ShowOnceKt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The export options sheet the player shows to a user who may export. */
@RunWith(RobolectricTestRunner::class)
class ExportOptionsSheetTest {
    @After
    fun tearDown() {
        // Stops the Koin context the test leaves running, so each test starts without one.
        stopKoin()
    }

    @Test
    fun showsTheFourRowsAndHandsOverTheTappedOne() {
        val activity = testActivity()
        val sheet = ExportOptionsDialogFragment()
        var chosen: Any? = null
        // The callback takes Any? and records the option; chosen stays null until a row is tapped,
        // so the later equality check also proves the callback ran.
        sheet.typeCallback = { option: Any? -> chosen = option }
        ShowOnceKt.showOnce(sheet, activity.supportFragmentManager, ExportOptionsDialogFragment.TAG)
        // Runs the main looper so the show transaction commits and the sheet's view exists before
        // requireView.
        idle()

        val binding = FragmentDialogExportOptionsBinding.bind(sheet.requireView())
        assertEquals("Export from Video Master", binding.exportTitle.text.toString())
        for (row in listOf(binding.bottomSheetOriginal, binding.bottomSheetShare, binding.bottomSheetAudioExtract, binding.bottomSheetAdvanced)) {
            assertEquals(View.VISIBLE, row.visibility)
        }

        binding.bottomSheetAudioExtract.performClick()
        // Lets the dismissal go through on the main looper; without it isAdded could still be
        // true.
        idle()
        assertEquals(ExportOption.AUDIO, chosen)
        assertFalse(sheet.isAdded)
    }
}
