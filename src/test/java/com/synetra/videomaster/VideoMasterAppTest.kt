/*
 * Checks that Robolectric builds the manifest's Application as VideoMasterApp. Once the main
 * looper has run what startup posted, LegacyBilling's entitlementsFlow must hold equalizer and
 * exports both false, and Selnodex.preloaded must hold the main paywall id.
 */
package com.synetra.videomaster

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.selnodex.Selnodex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LegacyBilling

@RunWith(RobolectricTestRunner::class)
class VideoMasterAppTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun startFillsLegacyBillingWithNothingEntitled() {
        assertTrue(RuntimeEnvironment.getApplication() is VideoMasterApp)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(mapOf("equalizer" to false, "exports" to false), LegacyBilling.entitlementsFlow.value)
        assertTrue("main-android-v2" in Selnodex.preloaded)
    }
}
