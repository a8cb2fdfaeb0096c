/*
 * Reads and writes CampusChallengeItem as a JSON object with "title" and "body" keys. Title goes
 * through a String adapter, and body goes through whatever adapter Moshi returns for HtmlContent,
 * so the shape of body is defined there. Both are required: a null value throws while reading, and
 * an absent key throws once the object ends.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see com.bellavia.data.network.model.chipotleuhub.CampusChallengeItem
 */
class CampusChallengeItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CampusChallengeItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "body",
      )

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * A separate adapter is kept for body because the two fields have different types.
   */
  private val bodyAdapter: JsonAdapter<HtmlContent> = moshi.adapter(HtmlContent::class.java,
      emptySet(), "body")

  override fun toString(): String = "GeneratedJsonAdapter(CampusChallengeItem)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): CampusChallengeItem {
    var title: String? = null
    var body: HtmlContent? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        // bodyAdapter consumes the full body value before the loop reads the next name.
        1 -> body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CampusChallengeItem(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CampusChallengeItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing order is title then body, independent of the order the input used.
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
