/*
 * Writes and reads java.util.Date as an ISO 8601 text string, passing formatting and parsing to
 * DateUtils.
 */
package com.twilio.conversations.content

import com.twilio.conversations.internal.DateUtils
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DateAsTextSerializer : KSerializer<Date> {
    /**
     * A string primitive descriptor, so the date appears as a quoted JSON string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) {
        // The second argument passed to formatIso8601DateTime is null.
        encoder.encodeString(DateUtils.formatIso8601DateTime(value, null))
    }

    override fun deserialize(decoder: Decoder): Date =
        DateUtils.parseIso8601DateTime(decoder.decodeString())
}
