/*
 * Converts HomeScreenAnnouncementList to and from a JSON object whose required "items" key holds
 * an array of announcements. Each array element goes to the adapter Moshi supplies for
 * HomeScreenAnnouncement, so an exception from any one element ends parsing of the whole list.
 */
package com.bellavia.data.network.model.homescreenannouncement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomeScreenAnnouncementListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeScreenAnnouncementList>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("items")

  /**
   * Built as a parameterized List<HomeScreenAnnouncement> type so that Moshi's lookup still knows
   * the element type despite erasure.
   */
  private val listAdapter: JsonAdapter<List<HomeScreenAnnouncement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeScreenAnnouncement::class.java),
      emptySet(), "items")

  /**
   * Capacity 48 = 21 for the prefix, 26 for the class name and 1 for ')'.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("HomeScreenAnnouncementList").append(')') }

  public override fun fromJson(reader: JsonReader): HomeScreenAnnouncementList {
    var items: List<HomeScreenAnnouncement>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = listAdapter.fromJson(reader)
          // An explicit null for items is rejected, while an empty array yields an empty list and
          // passes.
          if (items == null) {
            throw JsonUtil.unexpectedNull("items", "items", reader)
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
    return HomeScreenAnnouncementList(
      items = items ?: throw JsonUtil.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: HomeScreenAnnouncementList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
