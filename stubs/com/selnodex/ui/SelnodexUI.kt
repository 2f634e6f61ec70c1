// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.ui

import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexFlow
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult

object SelnodexUI {
    class FlowConfiguration internal constructor()

    class LocalizedViewConfiguration internal constructor()

    sealed class Action {
        object Close : Action()
    }

    /** The stand-in's flows have no view configuration, so this always ends with an error. */
    fun getFlowConfiguration(
        flow: SelnodexFlow,
        locale: String,
        callback: ResultCallback<SelnodexResult<FlowConfiguration>>,
    ) {
        callback.onResult(
            SelnodexResult.Error(SelnodexError("Flow ${flow.placement.id} has no view configuration"))
        )
    }
}
