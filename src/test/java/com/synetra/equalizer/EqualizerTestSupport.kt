package com.synetra.equalizer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.synetra.equalizer.store.PresetDatabase
import com.synetra.export.idle
import com.synetra.export.testActivity
import com.synetra.videomaster.presentation.presets.fragments.EqualizerHost

/** A parent fragment standing for the player: it keeps the settings the pages hand it. */
class TestEqualizerHost : Fragment(), EqualizerHost {
    var received: EqualizerSettings? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = PAGE_CONTAINER }

    override fun onEqualizerSettingsChanged(eqSettings: EqualizerSettings) {
        received = eqSettings
    }

    companion object {
        const val PAGE_CONTAINER = 0x7f7e0001
    }
}

/** Shows the page inside a TestEqualizerHost in a plain activity of the app's theme. */
fun hostPage(page: Fragment): TestEqualizerHost {
    val activity = testActivity()
    val host = TestEqualizerHost()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
    host.childFragmentManager.beginTransaction().add(TestEqualizerHost.PAGE_CONTAINER, page).commitNow()
    idle()
    return host
}

/** Closes the app's one preset database, so the next test opens its own. */
fun closePresetDatabase() {
    PresetDatabase.instance?.close()
    PresetDatabase.instance = null
}
