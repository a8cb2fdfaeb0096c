/*
 * Reads and writes Adobe as a JSON object with the single key target. The value is handed to a
 * Target adapter that Moshi supplies at construction. Any other key is skipped, and a missing
 * target leaves null.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.io.IOException

class AdobeJsonAdapter(moshi: Moshi) : JsonAdapter<Adobe>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("target")

    private val targetAdapter: JsonAdapter<Target?> =
        moshi.adapter(Target::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): Adobe {
        var target: Target? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Index 0 means target, the only entry in options. -1 means any other key, whose name
            // and value are skipped.
            when (reader.selectName(options)) {
                0 -> target = targetAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Adobe(target)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Adobe?) {
        // Writing a null Adobe throws; a nullSafe() wrapper is needed to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        targetAdapter.toJson(writer, value_.target)
        writer.endObject()
    }

    /**
     * 27 equals the length of the label string.
     */
    override fun toString(): String = ViewUtils2.newBuilderWith(27, "GeneratedJsonAdapter(Adobe)")
}
