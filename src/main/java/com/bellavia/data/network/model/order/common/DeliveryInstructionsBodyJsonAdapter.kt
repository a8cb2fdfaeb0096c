/*
 * Converts DeliveryInstructionsBody to and from a JSON object by walking Moshi's streaming reader
 * and writer key by key. Keys are matched against a fixed options table whose positions are the
 * branch numbers in fromJson. Each value is decoded by one of three delegate adapters fetched from
 * the Moshi instance at construction. Required fields are checked twice: a JSON null fails as soon
 * as it is read, and an absent key fails after the object closes. toJson writes all twelve keys in
 * the same order as the options table.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi instance is used only to obtain delegate adapters, and all fields are read-only, so no
 * state carries over between calls.
 */
class DeliveryInstructionsBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryInstructionsBody>() {
    /**
     * Order matters: selectName returns a key's position in this list, and the when branches 0 to
     * 11 in fromJson depend on it, so inserting a key here means renumbering those branches.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "dropOffAddressId",
        "dropOffAddressLine1",
        "dropOffAddressLine2",
        "dropOffAddressCity",
        "dropOffAddressState",
        "dropOffAddressZipCode",
        "dropOffAddressCountryCode",
        "dropOffInstructions",
        "dropOffContactFirstName",
        "dropOffContactLastName",
        "dropOffContactPhoneNumber",
        "isContactlessDelivery"
    )
    /**
     * The same String lookup serves nullable and non-nullable properties; the last argument only
     * names the property in Moshi's lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "addressId"
    )
    /**
     * Non-null is enforced by the checks in fromJson, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "addressLine1"
    )
    /**
     * Looked up for the primitive boolean type, matching the non-null Boolean property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        java.lang.Boolean.TYPE,
        emptySet(),
        "isContactlessDelivery"
    )

    override fun toString(): String {
        // Capacity 46 is exactly the result's length, 20 + 1 + 24 + 1 characters, so the builder
        // never grows.
        val sb = StringBuilder(46).apply {
            append("GeneratedJsonAdapter")
            append("(")
            append("DeliveryInstructionsBody")
            append(")")
        }
        return sb.toString()
    }

    /**
     * Keeps each value in a nullable local, where null means not yet seen (or, for the three
     * optional fields, an explicit JSON null), then validates and builds the body.
     */
    override fun fromJson(reader: JsonReader): DeliveryInstructionsBody {
        reader.beginObject()
        var addressId: String? = null
        var addressLine1: String? = null
        var addressLine2: String? = null
        var city: String? = null
        var state: String? = null
        var zipCode: String? = null
        var countryCode: String? = null
        var instructions: String? = null
        var contactFirstName: String? = null
        var contactLastName: String? = null
        var contactPhoneNumber: String? = null
        var isContactlessDelivery: Boolean? = null
        // Keys may arrive in any order; a repeated key overwrites the earlier value, so the last
        // one wins.
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for an unlisted key, in which case the
            // name is left unconsumed.
            val index = reader.selectName(options)
            // Local aliases of the string adapters for the branches below; the boolean branch
            // reads through its field directly.
            val nullableStringAdapter2 = nullableStringAdapter
            val stringAdapter2 = stringAdapter
            when (index) {
                -1 -> {
                    // The name must be skipped first because selectName left it unread; skipValue
                    // then discards the value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Optional field: a JSON null and an absent key both leave addressId null.
                    addressId = nullableStringAdapter2.fromJson(reader)
                }

                1 -> {
                    addressLine1 = stringAdapter2.fromJson(reader)
                    // Rejects an explicit JSON null at once with an error naming both the Kotlin
                    // property and the JSON key; an absent key is caught after the loop instead.
                    if (addressLine1 == null) {
                        throw JsonUtil.unexpectedNull(
                            "addressLine1",
                            "dropOffAddressLine1",
                            reader
                        )
                    }
                }

                2 -> {
                    addressLine2 = nullableStringAdapter2.fromJson(reader)
                }

                3 -> {
                    city = stringAdapter2.fromJson(reader)
                    if (city == null) {
                        throw JsonUtil.unexpectedNull("city", "dropOffAddressCity", reader)
                    }
                }

                4 -> {
                    state = stringAdapter2.fromJson(reader)
                    if (state == null) {
                        throw JsonUtil.unexpectedNull(
                            "state",
                            "dropOffAddressState",
                            reader
                        )
                    }
                }

                5 -> {
                    zipCode = stringAdapter2.fromJson(reader)
                    if (zipCode == null) {
                        throw JsonUtil.unexpectedNull(
                            "zipCode",
                            "dropOffAddressZipCode",
                            reader
                        )
                    }
                }

                6 -> {
                    countryCode = stringAdapter2.fromJson(reader)
                    if (countryCode == null) {
                        throw JsonUtil.unexpectedNull(
                            "countryCode",
                            "dropOffAddressCountryCode",
                            reader
                        )
                    }
                }

                7 -> {
                    instructions = nullableStringAdapter2.fromJson(reader)
                }

                8 -> {
                    contactFirstName = stringAdapter2.fromJson(reader)
                    if (contactFirstName == null) {
                        throw JsonUtil.unexpectedNull(
                            "contactFirstName",
                            "dropOffContactFirstName",
                            reader
                        )
                    }
                }

                9 -> {
                    contactLastName = stringAdapter2.fromJson(reader)
                    if (contactLastName == null) {
                        throw JsonUtil.unexpectedNull(
                            "contactLastName",
                            "dropOffContactLastName",
                            reader
                        )
                    }
                }

                10 -> {
                    contactPhoneNumber = stringAdapter2.fromJson(reader)
                    if (contactPhoneNumber == null) {
                        throw JsonUtil.unexpectedNull(
                            "contactPhoneNumber",
                            "dropOffContactPhoneNumber",
                            reader
                        )
                    }
                }

                11 -> {
                    isContactlessDelivery = booleanAdapter.fromJson(reader)
                    if (isContactlessDelivery == null) {
                        throw JsonUtil.unexpectedNull(
                            "isContactlessDelivery",
                            "isContactlessDelivery",
                            reader
                        )
                    }
                }
            }
        }
        // Required-field checks run only after the closing brace, so every key has been seen
        // before deciding what is missing.
        reader.endObject()
        // A required local still null here means its key never appeared, since a JSON null already
        // threw in the loop; for example {"dropOffAddressCity":"X"} fails at this first check, on
        // addressLine1.
        if (addressLine1 == null) {
            throw JsonUtil.missingProperty(
                "addressLine1",
                "dropOffAddressLine1",
                reader
            )
        }
        if (city == null) {
            throw JsonUtil.missingProperty("city", "dropOffAddressCity", reader)
        }
        if (state == null) {
            throw JsonUtil.missingProperty("state", "dropOffAddressState", reader)
        }
        if (zipCode == null) {
            throw JsonUtil.missingProperty("zipCode", "dropOffAddressZipCode", reader)
        }
        if (countryCode == null) {
            throw JsonUtil.missingProperty(
                "countryCode",
                "dropOffAddressCountryCode",
                reader
            )
        }
        if (contactFirstName == null) {
            throw JsonUtil.missingProperty(
                "contactFirstName",
                "dropOffContactFirstName",
                reader
            )
        }
        if (contactLastName == null) {
            throw JsonUtil.missingProperty(
                "contactLastName",
                "dropOffContactLastName",
                reader
            )
        }
        if (contactPhoneNumber == null) {
            throw JsonUtil.missingProperty(
                "contactPhoneNumber",
                "dropOffContactPhoneNumber",
                reader
            )
        }
        // Inverted test for the last field: the body is built only once all eight required strings
        // and the flag are non-null, which lets the compiler smart-cast them to the constructor's
        // non-null types.
        if (isContactlessDelivery != null) {
            return DeliveryInstructionsBody(
                addressId,
                addressLine1,
                addressLine2,
                city,
                state,
                zipCode,
                countryCode,
                instructions,
                contactFirstName,
                contactLastName,
                contactPhoneNumber,
                isContactlessDelivery
            )
        }
        // Reached only when isContactlessDelivery never appeared in the object.
        throw JsonUtil.missingProperty(
            "isContactlessDelivery",
            "isContactlessDelivery",
            reader
        )
    }

    /**
     * Writes all twelve keys in fixed order; the three optional strings go through
     * nullableStringAdapter, so a null value reaches the writer as a JSON null.
     */
    override fun toJson(writer: JsonWriter, deliveryInstructionsBody: DeliveryInstructionsBody?) {
        // A null body is refused rather than written as JSON null; nullable output needs the
        // adapter's nullSafe() form.
        if (deliveryInstructionsBody == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dropOffAddressId")
        nullableStringAdapter.toJson(writer, deliveryInstructionsBody.addressId)
        writer.name("dropOffAddressLine1")
        stringAdapter.toJson(writer, deliveryInstructionsBody.addressLine1)
        writer.name("dropOffAddressLine2")
        nullableStringAdapter.toJson(writer, deliveryInstructionsBody.addressLine2)
        writer.name("dropOffAddressCity")
        stringAdapter.toJson(writer, deliveryInstructionsBody.city)
        writer.name("dropOffAddressState")
        stringAdapter.toJson(writer, deliveryInstructionsBody.state)
        writer.name("dropOffAddressZipCode")
        stringAdapter.toJson(writer, deliveryInstructionsBody.zipCode)
        writer.name("dropOffAddressCountryCode")
        stringAdapter.toJson(writer, deliveryInstructionsBody.countryCode)
        writer.name("dropOffInstructions")
        nullableStringAdapter.toJson(writer, deliveryInstructionsBody.instructions)
        writer.name("dropOffContactFirstName")
        stringAdapter.toJson(writer, deliveryInstructionsBody.contactFirstName)
        writer.name("dropOffContactLastName")
        stringAdapter.toJson(writer, deliveryInstructionsBody.contactLastName)
        writer.name("dropOffContactPhoneNumber")
        stringAdapter.toJson(writer, deliveryInstructionsBody.contactPhoneNumber)
        writer.name("isContactlessDelivery")
        booleanAdapter.toJson(writer, deliveryInstructionsBody.isContactlessDelivery)
        writer.endObject()
    }
}
