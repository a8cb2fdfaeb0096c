/*
 * Converts CampusChallengeComplete to and from a JSON object whose only known key is "items". The
 * list itself is handled by an adapter Moshi builds for List<CampusChallengeDTO>, which applies
 * the element adapter to each entry. This class only finds the key, rejects a null or absent list,
 * and skips other keys.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * @see com.bellavia.data.network.model.chipotleuhub.CampusChallengeComplete
 */
class CampusChallengeCompleteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CampusChallengeComplete>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "items",
      )

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can look up the CampusChallengeDTO
   * adapter for each entry.
   */
  private val itemsAdapter: JsonAdapter<List<CampusChallengeDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CampusChallengeDTO::class.java), emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(CampusChallengeComplete)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): CampusChallengeComplete {
    var items: List<CampusChallengeDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted as an empty list; only a null result throws.
        0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Duplicate "items" keys leave the last list. A missing key throws here, after the whole
    // object has been consumed.
    return CampusChallengeComplete(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CampusChallengeComplete?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
