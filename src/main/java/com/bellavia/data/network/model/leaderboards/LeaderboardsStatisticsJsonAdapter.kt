/*
 * Converts between JSON objects and LeaderboardsStatistics values for Moshi, mapping the JSON keys
 * nationalRankPercentage and stateRankPercentage onto the nationalRankPercent and stateRankPercent
 * properties. fromJson walks the object key by key and matches each key to an index in options. It
 * decodes the value with one of three primitive adapters built once in the constructor, and builds
 * the result only after all seven fields have been seen. toJson writes the same seven keys back in
 * a fixed order through the same adapters, so its output reads back through fromJson.
 */
package com.bellavia.data.network.model.leaderboards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class LeaderboardsStatisticsJsonAdapter(moshi: Moshi) : JsonAdapter<LeaderboardsStatistics>() {

    /**
     * The position in this list is the index that selectName returns, so the when branches 0 to 6
     * depend on this exact order, and inserting a name shifts every later branch.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("restaurantsVisited", "nationalRankPercentage", "stateRankPercentage", "stateRanked", "team", "favoriteEntree", "favoriteEntreeImageUrl")

    /**
     * Values are decoded with JsonReader.nextInt, so a JSON value such as 2.5, or one beyond the
     * Int range, fails with a data exception instead of being rounded or cut down.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "restaurantsVisited")

    /**
     * One adapter serves both percentage fields, and the trailing name argument does not restrict
     * it to the national one.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "nationalRankPercent")

    /**
     * Strings are read with nextString, which also accepts a JSON number, so "team": 5 decodes as
     * the string "5".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "stateRanked")

    override fun fromJson(reader: JsonReader): LeaderboardsStatistics? {
        reader.beginObject()

        var restaurantsVisited: Int? = null
        var nationalRankPercent: Double? = null
        var stateRankPercent: Double? = null
        var stateRanked: String? = null
        var team: String? = null
        var favoriteEntree: String? = null
        var favoriteEntreeImageUrl: String? = null

        while (reader.hasNext()) {
            // When the key is not in options, selectName returns -1 without consuming the name,
            // which is why the -1 branch calls skipName before skipValue.
            val index = reader.selectName(options)

            when (index) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val value = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("restaurantsVisited", "restaurantsVisited", reader)
                    }

                    // A repeated key overwrites the earlier value, so
                    // {"restaurantsVisited":1,"restaurantsVisited":4} yields 4.
                    restaurantsVisited = value
                }

                1 -> {
                    val value = this.doubleAdapter.fromJson(reader)
                    if (value == null) {
                        // The error gives the property name first and the JSON key second
                        // (nationalRankPercent, nationalRankPercentage), so an explicit JSON null
                        // is reported as an error rather than treated as a missing value.
                        throw JsonUtil.unexpectedNull("nationalRankPercent", "nationalRankPercentage", reader)
                    }

                    nationalRankPercent = value
                }

                2 -> {
                    val value = this.doubleAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("stateRankPercent", "stateRankPercentage", reader)
                    }

                    stateRankPercent = value
                }

                3 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("stateRanked", "stateRanked", reader)
                    }

                    stateRanked = value
                }
                4 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("team", "team", reader)
                    }

                    team = value
                }
                5 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("favoriteEntree", "favoriteEntree", reader)
                    }

                    favoriteEntree = value
                }
                6 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw JsonUtil.unexpectedNull("favoriteEntreeImageUrl", "favoriteEntreeImageUrl", reader)
                    }

                    favoriteEntreeImageUrl = value
                }

                else -> {}
            }
        }

        // The whole object is consumed before any field is checked, so a missing-property error is
        // raised with the reader already past the closing brace.
        reader.endObject()

        // The checks run in constructor order and stop at the first gap, so if both team and
        // favoriteEntree are absent, the error names only team.
        if (restaurantsVisited == null) {
            throw JsonUtil.missingProperty("restaurantsVisited", "restaurantsVisited", reader)
        } else if (nationalRankPercent == null) {
            throw JsonUtil.missingProperty("nationalRankPercent", "nationalRankPercentage", reader)
        } else if (stateRankPercent == null) {
            throw JsonUtil.missingProperty("stateRankPercent", "stateRankPercentage", reader)
        } else if (stateRanked == null) {
            throw JsonUtil.missingProperty("stateRanked", "stateRanked", reader)
        } else if (team == null) {
            throw JsonUtil.missingProperty("team", "team", reader)
        } else if (favoriteEntree == null) {
            throw JsonUtil.missingProperty("favoriteEntree", "favoriteEntree", reader)
        } else if (favoriteEntreeImageUrl != null) {
            return LeaderboardsStatistics(restaurantsVisited, nationalRankPercent.toDouble(), stateRankPercent.toDouble(), stateRanked, team, favoriteEntree, favoriteEntreeImageUrl)
        } else {
            throw JsonUtil.missingProperty("favoriteEntreeImageUrl", "favoriteEntreeImageUrl", reader)
        }
    }

    override fun toJson(writer: JsonWriter, leaderboardsStatistics: LeaderboardsStatistics?) {
        if (leaderboardsStatistics == null) {
            // Null is refused here; an adapter wrapped with nullSafe() writes JSON null itself and
            // never passes null in.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("restaurantsVisited")
            this.intAdapter.toJson(writer, leaderboardsStatistics.restaurantsVisited)
            writer.name("nationalRankPercentage")
            this.doubleAdapter.toJson(writer, leaderboardsStatistics.nationalRankPercent)
            writer.name("stateRankPercentage")
            this.doubleAdapter.toJson(writer, leaderboardsStatistics.stateRankPercent)
            writer.name("stateRanked")
            this.stringAdapter.toJson(writer, leaderboardsStatistics.stateRanked)
            writer.name("team")
            this.stringAdapter.toJson(writer, leaderboardsStatistics.team)
            writer.name("favoriteEntree")
            this.stringAdapter.toJson(writer, leaderboardsStatistics.favoriteEntree)
            writer.name("favoriteEntreeImageUrl")
            this.stringAdapter.toJson(writer, leaderboardsStatistics.favoriteEntreeImageUrl)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The first argument equals the character count of the literal: 20 for
        // GeneratedJsonAdapter, 2 for the parentheses and 22 for LeaderboardsStatistics give 44.
        return ViewUtils2.buildString(44, "GeneratedJsonAdapter(LeaderboardsStatistics)")
    }
}
