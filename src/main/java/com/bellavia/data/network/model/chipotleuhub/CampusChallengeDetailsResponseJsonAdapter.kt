/*
 * Converts CampusChallengeDetailsResponse to and from a JSON object with one required "data" key.
 * The nested value is delegated to the adapter Moshi supplies for
 * CampusChallengeViewDetailsBottomSheetList. Other keys are skipped, and a null or absent data
 * value throws.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see com.bellavia.data.network.model.chipotleuhub.CampusChallengeDetailsResponse
 */
class CampusChallengeDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CampusChallengeDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "data",
      )

  private val adapter: JsonAdapter<CampusChallengeViewDetailsBottomSheetList> =
      moshi.adapter(CampusChallengeViewDetailsBottomSheetList::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(CampusChallengeDetailsResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): CampusChallengeDetailsResponse {
    // The local is named data_, and the null and missing errors report that name, not data, as the
    // property.
    var data_: CampusChallengeViewDetailsBottomSheetList? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"data": {...}, "x": 1}, index 0 parses the object and -1 skips x.
        0 -> data_ = adapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CampusChallengeDetailsResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Output always has exactly one key, data, whatever input keys were dropped while reading.
   */
  override fun toJson(writer: JsonWriter, value_: CampusChallengeDetailsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    adapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
