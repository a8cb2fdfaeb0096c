/*
 * Reads and writes StreakBottomSheetListDto as a JSON object whose single required key, items,
 * holds an array of StreakBottomSheetDto. Element parsing is delegated to a list adapter that
 * Moshi builds for that parameterized type, which uses the entry adapter for each element.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StreakBottomSheetListDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StreakBottomSheetListDto>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("items")

    /**
     * Types.newParameterizedType gives Moshi the element type List<StreakBottomSheetDto>, which a
     * plain class literal cannot carry.
     */
    private val listOfStreakBottomSheetDtoAdapter: JsonAdapter<List<StreakBottomSheetDto>> = moshi.adapter<List<StreakBottomSheetDto>>(Types.newParameterizedType(List::class.java,
        StreakBottomSheetDto::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): StreakBottomSheetListDto {
        var items: List<StreakBottomSheetDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and yields an empty list; only a JSON null for items
                // throws.
                0 -> items = listOfStreakBottomSheetDtoAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("items",
                    "items", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent items key throws missingProperty after endObject.
        return StreakBottomSheetListDto(
            items = items ?: throw JsonUtil.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StreakBottomSheetListDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfStreakBottomSheetDtoAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * 46 is the length of the built name.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter").append('(').append("StreakBottomSheetListDto").append(')')
    }
}
