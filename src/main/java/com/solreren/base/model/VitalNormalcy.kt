/*
 * Gson-parsed vital entry with integer minValue and maxValue bounds, a default unit type and a
 * list order; Parcelable for passing between components.
 */
package com.solreren.base.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is a nullable var that defaults to null.
 */
@Parcelize
data class VitalNormalcy(
    @SerializedName("name") var name: String? = null,
    @SerializedName("lookupKey") var lookupKey: String? = null,
    @SerializedName("minValue") var minValue: Int? = null,
    @SerializedName("maxValue") var maxValue: Int? = null,
    @SerializedName("defaultUnitType") var defaultUnitType: String? = null,
    @SerializedName("listOrder") var listOrder: String? = null
) : Parcelable
