/*
 * Wraps a Moshi adapter and changes how it reads or writes according to mode. Mode 0 drops
 * null-valued entries from a top-level JSON object before the delegate reads the value, and writes
 * unchanged. Mode 1 reads unchanged and forces serializeNulls while writing. Any other mode makes
 * the reader fail on unknown names during the read. Modes that change a reader or writer setting
 * restore it in finally.
 */
package com.bellavia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.util.LinkedHashMap

class JsonAdapterWrapper(
    val delegate: JsonAdapter<Any?>,
    val mode: Int,
) : JsonAdapter<Any?>() {
    override fun fromJson(reader: JsonReader): Any? {
        return when (mode) {
            0 -> {
                // Only the top-level map is filtered; nulls inside nested objects or arrays reach
                // the delegate. Example: {"a":1,"b":null} becomes {"a":1}.
                var rootValue = reader.readJsonValue()
                val map = rootValue as? Map<*, *>
                if (map != null) {
                    // keep only entries with a non-null value
                    val nonNullEntries = LinkedHashMap<Any?, Any?>()
                    rootValue = nonNullEntries
                    for ((key, value) in map) {
                        if (value != null) {
                            nonNullEntries[key] = value
                        }
                    }
                }
                // The delegate reads the already parsed value, with the value as its only document.
                try {
                    delegate.fromJsonValue(rootValue)
                } catch (e: IOException) {
                    // An IOException from reading an already parsed value is rethrown as
                    // AssertionError.
                    throw AssertionError(e)
                }
            }

            1 -> {
                delegate.fromJson(reader)
            }

            else -> {
                val oldFailOnUnknown = reader.failOnUnknown()
                reader.setFailOnUnknown(true)
                try {
                    delegate.fromJson(reader)
                } finally {
                    // Restores the caller's setting even when the delegate throws, so the reader
                    // does not keep strict mode.
                    reader.setFailOnUnknown(oldFailOnUnknown)
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value: Any?,
    ) {
        when (mode) {
            0 -> {
                delegate.toJson(writer, value)
            }

            1 -> {
                val oldSerializeNulls: Boolean = writer.serializeNulls
                writer.serializeNulls = true
                try {
                    delegate.toJson(writer, value)
                } finally {
                    // Restored in finally for the same reason, so later writes on this writer keep
                    // the caller's setting.
                    writer.serializeNulls = oldSerializeNulls
                }
            }

            else -> {
                delegate.toJson(writer, value)
            }
        }
    }

    override fun toString() = when (mode) {
        // Modes 0 and values above 2 fall through to the default toString.
        1 -> "$delegate.serializeNulls()"
        2 -> "$delegate.failOnUnknown()"
        else -> super.toString()
    }
}
