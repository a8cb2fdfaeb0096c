/*
 * Reads and writes CampusChallengeDTO as a JSON object with "title" and "description" string keys,
 * both required. fromJson collects each into a nullable local and skips unknown names. Only after
 * the closing brace does it check that both are set, so the keys may arrive in any order. toJson
 * writes title before description.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see com.bellavia.data.network.model.chipotleuhub.CampusChallengeDTO
 */
class CampusChallengeDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CampusChallengeDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "description",
      )

  /**
   * The "title" name passed here only labels the lookup; the same String adapter also serves
   * description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = "GeneratedJsonAdapter(CampusChallengeDTO)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): CampusChallengeDTO {
    var title: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the options order: 0 is "title", 1 is "description", and -1 is anything
      // else.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Title is checked first, so an object lacking both keys reports the missing title.
    return CampusChallengeDTO(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CampusChallengeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
