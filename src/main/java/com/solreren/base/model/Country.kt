/*
 * Holds one country entry read from JSON through the SerializedName keys; lookupKey is the only
 * constructor argument without a default.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Country(
    var id: Long = 0,
    @field:SerializedName("name")
    val name: String? = null,
    @field:SerializedName("lookupKey")
    val lookupKey: String,
    @field:SerializedName("countryCode")
    val countryCode: String? = null,
    @field:SerializedName("listOrder")
    val listOrder: Int? = null,
    @field:SerializedName("groupId")
    val groupId: Int? = null,
    var createdTime: Long = Date().time,
    @SerializedName("isSMSEnabled")
    var isSMSEnabled: Boolean = false,
    @SerializedName("isInviteEnabled")
    var isInviteEnabled: Boolean = false
)
