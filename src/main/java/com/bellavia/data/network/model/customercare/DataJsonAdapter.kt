/*
 * Reads and writes Data as a JSON object with the single key customerCareList, whose value goes
 * through the CustomerCareList adapter Moshi supplies; any other keys are skipped on read.
 */
package com.bellavia.data.network.model.customercare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Data>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("customerCareList")
    private val nullableCustomerCareListAdapter: JsonAdapter<CustomerCareList?> =
        moshi.adapter(CustomerCareList::class.java, emptySet(), "customerCareList")

    override fun fromJson(reader: JsonReader): Data {
        var customerCareList: CustomerCareList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 marks a key outside the one-entry table; skipping both the name and the
                    // value keeps the loop aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> customerCareList = nullableCustomerCareListAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()
        // A missing customerCareList key yields Data with a null customerCareList.
        return Data(customerCareList = customerCareList)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Data?,
    ) {
        // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe() when
        // Data may be absent.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerCareList")
        nullableCustomerCareListAdapter.toJson(writer, value_.customerCareList)
        writer.endObject()
    }

    /**
     * Capacity 26 covers the 21-character prefix, the 4 letters of Data and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(").append("Data").append(')') }
}
