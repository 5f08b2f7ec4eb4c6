/*
 * Decodes a JSON object of content variants into a map from each variant key to its ContentData.
 * The data is built by toContentData, which also receives the key. Encoding is not supported and
 * throws.
 */
package com.twilio.conversations.content

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal object ContentVariantsSerializer : KSerializer<Map<String, ContentData>> {
    /**
     * Reuses JsonObject's descriptor because the input is first read as a plain JSON object.
     */
    override val descriptor: SerialDescriptor =
        JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): Map<String, ContentData> =
        decoder.decodeSerializableValue(JsonObject.serializer()).map {
            // Each variant value must itself be an object, or jsonObject throws.
            it.key to it.value.jsonObject.toContentData(it.key)
        }.toMap()

    override fun serialize(encoder: Encoder, value: Map<String, ContentData>) {
        error("Never used")
    }
}
