/*
 * Maps ContentGroup to and from JSON with Moshi, treating all three keys as required and non-null.
 * fromJson reads the keys in any order into nullable locals and skips unknown ones. It then checks
 * each local after endObject, so a missing key fails with missingProperty. toJson writes the three
 * keys in declaration order using the same delegates.
 */
package com.bellavia.data.network.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ContentGroupJsonAdapter(moshi: Moshi) : JsonAdapter<ContentGroup>() {

    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "contentGroupName", "minQuantity", "maxQuantity"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "contentGroupName")

    /**
     * Built for the primitive double type and shared by both quantity keys.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
        emptySet(), "minQuantity")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("ContentGroup")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ContentGroup {
        var contentGroupName: String? = null
        var minQuantity: Double? = null
        var maxQuantity: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws unexpectedNull at once; for
                // example, {"contentGroupName":"A","minQuantity":null} fails here before the
                // missing maxQuantity is noticed.
                0 -> contentGroupName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("contentGroupName", "contentGroupName", reader)
                1 -> minQuantity = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("minQuantity", "minQuantity", reader)
                2 -> maxQuantity = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("maxQuantity", "maxQuantity", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // The checks run in argument order, so if both quantities are absent the error names
        // minQuantity.
        return ContentGroup(
            contentGroupName = contentGroupName ?: throw JsonUtil.missingProperty("contentGroupName", "contentGroupName", reader),
            minQuantity = minQuantity ?: throw JsonUtil.missingProperty("minQuantity", "minQuantity", reader),
            maxQuantity = maxQuantity ?: throw JsonUtil.missingProperty("maxQuantity", "maxQuantity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentGroup?) {
        // Callers that may pass null must wrap this adapter with nullSafe.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contentGroupName")
        stringAdapter.toJson(writer, value_.contentGroupName)
        writer.name("minQuantity")
        doubleAdapter.toJson(writer, value_.minQuantity)
        writer.name("maxQuantity")
        doubleAdapter.toJson(writer, value_.maxQuantity)
        writer.endObject()
    }
}
