/*
 * Pairs an optional id and name, mapped from JSON keys and made Parcelable by the Parcelize
 * plugin's generated code.
 */
package com.solreren.base.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsulinDetails(
    @SerializedName(value = "id")
    val id: Long? = null,

    @SerializedName(value = "name")
    val name: String? = null
) : Parcelable
