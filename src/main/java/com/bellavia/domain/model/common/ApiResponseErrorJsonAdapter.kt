/*
 * Converts ApiResponseError to and from a JSON object keyed errorCode, errorDescription and
 * errorData. fromJson stores each known key in a local and skips unknown ones. If an optional key
 * was absent, it builds the object through a cached reflective constructor whose bit mask marks
 * which parameters take their defaults. errorCode is required.
 */
package com.bellavia.domain.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiResponseErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiResponseError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode",
      "errorDescription", "errorData")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Also reads and writes errorData, which is likewise a nullable string.
   */
  private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  @Volatile
  private var cachedConstructor: Constructor<ApiResponseError>? = null

  override fun fromJson(reader: JsonReader): ApiResponseError {
    var code: String? = null
    var description: String? = null
    var cause: String? = null
    // All bits set means every optional parameter uses its default. Reading errorDescription
    // clears bit 1 and reading errorData clears bit 2, even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "errorCode",
            reader)
        1 -> {
          description = descriptionAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          cause = descriptionAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both optional keys were present. With only
    // errorCode and errorDescription, mask0 is 0xfffffffb and cause takes its default.
    if (mask0 == 0xfffffff9.toInt()) {
      return ApiResponseError(
          code = code ?: throw Util.missingProperty("code", "errorCode", reader),
          description = description,
          cause = cause)
    } else {
      // Copied to a local so the volatile field is read once. Concurrent callers may both perform
      // the lookup, which only repeats work.
      val localConstructor = cachedConstructor
      val constructor: Constructor<ApiResponseError> = localConstructor ?:
          ApiResponseError::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      return constructor.newInstance(
          code ?: throw Util.missingProperty("code", "errorCode", reader),
          description,
          cause,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiResponseError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    codeAdapter.toJson(writer, value.code)
    writer.name("errorDescription")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("errorData")
    descriptionAdapter.toJson(writer, value.cause)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiResponseError").append(')') }
}
