/*
 * Reads and writes StreakBottomSheetResponse as a JSON object whose only required key, data, is
 * parsed by the StreakBottomSheetDataDto adapter. Failures from that nested adapter propagate
 * unchanged, so a bad streaksBottomSheetList or items value surfaces from here as well.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StreakBottomSheetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StreakBottomSheetResponse>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("data")

    private val streakBottomSheetDataDtoAdapter: JsonAdapter<StreakBottomSheetDataDto> = moshi.adapter<StreakBottomSheetDataDto>(StreakBottomSheetDataDto::class.java,
        emptySet(), "data")

    override fun fromJson(reader: JsonReader): StreakBottomSheetResponse {
        var data: StreakBottomSheetDataDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name the property data_ with the JSON key data; a null data value fails
                // here without reading further keys.
                0 -> data = streakBottomSheetDataDtoAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("data_", "data",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body lacking data fails here even if every other key parsed.
        return StreakBottomSheetResponse(
            data = data ?: throw JsonUtil.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Throws for a null value; wrap with nullSafe for nullable output.
     */
    override fun toJson(writer: JsonWriter, value_: StreakBottomSheetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        streakBottomSheetDataDtoAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 47 equals the length of the built name.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter").append('(').append("StreakBottomSheetResponse").append(')')
    }
}
