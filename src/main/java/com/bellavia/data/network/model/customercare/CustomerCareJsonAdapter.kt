/*
 * Reads and writes CustomerCare as a JSON object whose only known key is data, and hands the
 * nested value to the adapter Moshi supplies for Data. Together with the Data and CustomerCareList
 * models, this gives the shape {"data":{"customerCareList":{"items":[...]}}}.
 */
package com.bellavia.data.network.model.customercare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerCareJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerCare>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("data")
    private val nullableDataAdapter: JsonAdapter<Data?> =
        moshi.adapter(Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CustomerCare {
        var data: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If no data key appears, data stays null and CustomerCare(data = null) is
                // returned.
                0 -> data = nullableDataAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()
        return CustomerCare(data = data)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CustomerCare?,
    ) {
        if (value_ == null) {
            // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe()
            // for optional values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * Capacity 34 is the 21 prefix characters, plus 12 for CustomerCare, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("CustomerCare").append(')') }
}
