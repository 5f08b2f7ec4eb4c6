/*
 * Reads this fragment's navigation arguments from a Bundle. It turns the stored parcel array into
 * typed story models. A missing story list gives null and a missing position gives 0.
 */
package com.soldara.patient.stories.fragment

import android.os.Bundle
import com.solreren.repository.patient.model.StoryModel

data class StoriesDashboardFragmentArgs(
    val storyModel: Array<StoryModel>?,
    val position: Int
) {
    companion object {
        fun fromBundle(bundle: Bundle): StoriesDashboardFragmentArgs {

            // Set before reading so the StoryModel parcelables can be unmarshalled with this
            // class's loader.
            bundle.classLoader =
                StoriesDashboardFragmentArgs::class.java.classLoader
            val storyModel =
                if (bundle.containsKey("storyModel")) bundle.getParcelableArray(
                    "storyModel"
                )?.map { it as StoryModel }?.toTypedArray() else null
            val position: Int =
                if (bundle.containsKey("position")) bundle.getInt(
                    "position"
                ) else 0
            return StoriesDashboardFragmentArgs(storyModel, position)
        }
    }
}
