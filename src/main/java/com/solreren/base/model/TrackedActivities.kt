/*
 * Gson-mapped tracked activity with nullable fields; only isTodayLogged is mutable, so it can
 * change after parsing.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName

data class TrackedActivities(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lookupKey") val lookupKey: String? = null,
    @SerializedName("isTodayLogged") var isTodayLogged: Boolean? = null
)
