/*
 * Reads and writes SortGroup as a JSON object with a required integer sortOrder and a required
 * string stored under menuItemGroupId but held as id. Unknown names are skipped, explicit nulls
 * fail when read, and absent keys fail after the object ends. Writing emits both keys in that
 * order.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class SortGroupJsonAdapter(moshi: Moshi) : JsonAdapter<SortGroup>() {
    private val options = JsonReaderOptions.of("sortOrder", "menuItemGroupId")
    /**
     * The adapter is built for the primitive int type, matching sortOrder's non-null Int.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "sortOrder")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "id")

    override fun toString() = ViewUtils2.newBuilderWith(31, "GeneratedJsonAdapter(SortGroup)")

    override fun fromJson(reader: JsonReader): SortGroup {
        reader.beginObject()
        var sortOrder: Int? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> sortOrder = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("sortOrder", "sortOrder", reader)
                // Errors name both the property id and the JSON key menuItemGroupId, so either
                // spelling points to this field.
                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("id", "menuItemGroupId", reader)
            }
        }
        reader.endObject()
        // For {"menuItemGroupId":"g"} sortOrder stays null, so missingProperty for sortOrder is
        // thrown before id is checked.
        return SortGroup(
            sortOrder = sortOrder ?: throw JsonUtil.missingProperty("sortOrder", "sortOrder", reader),
            id = id ?: throw JsonUtil.missingProperty("id", "menuItemGroupId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SortGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sortOrder")
        intAdapter.toJson(writer, value.sortOrder)
        writer.name("menuItemGroupId")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
