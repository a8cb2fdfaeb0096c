/*
 * Converts SortItem to and from a JSON object holding a required integer sortOrder and a required
 * string under menuItemId, which the class holds as id. Unknown keys are skipped, a null value
 * fails as soon as it is read, and a missing key fails once the object is closed. Output always
 * carries both keys, sortOrder first.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class SortItemJsonAdapter(moshi: Moshi) : JsonAdapter<SortItem>() {
    /**
     * The position of each name here is the branch number used in fromJson's when.
     */
    private val options = JsonReaderOptions.of("sortOrder", "menuItemId")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "sortOrder")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "id")
    override fun toString() = ViewUtils2.newBuilderWith(30, "GeneratedJsonAdapter(SortItem)")

    override fun fromJson(reader: JsonReader): SortItem {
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
                // A repeated menuItemId key keeps only the last value read.
                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("id", "menuItemId", reader)
            }
        }
        reader.endObject()
        // For {"menuItemId":"m","sortOrder":2} the loop fills both locals and this returns
        // SortItem(2, "m"), since key order in the input does not matter.
        return SortItem(
            sortOrder = sortOrder ?: throw JsonUtil.missingProperty("sortOrder", "sortOrder", reader),
            id = id ?: throw JsonUtil.missingProperty("id", "menuItemId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SortItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sortOrder")
        intAdapter.toJson(writer, value.sortOrder)
        writer.name("menuItemId")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
