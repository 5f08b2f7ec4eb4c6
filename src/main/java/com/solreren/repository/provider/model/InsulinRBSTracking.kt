/*
 * Gson model pairing a count with a flag, defaulting to zero and false.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

data class InsulinRBSTracking(
    @SerializedName("count")
    val count: Long? = 0,

    @SerializedName("flag")
    val flag: Boolean? = false
)
