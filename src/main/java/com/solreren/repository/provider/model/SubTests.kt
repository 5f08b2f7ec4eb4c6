/*
 * Describes one entry with its lookupKey, name, unit type and value, all kept as strings; being
 * Parcelable, it can be passed between Android components.
 */
package com.solreren.repository.provider.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SubTests(
    @SerializedName("lookupKey")
    val lookupKey: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("unitType")
    val unitType: String? = null,
    @SerializedName("value")
    val value: String? = null
) : Parcelable
