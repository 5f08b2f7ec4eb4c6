/*
 * Pairs a nullable uniqueId with an isRead flag, bound to the JSON keys in the annotations.
 */
package com.solreren.repository.contents

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isRead is false when omitted from a constructor call.
 */
data class SubProgrammesReadModel(
        @SerializedName("uniqueId")
        val uniqueId: String?,

        @SerializedName("isRead")
        val isRead: Boolean = false,

) : Serializable
