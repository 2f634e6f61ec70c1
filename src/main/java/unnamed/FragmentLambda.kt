package unnamed

import com.synetra.videomaster.presentation.player.PlayerFragment

/** The player fragment's producers; kind selects one. */
class FragmentLambda(private val fragment: PlayerFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // 1: the arguments the navigation arguments are read from
        1 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        // 0, 2, 3: the fragment as the owner of its view models
        else -> fragment
    }
}
