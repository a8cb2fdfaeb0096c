/*
 * Reads and writes Data as a JSON object whose only known key is customerCareList, passing the
 * nested value to an adapter looked up from Moshi. Writing hands the property, even a null one, to
 * that adapter under its key. Reading skips unknown keys and leaves customerCareList null when the
 * key is missing, so no input shape other than malformed JSON fails here.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("customerCareList")

    /**
     * This adapter is looked up from the Moshi instance (CustomerCareList's generated adapter).
     */
    private val customerCareListAdapter: JsonAdapter<CustomerCareList?> =
        moshi.adapter(CustomerCareList::class.java, emptySet(), "customerCareList")

    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("customerCareList")
        customerCareListAdapter.toJson(writer, value.customerCareList)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Data {
        var customerCareList: CustomerCareList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated customerCareList key overwrites the earlier value, and a JSON null
                // there yields null without error.
                0 -> customerCareList = customerCareListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Data(
            customerCareList = customerCareList
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(Data)"
}
