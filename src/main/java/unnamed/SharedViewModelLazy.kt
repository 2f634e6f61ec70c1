package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder

/** Gets the player's import/export view model from Koin, with the parameters the provider gives. */
class SharedViewModelLazy(
    private val fragment: Fragment,
    private val ownerProducer: () -> Any,
    private val parameters: () -> Any?,
) : () -> AudioImportViewModel {
    override fun invoke(): AudioImportViewModel = fragment.getViewModel(
        ownerProducer = { ownerProducer() as ViewModelStoreOwner },
        parameters = { parameters() as ParametersHolder },
    )
}
