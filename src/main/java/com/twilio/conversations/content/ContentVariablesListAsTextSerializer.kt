/*
 * Turns a string field that holds a JSON object into a list of template variables, with one
 * variable per object key and the text content of that key's primitive value. Only decoding is
 * supported, and serialize throws.
 */
package com.twilio.conversations.content

import com.twilio.util.getJson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object ContentVariablesListAsTextSerializer : KSerializer<List<ContentTemplateVariable>> {
    /**
     * The descriptor is a string primitive because the field holds a string on the wire, not an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ContentTemplateVariablesList", PrimitiveKind.STRING)

    // The variables arrive as a JSON object encoded inside a string.
    override fun deserialize(decoder: Decoder): List<ContentTemplateVariable> {
        val stringVariables = decoder.decodeString()
        val json = getJson()
        // Example: the text {"a":"Ann","b":5} yields the variables a=Ann and b=5. A nested object
        // or array value makes jsonPrimitive throw.
        return json.decodeFromString<JsonObject>(stringVariables).map { (name, value) ->
            ContentTemplateVariable(name, value.jsonPrimitive.content)
        }
    }

    override fun serialize(encoder: Encoder, value: List<ContentTemplateVariable>) {
        // error throws IllegalStateException whenever encoding is attempted.
        error("Never used")
    }
}
