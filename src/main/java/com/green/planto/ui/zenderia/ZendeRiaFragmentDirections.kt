/*
 * Provides zendeRiaFragment's single action, to plantInfoFragment, carrying the chosen plant row.
 */
package com.green.planto.ui.zenderia

import android.os.Bundle
import androidx.navigation.NavDirections
import com.green.planto.R
import com.green.planto.models.FeedsDataRow

/**
 * The actions of zendeRiaFragment in the main navigation graph, as Safe Args generates them.
 */
class ZendeRiaFragmentDirections private constructor() {

    private data class ActionZendeRiaFragmentToPlantInfoFragment(val feedsDataRow: FeedsDataRow) : NavDirections {
        override fun getActionId(): Int = R.id.action_zendeRiaFragment_to_plantInfoFragment

        /**
         * The row goes into the Bundle as Serializable, which FeedsDataRow implements. The
         * receiving side must read it under the same "feedsDataRow" key.
         */
        override fun getArguments(): Bundle = Bundle().apply { putSerializable("feedsDataRow", feedsDataRow) }
    }

    companion object {
        fun actionZendeRiaFragmentToPlantInfoFragment(feedsDataRow: FeedsDataRow): NavDirections =
            ActionZendeRiaFragmentToPlantInfoFragment(feedsDataRow)
    }
}
