/*
 * Converts between JSON objects and Challenge, whose ten properties are all nullable. fromJson
 * maps each known key by its position in the options list to a local variable and skips unknown
 * keys. Because every property accepts null, absent and null keys both leave the variable null,
 * and the normal constructor is called with no checks or defaults. Four shared adapters cover the
 * field types: Long, Boolean, String and Int, each boxed so JSON null passes through. toJson
 * writes all ten names in the same order as the options list.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [Challenge].
 */
class ChallengeJsonAdapter(moshi: Moshi) : JsonAdapter<Challenge>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "campaignId",
        "activated",
        "title",
        "description",
        "terms",
        "endDate",
        "steps",
        "stepsCompleted",
        "points",
        "isChallengeCompleted"
    )

    /**
     * The boxed Long type lets a JSON null campaignId decode as null rather than failing on a
     * primitive.
     */
    private val campaignIdAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "campaignId"
    )

    /**
     * Shared by activated and isChallengeCompleted; the "activated" name passed here does not
     * restrict which key uses it.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "activated"
    )

    /**
     * One adapter handles title, description, terms and endDate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * One adapter handles steps, stepsCompleted and points.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "steps"
    )

    override fun fromJson(reader: JsonReader): Challenge {
        var campaignId: Long? = null
        var activated: Boolean? = null
        var title: String? = null
        var description: String? = null
        var terms: String? = null
        var endDate: String? = null
        var steps: Int? = null
        var stepsCompleted: Int? = null
        var points: Int? = null
        var isChallengeCompleted: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The numbers match positions in options; for example, the key "steps" is index 6 and
            // "isChallengeCompleted" is index 9, so reordering options requires renumbering these
            // branches.
            when (reader.selectName(options)) {
                // Absent keys leave the variable null, the same as an explicit JSON null; a
                // repeated key keeps its last value.
                0 -> campaignId = campaignIdAdapter.fromJson(reader)
                1 -> activated = booleanAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> terms = nullableStringAdapter.fromJson(reader)
                5 -> endDate = nullableStringAdapter.fromJson(reader)
                6 -> steps = nullableIntAdapter.fromJson(reader)
                7 -> stepsCompleted = nullableIntAdapter.fromJson(reader)
                8 -> points = nullableIntAdapter.fromJson(reader)
                9 -> isChallengeCompleted = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // No mask or defaults constructor is used, so any defaults declared on Challenge are never
        // applied by this adapter.
        return Challenge(
            campaignId = campaignId,
            activated = activated,
            title = title,
            description = description,
            terms = terms,
            endDate = endDate,
            steps = steps,
            stepsCompleted = stepsCompleted,
            points = points,
            isChallengeCompleted = isChallengeCompleted,
        )
    }

    override fun toJson(writer: JsonWriter, value: Challenge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every name is emitted even when its value is null, in the same order as options.
        writer.beginObject()
        writer.name("campaignId")
        campaignIdAdapter.toJson(writer, value.campaignId)
        writer.name("activated")
        booleanAdapter.toJson(writer, value.activated)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("terms")
        nullableStringAdapter.toJson(writer, value.terms)
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value.endDate)
        writer.name("steps")
        nullableIntAdapter.toJson(writer, value.steps)
        writer.name("stepsCompleted")
        nullableIntAdapter.toJson(writer, value.stepsCompleted)
        writer.name("points")
        nullableIntAdapter.toJson(writer, value.points)
        writer.name("isChallengeCompleted")
        booleanAdapter.toJson(writer, value.isChallengeCompleted)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Challenge)"
}
