/*
 * Reads an attachment image from Json, where an empty array stands for no image and any other
 * element goes to the generated AttachmentImage serializer under the decoder's own Json settings.
 * Writing uses this object's descriptor, whose three element indices the serialize calls must
 * match. Only Json decoding is supported, because the empty-array check needs the raw JsonElement.
 */
package app.engagement.api

import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemAttachment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.builtins.serializer

object AttachmentImageSerializer : KSerializer<ItemAttachment.AttachmentImage?> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("AttachmentImage") {
        element("url", String.serializer().descriptor)
        element("height", Int.serializer().descriptor)
        element("width", Int.serializer().descriptor)
    }
    override fun deserialize(decoder: Decoder): ItemAttachment.AttachmentImage? {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This serializer can only be used with Json format")

        val jsonElement = jsonDecoder.decodeJsonElement()

        // Only an empty array is treated as absent; for example "image": [] gives null, while a
        // non-empty array still reaches the generated serializer.
        if(jsonElement is JsonArray && jsonElement.isEmpty()) {
            return null
        }
        return jsonDecoder.json.decodeFromJsonElement(
            ItemAttachment.AttachmentImage.serializer(),
            jsonElement
        )
    }

    override fun serialize(encoder: Encoder, value: ItemAttachment.AttachmentImage?) {
        if (value != null) {
            val composite = encoder.beginStructure(descriptor)
            // Indices 0, 1 and 2 match the url, height and width elements in the descriptor above.
            composite.encodeStringElement(descriptor, 0, value.url)
            composite.encodeIntElement(descriptor, 1, value.height)
            composite.encodeIntElement(descriptor, 2, value.width)
            composite.endStructure(descriptor)
        }
    }
}
