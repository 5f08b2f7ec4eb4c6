/*
 * Holds a height and a list of weights that Gson maps from the JSON "height" and "weight" keys.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class   HeightAndWeightData(
    @SerializedName("height")
    var height : Double ? = 0.0,
    @SerializedName("weight")
    var weights: MutableList<Weight>? = null
)
