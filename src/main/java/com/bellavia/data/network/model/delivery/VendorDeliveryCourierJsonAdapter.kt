/*
 * Decodes and encodes VendorDeliveryCourier objects, requiring all three string keys to be present
 * and non-null, while unknown keys are skipped. A single String adapter serves every field in both
 * directions.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VendorDeliveryCourierJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VendorDeliveryCourier>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("firstName", "lastName", "phoneNumber")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): VendorDeliveryCourier {
        reader.beginObject()

        // Null marks a key not yet seen, and a repeated key simply overwrites the earlier value.
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails immediately with unexpectedNull, which is
                    // distinct from the missingProperty failure raised later for an absent key.
                    firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                }
                2 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                }
            }
        }

        reader.endObject()

        // Checked only after the whole object is consumed, so for example
        // {"firstName":"A","lastName":"B"} fails here on phoneNumber.
        return VendorDeliveryCourier(
            firstName = firstName
                ?: throw Util.missingProperty("firstName", "firstName", reader),

            lastName = lastName
                ?: throw Util.missingProperty("lastName", "lastName", reader),

            phoneNumber = phoneNumber
                ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VendorDeliveryCourier?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Every key is always written, in the same order as options.
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)

        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)

        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VendorDeliveryCourier)"
}
