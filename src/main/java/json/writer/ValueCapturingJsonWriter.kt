/*
 * Wraps a JsonWriter so that each Upload written through it is kept in a map keyed by the writer's
 * path at that point, while the wrapped output gets a null there instead. All other calls pass
 * straight to the wrapped writer. After writing, getValues() gives the captured uploads by path.
 */
package json.writer

import com.apollographql.apollo.api.Upload
import com.apollographql.apollo.api.json.JsonNumber
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Forwards everything to the wrapped writer, but records each [Upload] under its
 * current path and writes a null in its place.
 */
class ValueCapturingJsonWriter(private val wrappedWriter: JsonWriter) : JsonWriter {
    /**
     * Keyed by path; a second Upload at the same path replaces the first.
     */
    private val values = mutableMapOf<String, Upload>()

    /**
     * Returning the wrapper rather than the wrapped writer keeps chained calls on this class, so a
     * later value(Upload) in a chain is still captured.
     */
    override fun beginArray(): ValueCapturingJsonWriter {
        wrappedWriter.beginArray()
        return this
    }

    override fun endArray(): ValueCapturingJsonWriter {
        wrappedWriter.endArray()
        return this
    }

    override fun name(name: String): ValueCapturingJsonWriter {
        wrappedWriter.name(name)
        return this
    }

    override fun nullValue(): ValueCapturingJsonWriter {
        wrappedWriter.nullValue()
        return this
    }

    override fun value(value: Double): ValueCapturingJsonWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: Int): ValueCapturingJsonWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun beginObject(): ValueCapturingJsonWriter {
        wrappedWriter.beginObject()
        return this
    }

    override fun value(value: Long): ValueCapturingJsonWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun close() {
        wrappedWriter.close()
    }

    override fun endObject(): ValueCapturingJsonWriter {
        wrappedWriter.endObject()
        return this
    }

    override fun value(value: String): ValueCapturingJsonWriter {
        wrappedWriter.value(value)
        return this
    }

    override val path: String
        get() = wrappedWriter.path

    override fun flush() {
        wrappedWriter.flush()
    }

    override fun value(value: Upload): ValueCapturingJsonWriter {
        // The path is read before the null is written, so the key is the position of this value.
        values[wrappedWriter.path] = value
        wrappedWriter.nullValue()
        return this
    }

    /**
     * Returns the map itself, not a copy, so it also shows uploads written after the call.
     */
    fun getValues(): Map<String, Upload> = values

    /**
     * A JsonNumber goes straight through; only Upload is captured and replaced by null.
     */
    override fun value(value: JsonNumber): ValueCapturingJsonWriter {
        wrappedWriter.value(value)
        return this
    }

    override fun value(value: Boolean): ValueCapturingJsonWriter {
        wrappedWriter.value(value)
        return this
    }
}
