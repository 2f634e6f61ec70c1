/*
 * Checks the equalizer's rules under Robolectric: how slider and drawer positions map to band
 * levels, frequencies and Q, how bypass, defaults and reset behave, what a genre page reports, and
 * that settings survive a preset, a parcel and the preset database. Each view test builds a fresh
 * EqualizerLayout in a test activity and keeps every settings object its listener reports. The
 * tests can then check both the view's own state and what it reported.
 */
package com.synetra.equalizer

import android.os.Parcel
import android.view.View
import android.widget.ImageView
import com.synetra.equalizer.store.PresetDatabase
import com.synetra.equalizer.store.getEqualizerSettingsStore
import com.synetra.export.idle
import com.synetra.export.testActivity
import com.synetra.videomaster.R
import com.synetra.videomaster.presentation.presets.fragments.PopEqualizerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EqualizerRulesTest {
    /**
     * Undoes global state a test leaves behind: the shared preset database instance and the
     * running Koin context.
     */
    @After
    fun tearDown() {
        closePresetDatabase()
        stopKoin()
    }

    /**
     * Shows the layout in a test activity, sets up its bands and adds a listener that appends each
     * report, then idles the main looper so pending work runs; the list lets tests check the
     * latest report and how many there were.
     */
    private fun equalizer(): Pair<EqualizerLayout, MutableList<EqualizerSettings>> {
        val activity = testActivity()
        val equalizer = EqualizerLayout(activity)
        activity.setContentView(equalizer)
        equalizer.setupEqViews()
        val heard = mutableListOf<EqualizerSettings>()
        equalizer.setListener { settings: Any? -> heard += settings as EqualizerSettings }
        idle()
        return equalizer to heard
    }

    /**
     * Starts from the defaults and applies only the given changes, so a test names just the fields
     * it alters.
     */
    private fun settings(change: EqualizerSettings.() -> Unit) = EqualizerSettings().apply(change)

    // Slider to level: progress 50 is level 0, each step is 0.1; the drawer sets frequency and Q.

    @Test
    fun sliderProgressSetsTheBandLevel() {
        val (equalizer, heard) = equalizer()
        // Progress 73 is 23 steps above the centre, so the level is 23 × 0.1 = 2.3, shown as the
        // text "2.3" and reported to the listener.
        equalizer.bands[0].slider.progress = 73
        assertEquals(2.3f, equalizer.equalizerSettings.band1Level)
        assertEquals("2.3", equalizer.bands[0].levelText.text.toString())
        assertEquals(2.3f, heard.last().band1Level)
        // The ends of the slider bound the level: progress 0 gives −5.0 and progress 100 gives
        // 5.0.
        equalizer.bands[5].slider.progress = 0
        assertEquals(-5.0f, equalizer.equalizerSettings.band6Level)
        equalizer.bands[5].slider.progress = 100
        assertEquals(5.0f, equalizer.equalizerSettings.band6Level)

        // Going the other way, level 2.5 is 25 steps above 50, so the slider moves to 75.
        equalizer.setEQValues(settings { setBand2Level(2.5f) })
        assertEquals(75, equalizer.bands[1].slider.progress)
        assertEquals("2.5", equalizer.bands[1].levelText.text.toString())
        // Set from outside, a level between two steps is kept and told once.
        heard.clear()
        // −2.55 would be progress 24.5; the slider shows 25, yet moving it must neither snap the
        // level to −2.5 nor add a second report.
        equalizer.setEQValues(settings { setBand2Level(-2.55f) })
        assertEquals(25, equalizer.bands[1].slider.progress)
        assertEquals(-2.55f, equalizer.equalizerSettings.band2Level)
        assertEquals(1, heard.size)
    }

    @Test
    fun bypassTapSwitchesTheBandOffAndOn() {
        val (equalizer, heard) = equalizer()
        val band3 = equalizer.bands[2]
        // Each tap flips band3On; the first tap's change also reaches the listener.
        band3.bypassImage.performClick()
        assertFalse(equalizer.equalizerSettings.band3On)
        assertFalse(heard.last().band3On)
        band3.bypassImage.performClick()
        assertTrue(equalizer.equalizerSettings.band3On)
    }

    @Test
    fun drawerSetsFrequencyAndQOfTheTappedBand() {
        val (equalizer, heard) = equalizer()
        val band4 = equalizer.bands[3]
        // Tapping a band's frequency opens the drawer loaded with that band: the frequency bar
        // runs to 5000 and starts at band 4's default 2000, and the Q bar shows 7 for the default
        // Q of 0.8.
        band4.frequencyText.performClick()
        assertEquals(View.VISIBLE, equalizer.drawerLayout.visibility)
        assertEquals(5000, equalizer.frequencySeekBar.max)
        assertEquals(2000, equalizer.frequencySeekBar.progress)
        assertEquals(7, equalizer.qSeekBar.progress)

        // The frequency is the bar's progress as is, so 1500 gives 1500 Hz.
        equalizer.frequencySeekBar.progress = 1500
        assertEquals(1500f, equalizer.equalizerSettings.band4Freq)
        assertEquals("1500", band4.frequencyText.text.toString())
        // Q is progress × 0.1 + 0.1: progress 12 gives 1.3, just as the default 0.8 sits at 7.
        equalizer.qSeekBar.progress = 12
        assertEquals(1.3f, equalizer.equalizerSettings.band4Q)
        assertEquals("Q=1.3", band4.qText.text.toString())
        assertEquals(1.3f, heard.last().band4Q)
        // Band 3 keeps its default Q, so the drawer changes only the band it was opened for.
        assertEquals(0.8f, equalizer.equalizerSettings.band3Q)

        // A second tap on the same band's frequency closes the drawer.
        band4.frequencyText.performClick()
        assertEquals(View.GONE, equalizer.drawerLayout.visibility)
    }

    // Defaults.

    @Test
    fun newSettingsHoldTheDefaults() {
        val defaults = EqualizerSettings()
        // The constructor that takes 0 must give the same settings as the one without arguments.
        assertEquals(EqualizerSettings(0), defaults)
        assertTrue(defaults.band1On && defaults.band2On && defaults.band3On && defaults.band4On && defaults.band5On && defaults.band6On)
        assertEquals(listOf(0f, 0f, 0f, 0f, 0f, 0f), listOf(defaults.band1Level, defaults.band2Level, defaults.band3Level, defaults.band4Level, defaults.band5Level, defaults.band6Level))
        assertEquals(listOf(90f, 350f, 800f, 2000f, 7000f, 10000f), listOf(defaults.band1Freq, defaults.band2Freq, defaults.band3Freq, defaults.band4Freq, defaults.band5Freq, defaults.band6Freq))
        assertEquals(listOf(0.8f, 0.8f, 0.8f, 0.8f, 0.8f, 0.8f), listOf(defaults.band1Q, defaults.band2Q, defaults.band3Q, defaults.band4Q, defaults.band5Q, defaults.band6Q))
    }

    @Test
    fun resetPutsEveryBandBackToTheDefaults() {
        val (equalizer, heard) = equalizer()
        // Moves one level and bypasses one band first, so the reset has both kinds of change to
        // undo.
        equalizer.bands[0].slider.progress = 90
        equalizer.bands[4].bypassImage.performClick()
        equalizer.setEQDefaultValues()
        assertEquals(EqualizerSettings(), equalizer.equalizerSettings)
        assertEquals(EqualizerSettings(), heard.last())
        // Level 0 puts every slider back at the centre, progress 50.
        assertTrue(equalizer.bands.all { it.slider.progress == 50 })
        assertEquals("Q=0.8", equalizer.bands[5].qText.text.toString())
    }

    @Test
    fun genrePageSendsItsMediumLevelThenTheChosenOne() {
        // The page reports a setting as soon as it is shown, before any tap: band 3 at −7.0 with
        // band 2 off.
        val host = hostPage(PopEqualizerFragment())
        assertEquals(-7.0f, host.received!!.band3Level)
        assertFalse(host.received!!.band2On)
        val page = host.childFragmentManager.fragments.single().requireView()
        page.findViewById<View>(R.id.layout_level_three).performClick()
        assertEquals(-9.0f, host.received!!.band3Level)
        assertEquals(6.0f, host.received!!.band6Level)
        // Drawables from one resource share a constant state, so comparing states shows which
        // image the level row now uses.
        val on = page.context.getDrawable(R.drawable.on)!!.constantState
        assertEquals(on, page.findViewById<ImageView>(R.id.imageView_level_three).drawable.constantState)
    }

    // Preset round trip.

    private val odd = settings {
        // Changes on flags, levels, frequencies and Q values across different bands, so a round
        // trip that drops or swaps a field fails the equality check.
        setBand2On(false); setBand5On(false)
        setBand1Level(-2.5f); setBand4Level(3.1f); setBand6Level(4.9f)
        setBand1Freq(120f); setBand5Freq(6500f)
        setBand3Q(1.7f); setBand6Q(0.3f)
    }

    @Test
    fun presetCarriesTheSettingsThrough() {
        // A preset must hand back settings that are equal and hash alike.
        val preset = EqualizerPreset("Odd", odd)
        assertEquals(odd, preset.getEqualizerSettings())
        assertEquals(odd.hashCode(), preset.getEqualizerSettings().hashCode())

        val parcel = Parcel.obtain()
        odd.writeToParcel(parcel, 0)
        // Rewinding makes createFromParcel read from the start of what writeToParcel wrote;
        // recycle returns the parcel to its pool.
        parcel.setDataPosition(0)
        assertEquals(odd, EqualizerSettings.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun presetCarriesTheSettingsThroughTheDatabase() {
        val store = getEqualizerSettingsStore(RuntimeEnvironment.getApplication())
        // Inserts through the database's DAO, then reads back through the store, which must return
        // exactly this one preset with an id above zero that was assigned on insert.
        val stored = runBlocking(Dispatchers.IO) {
            (store.delegate as PresetDatabase).presetDao().insert(EqualizerPreset("Odd", odd))
            store.getPresets()
        }.single()
        assertEquals("Odd", stored.name)
        assertTrue(stored.id > 0)
        assertEquals(odd, stored.getEqualizerSettings())
    }
}
