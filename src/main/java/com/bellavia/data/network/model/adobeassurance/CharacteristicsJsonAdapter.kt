/*
 * Converts Characteristics to and from a JSON object holding one nullable string, eventToken. A
 * String adapter that Moshi supplies at construction handles the value. fromJson ignores other
 * keys, and toJson always writes the eventToken key.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.io.IOException

class CharacteristicsJsonAdapter(moshi: Moshi) : JsonAdapter<Characteristics>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("eventToken")

    private val eventTokenAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "eventToken")

    override fun fromJson(reader: JsonReader): Characteristics {
        var eventToken: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // 0 is the only index options can return; -1 covers every other key.
            when (reader.selectName(options)) {
                0 -> eventToken = eventTokenAdapter.fromJson(reader)
                -1 -> {
                    // Skipping the name before the value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If eventToken never appeared, it is still null here.
        return Characteristics(eventToken)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Characteristics?) {
        // A null Characteristics throws rather than being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventToken")
        eventTokenAdapter.toJson(writer, value_.eventToken)
        writer.endObject()
    }

    /**
     * 37 matches the length of the label string.
     */
    override fun toString(): String = ViewUtils2.newBuilderWith(37, "GeneratedJsonAdapter(Characteristics)")
}
