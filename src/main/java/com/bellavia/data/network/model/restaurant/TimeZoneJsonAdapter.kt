/*
 * Converts the TimeZone model to and from JSON with Moshi. fromJson walks the object's keys,
 * matches each one against the options table and fills local variables that become the constructor
 * arguments. toJson writes the six keys back in a fixed order. Every field is optional, so one
 * boxed-Int adapter and one String adapter, both fetched once at construction, serve all six
 * properties.
 */
package com.bellavia.data.network.model.restaurant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.io.IOException

class TimeZoneJsonAdapter(moshi: Moshi) : JsonAdapter<TimeZone>() {

    /**
     * The key order here fixes the indices that selectName returns, and the when branches in
     * fromJson depend on them; reordering only one side would swap fields.
     */
    @JvmField
    val options: JsonReaderOptions = JsonReaderOptions.of(
        "currentTimezoneOffset",
        "daylightSavingsOffset",
        "observeDaylightSavings",
        "timezone",
        "timezoneId",
        "timezoneOffset"
    )

    /**
     * Built on the boxed Integer type so that a JSON null decodes to null rather than failing; the
     * same instance serves all three Int properties.
     */
    @JvmField
    val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "currentTimezoneOffset"
    )

    @JvmField
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "observeDaylightSavings"
    )

    override fun toString(): String = ViewUtils2.newBuilderWith(30,
        "GeneratedJsonAdapter(TimeZone)"
    )

    override fun fromJson(reader: JsonReader): TimeZone {

        var currentTimezoneOffset: Int? = null
        var daylightSavingsOffset: Int? = null
        var observeDaylightSavings: String? = null
        var timezone: String? = null
        var timezoneId: String? = null
        var timezoneOffset: Int? = null
        reader.beginObject()
        // A key absent from the JSON leaves its variable null, and a repeated key simply
        // overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> currentTimezoneOffset = nullableIntAdapter.fromJson(reader)
                1 -> daylightSavingsOffset = nullableIntAdapter.fromJson(reader)
                2 -> observeDaylightSavings = nullableStringAdapter.fromJson(reader)
                3 -> timezone = nullableStringAdapter.fromJson(reader)
                4 -> timezoneId = nullableStringAdapter.fromJson(reader)
                5 -> timezoneOffset = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TimeZone(
            currentTimezoneOffset,
            daylightSavingsOffset,
            observeDaylightSavings,
            timezone,
            timezoneId,
            timezoneOffset
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: TimeZone?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Null fields are still written by name; whether they appear as null in the output depends
        // on the writer's serializeNulls setting.
        writer.name("currentTimezoneOffset")
        nullableIntAdapter.toJson(writer, value.currentTimezoneOffset)
        writer.name("daylightSavingsOffset")
        nullableIntAdapter.toJson(writer, value.daylightSavingsOffset)
        writer.name("observeDaylightSavings")
        nullableStringAdapter.toJson(writer, value.observeDaylightSavings)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value.timezone)
        writer.name("timezoneId")
        nullableStringAdapter.toJson(writer, value.timezoneId)
        writer.name("timezoneOffset")
        nullableIntAdapter.toJson(writer, value.timezoneOffset)
        writer.endObject()
    }
}
