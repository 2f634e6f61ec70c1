/*
 * Builds fresh ExportConfigStore instances over the "advanced_export_store" preferences to check
 * four things: the default configs, that saved video and audio configs load back from a new
 * instance without overwriting each other, how quality and format are stored, and that an unknown
 * stored format makes loading throw.
 */
package com.synetra.export.ui

import com.synetra.media.export.AudioFormat
import com.synetra.media.export.ExportConfig
import com.synetra.media.export.VideoQuality
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rules of the store of the advanced export settings (prefs "advanced_export_store"). */
@RunWith(RobolectricTestRunner::class)
class ExportConfigStoreTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * A getter, so each use reads the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun defaultsAreOriginalAndWavWithHalfSecondFadesOff() {
        val store = ExportConfigStore(context)
        assertEquals(ExportConfig.VideoExportConfig(VideoQuality.Original, 500, false, false, 500, false, false), store.loadVideoExportConfig())
        assertEquals(ExportConfig.AudioExportConfig(AudioFormat.Wav, 500, false, 500, false), store.loadAudioExportConfig())
    }

    @Test
    fun savedConfigsComeBackAndKeepEachOther() {
        val video = ExportConfig.VideoExportConfig(VideoQuality.Compress, 1500, true, false, 2500, false, true)
        val audio = ExportConfig.AudioExportConfig(AudioFormat.Aac, 1000, false, 3000, true)
        // Separate instances for saving and loading show that the values persist in preferences,
        // and saving audio after video must leave the video config intact.
        ExportConfigStore(context).save(video)
        ExportConfigStore(context).save(audio)

        val store = ExportConfigStore(context)
        assertEquals(video, store.loadVideoExportConfig())
        assertEquals(audio, store.loadAudioExportConfig())
        val prefs = context.getSharedPreferences("advanced_export_store", 0)
        // Compress is stored as the int 1; the -1 default would show a missing key.
        assertEquals(1, prefs.getInt("video_quality", -1))
        // The format is stored as a lowercase string.
        assertEquals("aac", prefs.getString("audio_format", null))
    }

    @Test
    fun anUnknownStoredFormatIsRefused() {
        // commit writes synchronously, so the store reads "flac", which matches no AudioFormat;
        // assertThrows also accepts any subclass of RuntimeException.
        context.getSharedPreferences("advanced_export_store", 0).edit().putString("audio_format", "flac").commit()
        assertThrows(RuntimeException::class.java) { ExportConfigStore(context).loadAudioExportConfig() }
    }
}
