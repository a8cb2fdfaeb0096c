/*
 * Reads and writes StreakBottomSheetDataDto as a JSON object whose single key,
 * streaksBottomSheetList, is parsed by the adapter Moshi supplies for StreakBottomSheetListDto.
 * The key is required. fromJson fails on an explicit null, and fails again after the object if the
 * key never appeared. It ignores every other key.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StreakBottomSheetDataDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StreakBottomSheetDataDto>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("streaksBottomSheetList")

    private val streaksBottomSheetListDtoAdapter: JsonAdapter<StreakBottomSheetListDto> = moshi.adapter<StreakBottomSheetListDto>(
        StreakBottomSheetListDto::class.java, emptySet(),
        "streaksBottomSheetList")

    override fun fromJson(reader: JsonReader): StreakBottomSheetDataDto {
        var streaksBottomSheetList: StreakBottomSheetListDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null here throws unexpectedNull at once, before the rest of the
                // object is read.
                0 -> streaksBottomSheetList = streaksBottomSheetListDtoAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("streaksBottomSheetList",
                    "streaksBottomSheetList", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so a missing key is reported after
        // endObject.
        return StreakBottomSheetDataDto(
            streaksBottomSheetList = streaksBottomSheetList ?: throw JsonUtil.missingProperty("streaksBottomSheetList",
                "streaksBottomSheetList", reader)
        )
    }

    /**
     * A null value throws; callers needing nullable output wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: StreakBottomSheetDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streaksBottomSheetList")
        streaksBottomSheetListDtoAdapter.toJson(writer, value_.streaksBottomSheetList)
        writer.endObject()
    }

    /**
     * Capacity 46 equals the length of the built name.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter").append('(').append("StreakBottomSheetDataDto").append(')')
    }
}
