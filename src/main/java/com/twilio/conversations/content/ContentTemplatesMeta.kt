/*
 * Carries the pagination token of a templates response, which decodes as null when next_token is
 * absent.
 */
package com.twilio.conversations.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ContentTemplatesMeta(
    @SerialName("next_token")
    val nextToken: String? = null
)
