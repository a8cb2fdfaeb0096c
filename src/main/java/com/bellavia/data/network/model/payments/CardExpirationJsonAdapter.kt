/*
 * Reads and writes CardExpiration JSON objects whose month and year keys are both required
 * strings, using one String adapter for both. fromJson collects the two values in any order and
 * ignores unknown keys. Only after closing the object does it check that each value was supplied,
 * checking month before year.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardExpirationJsonAdapter(moshi: Moshi) : JsonAdapter<CardExpiration>() {
    val options: JsonReaderOptions = JsonReaderOptions.of("month", "year")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "month")

    override fun fromJson(reader: JsonReader): CardExpiration {
        reader.beginObject()
        var month: String? = null
        var year: String? = null

        while (reader.hasNext()) {
            // selectName gives 0 for month, 1 for year and -1 for any other key, and the nested
            // ifs below branch on those three values.
            val index: Int = reader.selectName(this.options)
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        year = this.stringAdapter.fromJson(reader)
                        // A year key whose value decodes to null throws unexpectedNull immediately
                        // rather than waiting for the end-of-object check.
                        if (year == null) {
                            throw JsonUtil.unexpectedNull("year", "year", reader)
                        }
                    }
                } else {
                    month = this.stringAdapter.fromJson(reader)
                    if (month == null) {
                        throw JsonUtil.unexpectedNull("month", "month", reader)
                    }
                }
            } else {
                // Unknown name: skip it and its value.
                reader.skipName()
                reader.skipValue()
            }
        }

        reader.endObject()
        // For an input such as {"month":"x"}, the loop ends with year still null, so
        // missingProperty for year is thrown here; a key given twice keeps its last value.
        if (month == null) {
            throw JsonUtil.missingProperty("month", "month", reader)
        } else if (year == null) {
            throw JsonUtil.missingProperty("year", "year", reader)
        } else {
            return CardExpiration(month, year)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CardExpiration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("month")
            this.stringAdapter.toJson(writer, value_.month)
            writer.name("year")
            this.stringAdapter.toJson(writer, value_.year)
            writer.endObject()
        }
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("GeneratedJsonAdapter(")
        builder.append("CardExpiration")
        builder.append(')')
        return builder.toString()
    }
}
