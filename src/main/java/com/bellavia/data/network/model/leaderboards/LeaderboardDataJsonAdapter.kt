/*
 * Decodes and encodes LeaderboardData by passing each nested value to an adapter fetched from
 * Moshi when this adapter is built. These are an Int adapter for the entry count, adapters for
 * LeaderboardsStatistics and Achievements, and a List<SummerCampaign> adapter. fromJson accepts
 * the object's keys in any order and requires all four after endObject. toJson writes them in a
 * fixed order.
 */
package com.bellavia.data.network.model.leaderboards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LeaderboardDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LeaderboardData>() {
  /**
   * These are JSON names, so the first one is sweepstakesEntries with an s, unlike the Kotlin
   * property; the branch numbers below follow this order.
   */
  private val options: JsonReaderOptions =
      JsonReaderOptions.of("sweepstakesEntries", "statistics", "summerCampaigns", "achievements")

  private val sweepstakesEntriesAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "sweepstakeEntries")

  private val statisticsAdapter: JsonAdapter<LeaderboardsStatistics> =
      moshi.adapter(LeaderboardsStatistics::class.java, emptySet(), "statistics")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi returns a list adapter for
   * SummerCampaign rather than one for a raw List.
   */
  private val summerCampaignsAdapter: JsonAdapter<List<SummerCampaign>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SummerCampaign::class.java), emptySet(), "summerCampaigns")

  private val achievementsAdapter: JsonAdapter<Achievements> =
      moshi.adapter(Achievements::class.java, emptySet(), "achievements")

  override fun fromJson(reader: JsonReader): LeaderboardData {
      var sweepstakesEntries: Int? = null
      var statistics: LeaderboardsStatistics? = null
      var summerCampaigns: List<SummerCampaign>? = null
      var achievements: Achievements? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              // The error helpers take the Kotlin property name first and the JSON name second,
              // which is why the two spellings differ in this line.
              0 -> sweepstakesEntries = sweepstakesEntriesAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("sweepstakeEntries", "sweepstakesEntries", reader)
              1 -> statistics = statisticsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("statistics", "statistics", reader)
              2 -> summerCampaigns = summerCampaignsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("summerCampaigns", "summerCampaigns", reader)
              3 -> achievements = achievementsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("achievements", "achievements", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // skipValue consumes a whole nested object or array, so an unknown key with
                  // structured content is dropped entirely.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      return LeaderboardData(
              sweepstakeEntries = sweepstakesEntries ?: throw JsonUtil.missingProperty("sweepstakeEntries",
                      "sweepstakesEntries", reader),
              statistics = statistics ?: throw JsonUtil.missingProperty("statistics", "statistics", reader),
              summerCampaigns = summerCampaigns ?: throw JsonUtil.missingProperty("summerCampaigns", "summerCampaigns", reader),
              achievements = achievements ?: throw JsonUtil.missingProperty("achievements", "achievements", reader)
      )
  }

  /**
   * A null value is rejected here, so callers writing nullable data must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: LeaderboardData?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("sweepstakesEntries")
      sweepstakesEntriesAdapter.toJson(writer, value_.sweepstakeEntries)

      writer.name("statistics")
      statisticsAdapter.toJson(writer, value_.statistics)

      writer.name("summerCampaigns")
      summerCampaignsAdapter.toJson(writer, value_.summerCampaigns)

      writer.name("achievements")
      achievementsAdapter.toJson(writer, value_.achievements)
      writer.endObject()
  }

  /**
   * 37 is the exact length of GeneratedJsonAdapter(LeaderboardData): 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LeaderboardData").append(')')
  }
}
