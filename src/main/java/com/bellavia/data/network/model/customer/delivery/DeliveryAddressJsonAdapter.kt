/*
 * Converts DeliveryAddress objects to and from JSON with Moshi as one flat object of seventeen
 * optional fields. The Moshi passed to the constructor supplies one adapter each for String, Date
 * and Boolean values, and both directions route every field through the matching adapter. Reading
 * matches keys by their index in a fixed name table, so the table order and the when branches in
 * fromJson must stay aligned. The JSON key contactlessDropoff is carried in the Kotlin property
 * contactlessDeliveryEnabled when reading and when writing.
 */
package com.bellavia.data.network.model.customer.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class DeliveryAddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryAddress>() {
    /**
     * The position in this table is what selectName returns, so entry 0 is addressId and entry 16
     * is contactlessDropoff; inserting a key shifts every later index and must be mirrored in
     * fromJson.
     */
    private val options: JsonReaderOptions =
        JsonReaderOptions.of(
            "addressId",
            "city",
            "companyName",
            "countryCode",
            "createdDate",
            "customerName",
            "latitude",
            "longitude",
            "name",
            "notes",
            "phoneNumber",
            "postalCode",
            "selectedDate",
            "state",
            "streetAddress1",
            "streetAddress2",
            "contactlessDropoff",
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "addressId")
    /**
     * Moshi has no built-in Date adapter, so this lookup throws during construction unless the
     * Moshi instance has one registered.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> =
        moshi.adapter(Date::class.java, emptySet(), "createdDate")
    /**
     * javaObjectType requests the boxed java.lang.Boolean so the value can be null; the third
     * argument is the name Moshi reports if the lookup fails.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "contactlessDeliveryEnabled")

    override fun fromJson(reader: JsonReader): DeliveryAddress {
        // Every local starts null, so a key absent from the JSON leaves that property null in the
        // result.
        var addressId: String? = null
        var city: String? = null
        var companyName: String? = null
        var countryCode: String? = null
        var createdDate: Date? = null
        var customerName: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var name: String? = null
        var notes: String? = null
        var phoneNumber: String? = null
        var postalCode: String? = null
        var selectedDate: Date? = null
        var state: String? = null
        var streetAddress1: String? = null
        var streetAddress2: String? = null
        var contactlessDeliveryEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice it is read twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unlisted key such as "id" is skipped, name and value together, so the
                    // reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> addressId = nullableStringAdapter.fromJson(reader)
                1 -> city = nullableStringAdapter.fromJson(reader)
                2 -> companyName = nullableStringAdapter.fromJson(reader)
                3 -> countryCode = nullableStringAdapter.fromJson(reader)
                4 -> createdDate = nullableDateAdapter.fromJson(reader)
                5 -> customerName = nullableStringAdapter.fromJson(reader)
                6 -> latitude = nullableStringAdapter.fromJson(reader)
                7 -> longitude = nullableStringAdapter.fromJson(reader)
                8 -> name = nullableStringAdapter.fromJson(reader)
                9 -> notes = nullableStringAdapter.fromJson(reader)
                10 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                11 -> postalCode = nullableStringAdapter.fromJson(reader)
                12 -> selectedDate = nullableDateAdapter.fromJson(reader)
                13 -> state = nullableStringAdapter.fromJson(reader)
                14 -> streetAddress1 = nullableStringAdapter.fromJson(reader)
                15 -> streetAddress2 = nullableStringAdapter.fromJson(reader)
                // The JSON key contactlessDropoff lands in contactlessDeliveryEnabled here.
                16 -> contactlessDeliveryEnabled = nullableBooleanAdapter.fromJson(reader)
                else -> Unit
            }
        }
        reader.endObject()
        return DeliveryAddress(
            addressId = addressId,
            city = city,
            companyName = companyName,
            countryCode = countryCode,
            createdDate = createdDate,
            customerName = customerName,
            latitude = latitude,
            longitude = longitude,
            name = name,
            notes = notes,
            phoneNumber = phoneNumber,
            postalCode = postalCode,
            selectedDate = selectedDate,
            state = state,
            streetAddress1 = streetAddress1,
            streetAddress2 = streetAddress2,
            contactlessDeliveryEnabled = contactlessDeliveryEnabled,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DeliveryAddress?,
    ) {
        // Only non-null values are accepted; callers holding a nullable DeliveryAddress must wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even for null properties; with the writer's default serializeNulls
        // off, a null value drops its name, so only set fields appear.
        writer.name("addressId")
        nullableStringAdapter.toJson(writer, value_.addressId)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("companyName")
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("createdDate")
        nullableDateAdapter.toJson(writer, value_.createdDate)
        writer.name("customerName")
        nullableStringAdapter.toJson(writer, value_.customerName)
        writer.name("latitude")
        nullableStringAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableStringAdapter.toJson(writer, value_.longitude)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value_.notes)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("selectedDate")
        nullableDateAdapter.toJson(writer, value_.selectedDate)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("streetAddress1")
        nullableStringAdapter.toJson(writer, value_.streetAddress1)
        writer.name("streetAddress2")
        nullableStringAdapter.toJson(writer, value_.streetAddress2)
        // Written back under contactlessDropoff so that fromJson reads it into the same property.
        writer.name("contactlessDropoff")
        nullableBooleanAdapter.toJson(writer, value_.contactlessDeliveryEnabled)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact result length: 21 characters of prefix, 15 for DeliveryAddress and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("DeliveryAddress").append(')') }
}
