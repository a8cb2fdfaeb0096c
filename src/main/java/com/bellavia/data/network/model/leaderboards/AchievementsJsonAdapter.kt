/*
 * Reads and writes Achievements as a JSON object with the keys totalPointsEarned and badges. It
 * uses an Int adapter and a List<LeaderboardBadge> adapter, both fetched from the Moshi instance
 * when this adapter is built. fromJson walks the object's names and stores each known value in a
 * nullable local. It builds the result only after endObject, so a key that is missing or null
 * fails with a Moshi exception rather than taking a default. toJson writes both keys in a fixed
 * order and rejects a null value.
 */
package com.bellavia.data.network.model.leaderboards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AchievementsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Achievements>() {
  /**
   * selectName returns a position in this list, so 0 means totalPointsEarned and 1 means badges;
   * reordering the list breaks the when below.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("totalPointsEarned", "badges")

  private val totalPointsEarnedAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "totalPointsEarned")

  private val badgesAdapter: JsonAdapter<List<LeaderboardBadge>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LeaderboardBadge::class.java), emptySet(), "badges")

  override fun fromJson(reader: JsonReader): Achievements {
      var totalPointsEarned: Int? = null
      var badges: List<LeaderboardBadge>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          // A key that appears twice keeps its last value, and an unknown key returns -1 and is
          // skipped with its value.
          when (reader.selectName(options)) {
              0 -> totalPointsEarned = totalPointsEarnedAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("totalPointsEarned", "totalPointsEarned", reader)
              1 -> badges = badgesAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("badges", "badges", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      return Achievements(
              totalPointsEarned = totalPointsEarned ?: throw JsonUtil.missingProperty("totalPointsEarned",
                      "totalPointsEarned", reader),
              badges = badges ?: throw JsonUtil.missingProperty("badges", "badges", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: Achievements?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("totalPointsEarned")
      totalPointsEarnedAdapter.toJson(writer, value_.totalPointsEarned)

      writer.name("badges")
      badgesAdapter.toJson(writer, value_.badges)
      writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of GeneratedJsonAdapter(Achievements): 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Achievements").append(')')
  }
}
