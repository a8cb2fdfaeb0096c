/*
 * Reads and writes VendorDeliveryDriver as a JSON object through Moshi. No property is required,
 * so fromJson never throws for a missing or null key. It fills whatever known keys appear, skips
 * the rest, and builds the driver once the object closes. toJson writes all five keys in a fixed
 * order, using one adapter for the three strings and one for the two coordinates.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class VendorDeliveryDriverJsonAdapter(moshi: Moshi) : JsonAdapter<VendorDeliveryDriver>() {

    private val options = JsonReaderOptions.of("firstName", "lastName", "phoneNumber", "latitude", "longitude")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "firstName")
    /**
     * This adapter is built from the boxed Double type, whose Moshi adapter reads a JSON null as
     * null; latitude and longitude need that because either may be absent or null.
     */
    private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): VendorDeliveryDriver {
        reader.beginObject()

        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        var latitude: Double? = null
        var longitude: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> firstName = stringAdapter.fromJson(reader)
                1 -> lastName = stringAdapter.fromJson(reader)
                2 -> phoneNumber = stringAdapter.fromJson(reader)
                3 -> latitude = doubleAdapter.fromJson(reader)
                4 -> longitude = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty object, {}, reaches this point with all five locals still null and produces a
        // driver with every field null.
        return VendorDeliveryDriver(
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phoneNumber,
            latitude = latitude,
            longitude = longitude
        )
    }

    override fun toJson(writer: JsonWriter, value_: VendorDeliveryDriver?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)

        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)

        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)

        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)

        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)

        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(42, "GeneratedJsonAdapter(VendorDeliveryDriver)")
}
