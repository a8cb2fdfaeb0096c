/*
 * Converts Customization to and from JSON with Moshi. fromJson matches keys against options by
 * index and reads them through shared boxed adapters. toJson writes all four properties back in
 * the same order. Every property is nullable, so absent or null keys never throw.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class CustomizationJsonAdapter(moshi: Moshi) : JsonAdapter<Customization>() {
    /**
     * Index order here (0 customizationId, 1 alias, 2 sortOrder, 3 isHidden) must match the when
     * branches in fromJson.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("customizationId", "alias", "sortOrder", "isHidden")
    /**
     * Shared by customizationId and sortOrder, so either may be null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "customizationId",
        )
    /**
     * Nullable string adapter; a null alias passes through unchanged.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "alias",
        )
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isHidden",
        )

    override fun fromJson(reader: JsonReader): Customization {
        reader.beginObject()
        var customizationId: Int? = null
        var alias: String? = null
        var sortOrder: Int? = null
        var isHidden: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options come back from selectName as -1 and are skipped
                    // together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> customizationId = integerAdapter.fromJson(reader)
                1 -> alias = stringAdapter.fromJson(reader)
                2 -> sortOrder = integerAdapter.fromJson(reader)
                3 -> isHidden = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Properties whose keys never appeared stay null.
        return Customization(
            customizationId = customizationId,
            alias = alias,
            sortOrder = sortOrder,
            isHidden = isHidden,
        )
    }

    /**
     * All four keys are written even when null; a null Customization itself throws.
     */
    override fun toJson(writer: JsonWriter, value: Customization?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customizationId")
        integerAdapter.toJson(writer, value.customizationId)
        writer.name("alias")
        stringAdapter.toJson(writer, value.alias)
        writer.name("sortOrder")
        integerAdapter.toJson(writer, value.sortOrder)
        writer.name("isHidden")
        booleanAdapter.toJson(writer, value.isHidden)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(35, "GeneratedJsonAdapter(Customization)")
}
