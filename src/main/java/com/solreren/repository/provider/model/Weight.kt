/*
 * Weight value plus an optional normalcy label; only normalcy defaults to null.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

data class Weight(
    @SerializedName("value")
    val value: Double?,

    @SerializedName("normalcy")
    val normalcy:String?= null
)
