/*
 * Reads and writes a CustomerCareList as a JSON object whose only known key is "items", a list of
 * ContentFragmentElement. The list adapter comes from Moshi once, when this adapter is built.
 * Reading keeps the last "items" value it sees and skips every other key, and writing always emits
 * the "items" key.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Objects

/**
 * GeneratedJsonAdapter for [CustomerCareList] (the one Moshi looks up for its JsonClass; without
 * it the customer-care call failed to make its converter).
 */
class CustomerCareListJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerCareList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val nullableListOfContentFragmentElementAdapter: JsonAdapter<List<ContentFragmentElement>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContentFragmentElement::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): CustomerCareList {
        var items: List<ContentFragmentElement>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A missing or null "items" leaves items null, so any object, even {}, yields a
            // CustomerCareList.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> items = nullableListOfContentFragmentElementAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CustomerCareList(items)
    }

    override fun toJson(writer: JsonWriter, value: CustomerCareList?) {
        // A null value throws NullPointerException with this message, so callers that need to
        // write null must wrap the adapter with nullSafe().
        val nullNonnullValue: CustomerCareList = Objects.requireNonNull<CustomerCareList>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        nullableListOfContentFragmentElementAdapter.toJson(writer, nullNonnullValue.items)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CustomerCareList)"
    }
}
