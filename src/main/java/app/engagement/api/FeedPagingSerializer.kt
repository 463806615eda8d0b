/*
 * Reads feed paging cursors from Json in which missing paging comes as an empty array and present
 * paging as an object with "next" and "previous". Both keys are read leniently, so an absent key
 * or a Json null gives a null cursor. Writing emits only the cursors that are set. Only Json
 * decoding is supported, because the empty-array check needs the raw element.
 */
package app.engagement.api

import com.sylaria.mobile.engagement.data.api.inboxfeed.FeedPaging
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull

object FeedPagingSerializer  : KSerializer<FeedPaging?> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("FeedPaging") {
        element("next", String.serializer().nullable.descriptor)
        element("previous", String.serializer().nullable.descriptor)
    }
    override fun deserialize(decoder: Decoder): FeedPaging? {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This serializer can only be used with Json format")

        val jsonElement = jsonDecoder.decodeJsonElement()

        // An empty array means no paging, so the whole FeedPaging is null rather than an object
        // with two null keys.
        if(jsonElement is JsonArray && jsonElement.isEmpty()) {
            return null
        }
        // Any other element must be an object, or jsonObject throws IllegalArgumentException. For
        // example {"next":"abc","previous":null} gives next "abc" and previous null, and a number
        // such as 5 becomes the string "5".
        return FeedPaging(
            nextPagingKey = (jsonElement.jsonObject["next"]?.jsonPrimitive?.contentOrNull),
            previousPagingKey = (jsonElement.jsonObject["previous"]?.jsonPrimitive?.contentOrNull)
        )
    }

    override fun serialize(encoder: Encoder, value: FeedPaging?) {
        if (value != null) {
            val composite = encoder.beginStructure(descriptor)
            // A null cursor is skipped, so the key is left out of the output instead of being
            // written as null.
            value.nextPagingKey?.let { composite.encodeStringElement(descriptor, 0, it) }
            value.previousPagingKey?.let { composite.encodeStringElement(descriptor, 1, it) }
            composite.endStructure(descriptor)
        }
    }
}
