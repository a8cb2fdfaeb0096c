/*
 * Reads and writes FavoriteRestaurant as a two-key JSON object with Moshi. fromJson matches keys
 * against options and rejects explicit nulls at once. After the object closes, it rejects any
 * missing key before building the value. toJson writes name and then restaurantNumber.
 */
package com.bellavia.data.network.model.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

public class FavoriteRestaurantJsonAdapter(moshi: Moshi) :
    JsonAdapter<FavoriteRestaurant>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("name", "restaurantNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * javaPrimitiveType is nullable, hence the !!; the adapter's fromJson still returns Int?, so the
   * null check below is needed.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "restaurantNumber")

  override fun fromJson(reader: JsonReader): FavoriteRestaurant {
    var name: String? = null
    // The nullable variable lets the code tell an absent key from a real 0.
    var restaurantNumber: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          restaurantNumber = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("restaurantNumber",
              "restaurantNumber", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked in declaration order, so when both keys are absent the error reports name.
    if (name == null) {
      throw JsonUtil.missingProperty("name", "name", reader)
    }
    if (restaurantNumber == null) {
      throw JsonUtil.missingProperty("restaurantNumber", "restaurantNumber", reader)
    }
    return FavoriteRestaurant(
        name = name,
        restaurantNumber = restaurantNumber,
    )
  }

  /**
   * Throws rather than writing null; callers that need null support wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: FavoriteRestaurant?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("restaurantNumber")
    intAdapter.toJson(writer, value.restaurantNumber)
    writer.endObject()
  }

  public override fun toString(): String = ViewUtils2.newBuilderWith(40, "GeneratedJsonAdapter(FavoriteRestaurant)")
}
