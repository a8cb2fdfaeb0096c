/*
 * Serialises HomeScreenBackgroundListDto as an object holding a required "items" array, delegating
 * each element to the HomeScreenBackgroundDto adapter through a list adapter. Unknown keys next to
 * "items" are ignored.
 */
package com.bellavia.data.network.model.homescreenbackground

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeScreenBackgroundListDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeScreenBackgroundListDto>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("items")

  /**
   * Types.newParameterizedType builds List<HomeScreenBackgroundDto> at runtime. List::class.java
   * alone would lose the element type, and Moshi could not pick the element adapter.
   */
  private val itemsAdapter: JsonAdapter<List<HomeScreenBackgroundDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeScreenBackgroundDto::class.java),
      emptySet(), "items")

  override fun fromJson(reader: JsonReader): HomeScreenBackgroundListDto {
    var items: List<HomeScreenBackgroundDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array yields an empty list and is accepted, while a JSON null here throws
          // unexpectedNull.
          items = itemsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("items", "items", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeScreenBackgroundListDto(
      items = items ?: throw JsonUtil.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HomeScreenBackgroundListDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    // Elements are written in list order by the same collection adapter used for reading.
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("HomeScreenBackgroundListDto").append(')')
  }
}
