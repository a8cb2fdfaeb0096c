/*
 * Maps CampusChallengeCompleteList to a JSON object holding one nested object under
 * "campusChallengeCompleteList". Parsing hands that nested object to the CampusChallengeComplete
 * adapter obtained from Moshi, which in turn reads its "items". A failure at any depth, such as a
 * missing "items", therefore surfaces from this fromJson call. Writing mirrors the same nesting.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see com.bellavia.data.network.model.chipotleuhub.CampusChallengeCompleteList
 */
class CampusChallengeCompleteListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CampusChallengeCompleteList>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "campusChallengeCompleteList",
      )

  /**
   * Resolved once when this adapter is built, then reused for every read and write.
   */
  private val adapter: JsonAdapter<CampusChallengeComplete> =
      moshi.adapter(CampusChallengeComplete::class.java, emptySet(),
      "campusChallengeCompleteList")

  override fun toString(): String = "GeneratedJsonAdapter(CampusChallengeCompleteList)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): CampusChallengeCompleteList {
    var campusChallengeCompleteList: CampusChallengeComplete? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested adapter consumes the whole inner object, so the loop resumes at the next
        // outer name.
        0 -> campusChallengeCompleteList = adapter.fromJson(reader) ?: throw
            Util.unexpectedNull("campusChallengeCompleteList",
            "campusChallengeCompleteList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence of the key is reported only after endObject, once all other names have been skipped.
    return CampusChallengeCompleteList(
        campusChallengeCompleteList = campusChallengeCompleteList ?: throw
            Util.missingProperty("campusChallengeCompleteList", "campusChallengeCompleteList",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CampusChallengeCompleteList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campusChallengeCompleteList")
    adapter.toJson(writer, value_.campusChallengeCompleteList)
    writer.endObject()
  }
}
