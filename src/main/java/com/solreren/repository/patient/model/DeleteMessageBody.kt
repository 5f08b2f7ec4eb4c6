/*
 * Pairs a channel SID with a message SID, either of which may be null.
 */
package com.solreren.repository.patient.model

data class DeleteMessageBody (
    val channelSid: String?,
    val messageSid: String?
)
