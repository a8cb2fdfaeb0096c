/*
 * Converts AssuranceEventsResponse to and from a JSON object whose only key is data. The value
 * goes through an EventData adapter that Moshi supplies at construction. Unknown keys are skipped,
 * and an absent data key leaves the property null.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.io.IOException

class AssuranceEventsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AssuranceEventsResponse>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("data")

    private val dataAdapter: JsonAdapter<EventData?> = moshi.adapter(
        EventData::class.java,
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): AssuranceEventsResponse {
        var data: EventData? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // A second data key overwrites the first, because each match simply reassigns the
            // local.
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return AssuranceEventsResponse(data)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AssuranceEventsResponse?) {
        // Null input throws instead of writing null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 45 is the character count of the label passed alongside it.
     */
    override fun toString(): String =
        ViewUtils2.newBuilderWith(45, "GeneratedJsonAdapter(AssuranceEventsResponse)")
}
