/*
 * Converts an Inbox whose config travels as a string holding a Json object of objects. Decoding
 * parses that string into a map, and encoding writes the map back into a string, so the two
 * directions stay symmetric. Fields are read by index in whatever order they arrive. id, name and
 * config are required, user_identity_id may be null, and unresolved falls back to zero.
 */
package app.engagement.api

import com.sylaria.mobile.engagement.data.model.inboxfeed.Inbox
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.Json

object InboxSerializer : KSerializer<Inbox> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Inbox") {
        element<Int>("id")
        element<String>("name")
        element<String>("config")
        element<Int?>("user_identity_id", isOptional = false)
        element<Int>("unresolved")
    }

    override fun deserialize(decoder: Decoder): Inbox {
        var id: Int? = null
        var name: String? = null
        var configMap: Map<String, JsonObject>? = null
        var userIdentityId: Int? = null
        // unresolved starts at 0, so a payload without it still decodes.
        var unresolved = 0

        with(decoder.beginStructure(descriptor)) {
            while (true) {
                // Indices follow the descriptor order: id, name, config, user_identity_id,
                // unresolved.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> id = decodeIntElement(descriptor, 0)
                    1 -> name = decodeStringElement(descriptor, 1)

                    2 -> {
                        // For example the string "{\"a\":{\"x\":1}}" becomes a map with key a
                        // holding {"x":1}. Each value must itself be an object, or jsonObject
                        // throws IllegalArgumentException.
                        val configJson = decodeStringElement(descriptor, 2)
                        // Parsing uses the default Json instance, not the decoder's own settings.
                        val jsonObject = Json.parseToJsonElement(configJson)
                        if (jsonObject is JsonObject) {
                            configMap = jsonObject.mapValues { it.value.jsonObject }
                        } else {
                            throw SerializationException("Expected a JsonObject for 'config', got ${jsonObject::class.simpleName}")
                        }
                    }

                    // The nullable serializer accepts an explicit Json null here, which leaves
                    // userIdentityId null.
                    3 -> userIdentityId = decodeNullableSerializableElement(descriptor, 3, Int.serializer().nullable)
                    4 -> unresolved = decodeIntElement(descriptor, 4)

                    else -> throw SerializationException("Unexpected index: $index")
                }
            }
            endStructure(descriptor)
        }

        // Required fields are checked only after the loop, because they may arrive in any order or
        // not at all.
        if (id == null || name == null || configMap == null) {
            throw SerializationException("Missing field")
        }

        return Inbox(
            id = id,
            name = name,
            config = configMap,
            identityId = userIdentityId,
            unresolved = unresolved,
        )
    }

    override fun serialize(encoder: Encoder, value: Inbox) {
        value.let {
            encoder.encodeStructure(descriptor) {
                it.id.let { encodeIntElement(descriptor, 0, it) }
                // A null name is skipped, and decoding then fails with "Missing field", so such an
                // Inbox does not round-trip.
                it.name?.let { encodeStringElement(descriptor, 1, it) }
                it.config.let {
                    // The map is written back as a Json string, so the output matches the string
                    // form that deserialize expects.
                    encodeStringElement(
                        descriptor,
                        2,
                        Json.encodeToString(MapSerializer(String.serializer(), JsonObject.serializer()), it)
                    )
                }
                // A null identity is left out entirely; decoding an absent key also leaves it
                // null.
                it.identityId?.let {
                    encodeIntElement(
                        descriptor,
                        3,
                        it
                    )
                }
                it.unresolved.let { this.encodeIntElement(descriptor, 4, it) }
            }
        }
    }
}
