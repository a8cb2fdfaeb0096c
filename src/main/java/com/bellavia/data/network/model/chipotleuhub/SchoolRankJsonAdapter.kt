/*
 * Converts SchoolRank to and from a JSON object with five required keys. fromJson matches each key
 * by index against the options table, stores it in a nullable local and skips unknown keys. After
 * the object closes, it builds the SchoolRank, throwing for any key that was absent. toJson writes
 * all five keys in declaration order through the shared int, double and string adapters.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SchoolRankJsonAdapter(moshi: Moshi) : JsonAdapter<SchoolRank>() {

    /**
     * 32 is the exact length: a 21-character prefix, a 10-character class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SchoolRank").append(')')
    }

    /**
     * Indices 0 to 4 follow this order, and the when branches in fromJson depend on it.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("schoolCodeId", "absoluteRank",
            "ordersPerStudent", "city", "state")

    /**
     * One primitive int adapter serves both schoolCodeId and absoluteRank.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "schoolCodeId")

    /**
     * ordersPerStudent is read as a double, so a whole number such as 3 in the JSON becomes 3.0.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "ordersPerStudent")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "city")

    override fun fromJson(reader: JsonReader): SchoolRank {
        var schoolCodeId: Int? = null
        var absoluteRank: Int? = null
        var ordersPerStudent: Double? = null
        var city: String? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> schoolCodeId = intAdapter.fromJson(reader) ?: throw unexpectedNull("schoolCodeId", "schoolCodeId", reader)
                1 -> absoluteRank = intAdapter.fromJson(reader) ?: throw unexpectedNull("absoluteRank", "absoluteRank", reader)
                2 -> ordersPerStudent = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("ordersPerStudent", "ordersPerStudent", reader)
                3 -> city = stringAdapter.fromJson(reader) ?: throw unexpectedNull("city", "city", reader)
                4 -> state = stringAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The nullable locals let this step tell an absent key from one that was read; all five
        // must be set, or missingProperty throws with the reader's path.
        return SchoolRank(
            schoolCodeId = schoolCodeId ?: throw missingProperty("schoolCodeId", "schoolCodeId", reader),
            absoluteRank = absoluteRank ?: throw missingProperty("absoluteRank", "absoluteRank", reader),
            ordersPerStudent = ordersPerStudent ?: throw missingProperty("ordersPerStudent",
                    "ordersPerStudent", reader),
            city = city ?: throw missingProperty("city", "city", reader),
            state = state ?: throw missingProperty("state", "state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SchoolRank?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and each field is non-null, so
        // the output reads back through fromJson.
        writer.beginObject()
        writer.name("schoolCodeId")
        intAdapter.toJson(writer, value_.schoolCodeId)
        writer.name("absoluteRank")
        intAdapter.toJson(writer, value_.absoluteRank)
        writer.name("ordersPerStudent")
        doubleAdapter.toJson(writer, value_.ordersPerStudent)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
