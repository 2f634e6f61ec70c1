package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The player's pages under the waveform; it holds none until the equalizer pages are joined. */
class PlayerPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val pages = emptyList<() -> Fragment>()

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position]()
}
