/*
 * Wraps the chat access token, which is read from the twilioToken JSON key.
 */
package com.solreren.repository.common.model.chat

import com.google.gson.annotations.SerializedName

data class ChatToken(@SerializedName("twilioToken") val token: String)
