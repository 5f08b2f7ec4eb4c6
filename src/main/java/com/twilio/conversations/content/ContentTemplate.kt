package com.twilio.conversations.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * A Content Template returned from the backend.
 */
@Serializable
data class ContentTemplate(
    @SerialName("sid")
    val sid: String,
    @SerialName("friendly_name")
    val friendlyName: String,
    @SerialName("date_created")
    @Serializable(with = DateAsTextSerializer::class)
    val dateCreated: Date,
    @SerialName("date_updated")
    @Serializable(with = DateAsTextSerializer::class)
    val dateUpdated: Date,
    @SerialName("variables")
    @Serializable(with = ContentVariablesListAsTextSerializer::class)
    val variables: List<ContentTemplateVariable>,
    @SerialName("variants")
    @Serializable(with = ContentVariantsSerializer::class)
    val variants: Map<String, ContentData>,
)
