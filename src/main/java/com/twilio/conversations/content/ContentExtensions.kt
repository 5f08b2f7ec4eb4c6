package com.twilio.conversations.content

import com.twilio.util.json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Creates a [ContentData] object from json and a data type value.
 *
 * Unknown data types yield a [ContentData.ContentDataRaw] holding the raw data representation.
 *
 * @param [dataType] for this content object
 * @return the [ContentData] for this dataType
 */
internal fun JsonObject.toContentData(dataType: String) =
    when (dataType) {
        "twilio/text" -> json.decodeFromJsonElement<ContentData.Text>(this).copy(rawData = this.toString())
        "twilio/quick-reply" -> json.decodeFromJsonElement<ContentData.QuickReply>(this).copy(rawData = this.toString())
        "twilio/media" -> json.decodeFromJsonElement<ContentData.Media>(this).copy(rawData = this.toString())
        "twilio/list-picker" -> json.decodeFromJsonElement<ContentData.ListPicker>(this).copy(rawData = this.toString())
        "twilio/location" -> json.decodeFromJsonElement<ContentData.Location>(this).copy(rawData = this.toString())
        "twilio/call-to-action" -> json.decodeFromJsonElement<ContentData.CallToAction>(this).copy(rawData = this.toString())
        "twilio/card" -> json.decodeFromJsonElement<ContentData.DataCard>(this).copy(rawData = this.toString())
        else -> ContentData.ContentDataRaw(this.toString())
    }
