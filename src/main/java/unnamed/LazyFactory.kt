package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Gets a fragment's view model from Koin, from the owner the producer gives; kind selects the class. */
class LazyFactory(private val fragment: Fragment, private val ownerProducer: () -> Any, private val kind: Int) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val owner = { ownerProducer() as ViewModelStoreOwner }
        return when (kind) {
            // 1: the player's sound settings
            1 -> fragment.getViewModel<AnalysisState>(ownerProducer = owner)
            // 2: the player's playback
            else -> fragment.getViewModel<PlaybackController>(ownerProducer = owner)
        }
    }
}
