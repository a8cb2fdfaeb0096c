/*
 * Converts PCMealAddBody to and from a two-key JSON object, using one non-null String adapter for
 * both mealName and preconfiguredMealId. fromJson rejects an explicit null for either key as soon
 * as it is read. It rejects a missing key after the object closes, checking mealName first, and
 * skips unknown keys.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PCMealAddBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PCMealAddBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mealName", "preconfiguredMealId")

  /**
   * The third argument names mealName, but the same instance also reads and writes
   * preconfiguredMealId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mealName")

  override fun fromJson(reader: JsonReader): PCMealAddBody {
    reader.beginObject()
    var mealName: String? = null
    var preconfiguredMealId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A duplicate key overwrites the earlier value, and null is never stored because the
          // elvis throws first.
          mealName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mealName", "mealName", reader)
        }
        1 -> {
          preconfiguredMealId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("preconfiguredMealId", "preconfiguredMealId", reader)
        }
      }
    }
    reader.endObject()
    if (mealName == null) {
      throw Util.missingProperty("mealName", "mealName", reader)
    }
    if (preconfiguredMealId == null) {
      throw Util.missingProperty("preconfiguredMealId", "preconfiguredMealId", reader)
    }
    return PCMealAddBody(
        mealName,
        preconfiguredMealId
    )
  }

  /**
   * A null body is refused with IllegalArgumentException, so wrap the adapter with nullSafe() if
   * null must be written.
   */
  override fun toJson(writer: JsonWriter, value_: PCMealAddBody?) {
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    // Both names are always written, mealName first.
    writer.beginObject()
    writer.name("mealName")
    stringAdapter.toJson(writer, value_.mealName)
    writer.name("preconfiguredMealId")
    stringAdapter.toJson(writer, value_.preconfiguredMealId)
    writer.endObject()
  }

  /**
   * 35 is the 21-character prefix, plus the 13-character class name, plus the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PCMealAddBody").append(')') }
}
