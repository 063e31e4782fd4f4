/*
 * Provides plantInfoFragment's three outgoing actions as NavDirections for NavController.navigate.
 * Only the photo action carries an argument. The two store actions use ActionOnlyNavDirections,
 * whose arguments bundle is empty.
 */
package com.green.planto.ui.info

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.green.planto.R

/**
 * The actions of plantInfoFragment in the main navigation graph, as Safe Args generates them.
 */
class PlantInfoFragmentDirections private constructor() {

    /**
     * As a data class, two directions with the same pic value compare equal.
     */
    private data class ActionPlantInfoFragmentToPlantPhotoDetailDialog(val pic: String) : NavDirections {
        override fun getActionId(): Int = R.id.action_plantInfoFragment_to_plantPhotoDetailDialog

        /**
         * The key "pic" must match the argument name the photo dialog reads.
         */
        override fun getArguments(): Bundle = Bundle().apply { putString("pic", pic) }
    }

    companion object {
        fun actionPlantInfoFragmentToPlantPhotoDetailDialog(pic: String): NavDirections =
            ActionPlantInfoFragmentToPlantPhotoDetailDialog(pic)

        fun actionPlantInfoFragmentToStoreFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_plantInfoFragment_to_storeFragment)

        fun actionPlantInfoFragmentToStoreFragmentFertilizer(): NavDirections =
            ActionOnlyNavDirections(R.id.action_plantInfoFragment_to_storeFragmentFertilizer)
    }
}
