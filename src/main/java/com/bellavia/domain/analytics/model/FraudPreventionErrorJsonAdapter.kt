/*
 * Reads and writes FraudPreventionError as a JSON object with the four keys errorName,
 * errorMessage, errorType and errors, using Moshi. fromJson gathers each key into a nullable
 * local, skips unknown keys, and builds the object only after the closing brace. toJson writes the
 * same four keys in a fixed order. One string adapter serves the three text fields and a map
 * adapter serves errors.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FraudPreventionErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FraudPreventionError>() {
  /**
   * Indices 0 to 3 of these names are the branch numbers in the when of fromJson, so reordering
   * the names needs the branches reordered too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorName", "errorMessage",
      "errorType", "errors")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorName")

  /**
   * Int::class.javaObjectType gives the boxed Integer, because a Map's value type argument cannot
   * be primitive int.
   */
  private val mapAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Int::class.javaObjectType), emptySet(), "errors")

  public override fun fromJson(reader: JsonReader): FraudPreventionError {
    var errorName: String? = null
    var errorMessage: String? = null
    var errorType: String? = null
    var errors: Map<String, Int>? = null

    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while a key that never appears is reported
        // only after endObject, by missingProperty.
        0 -> errorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorName",
            "errorName", reader)

        1 -> errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage",
            "errorMessage", reader)

        2 -> errorType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorType",
            "errorType", reader)

        3 -> errors = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FraudPreventionError(
        errorName = errorName ?: throw Util.missingProperty("errorName", "errorName", reader),
        errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage",
            reader),
        errorType = errorType ?: throw Util.missingProperty("errorType", "errorType", reader),
        errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FraudPreventionError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorName")
    stringAdapter.toJson(writer, value_.errorName)
    writer.name("errorMessage")
    stringAdapter.toJson(writer, value_.errorMessage)
    writer.name("errorType")
    stringAdapter.toJson(writer, value_.errorType)
    writer.name("errors")
    mapAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  /**
   * The capacity 42 fits the result exactly: "GeneratedJsonAdapter(" is 21 characters,
   * "FraudPreventionError" is 20 and ")" is 1.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FraudPreventionError").append(')') }
}
