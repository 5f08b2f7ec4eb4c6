/*
 * Models structured message content as a closed set of variants, each keeping its source text in
 * rawData, which defaults to empty when the input omits it. Most variants are
 * kotlinx.serialization classes whose optional fields have defaults, so JSON without those fields
 * still decodes. ContentDataRaw and Action.Other carry no annotation and hold only raw text.
 * Action values are handled by ContentActionSerializer rather than generated serializers.
 */
package com.twilio.conversations.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed interface ContentData {
    val rawData: String

    @Serializable
    data class Text(
        val body: String,
        override val rawData: String = ""
    ) : ContentData

    @Serializable
    data class Media(
        val body: String? = null,
        val media: List<String>,
        override val rawData: String = "",
    ) : ContentData

    @Serializable
    data class Location(
        val longitude: Double,
        val latitude: Double,
        val label: String? = null,
        override val rawData: String = "",
    ) : ContentData

    data class ContentDataRaw(override val rawData: String) : ContentData

    @Serializable
    data class QuickReply(
        val body: String,
        @SerialName("actions")
        val replies: List<Reply>,
        override val rawData: String = "",
    ) : ContentData

    /**
     * Not a ContentData variant; it appears only inside QuickReply and, unlike Action.Reply, has
     * no index or rawData.
     */
    @Serializable
    data class Reply(
        val title: String,
        val id: String? = null,
    )

    @Serializable
    data class CallToAction(
        val body: String,
        val actions: List<Action>,
        override val rawData: String = "",
    ) : ContentData

    @Serializable
    data class ListPicker(
        val body: String,
        val button: String,
        val items: List<ListItem>,
        override val rawData: String = "",
    ) : ContentData

    @Serializable
    data class DataCard(
        val title: String,
        val subtitle: String? = null,
        val media: List<String> = emptyList(),
        val actions: List<Action> = emptyList(),
        override val rawData: String = "",
    ) : ContentData

    /**
     * Fields typed as Action, in CallToAction and DataCard, are encoded and decoded through
     * ContentActionSerializer.
     */
    @Serializable(with = ContentActionSerializer::class)
    sealed interface Action {
        val rawData: String

        @Serializable
        data class Url(
            val title: String,
            val url: String,
            override val rawData: String = ""
        ) : Action

        @Serializable
        data class Phone(
            val title: String,
            val phone: String,
            override val rawData: String = ""
        ) : Action

        @Serializable
        data class Reply(
            val title: String,
            val id: String? = null,
            val index: Long,
            override val rawData: String = ""
        ) : Action

        /**
         * Holds only rawData and has no serializer of its own.
         */
        data class Other(override val rawData: String = "") : Action

    }

    /**
     * Used by ListPicker; description may be absent from the JSON.
     */
    @Serializable
    data class ListItem(
        val id: String,
        val item: String,
        val description: String? = null
    )

}
