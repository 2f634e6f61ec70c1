// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.ui

import androidx.fragment.app.Fragment

/**
 * The fragment that shows a flow's view configuration. The stand-in's flows have none (and
 * SelnodexUI.getFlowConfiguration always ends with an error), so it draws nothing.
 */
class SelnodexFlowFragment : Fragment() {
    @JvmField
    var configuration: SelnodexUI.FlowConfiguration? = null
}
