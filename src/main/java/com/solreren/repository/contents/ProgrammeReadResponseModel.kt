/*
 * Holds one paged programme-read response, with each field bound to the JSON key named in its
 * SerializedName annotation.
 */
package com.solreren.repository.contents

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Omitted constructor arguments default to 0 for the counts and null for the text fields and data;
 * data is the only var, so it can be reassigned.
 */
data class ProgrammeReadResponseModel(
        @SerializedName("startAt")
        val startAt: Long? = 0,

        @SerializedName("noOfResults")
        val noOfResults: Long?= 0,

        @SerializedName("totalResults")
        val totalResults: Long?= 0,

        @SerializedName("normalValue")
        val normalValue: String? = null,

        @SerializedName("note")
        val note: String? = null,

        @SerializedName("data")
        var `data`: List<ProgrammeReadDataModel>? = null

) : Serializable
