/*
 * Maps ScopeDetails to and from a JSON object with five optional keys, each decoded by an adapter
 * for its type that is fetched once from Moshi at construction. fromJson keeps the last value read
 * for each known key and skips the rest. It then calls the constructor directly, because no
 * property has a default. toJson writes all five keys in declaration order.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ScopeDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ScopeDetails>() {
    /**
     * Positions 0 to 4 here are the case labels in fromJson, so reordering the names requires the
     * same change there.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("characteristics", "activity",
            "rank", "correlationID", "decisionProvider")

    private val characteristicsAdapter: JsonAdapter<Characteristics?> =
            moshi.adapter(Characteristics::class.java, emptySet(), "characteristics")

    private val activityAdapter: JsonAdapter<Activity?> =
            moshi.adapter(Activity::class.java, emptySet(), "activity")

    /**
     * The boxed Integer type gets Moshi's null-tolerant adapter, so "rank": null reads as null
     * instead of failing as a primitive int would.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "rank")

    /**
     * One String adapter serves both correlationID and decisionProvider; the name passed here only
     * labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "correlationID")


    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ScopeDetails").append(')') }

    override fun fromJson(reader: JsonReader): ScopeDetails {
        reader.beginObject()
        var characteristics: Characteristics? = null
        var activity: Activity? = null
        var rank: Int? = null
        var correlationID: String? = null
        var decisionProvider: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> characteristics = characteristicsAdapter.fromJson(reader)
                1 -> activity = activityAdapter.fromJson(reader)
                2 -> rank = intAdapter.fromJson(reader)
                3 -> correlationID = stringAdapter.fromJson(reader)
                4 -> decisionProvider = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ScopeDetails(
            characteristics = characteristics,
            activity = activity,
            rank = rank,
            correlationID = correlationID,
            decisionProvider = decisionProvider
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScopeDetails?) {
        // A null ScopeDetails is refused. Null fields inside it go to the writer as JSON null, and
        // the writer's serializeNulls setting decides whether their names appear.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("characteristics")
        characteristicsAdapter.toJson(writer, value_.characteristics)
        writer.name("activity")
        activityAdapter.toJson(writer, value_.activity)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("correlationID")
        stringAdapter.toJson(writer, value_.correlationID)
        writer.name("decisionProvider")
        stringAdapter.toJson(writer, value_.decisionProvider)
        writer.endObject()
    }
}
