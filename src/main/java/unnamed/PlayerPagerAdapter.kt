/*
 * Builds each page lazily from a list of constructor references, so a fragment is created only
 * when the pager asks for that position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * visible page reaches the resumed state.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.synetra.videomaster.presentation.presets.fragments.*

/** The player's pages under the waveform: the six-band equalizer, then the genre presets. */
class PlayerPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    // The list order is the page order. Index 0 is the equalizer, which PlayerTouchListener
    // handles differently from the later pages.
    private val pages = listOf<() -> Fragment>(
        ::SixBandEqualizerFragment, ::ASMREqualizerFragment, ::BluesEqualizerFragment, ::ClassicalEqualizerFragment,
        ::CountryEqualizerFragment, ::ElectronicEqualizerFragment, ::FolkEqualizerFragment, ::HipHopEqualizerFragment,
        ::JazzEqualizerFragment, ::LatinEqualizerFragment, ::NarrativeEqualizerFragment, ::NewAgeEqualizerFragment,
        ::PodcastsEqualizerFragment, ::PopEqualizerFragment, ::RBSouldEqualizerFragment, ::RockEqualizerFragment,
        ::VlogsEqualizerFragment,
    )

    // Seventeen pages, so valid positions run from 0 to 16.
    override fun getCount(): Int = pages.size

    // FragmentPagerAdapter calls this only when no fragment for the position is attached yet, so
    // each call builds a new instance.
    override fun getItem(position: Int): Fragment = pages[position]()
}
