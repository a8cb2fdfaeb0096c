/*
 * Reads and writes the AnnouncementsResponse envelope for Moshi; it holds one required data
 * object, which is converted by a delegate AnnouncementData adapter. Unknown keys are skipped. An
 * explicit null for data fails during the loop, and an absent data key fails after endObject; both
 * end in a JsonDataException.
 */
package com.bellavia.data.network.model.announcements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class AnnouncementsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AnnouncementsResponse>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("data")
    private val dataAdapter: JsonAdapter<AnnouncementData> = moshi.adapter(AnnouncementData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): AnnouncementsResponse {
        reader.beginObject()
        var data: AnnouncementData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The Kotlin property is named data_ here while the JSON key is data, so the
                    // error message shows both names.
                    data = dataAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        if (data != null) {
            return AnnouncementsResponse(data)
        }
        throw JsonUtil.missingProperty("data_", "data", reader)
    }

    override fun toJson(writer: JsonWriter, value: AnnouncementsResponse?) {
        // With a null response this throws before anything is written, so the writer is left
        // untouched.
        val response = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the character count of the label passed with it.
        return ViewUtils2.newBuilderWith(43, "GeneratedJsonAdapter(AnnouncementsResponse)")
    }
}
