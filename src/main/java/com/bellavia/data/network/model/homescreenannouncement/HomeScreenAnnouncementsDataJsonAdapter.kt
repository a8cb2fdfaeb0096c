/*
 * Unwraps the outermost announcements object. fromJson reads the single required
 * "homescreenAnnouncementList" key and passes its value to the list adapter, which then reads the
 * items array. toJson writes the same nesting back.
 */
package com.bellavia.data.network.model.homescreenannouncement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenAnnouncementsDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeScreenAnnouncementsData>() {
  /**
   * The JSON key spells "homescreen" in lower case, unlike the Kotlin property. selectName matches
   * exactly, so a key written "homeScreenAnnouncementList" is skipped as unknown and parsing then
   * ends in missingProperty.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("homescreenAnnouncementList")

  private val homeScreenAnnouncementListAdapter: JsonAdapter<HomeScreenAnnouncementList> =
      moshi.adapter(HomeScreenAnnouncementList::class.java, emptySet(), "homeScreenAnnouncementList")

  /**
   * Capacity 49 = 21 + 27 + 1, the exact length of the returned text.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("HomeScreenAnnouncementsData").append(')') }

  public override fun fromJson(reader: JsonReader): HomeScreenAnnouncementsData {
    var homeScreenAnnouncementList: HomeScreenAnnouncementList? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          homeScreenAnnouncementList = homeScreenAnnouncementListAdapter.fromJson(reader)
          if (homeScreenAnnouncementList == null) {
            // The error names the Kotlin property first and the JSON key second, which is why the
            // two spellings differ here.
            throw JsonUtil.unexpectedNull("homeScreenAnnouncementList", "homescreenAnnouncementList", reader)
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
    return HomeScreenAnnouncementsData(
      homeScreenAnnouncementList = homeScreenAnnouncementList ?: throw
          JsonUtil.missingProperty("homeScreenAnnouncementList", "homescreenAnnouncementList", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: HomeScreenAnnouncementsData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("homescreenAnnouncementList")
    homeScreenAnnouncementListAdapter.toJson(writer, value.homeScreenAnnouncementList)
    writer.endObject()
  }
}
