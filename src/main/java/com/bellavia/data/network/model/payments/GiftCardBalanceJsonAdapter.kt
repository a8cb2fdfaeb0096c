package com.bellavia.data.network.model.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Converts between GiftCardBalance and JSON objects with a single required currentBalance number,
 * which is stored in the property balance. fromJson skips every other key and fails if
 * currentBalance is absent or decodes to null. toJson writes only that one key.
 */
class GiftCardBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCardBalance>() {
    val options: JsonReaderOptions = JsonReaderOptions.of("currentBalance")
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "balance")

    override fun fromJson(reader: JsonReader): GiftCardBalance {
        reader.beginObject()
        var balance: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    balance = this.doubleAdapter.fromJson(reader)
                    if (balance == null) {
                        // The error helpers take the property name first and the JSON key second,
                        // so their messages name both balance and currentBalance.
                        throw JsonUtil.unexpectedNull("balance", "currentBalance", reader)
                    }
                }
            }
        }

        reader.endObject()
        // For {"other":1}, the loop skips the unknown key, balance stays null and missingProperty
        // is thrown; a repeated currentBalance keeps its last value.
        if (balance == null) {
            throw JsonUtil.missingProperty("balance", "currentBalance", reader)
        } else {
            return GiftCardBalance(balance)
        }
    }

    override fun toJson(writer: JsonWriter, value: GiftCardBalance?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("currentBalance")
            this.doubleAdapter.toJson(writer, value.balance)
            writer.endObject()
        }
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("GeneratedJsonAdapter(")
        builder.append("GiftCardBalance")
        builder.append(')')
        return builder.toString()
    }
}
