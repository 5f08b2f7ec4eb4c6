/*
 * Bundles a document key, channel SID and destination, all non-null, which Gson writes under the
 * same JSON names.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

class DocumentShareRequestModel(
        @SerializedName("key")
        val key: String,
        @SerializedName("channelSid")
        val channelSid: String,
        @SerializedName("destination")
        val destination: String
)
