/*
 * Converts between JSON objects and ChallengeBottomSheetDto, which has two required strings and an
 * optional calendar. fromJson reads the three known keys and skips all others. It throws when
 * title or description is JSON null, and again after the object ends if either never appeared.
 * Calendar may be null or absent. toJson writes all three names in a fixed order, using one string
 * adapter for both text fields.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [ChallengeBottomSheetDto].
 */
class ChallengeBottomSheetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengeBottomSheetDto>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "title",
        "description",
        "calendar"
    )

    /**
     * One string adapter serves both title and description; its declared type is non-null, but it
     * can still return null for JSON null, hence the checks below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val calendarAdapter: JsonAdapter<CalendarDto?> = moshi.adapter(
        CalendarDto::class.java,
        emptySet(),
        "calendar"
    )

    override fun fromJson(reader: JsonReader): ChallengeBottomSheetDto {
        var title: String? = null
        var description: String? = null
        var calendar: CalendarDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // Fails at the point of the null value, so a null title is reported even if
                    // description is also bad later in the object.
                    if (title == null) {
                        throw JsonUtil.unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw JsonUtil.unexpectedNull("description", "description", reader)
                    }
                }

                2 -> {
                    // No check here, so a JSON null or a missing calendar leaves calendar null.
                    calendar = calendarAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are skipped name and value together so the loop stays aligned
                    // on key positions.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The arguments are evaluated in order, so if both strings are missing, the error names
        // title.
        return ChallengeBottomSheetDto(
            title = title ?: throw JsonUtil.missingProperty("title", "title", reader),
            description = description ?: throw JsonUtil.missingProperty("description", "description", reader),
            calendar = calendar,
        )
    }

    override fun toJson(writer: JsonWriter, value: ChallengeBottomSheetDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        // Calendar is passed to its adapter even when null, so its name is always emitted.
        writer.name("calendar")
        calendarAdapter.toJson(writer, value.calendar)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChallengeBottomSheetDto)"
}
