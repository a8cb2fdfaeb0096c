/*
 * Converts ApiVerificationError to and from a JSON object with five keys. Properties of the same
 * type share one adapter: stringAdapter serves errorCode and message, intAdapter serves errorCount
 * and errorMaxTries, and phoneLastFour has its own nullable one. fromJson collects known keys into
 * locals and skips unknown ones. With no defaults declared, it calls the constructor directly, so
 * every key except phoneLastFour must be present and non-null.
 */
package com.bellavia.domain.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiVerificationErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiVerificationError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "message",
      "phoneLastFour", "errorCount", "errorMaxTries")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorCode")

  private val phoneLastFourAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "phoneLastFour")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "errorCount")

  override fun fromJson(reader: JsonReader): ApiVerificationError {
    var errorCode: String? = null
    var message: String? = null
    var phoneLastFour: String? = null
    var errorCount: Int? = null
    var errorMaxTries: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "errorCode", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // Absent or null both leave phoneLastFour null; no other key here accepts a missing value.
        2 -> phoneLastFour = phoneLastFourAdapter.fromJson(reader)
        // Both counts must be JSON numbers that fit an int. A null count fails at once rather than
        // defaulting to zero.
        3 -> errorCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCount",
            "errorCount", reader)
        4 -> errorMaxTries = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("errorMaxTries", "errorMaxTries", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"errorCode":"x","message":"m","errorCount":1} fails here with errorMaxTries
    // reported as missing.
    return ApiVerificationError(
        errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        phoneLastFour = phoneLastFour,
        errorCount = errorCount ?: throw Util.missingProperty("errorCount", "errorCount", reader),
        errorMaxTries = errorMaxTries ?: throw Util.missingProperty("errorMaxTries",
            "errorMaxTries", reader))
  }

  override fun toJson(writer: JsonWriter, value: ApiVerificationError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    stringAdapter.toJson(writer, value.errorCode)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    // Written even when null; whether the writer emits it depends on its serializeNulls setting.
    writer.name("phoneLastFour")
    phoneLastFourAdapter.toJson(writer, value.phoneLastFour)
    writer.name("errorCount")
    intAdapter.toJson(writer, value.errorCount)
    writer.name("errorMaxTries")
    intAdapter.toJson(writer, value.errorMaxTries)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiVerificationError").append(')') }
}
