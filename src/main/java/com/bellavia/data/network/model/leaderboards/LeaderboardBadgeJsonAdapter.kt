/*
 * Converts LeaderboardBadge to and from a JSON object with six required keys. The constructor
 * fetches a String, an Int and a Date adapter from Moshi once, and the String adapter serves all
 * four text fields. fromJson collects the values into nullable locals while it walks the object,
 * then checks them all after endObject. toJson writes the keys in declaration order.
 */
package com.bellavia.data.network.model.leaderboards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class LeaderboardBadgeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LeaderboardBadge>() {
  /**
   * selectName returns the position in this list, so branches 0 to 5 below depend on this exact
   * order; a new key must be appended here along with a matching branch.
   */
  private val options: JsonReaderOptions =
      JsonReaderOptions.of("title", "badgeYear",
      "badgeSlot", "imageUrl", "achievementDate", "description")

  /**
   * Despite its name, this is the plain String adapter, and it is reused for badgeSlot, imageUrl
   * and description.
   */
  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val badgeYearAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "badgeYear")

  /**
   * This adapter is fetched when the adapter is built, so the Moshi instance must be able to
   * supply a Date adapter or construction throws.
   */
  private val achievementDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
      emptySet(), "achievementDate")

  override fun fromJson(reader: JsonReader): LeaderboardBadge {
      var title: String? = null
      var badgeYear: Int? = null
      var badgeSlot: String? = null
      var imageUrl: String? = null
      var achievementDate: Date? = null
      var description: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          // An explicit JSON null throws unexpectedNull at once, a key seen twice keeps its last
          // value, and unknown names such as extra server fields are skipped with their values.
          when (reader.selectName(options)) {
              0 -> title = titleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title", "title", reader)
              1 -> badgeYear = badgeYearAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("badgeYear", "badgeYear", reader)
              2 -> badgeSlot = titleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("badgeSlot", "badgeSlot", reader)
              3 -> imageUrl = titleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("imageUrl", "imageUrl", reader)
              4 -> achievementDate = achievementDateAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("achievementDate", "achievementDate", reader)
              5 -> description = titleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("description", "description", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Any key never seen throws missingProperty here, checked in parameter order, so a payload
      // that lacks both title and badgeYear reports title.
      return LeaderboardBadge(
              title = title ?: throw JsonUtil.missingProperty("title", "title", reader),
              badgeYear = badgeYear ?: throw JsonUtil.missingProperty("badgeYear", "badgeYear", reader),
              badgeSlot = badgeSlot ?: throw JsonUtil.missingProperty("badgeSlot", "badgeSlot", reader),
              imageUrl = imageUrl ?: throw JsonUtil.missingProperty("imageUrl", "imageUrl", reader),
              achievementDate = achievementDate ?: throw JsonUtil.missingProperty("achievementDate",
                      "achievementDate", reader),
              description = description ?: throw JsonUtil.missingProperty("description",
                      "description", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: LeaderboardBadge?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("title")
      titleAdapter.toJson(writer, value_.title)

      writer.name("badgeYear")
      badgeYearAdapter.toJson(writer, value_.badgeYear)

      writer.name("badgeSlot")
      titleAdapter.toJson(writer, value_.badgeSlot)

      writer.name("imageUrl")
      titleAdapter.toJson(writer, value_.imageUrl)

      writer.name("achievementDate")
      achievementDateAdapter.toJson(writer, value_.achievementDate)

      writer.name("description")
      titleAdapter.toJson(writer, value_.description)

      writer.endObject()
  }

  /**
   * 38 is the exact length of GeneratedJsonAdapter(LeaderboardBadge): 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LeaderboardBadge").append(')')
  }
}
