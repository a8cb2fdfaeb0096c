/*
 * Converts ApiValidationListErrors to and from a JSON object with the capitalised keys ErrorCode
 * and ErrorDescription. Both are required and neither has a default. fromJson collects them into
 * nullable locals, skips unknown keys, and calls the constructor directly without a bit mask.
 */
package com.bellavia.domain.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiValidationListErrorsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiValidationListErrors>() {
  /**
   * Key matching is case-sensitive, so a lowercase errorCode would be skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ErrorCode", "ErrorDescription")

  private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "errorCode")

  private val errorDescriptionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "errorDescription")

  override fun fromJson(reader: JsonReader): ApiValidationListErrors {
    var errorCode: Int? = null
    var errorDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the last value wins, since each branch just overwrites the local.
        0 -> errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "ErrorCode", reader)
        1 -> errorDescription = errorDescriptionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("errorDescription", "ErrorDescription", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported here, after the whole object is consumed, while explicit nulls were
    // already reported during reading.
    return ApiValidationListErrors(
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "ErrorCode", reader),
        errorDescription = errorDescription ?: throw Util.missingProperty("errorDescription",
            "ErrorDescription", reader)
       )
  }

  override fun toJson(writer: JsonWriter, value: ApiValidationListErrors?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ErrorCode")
    errorCodeAdapter.toJson(writer, value.errorCode)
    writer.name("ErrorDescription")
    errorDescriptionAdapter.toJson(writer, value.errorDescription)
    writer.endObject()
  }

  /**
   * Capacity 45 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApiValidationListErrors").append(')') }
}
