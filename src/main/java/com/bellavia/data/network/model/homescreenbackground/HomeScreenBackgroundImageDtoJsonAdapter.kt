/*
 * Reads and writes HomeScreenBackgroundImageDto as an object whose "_path" key is mandatory and
 * must be a non-null string. Any other keys in the image object are skipped.
 */
package com.bellavia.data.network.model.homescreenbackground

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenBackgroundImageDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeScreenBackgroundImageDto>() {
  /**
   * The leading underscore is part of the JSON key, so a plain "path" key would be skipped and
   * trigger missingProperty.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("_path")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  override fun fromJson(reader: JsonReader): HomeScreenBackgroundImageDto {
    var path: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // {"_path": null} fails here with unexpectedNull, whereas {} passes through the loop and
          // fails below with missingProperty.
          path = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("path", "_path", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeScreenBackgroundImageDto(
      path = path ?: throw JsonUtil.missingProperty("path", "_path", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HomeScreenBackgroundImageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_path")
    // path is non-null, so the written object always carries a string under "_path".
    stringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("HomeScreenBackgroundImageDto").append(')')
  }
}
