/*
 * Converts a Proposition to and from a JSON object with the keys scopeDetails, scope, id and
 * items, using an adapter for each value type that is fetched once from Moshi when the adapter is
 * built. fromJson keeps the last value read for each known key and drops unknown keys; toJson
 * writes the four keys in a fixed order.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class PropositionJsonAdapter(moshi: Moshi) : JsonAdapter<Proposition>() {
    /**
     * Positions here must match the when branches in fromJson: 0 scopeDetails, 1 scope, 2 id, 3
     * items.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("scopeDetails", "scope", "id",
            "items")

    private val scopeDetailsAdapter: JsonAdapter<ScopeDetails?> =
            moshi.adapter(ScopeDetails::class.java, emptySet(), "scopeDetails")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "scope")

    /**
     * The parameterized List<Item> type lets the list adapter decode each element as an Item
     * instead of losing the element type.
     */
    private val itemsAdapter: JsonAdapter<List<Item>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(),
            "items")


    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(Proposition)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Proposition").append(')') }

    override fun fromJson(reader: JsonReader): Proposition {
        reader.beginObject()
        var scopeDetails: ScopeDetails? = null
        var scope: String? = null
        var id: String? = null
        var items: List<Item>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, and skipping both the name and its
            // value moves the reader to the next entry.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> scopeDetails = scopeDetailsAdapter.fromJson(reader)
                1 -> scope = stringAdapter.fromJson(reader)
                2 -> id = stringAdapter.fromJson(reader)
                3 -> items = itemsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Keys absent from the input are passed as null.
        return Proposition(
            scopeDetails = scopeDetails,
            scope = scope,
            id = id,
            items = items,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Proposition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scopeDetails")
        scopeDetailsAdapter.toJson(writer, value_.scopeDetails)
        writer.name("scope")
        stringAdapter.toJson(writer, value_.scope)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
