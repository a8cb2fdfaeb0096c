/*
 * Reads and writes SwappedEntree as a JSON object with Moshi. A string adapter and a boxed-double
 * adapter, resolved once in the constructor, serve all six properties. fromJson fills one local
 * per known key and skips the rest, and toJson writes the six keys in a fixed order. No key is
 * required, so a missing key or a JSON null gives null.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SwappedEntreeJsonAdapter(moshi: Moshi) : JsonAdapter<SwappedEntree>() {
    /**
     * Positions 0 to 5 in this list are what the when branches in fromJson switch on, so this list
     * and those branches must change together.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("requestedEntreeMenuItemId", "requestedEntreeMenuItemName", "requestedEntreeUnitPrice", "swappedEntreeMenuItemId", "swappedEntreeMenuItemName", "swappedEntreeUnitPrice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "requestedEntreeMenuItemId")
    /**
     * Looked up by the boxed Double type, which lets a JSON null come back as null instead of
     * failing.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "requestedEntreeUnitPrice")


    override fun fromJson(reader: JsonReader): SwappedEntree {

        var requestedEntreeMenuItemId: String? = null
        var requestedEntreeMenuItemName: String? = null
        var requestedEntreeUnitPrice: Double? = null
        var swappedEntreeMenuItemId: String? = null
        var swappedEntreeMenuItemName: String? = null
        var swappedEntreeUnitPrice: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    // selectName leaves an unmatched name unread, hence the explicit skipName
                    // ahead of skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key seen twice keeps only its last value, since each branch just overwrites
                // its local.
                0 -> requestedEntreeMenuItemId = stringAdapter.fromJson(reader)
                1 -> requestedEntreeMenuItemName = stringAdapter.fromJson(reader)
                2 -> requestedEntreeUnitPrice = doubleAdapter.fromJson(reader)
                3 -> swappedEntreeMenuItemId = stringAdapter.fromJson(reader)
                4 -> swappedEntreeMenuItemName = stringAdapter.fromJson(reader)
                5 -> swappedEntreeUnitPrice = doubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return SwappedEntree(
            requestedEntreeMenuItemId = requestedEntreeMenuItemId,
            requestedEntreeMenuItemName = requestedEntreeMenuItemName,
            requestedEntreeUnitPrice = requestedEntreeUnitPrice,
            swappedEntreeMenuItemId = swappedEntreeMenuItemId,
            swappedEntreeMenuItemName = swappedEntreeMenuItemName,
            swappedEntreeUnitPrice = swappedEntreeUnitPrice,
        )
    }

    override fun toJson(writer: JsonWriter, value: SwappedEntree?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in declaration order; for example, a swap with only
        // swappedEntreeUnitPrice = 4.5 still hands five nulls to the adapters, and the writer's
        // serializeNulls setting decides whether they are emitted.
        writer.beginObject()
        writer.name("requestedEntreeMenuItemId")
        stringAdapter.toJson(writer, value.requestedEntreeMenuItemId)
        writer.name("requestedEntreeMenuItemName")
        stringAdapter.toJson(writer, value.requestedEntreeMenuItemName)
        writer.name("requestedEntreeUnitPrice")
        doubleAdapter.toJson(writer, value.requestedEntreeUnitPrice)
        writer.name("swappedEntreeMenuItemId")
        stringAdapter.toJson(writer, value.swappedEntreeMenuItemId)
        writer.name("swappedEntreeMenuItemName")
        stringAdapter.toJson(writer, value.swappedEntreeMenuItemName)
        writer.name("swappedEntreeUnitPrice")
        doubleAdapter.toJson(writer, value.swappedEntreeUnitPrice)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 matches the final length: 21 prefix characters, 13 for SwappedEntree and the closing
        // parenthesis.
        val sb: StringBuilder = StringBuilder(35).append("GeneratedJsonAdapter(")
        sb.append("SwappedEntree")
        sb.append(')')
        return sb.toString()
    }
}
