/*
 * Reads and writes IndividualRankingDto as a JSON object keyed title, description and calendar.
 * fromJson scans the object once. It matches each name to an options index, keeps values in
 * nullable locals and skips unknown names. It then builds the DTO, throwing if title or
 * description is null or absent. toJson writes the three keys in a fixed order through the same
 * adapters.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IndividualRankingDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IndividualRankingDto>() {

    /**
     * The capacity of 42 is the exact result length: 21 characters of prefix, 20 of class name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("IndividualRankingDto").append(')')
    }

    /**
     * selectName returns 0, 1 or 2 by position in this list, so reordering it means reordering the
     * when branches in fromJson.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("title", "description",
            "calendar")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val calendarDtoAdapter: JsonAdapter<CalendarDto?> =
            moshi.adapter(CalendarDto::class.java, emptySet(), "calendar")

    override fun fromJson(reader: JsonReader): IndividualRankingDto {
        var title: String? = null
        var description: String? = null
        var calendar: CalendarDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value, so the last occurrence
            // wins.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                        "title", reader)
                1 -> description = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("description", "description", reader)
                // There is no null check here, so whatever the calendar adapter returns, null
                // included, is kept, and an absent key also leaves calendar null.
                2 -> calendar = calendarDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IndividualRankingDto(
            title = title ?: throw missingProperty("title", "title", reader),
            description = description ?: throw missingProperty("description", "description",
                    reader),
            calendar = calendar
        )
    }

    override fun toJson(writer: JsonWriter, value_: IndividualRankingDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("calendar")
        calendarDtoAdapter.toJson(writer, value_.calendar)
        writer.endObject()
    }
}
