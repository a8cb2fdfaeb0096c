/*
 * Converts between JSON objects and PublicPhone values with Moshi. Both keys share one String
 * adapter, and fromJson skips unknown keys. Any absent key stays null, so no mask and no defaults
 * constructor are needed. toJson always writes both keys.
 */
package com.bellavia.data.network.model.restaurant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class PublicPhoneJsonAdapter(moshi: Moshi) : JsonAdapter<PublicPhone>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("phoneNumber", "phoneType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "phoneNumber"
    )

    override fun fromJson(reader: JsonReader): PublicPhone {
        reader.beginObject()
        var phoneNumber: String? = null
        var phoneType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key keeps its last value, since each read simply reassigns the local.
                0 -> phoneNumber = stringAdapter.fromJson(reader)
                1 -> phoneType = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PublicPhone(phoneNumber, phoneType)
    }

    override fun toJson(writer: JsonWriter, value: PublicPhone?) {
        // Null input throws; wrap this adapter with nullSafe to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("phoneType")
        stringAdapter.toJson(writer, value.phoneType)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 equals the length of the label string.
        return ViewUtils2.newBuilderWith(33, "GeneratedJsonAdapter(PublicPhone)")
    }
}
