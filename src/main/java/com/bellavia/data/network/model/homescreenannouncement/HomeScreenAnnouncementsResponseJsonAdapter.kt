/*
 * Reads and writes HomeScreenAnnouncementsResponse as a JSON object with a single "data" key. It
 * hands that value to a HomeScreenAnnouncementsData adapter that is looked up once from the Moshi
 * instance at construction. Parsing keeps whichever "data" value comes last and passes over every
 * other key.
 */
package com.bellavia.data.network.model.homescreenannouncement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenAnnouncementsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeScreenAnnouncementsResponse>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("data")

  private val dataAdapter: JsonAdapter<HomeScreenAnnouncementsData> =
      moshi.adapter(HomeScreenAnnouncementsData::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): HomeScreenAnnouncementsResponse {
    var data: HomeScreenAnnouncementsData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A "data" key that is present but null fails at once. The "data_" argument is only the
          // property name shown in the error message.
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
    // Input such as {} never reaches the 0 branch, so data is still null here and missingProperty
    // is thrown.
    return HomeScreenAnnouncementsResponse(
      data = data ?: throw JsonUtil.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HomeScreenAnnouncementsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(").append("HomeScreenAnnouncementsResponse").append(')')
  }
}
