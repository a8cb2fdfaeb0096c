/*
 * Maps HomeScreenBackgroundDataDto to and from a JSON object whose only recognised key,
 * "homescreenBackgroundNonOrderFlowList", carries the nested list object. fromJson hands that
 * value to the HomeScreenBackgroundListDto adapter, which in turn requires an "items" array.
 * toJson writes the same key back, so a round trip keeps the JSON spelling rather than the Kotlin
 * property name.
 */
package com.bellavia.data.network.model.homescreenbackground

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenBackgroundDataDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeScreenBackgroundDataDto>() {
  /**
   * selectName matches the JSON spelling here, not the Kotlin name homeScreenBackgroundList. A key
   * spelled any other way goes to the skip branch and ends in missingProperty.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("homescreenBackgroundNonOrderFlowList")

  private val homeScreenBackgroundListAdapter: JsonAdapter<HomeScreenBackgroundListDto> =
      moshi.adapter(HomeScreenBackgroundListDto::class.java, emptySet(), "homeScreenBackgroundList")

  override fun fromJson(reader: JsonReader): HomeScreenBackgroundDataDto {
    var homeScreenBackgroundList: HomeScreenBackgroundListDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          homeScreenBackgroundList = homeScreenBackgroundListAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("homeScreenBackgroundList",
              "homescreenBackgroundNonOrderFlowList", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both error helpers take the Kotlin name first and the JSON name second, so their messages
    // show both spellings.
    return HomeScreenBackgroundDataDto(
      homeScreenBackgroundList = homeScreenBackgroundList ?:
          throw JsonUtil.missingProperty("homeScreenBackgroundList", "homescreenBackgroundNonOrderFlowList",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HomeScreenBackgroundDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("homescreenBackgroundNonOrderFlowList")
    homeScreenBackgroundListAdapter.toJson(writer, value_.homeScreenBackgroundList)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("HomeScreenBackgroundDataDto").append(')')
  }
}
