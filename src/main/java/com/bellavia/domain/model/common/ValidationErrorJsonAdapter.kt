/*
 * Converts ValidationError to and from a JSON object keyed errorCode, message and name. fromJson
 * fills local variables by key index and records in a bit mask whether name appeared. The mask
 * then picks either the plain constructor or Kotlin's default-argument constructor, which is
 * looked up once and cached.
 */
package com.bellavia.domain.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [ValidationError] with Moshi.
 */
class ValidationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationError>() {
  /**
   * selectName returns the position in this list, so this order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "message", "name")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var cachedConstructor: Constructor<ValidationError>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ValidationError)"

  override fun fromJson(reader: JsonReader): ValidationError {
    var errorCode: String? = null
    var message: String? = null
    var name: String? = null
    // Starts as all ones. Clearing bit 2 (the third parameter, name) marks that name was read, so
    // -1 becomes 0xfffffffb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails here at once instead of reaching the
        // missing-property check.
        0 -> errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
            "errorCode", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask equal to 0xfffffffb means name was present, so the direct constructor is enough.
    // Otherwise bit 2 stays set and the default-argument constructor fills name with null.
    return if (mask0 == 0xfffffffb.toInt()) {
      ValidationError(
          errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
          message = message ?: throw Util.missingProperty("message", "message", reader),
          name = name
      )
    } else {
      val localConstructor: Constructor<ValidationError> = this.cachedConstructor
          ?: ValidationError::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it }
      localConstructor.newInstance(
          errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
          message ?: throw Util.missingProperty("message", "message", reader),
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ValidationError?) {
    if (value == null) {
      // Null values are rejected here; wrapping the adapter with nullSafe() is the way to write
      // null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    stringAdapter.toJson(writer, value.errorCode)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
