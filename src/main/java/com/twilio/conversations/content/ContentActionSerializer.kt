/*
 * Decodes a content action by its "type" field. The input is read as a JSON object. QUICK_REPLY,
 * URL and PHONE_NUMBER decode into their Action subclasses through getJson(), with rawJson set to
 * the object's text. Any other or missing type becomes Other, which holds that text. Only decoding
 * is supported.
 */
package com.twilio.conversations.content

import com.twilio.util.getJson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object ContentActionSerializer : KSerializer<ContentData.Action> {
    /**
     * The JsonObject serializer used below requires a JSON decoder, so decoding with any other
     * format fails.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor
    override fun deserialize(decoder: Decoder): ContentData.Action {
        val jsonObj = decoder.decodeSerializableValue(JsonObject.serializer())
        // A missing "type" gives null and so Other, and JSON null gives "null" and so Other. A
        // "type" that is an object or array makes jsonPrimitive throw.
        return when (jsonObj["type"]?.jsonPrimitive?.content) {
            "QUICK_REPLY" -> getJson()
                .decodeFromJsonElement<ContentData.Action.Reply>(jsonObj)
                .copy(rawJson = jsonObj.toString())
            "URL" -> getJson()
                .decodeFromJsonElement<ContentData.Action.Url>(jsonObj)
                .copy(rawJson = jsonObj.toString())
            "PHONE_NUMBER" -> getJson()
                .decodeFromJsonElement<ContentData.Action.Phone>(jsonObj)
                .copy(rawJson = jsonObj.toString())
            else -> ContentData.Action.Other(jsonObj.toString())
        }
    }

    override fun serialize(encoder: Encoder, value: ContentData.Action): Nothing {
        // Always throws IllegalStateException, so encoding an Action with this serializer fails.
        error("Never used")
    }
}
