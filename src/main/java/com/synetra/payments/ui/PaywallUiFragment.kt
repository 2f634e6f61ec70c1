/*
 * Shows a paywall inside a fragment. newInstance stores the localized view configuration in a
 * field. Once the view exists, onViewCreated hands that configuration to the layout's paywall
 * view, along with a listener bound to the host PaywallActivity.
 */
package com.synetra.payments.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.selnodex.ui.SelnodexPaywallView
import com.selnodex.ui.SelnodexUI
import com.synetra.payments.R

internal class PaywallUiFragment : Fragment(R.layout.fragment_paywall_ui) {

    private var viewConfiguration: SelnodexUI.LocalizedViewConfiguration? = null

    companion object {
        fun newInstance(
            viewConfig: SelnodexUI.LocalizedViewConfiguration
        ) = PaywallUiFragment().apply {
            viewConfiguration = viewConfig
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as? SelnodexPaywallView)?.let {
            // Nothing is shown when the field is null, as when the fragment was built without
            // newInstance.
            viewConfiguration?.let { config ->
                val activity = requireActivity() as PaywallActivity
                it.showPaywall(
                    config,
                    null,
                    AppSelnodexUiEventListener(activity),
                )
            }
        }
    }
}
