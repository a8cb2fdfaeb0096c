/*
 * Maps the hub's JSON object to ChipotleUHub and back, passing each field to an adapter Moshi
 * supplies for its type. fromJson reads keys in any order into nullable locals. It rejects an
 * explicit null for the first five fields at once, and after the object closes it rejects any of
 * those five that never appeared. The last four fields are optional and pass through as null.
 * toJson writes all nine keys in a fixed order.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2

class ChipotleUHubJsonAdapter(moshi: Moshi) : JsonAdapter<ChipotleUHub>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches 0 to 8 must
     * follow this exact order. Inserting a name shifts every later branch.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "currentSemesterName", "schoolCodeId", "rank", "streak",
        "points", "favoriteLocation", "hasCampusChallenge",
        "campusChallenge", "schoolRank"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currentSemesterName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "schoolCodeId")
    private val rankAdapter: JsonAdapter<StudentRank> = moshi.adapter(StudentRank::class.java, emptySet(), "rank")
    private val streakAdapter: JsonAdapter<StudentStreak> = moshi.adapter(StudentStreak::class.java, emptySet(), "streak")
    private val pointsAdapter: JsonAdapter<Points> = moshi.adapter(Points::class.java, emptySet(), "points")
    private val locationAdapter: JsonAdapter<FavoriteLocation> = moshi.adapter(FavoriteLocation::class.java, emptySet(), "favoriteLocation")
    /**
     * javaObjectType selects the boxed Boolean, whose adapter passes a JSON null through as null,
     * so hasCampusChallenge can stay null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasCampusChallenge")
    private val challengeAdapter: JsonAdapter<CampusChallenge> = moshi.adapter(CampusChallenge::class.java, emptySet(), "campusChallenge")
    /**
     * Types.newParameterizedType builds List<SchoolRank>, so Moshi picks a list adapter that reads
     * each element with the SchoolRank adapter.
     */
    private val schoolRankAdapter: JsonAdapter<List<SchoolRank>> = moshi.adapter(Types.newParameterizedType(List::class.java, SchoolRank::class.java), emptySet(), "schoolRank")

    override fun fromJson(reader: JsonReader): ChipotleUHub {
        reader.beginObject()
        var currentSemesterName: String? = null
        var schoolCodeId: Int? = null
        var rank: StudentRank? = null
        var streak: StudentStreak? = null
        var points: Points? = null
        var favoriteLocation: FavoriteLocation? = null
        var hasCampusChallenge: Boolean? = null
        var campusChallenge: CampusChallenge? = null
        var schoolRank: List<SchoolRank>? = null
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and the null
        // checks only see the last one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    currentSemesterName = stringAdapter.fromJson(reader)
                    // The required fields fail on an explicit JSON null through unexpectedNull,
                    // which reports the property name, the JSON key and the reader's path.
                    if (currentSemesterName == null)
                        throw JsonUtil.unexpectedNull("currentSemesterName", "currentSemesterName", reader)
                }
                1 -> {
                    schoolCodeId = intAdapter.fromJson(reader)
                    if (schoolCodeId == null)
                        throw JsonUtil.unexpectedNull("schoolCodeId", "schoolCodeId", reader)
                }
                2 -> {
                    rank = rankAdapter.fromJson(reader)
                    if (rank == null) throw JsonUtil.unexpectedNull("rank", "rank", reader)
                }
                3 -> {
                    streak = streakAdapter.fromJson(reader)
                    if (streak == null) throw JsonUtil.unexpectedNull("streak", "streak", reader)
                }
                4 -> {
                    points = pointsAdapter.fromJson(reader)
                    if (points == null) throw JsonUtil.unexpectedNull("points", "points", reader)
                }
                // Branches 5 to 8 keep whatever the adapter returns, null included, because the
                // matching constructor parameters accept null.
                5 -> favoriteLocation = locationAdapter.fromJson(reader)
                6 -> hasCampusChallenge = booleanAdapter.fromJson(reader)
                7 -> campusChallenge = challengeAdapter.fromJson(reader)
                8 -> schoolRank = schoolRankAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The presence checks run only after the whole object is consumed. They run in this fixed
        // order, so only the first missing required key is reported.
        if (currentSemesterName == null) throw JsonUtil.missingProperty("currentSemesterName", "currentSemesterName", reader)
        if (schoolCodeId == null) throw JsonUtil.missingProperty("schoolCodeId", "schoolCodeId", reader)
        if (rank == null) throw JsonUtil.missingProperty("rank", "rank", reader)
        if (streak == null) throw JsonUtil.missingProperty("streak", "streak", reader)
        if (points == null) throw JsonUtil.missingProperty("points", "points", reader)
        // Smart casts make the five checked locals non-null here. For example, a body with only
        // the five required keys yields null for the other four.
        return ChipotleUHub(currentSemesterName, schoolCodeId, rank, streak, points, favoriteLocation, hasCampusChallenge, campusChallenge, schoolRank)
    }

    override fun toJson(writer: JsonWriter, value: ChipotleUHub?) {
        if (value == null) {
            // Null is refused rather than written as JSON null. Callers that need to write null
            // wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, the nullable ones too. Whether a null value appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("currentSemesterName")
        stringAdapter.toJson(writer, value.currentSemesterName)
        writer.name("schoolCodeId")
        intAdapter.toJson(writer, value.schoolCodeId)
        writer.name("rank")
        rankAdapter.toJson(writer, value.rank)
        writer.name("streak")
        streakAdapter.toJson(writer, value.streak)
        writer.name("points")
        pointsAdapter.toJson(writer, value.points)
        writer.name("favoriteLocation")
        locationAdapter.toJson(writer, value.favoriteLocation)
        writer.name("hasCampusChallenge")
        booleanAdapter.toJson(writer, value.hasCampusChallenge)
        writer.name("campusChallenge")
        challengeAdapter.toJson(writer, value.campusChallenge)
        writer.name("schoolRank")
        schoolRankAdapter.toJson(writer, value.schoolRank)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(34, "GeneratedJsonAdapter(ChipotleUHub)")
}
