/*
 * Quoted chat message reference, serialized as message_preview and message_id; both are required.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class QuoteMessage(
    @SerializedName("message_preview") var messagePreview: String,
    @SerializedName("message_id") var messageID2: String
)
