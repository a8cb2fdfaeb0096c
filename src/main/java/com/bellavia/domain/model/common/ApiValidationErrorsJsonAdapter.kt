/*
 * Converts ApiValidationErrors to and from a JSON object keyed errorCode, message and
 * validationErrors, decoding list elements with the adapter Moshi holds for ValidationError.
 * fromJson gathers known keys into locals and skips unknown ones. When validationErrors is absent,
 * it uses a cached reflective constructor with a bit mask so the list defaults to empty. message
 * is required; errorCode may be absent or null.
 */
package com.bellavia.domain.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiValidationErrorsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiValidationErrors>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "message",
      "validationErrors")

  private val errorCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorCode")

  private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val validationErrorsAdapter: JsonAdapter<List<ValidationError>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ValidationError::class.java), emptySet(),
      "validationErrors")

  @Volatile
  private var cachedConstructor: Constructor<ApiValidationErrors>? = null

  override fun fromJson(reader: JsonReader): ApiValidationErrors {
    var errorCode: String? = null
    var message: String? = null
    var validationErrors: List<ValidationError>? = null
    // Only bit 2, for validationErrors, is ever cleared. errorCode has no default, so if it is
    // absent it simply stays null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorCode = errorCodeAdapter.fromJson(reader)
        1 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> {
          // An explicit null fails here rather than falling back to the empty-list default; only
          // an absent key gets the default.
          validationErrors = validationErrorsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("validationErrors", "validationErrors", reader)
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
    // 0xfffffffb means the list was read, so the cast holds: bit 2 is cleared only after a
    // non-null assignment.
    if (mask0 == 0xfffffffb.toInt()) {
      return ApiValidationErrors(errorCode, message ?: throw Util.missingProperty("message",
          "message", reader), validationErrors as List<ValidationError>)
    } else {
      // If the list is absent, mask0 stays -1 with bit 2 set, and the constructor substitutes
      // emptyList(). The reflective lookup is done once and then cached.
      val localConstructor = cachedConstructor
      val constructor: Constructor<ApiValidationErrors> = localConstructor ?:
          ApiValidationErrors::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      return constructor.newInstance(
          errorCode,
          message ?: throw Util.missingProperty("message", "message", reader),
          validationErrors,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiValidationErrors?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    errorCodeAdapter.toJson(writer, value.errorCode)
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    // Always written, empty or not, so a round trip keeps the key.
    writer.name("validationErrors")
    validationErrorsAdapter.toJson(writer, value.validationErrors)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApiValidationErrors").append(')') }
}
