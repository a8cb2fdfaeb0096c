/*
 * Reads and writes StreakBottomSheetDto as a JSON object with the string keys title and
 * description, both parsed by one shared String adapter. Either key being null fails immediately,
 * and either being absent fails once the object is closed. Other keys are skipped, so a value is
 * built only when both strings are present.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StreakBottomSheetDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StreakBottomSheetDto>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("title", "description")

    /**
     * Shared by both properties; the elvis checks in fromJson reject a null result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): StreakBottomSheetDto {
        var title: String? = null
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keys may arrive in any order; a repeated key overwrites the earlier value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title", "title",
                    reader)

                1 -> description = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("description",
                    "description", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"x"} reaches here with description null and throws missingProperty
        // for description.
        return StreakBottomSheetDto(
            title = title ?: throw JsonUtil.missingProperty("title", "title", reader),
            description = description ?: throw JsonUtil.missingProperty("description", "description",
                reader)
        )
    }

    /**
     * Writes title before description regardless of the order in which they were read.
     */
    override fun toJson(writer: JsonWriter, value_: StreakBottomSheetDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter").append('(').append("StreakBottomSheetDto").append(')')
    }
}
