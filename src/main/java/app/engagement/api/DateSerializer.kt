/*
 * Turns a Date into a "yyyy-MM-dd" string and back, building a fresh SimpleDateFormat with US
 * locale on each call. Only the calendar day travels, so any time of day is lost on writing.
 */
package app.engagement.api

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("WabDateSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        // Parsing uses the default time zone, so the result is midnight of that day in local time;
        // malformed text makes parse throw rather than return null.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US)
            .parse(decoder.decodeString())
            ?: Date()
    }

    override fun serialize(encoder: Encoder, value: Date) {
        // Formatting also uses the default time zone, so a Date near midnight can map to a
        // different day on devices in other zones.
        SimpleDateFormat("yyyy-MM-dd", Locale.US)
            .format(value)
            .let(encoder::encodeString)
    }
}
