/*
 * Apollo adapter that converts the GraphQL enum between its JSON string and ObjectType: reading
 * passes the string to ObjectType.fromValue, and writing emits rawValue.
 */
package app.graphql.type

import app.filter.ObjectType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads and writes the AcmObjectType enum by its raw value.
 */
object ObjectTypeEnumAdapter : Adapter<ObjectType> {
    /**
     * The !! throws if the reader yields a null; what an unknown string maps to is decided by
     * fromValue.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObjectType =
        ObjectType.fromValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObjectType) {
        writer.value(value.rawValue)
    }
}
