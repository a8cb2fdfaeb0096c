/*
 * Converts CustomerJwtBody to and from a JSON object whose only recognized key is newCustomerJwt.
 * With no defaulted parameter, fromJson needs no bitmask or reflection and calls the constructor
 * directly. Any other keys are skipped. toJson writes that single key.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerJwtBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerJwtBody>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("newCustomerJwt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "newCustomerJwt")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CustomerJwtBody").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomerJwtBody {
        var newCustomerJwt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once with the field name.
                    newCustomerJwt = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("newCustomerJwt", "newCustomerJwt", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, the missingProperty exception is thrown only after the whole
        // object has been consumed.
        return CustomerJwtBody(
            newCustomerJwt = newCustomerJwt ?: throw JsonUtil.missingProperty("newCustomerJwt", "newCustomerJwt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomerJwtBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newCustomerJwt")
        stringAdapter.toJson(writer, value_.newCustomerJwt)
        writer.endObject()
    }
}
