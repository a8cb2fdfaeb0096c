/*
 * Reads and writes ValidationError as a JSON object with Moshi, sharing one nullable string
 * adapter for both fields. fromJson fills locals from known keys, skips the rest and builds the
 * result after the object closes. toJson writes both fields in a fixed order.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class ValidationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationError>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("message", "name")

  /**
   * One adapter can serve both fields because both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * No field is required: a missing or null key leaves that field null instead of failing, and a
   * repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ValidationError {
    var message: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValidationError(
        message = message,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: ValidationError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = ViewUtils2.newBuilderWith(37,
      "GeneratedJsonAdapter(ValidationError)")
}
