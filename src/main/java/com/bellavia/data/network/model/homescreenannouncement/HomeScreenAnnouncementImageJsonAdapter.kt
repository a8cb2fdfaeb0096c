/*
 * Reads and writes HomeScreenAnnouncementImage as a JSON object with one required "_path" string.
 * fromJson scans the keys, keeps the last "_path" value it sees and skips every other key, and
 * builds the image only after the object closes. toJson writes that one key back.
 */
package com.bellavia.data.network.model.homescreenannouncement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class HomeScreenAnnouncementImageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeScreenAnnouncementImage>() {
  /**
   * selectName returns 0 for "_path" and -1 for any other key, which is what the when branches in
   * fromJson test.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("_path")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  /**
   * Capacity 49 is the exact length of the text: 21 for the prefix, 27 for the class name and 1
   * for ')'.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("HomeScreenAnnouncementImage").append(')') }

  public override fun fromJson(reader: JsonReader): HomeScreenAnnouncementImage {
    var path: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          path = stringAdapter.fromJson(reader)
          // A null string fails here at once, naming both path and _path, instead of being
          // reported later as missing.
          if (path == null) {
            throw JsonUtil.unexpectedNull("path", "_path", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with a null path only when "_path" never appeared, e.g. for {}.
    return HomeScreenAnnouncementImage(
      path = path ?: throw JsonUtil.missingProperty("path", "_path", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: HomeScreenAnnouncementImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_path")
    stringAdapter.toJson(writer, value.path)
    writer.endObject()
  }
}
