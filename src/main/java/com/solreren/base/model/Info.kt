/*
 * Holds short and long descriptions and a link, all nullable, mapped from JSON keys of the same
 * names.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName

data class Info(
    @SerializedName("shortDescription")
    val shortDescription: String?,

    @SerializedName("longDescription")
    val longDescription: String?,

    @SerializedName("link")
    val link: String?
)
