/*
 * Reads and writes CalendarDto as a JSON object with one "html" key. fromJson matches each name
 * against the options table and keeps the string it finds. It builds the DTO only after endObject.
 * toJson writes the same single key back.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see com.bellavia.data.network.model.chipotleuhub.CalendarDto
 */
class CalendarDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CalendarDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "html",
      )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "html")

  override fun toString(): String = "GeneratedJsonAdapter(CalendarDto)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): CalendarDto {
    var html: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "html" and -1 for any other name. A repeated "html" key overwrites
      // the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked after the loop, so key order does not matter. An object without "html" throws
    // instead of yielding a DTO.
    return CalendarDto(
        html = html ?: throw Util.missingProperty("html", "html", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CalendarDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("html")
    stringAdapter.toJson(writer, value_.html)
    writer.endObject()
  }
}
