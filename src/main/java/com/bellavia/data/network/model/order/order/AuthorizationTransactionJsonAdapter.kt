/*
 * Maps AuthorizationTransaction to and from a JSON object with three keys, using one boxed Double
 * adapter resolved in the constructor for all of them. fromJson collects matched keys into locals
 * and skips unknown ones. toJson writes the three keys in a fixed order. Nothing is required, so
 * absent or null keys become null.
 */
package com.bellavia.data.network.model.order.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthorizationTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorizationTransaction>() {

    /**
     * Branch numbers 0, 1 and 2 in fromJson stand for these names in this order.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("amount", "lastFourAccountNumbers", "paymentTypeName")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")


    override fun fromJson(reader: JsonReader): AuthorizationTransaction {

        var amount: Double? = null
        var lastFourAccountNumbers: Double? = null
        var paymentTypeName: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = this.doubleAdapter.fromJson(reader)
                1 -> lastFourAccountNumbers = this.doubleAdapter.fromJson(reader)
                2 -> paymentTypeName = this.doubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return AuthorizationTransaction(
            amount = amount,
            lastFourAccountNumbers = lastFourAccountNumbers,
            paymentTypeName = paymentTypeName
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorizationTransaction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        this.doubleAdapter.toJson(writer, value.amount)
        writer.name("lastFourAccountNumbers")
        this.doubleAdapter.toJson(writer, value.lastFourAccountNumbers)
        writer.name("paymentTypeName")
        this.doubleAdapter.toJson(writer, value.paymentTypeName)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 equals the final length: 21 for the prefix, 24 for AuthorizationTransaction and 1 for
        // the parenthesis.
        val sb: StringBuilder = StringBuilder(46).append("GeneratedJsonAdapter(")
        sb.append("AuthorizationTransaction")
        sb.append(')')
        return sb.toString()
    }
}
