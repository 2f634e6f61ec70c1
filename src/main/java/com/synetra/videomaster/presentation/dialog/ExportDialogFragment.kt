/*
 * Shows a bottom sheet with four export choices. Tapping one hands the matching ExportOption to
 * typeCallback, if a caller has set it, and then closes the sheet.
 */
package com.synetra.videomaster.presentation.dialog

import android.os.Bundle
import android.view.View
import com.synetra.videomaster.R
import com.synetra.videomaster.databinding.ContentBottomSheetBinding
import com.synetra.videomaster.utils.click
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class ExportDialogFragment :
    BottomSheetDialogFragment(R.layout.content_bottom_sheet) {

    private val binding by viewBinding(ContentBottomSheetBinding::bind)

    var typeCallback: ((ExportOption) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            bottomSheetOriginal.click { onButtonTapped(ExportOption.ORIGINAL) }
            bottomSheetShare.click { onButtonTapped(ExportOption.SHARE) }
            bottomSheetAudioExtract.click { onButtonTapped(ExportOption.AUDIO) }
            bottomSheetAdvanced.click { onButtonTapped(ExportOption.ADVANCED) }
        }
    }


    /**
     * The callback runs before dismiss, so the caller gets the choice before the sheet closes.
     * With no callback set, a tap only closes the sheet.
     */
    private fun onButtonTapped(type: ExportOption) {
        typeCallback?.invoke(type)
        dismiss()
    }


    enum class ExportOption {
        ORIGINAL,
        SHARE,
        AUDIO,
        ADVANCED
    }

}
