/*
 * Collects one of four fragment flows, chosen by index, for as long as the fragment's view
 * lifecycle allows. Index 0 and 1 pick the playback controller's state and events, and 2 and 3
 * pick the export controller's UI state and events. Each value goes to a PlayerStateCollector
 * built with the same index, so one number pairs a flow with its handler.
 */
package unnamed

import androidx.lifecycle.flowWithLifecycle
import com.synetra.videomaster.presentation.player.PlayerFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PlayerStateCollector2(
    private val fragment: PlayerFragment,
    completion: Continuation<Unit>?,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                // flowWithLifecycle with its default minimum state stops collecting upstream when
                // the view lifecycle drops below STARTED, and restarts when it returns.
                val flow = fragment.playbackController.playbackState.flowWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle
                )
                flow.collect(PlayerStateCollector(fragment, 0))
            }
            1 -> {
                val flow = fragment.playbackController.playbackEvents.flowWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle
                )
                flow.collect(PlayerStateCollector(fragment, 1))
            }
            2 -> {
                val flow = fragment.exportController.uiState.flowWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle
                )
                flow.collect(PlayerStateCollector(fragment, 2))
            }
            else -> {
                val flow = fragment.exportController.events.flowWithLifecycle(
                    fragment.viewLifecycleOwner.lifecycle
                )
                flow.collect(PlayerStateCollector(fragment, 3))
            }
        }
    }

}
