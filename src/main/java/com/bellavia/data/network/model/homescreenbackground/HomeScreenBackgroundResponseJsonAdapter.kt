/*
 * Reads the outermost background response. Its required "data" object leads to
 * HomeScreenBackgroundDataDto, then to its list object, its "items" array and finally each entry's
 * optional image. A failure at any nested level propagates out of this fromJson, so one malformed
 * entry rejects the whole response.
 */
package com.bellavia.data.network.model.homescreenbackground

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenBackgroundResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeScreenBackgroundResponse>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("data")

  private val dataAdapter: JsonAdapter<HomeScreenBackgroundDataDto> =
      moshi.adapter(HomeScreenBackgroundDataDto::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): HomeScreenBackgroundResponse {
    var data: HomeScreenBackgroundDataDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null "data" value throws immediately instead of producing a response with an empty
          // payload.
          data = dataAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("data_", "data", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "data" never appears, this check throws only after endObject has consumed the closing
    // brace.
    return HomeScreenBackgroundResponse(
      data = data ?: throw JsonUtil.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HomeScreenBackgroundResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("HomeScreenBackgroundResponse").append(')')
  }
}
