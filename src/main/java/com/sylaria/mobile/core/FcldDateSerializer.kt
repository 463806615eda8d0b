/*
 * Writes a Date as one string in the same pattern as DateFormatter's ISO_8601, with Locale.US and
 * a numeric zone offset. Decoding goes through DateFormatter.parseDate, so a string that does not
 * match the pattern makes deserialization throw.
 */
package com.sylaria.mobile.core

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FcldDateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FcldDateSerializer", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Date = DateFormatter.parseDate(decoder.decodeString())
    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(value))
    }
}
