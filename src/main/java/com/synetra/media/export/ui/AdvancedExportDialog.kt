/*
 * Hosts a tabbed dialog whose pages each build an export configuration. The pager's adapter
 * supplies the pages and TabLayoutMediator labels them from tabTitles. On Export, the visible page
 * is located by its adapter tag and asked for its config. That config is saved through
 * ExportConfigStore and passed to callback before the dialog closes.
 */
package com.synetra.media.export.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.synetra.media.R
import com.synetra.media.databinding.FragmentDialogAdvancedExportBinding
import com.synetra.media.export.ExportConfig
import com.google.android.material.tabs.TabLayoutMediator
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class AdvancedExportDialog: DialogFragment(R.layout.fragment_dialog_advanced_export) {

    private val binding: FragmentDialogAdvancedExportBinding by viewBinding(
        FragmentDialogAdvancedExportBinding::bind
    )

    /**
     * Assigned by the caller; if it is still null on Export, the config is saved but nobody
     * receives it.
     */
    var callback: ((ExportConfig) -> Unit)? = null

    override fun onResume() {
        // Sizes the window to 95% by 85% of the screen each time the dialog resumes.
        dialog?.window?.setSize(widthFraction = 0.95f, heightFraction = 0.85f)

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swiping is disabled, so pages change only by tapping tabs.
        binding.pager.isUserInputEnabled = false

        val adapter = PagerAdapter(
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle
        )

        binding.pager.adapter = adapter

        TabLayoutMediator(
            binding.tabLayout,
            binding.pager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.setText(tabTitles[position])
            }
        ).attach()

        val exportConfigStore = ExportConfigStore(context = requireContext())

        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.btnExport.setOnClickListener { view ->
            val exportConfig =
                (binding.pager.findCurrentFragment(childFragmentManager) as?
                        ExportConfigProvider)
                    ?.getExportConfig()

            // If the visible page isn't an ExportConfigProvider or isn't found, nothing is saved
            // or reported, yet the dialog still dismisses.
            if (exportConfig != null) {
                exportConfigStore.save(config = exportConfig)

                callback?.invoke(exportConfig)
            }

            dismissAllowingStateLoss()
        }
    }

}
