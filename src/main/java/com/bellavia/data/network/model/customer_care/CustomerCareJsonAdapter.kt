/*
 * Reads and writes CustomerCare as a JSON object with the single key data, delegating the nested
 * value to the Data adapter obtained from Moshi. Reading ignores unknown keys. A data key that is
 * absent and one that holds JSON null both yield a CustomerCare whose data is null.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerCareJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerCare>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
        "data")

    override fun toJson(writer: JsonWriter, value: CustomerCare?) {
        // A null top-level value throws instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.`data`)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CustomerCare {
        var data: Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the data key appears twice, the later value overwrites the earlier one.
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerCare(
            data = data
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(CustomerCare)"
}
