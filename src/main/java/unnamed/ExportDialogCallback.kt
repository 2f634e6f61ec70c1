package unnamed

import com.synetra.export.ui.ExportOptionsDialogFragment
import com.synetra.media.export.ExportConfig
import com.synetra.videomaster.presentation.player.PlayerFragment
import kotlinx.coroutines.flow.update

/**
 * Callback of the player's export dialogs; kind 0 takes the advanced dialog's ExportConfig, kind 1
 * the option chosen in the export options sheet.
 */
class ExportDialogCallback(@JvmField val fragment: PlayerFragment, @JvmField val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val viewModel = fragment.getExportController()
        when (kind) {
            0 -> {
                val state = viewModel.uiState.value
                // As for the basic exports: without exportable state or file info, nothing
                // changes and no export starts.
                if (!state.canExport()) return
                val fileInfo = state.fileInfo ?: return
                viewModel.setInProgress()
                viewModel.followExport(viewModel.exportManager.startExport(ExportManager.advancedAttributes(fileInfo, p1 as ExportConfig)))
            }

            else -> when (p1 as ExportOptionsDialogFragment.ExportOption) {
                ExportOptionsDialogFragment.ExportOption.ORIGINAL -> viewModel.logExport(ExportType.SameAs)
                ExportOptionsDialogFragment.ExportOption.SHARE -> viewModel.logExport(ExportType.Share)
                ExportOptionsDialogFragment.ExportOption.AUDIO -> viewModel.logExport(ExportType.AudioOnly)
                // The advanced dialog is shown from the view model's state, like the options sheet.
                ExportOptionsDialogFragment.ExportOption.ADVANCED -> viewModel.state.update { it.copy(destination = ShowAdvancedExport) }
            }
        }
    }
}
