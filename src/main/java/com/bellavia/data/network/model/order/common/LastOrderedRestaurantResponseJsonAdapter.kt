/*
 * Reads and writes LastOrderedRestaurantResponse as a JSON object with one required integer,
 * restaurantId, and hands the number itself to Moshi's Int adapter.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LastOrderedRestaurantResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LastOrderedRestaurantResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("restaurantId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "restaurantId")

  override fun fromJson(reader: JsonReader): LastOrderedRestaurantResponse {
    reader.beginObject()
    var restaurantId: Int? = null
    // Unknown keys are skipped, and if restaurantId appears more than once the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null is rejected at once, while a missing key is caught after the loop, so
          // the two failures raise different errors.
          restaurantId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("restaurantId", "restaurantId", reader)
        }
      }
    }
    reader.endObject()
    if (restaurantId == null) {
      throw Util.missingProperty("restaurantId", "restaurantId", reader)
    }
    return LastOrderedRestaurantResponse(
        restaurantId
    )
  }

  override fun toJson(writer: JsonWriter, value_: LastOrderedRestaurantResponse?) {
    // Writing null throws IllegalArgumentException unless the adapter is wrapped with nullSafe().
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("restaurantId")
    intAdapter.toJson(writer, value_.restaurantId)
    writer.endObject()
  }

  /**
   * The capacity of 51 is the exact length: a 21-character prefix, the 29-character class name and
   * the parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("LastOrderedRestaurantResponse").append(')') }
}
