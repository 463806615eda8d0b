/*
 * A custom kotlinx.serialization serializer for a nullable PostPreview that holds one optional
 * string per network. Decoding works only through a Json decoder. It reads the raw element, maps
 * an empty array to null and passes any other element to the serializer resolved for PostPreview.
 * Encoding writes only the non-null network strings, each at its descriptor index, so an absent
 * network leaves no key.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.decodeFromJsonElement

object PostPreviewSerializer : KSerializer<PostPreview?> {

    /**
     * Element order fixes the indexes used by serialize, from 0 for instagram to 7 for
     * googlemybusiness. Reordering or adding an element means updating every index below.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("PostPreview") {
            element("instagram", String.serializer().descriptor.nullable)
            element("facebook", String.serializer().descriptor.nullable)
            element("twitter", String.serializer().descriptor.nullable)
            element("linkedin", String.serializer().descriptor.nullable)
            element("youtube", String.serializer().descriptor.nullable)
            element("pinterest", String.serializer().descriptor.nullable)
            element("xing", String.serializer().descriptor.nullable)
            element("googlemybusiness", String.serializer().descriptor.nullable)
        }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PostPreview? {
        // Reading the raw element needs JsonDecoder, so any other format gets a
        // SerializationException.
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This serializer can only be used with Json format")

        // Reads the whole value as a tree first, so its shape can be checked before choosing how
        // to decode it.
        val element = jsonDecoder.decodeJsonElement()
        // An empty JSON array stands for no preview
        return when (element) {
            is JsonArray -> if (element.isEmpty()) null else {
                // A non-empty array is passed on unchanged, and the PostPreview serializer then
                // accepts or rejects it.
                val json = jsonDecoder.json
                json.decodeFromJsonElement<PostPreview>(element)
            }

            else -> {
                // Objects, primitives and JsonNull all reach this branch. Reusing jsonDecoder.json
                // keeps the caller's Json settings.
                val json = jsonDecoder.json
                json.decodeFromJsonElement<PostPreview>(element)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: PostPreview?) {
        when (value) {
            // Returns before any structure is begun, so nothing at all is written for a null
            // preview.
            null -> return
            else -> {
                // All fields go inside one structure. With Json, a preview with only instagram set
                // to a gives {"instagram":"a"}.
                val compositeEncoder = encoder.beginStructure(descriptor)
                value.instagram?.let {
                    compositeEncoder.encodeStringElement(
                        PostPreviewSerializer.descriptor,
                        0,
                        it
                    )
                }
                value.facebook?.let {
                    compositeEncoder.encodeStringElement(
                        PostPreviewSerializer.descriptor,
                        1,
                        it
                    )
                }
                value.twitter?.let {
                    compositeEncoder.encodeStringElement(
                        PostPreviewSerializer.descriptor,
                        2,
                        it
                    )
                }
                value.linkedIn?.let {
                    compositeEncoder.encodeStringElement(
                        PostPreviewSerializer.descriptor,
                        3,
                        it
                    )
                }
                value.youtube?.let {
                    compositeEncoder.encodeStringElement(
                        PostPreviewSerializer.descriptor,
                        4,
                        it
                    )
                }
                value.pinterest?.let {
                    compositeEncoder.encodeStringElement(
                        PostPreviewSerializer.descriptor,
                        5,
                        it
                    )
                }
                value.xing?.let {
                    compositeEncoder.encodeStringElement(
                        PostPreviewSerializer.descriptor,
                        6,
                        it
                    )
                }
                value.googleMyBusiness?.let {
                    compositeEncoder.encodeStringElement(
                        PostPreviewSerializer.descriptor,
                        7,
                        it
                    )
                }
                // Must follow beginStructure even when no field was written, which then yields an
                // empty object.
                compositeEncoder.endStructure(descriptor)
            }
        }
    }
}
