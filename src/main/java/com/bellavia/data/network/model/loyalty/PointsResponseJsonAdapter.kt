/*
 * Converts PointsResponse to and from JSON with one nullable Int adapter for both fields. Parsing
 * loops over the keys, skips unknown ones and builds the object once the JSON object ends. Absent
 * or null keys stay null, so {"currentPointsBalance":120} gives PointsResponse(120, null).
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class PointsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PointsResponse>() {
    private val options: JsonReaderOptions =
        JsonReaderOptions.of("currentPointsBalance", "rewardThreshold")
    /**
     * javaObjectType selects the boxed Integer so nulls are allowed, unlike the primitive Int
     * adapter in ActivitiesResponseJsonAdapter.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "currentPointsBalance")

    override fun toString(): String =
        ViewUtils2.newBuilderWith(36, "GeneratedJsonAdapter(PointsResponse)")

    override fun fromJson(reader: JsonReader): PointsResponse {
        reader.beginObject()
        var currentPointsBalance: Int? = null
        var rewardThreshold: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    currentPointsBalance = this.integerAdapter.fromJson(reader)
                }

                1 -> {
                    rewardThreshold = this.integerAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return PointsResponse(currentPointsBalance, rewardThreshold)
    }

    override fun toJson(writer: JsonWriter, value: PointsResponse?) {
        // A null root throws; nullable output needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the options order, and each value goes to the adapter even when it
        // is null.
        writer.name("currentPointsBalance")
        this.integerAdapter.toJson(writer, value.currentPointsBalance)
        writer.name("rewardThreshold")
        this.integerAdapter.toJson(writer, value.rewardThreshold)
        writer.endObject()
    }
}
