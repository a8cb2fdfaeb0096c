/*
 * Converts between JSON objects and VendorDeliveryInfo using Moshi's streaming reader and writer.
 * The constructor gets one delegate adapter per value type from the supplied Moshi, and both
 * directions pass every field through those delegates. fromJson matches each key against a fixed
 * name table and holds each value in a local nullable variable. It then checks the required fields
 * and builds the object. toJson writes all seventeen keys in table order. The adapter keeps no
 * state between calls.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Each field adapter below is resolved once, when this adapter is constructed, not on every read
 * or write.
 */
class VendorDeliveryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VendorDeliveryInfo>() {

    /**
     * selectName returns an entry's position in this list, so the numbers in the when branches of
     * fromJson depend on this exact order. Inserting or moving a key without renumbering those
     * branches would put values into the wrong variables.
     */
    private val options = JsonReader.Options.of(
        "deliveryId",
        "deliveryStatus",
        "deliveryTrackingUrl",
        "orderId",
        "orderValue",
        "tip",
        "dropOffInstructions",
        "quotedDeliveryTime",
        "quotedPickupTime",
        "actualPickupTime",
        "actualDeliveryTime",
        "estimatedDeliveryTime",
        "customer",
        "restaurantAddress",
        "dropOffAddress",
        "pickupInstructions",
        "driver"
    )
    /**
     * The last argument is the field name Moshi shows in error messages. This String adapter
     * serves the required fields, whose nulls are rejected by the elvis throws in fromJson.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "deliveryId")
    private val doubleAdapter = moshi.adapter<Double?>(Double::class.java, emptySet(), "orderValue")
    /**
     * Unlike orderValue, this is requested with the boxed Double type, so a JSON null for tip can
     * come back as null instead of a number.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "tip")
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "dropOffInstructions")
    private val customerAdapter = moshi.adapter<Customer?>(Customer::class.java, emptySet(), "customer")
    private val restaurantAddressAdapter =
        moshi.adapter<RestaurantAddress?>(RestaurantAddress::class.java, emptySet(), "restaurantAddress")
    private val dropOffAddressAdapter =
        moshi.adapter<DropOffAddress?>(DropOffAddress::class.java, emptySet(), "dropOffAddress")
    private val driverAdapter = moshi.adapter<VendorDeliveryDriver?>(VendorDeliveryDriver::class.java, emptySet(), "driver")

    /**
     * All locals start as null. A key that never appears leaves its variable null, and the
     * required checks after the loop tell that case apart from a key that is present with a null
     * value.
     */
    override fun fromJson(reader: JsonReader): VendorDeliveryInfo {
        var deliveryId: String? = null
        var deliveryStatus: String? = null
        var deliveryTrackingUrl: String? = null
        var orderId: String? = null
        var orderValue: Double? = null
        var tip: Double? = null
        var dropOffInstructions: String? = null
        var quotedDeliveryTime: String? = null
        var quotedPickupTime: String? = null
        var actualPickupTime: String? = null
        var actualDeliveryTime: String? = null
        var estimatedDeliveryTime: String? = null
        var customer: Customer? = null
        var restaurantAddress: RestaurantAddress? = null
        var dropOffAddress: DropOffAddress? = null
        var pickupInstructions: String? = null // Nullable
        var driver: VendorDeliveryDriver? = null // Nullable

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every required field throws as soon as its key holds JSON null. If a key appears
                // twice, the later value overwrites the earlier one.
                0 -> deliveryId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deliveryId", "deliveryId", reader)
                // unexpectedNull takes the Kotlin property name, then the JSON key. For index 1
                // the error therefore reads status with deliveryStatus, because the two names
                // differ here.
                1 -> deliveryStatus = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "deliveryStatus", reader)
                2 -> deliveryTrackingUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deliveryTrackingUrl", "deliveryTrackingUrl", reader)
                3 -> orderId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                4 -> orderValue = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderValue", "orderValue", reader)
                // The optional fields are stored as read, null included, with no check.
                5 -> tip = nullableDoubleAdapter.fromJson(reader)
                6 -> dropOffInstructions = nullableStringAdapter.fromJson(reader)
                7 -> quotedDeliveryTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quotedDeliveryTime", "quotedDeliveryTime", reader)
                8 -> quotedPickupTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quotedPickupTime", "quotedPickupTime", reader)
                9 -> actualPickupTime = nullableStringAdapter.fromJson(reader)
                10 -> actualDeliveryTime = nullableStringAdapter.fromJson(reader)
                11 -> estimatedDeliveryTime = nullableStringAdapter.fromJson(reader)
                12 -> customer = customerAdapter.fromJson(reader)
                13 -> restaurantAddress = restaurantAddressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("restaurantAddress", "restaurantAddress", reader)
                14 -> dropOffAddress = dropOffAddressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dropOffAddress", "dropOffAddress", reader)
                15 -> pickupInstructions = nullableStringAdapter.fromJson(reader)
                16 -> driver = driverAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required keys that never appeared are caught only here, after the whole object has been
        // consumed. The error comes from missingProperty, unlike the unexpectedNull thrown inside
        // the loop. Optional keys that are absent simply stay null.
        reader.endObject()

        // Required fields check
        if (deliveryId == null) throw Util.missingProperty(
            "deliveryId",
            "deliveryId",
            reader
        )
        // As in the loop, the error message pairs the property name status with the key
        // deliveryStatus.
        if (deliveryStatus == null) throw Util.missingProperty(
            "status",
            "deliveryStatus",
            reader
        )
        if (deliveryTrackingUrl == null) throw Util.missingProperty(
            "deliveryTrackingUrl",
            "deliveryTrackingUrl",
            reader
        )
        if (orderId == null) throw Util.missingProperty("orderId", "orderId", reader)
        if (orderValue == null) throw Util.missingProperty("orderValue", "orderValue", reader)
        if (quotedDeliveryTime == null) throw Util.missingProperty(
            "quotedDeliveryTime",
            "quotedDeliveryTime",
            reader
        )
        if (quotedPickupTime == null) throw Util.missingProperty(
            "quotedPickupTime",
            "quotedPickupTime",
            reader
        )
        if (restaurantAddress == null) throw Util.missingProperty(
            "restaurantAddress",
            "restaurantAddress",
            reader
        )
        if (dropOffAddress == null) throw Util.missingProperty(
            "dropOffAddress",
            "dropOffAddress",
            reader
        )

        // Every required local has passed its null check above, so smart casts let them be passed
        // as non-null arguments.
        return VendorDeliveryInfo(
            deliveryId = deliveryId,
            status = deliveryStatus,
            deliveryTrackingUrl = deliveryTrackingUrl,
            orderId = orderId,
            orderValue = orderValue, // Unboxes Double? to Double
            tip = tip, // Nullable
            dropOffInstructions = dropOffInstructions, // Nullable
            quotedDeliveryTime = quotedDeliveryTime,
            quotedPickupTime = quotedPickupTime,
            actualPickupTime = actualPickupTime, // Nullable
            actualDeliveryTime = actualDeliveryTime, // Nullable
            estimatedDeliveryTime = estimatedDeliveryTime, // Nullable
            customer = customer, // Nullable
            restaurantAddress = restaurantAddress,
            dropOffAddress = dropOffAddress,
            pickupInstructions = pickupInstructions, // Nullable
            driver = driver // Nullable
        )
    }

    /**
     * A null value is rejected outright. To write a null VendorDeliveryInfo, callers need Moshi's
     * nullSafe wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value: VendorDeliveryInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seventeen keys are written in the same order as the options table, including those
        // whose values are null. Whether a null then appears as JSON null or is dropped along with
        // its name depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("deliveryId")
        stringAdapter.toJson(writer, value.deliveryId)
        writer.name("deliveryStatus")
        stringAdapter.toJson(writer, value.status)
        writer.name("deliveryTrackingUrl")
        stringAdapter.toJson(writer, value.deliveryTrackingUrl)
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("orderValue")
        doubleAdapter.toJson(writer, value.orderValue)
        writer.name("tip")
        nullableDoubleAdapter.toJson(writer, value.tip)
        writer.name("dropOffInstructions")
        nullableStringAdapter.toJson(writer, value.dropOffInstructions)
        writer.name("quotedDeliveryTime")
        stringAdapter.toJson(writer, value.quotedDeliveryTime)
        writer.name("quotedPickupTime")
        stringAdapter.toJson(writer, value.quotedPickupTime)
        writer.name("actualPickupTime")
        nullableStringAdapter.toJson(writer, value.actualPickupTime)
        writer.name("actualDeliveryTime")
        nullableStringAdapter.toJson(writer, value.actualDeliveryTime)
        writer.name("estimatedDeliveryTime")
        nullableStringAdapter.toJson(writer, value.estimatedDeliveryTime)
        writer.name("customer")
        customerAdapter.toJson(writer, value.customer)
        writer.name("restaurantAddress")
        restaurantAddressAdapter.toJson(writer, value.restaurantAddress)
        writer.name("dropOffAddress")
        dropOffAddressAdapter.toJson(writer, value.dropOffAddress)
        writer.name("pickupInstructions")
        nullableStringAdapter.toJson(writer, value.pickupInstructions)
        writer.name("driver")
        driverAdapter.toJson(writer, value.driver)
        writer.endObject()
    }

    /**
     * The capacity of 40 equals the length of the label string, so the builder never needs to
     * grow.
     */
    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(VendorDeliveryInfo)") }
    }
}
