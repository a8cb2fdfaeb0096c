/*
 * Converts SubmitOrderBody to and from a six-key JSON object with Moshi. The constructor resolves
 * the adapters once, and every call reuses them. fromJson routes each key by its options index
 * into a local, then checks the required keys before building the body. toJson writes the keys
 * back in a fixed order. Only deliveryEstimateId may be absent or JSON null.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SubmitOrderBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitOrderBody>() {
    /**
     * Positions in this list drive the when in fromJson, from 0 for deliveryEstimateId to 5 for
     * seonSession, so reordering or inserting a name shifts every branch.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("deliveryEstimateId", "bagPickupLocationId", "isAboveStorePayment", "payments", "pickupDateTime", "seonSession")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deliveryEstimateId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bagPickupLocationId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isAboveStorePayment")
    /**
     * The parameterized List type makes Moshi supply a list adapter that decodes each element with
     * its Payment adapter.
     */
    private val paymentsAdapter: JsonAdapter<List<Payment>> = moshi.adapter(Types.newParameterizedType(List::class.java, Payment::class.java), emptySet(), "payments")
    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pickupDateTime")

    override fun fromJson(reader: JsonReader): SubmitOrderBody {


        // A local that is still null after the loop means its key never appeared; a repeated key
        // just overwrites the earlier value.
        var deliveryEstimateId: String? = null
        var bagPickupLocationId: Int? = null
        var isAboveStorePayment: Boolean? = null
        var payments: List<Payment>? = null
        var pickupDateTime: String? = null
        var seonSession: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName must run before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
                // Unlike every other branch, this one accepts a JSON null and keeps it as null.
                0 -> deliveryEstimateId = stringAdapter.fromJson(reader)
                1 -> {
                    bagPickupLocationId = intAdapter.fromJson(reader)
                    if (bagPickupLocationId == null) {
                        throw JsonUtil.unexpectedNull("bagPickupLocationId", "bagPickupLocationId", reader)
                    }
                }
                2 -> {
                    isAboveStorePayment = booleanAdapter.fromJson(reader)
                    if (isAboveStorePayment == null) {
                        throw JsonUtil.unexpectedNull("isAboveStorePayment", "isAboveStorePayment", reader)
                    }
                }
                3 -> {
                    payments = paymentsAdapter.fromJson(reader)
                    if (payments == null) {
                        throw JsonUtil.unexpectedNull("payments", "payments", reader)
                    }
                }
                4 -> {
                    pickupDateTime = nonNullStringAdapter.fromJson(reader)
                    if (pickupDateTime == null) {
                        throw JsonUtil.unexpectedNull("pickupDateTime", "pickupDateTime", reader)
                    }
                }
                5 -> {
                    seonSession = nonNullStringAdapter.fromJson(reader)
                    if (seonSession == null) {
                        throw JsonUtil.unexpectedNull("seonSession", "seonSession", reader)
                    }
                }
            }
        }
        reader.endObject()

        // These checks run in this order, so only the first missing key is reported: an object
        // with the first five keys but no seonSession passes four checks and fails at the last.
        // After them Kotlin treats each local as non-null.
        bagPickupLocationId ?: throw JsonUtil.missingProperty("bagPickupLocationId", "bagPickupLocationId", reader)
        isAboveStorePayment ?: throw JsonUtil.missingProperty("isAboveStorePayment", "isAboveStorePayment", reader)
        payments ?: throw JsonUtil.missingProperty("payments", "payments", reader)
        pickupDateTime ?: throw JsonUtil.missingProperty("pickupDateTime", "pickupDateTime", reader)
        seonSession ?: throw JsonUtil.missingProperty("seonSession", "seonSession", reader)

        return SubmitOrderBody(
            deliveryEstimateId = deliveryEstimateId,
            bagPickupLocationId = bagPickupLocationId,
            isAboveStorePayment = isAboveStorePayment,
            payments = payments,
            pickupDateTime = pickupDateTime,
            seonSession = seonSession,
        )
    }

    override fun toJson(writer: JsonWriter, value: SubmitOrderBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in options order whatever order they were read in; a null deliveryEstimateId
        // is still passed on, and the writer's serializeNulls setting decides whether it appears.
        writer.beginObject()
        writer.name("deliveryEstimateId")
        stringAdapter.toJson(writer, value.deliveryEstimateId)
        writer.name("bagPickupLocationId")
        intAdapter.toJson(writer, value.bagPickupLocationId)
        writer.name("isAboveStorePayment")
        booleanAdapter.toJson(writer, value.isAboveStorePayment)
        writer.name("payments")
        paymentsAdapter.toJson(writer, value.payments)
        writer.name("pickupDateTime")
        nonNullStringAdapter.toJson(writer, value.pickupDateTime)
        writer.name("seonSession")
        nonNullStringAdapter.toJson(writer, value.seonSession)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the exact result length: 21 prefix characters, 15 for SubmitOrderBody and the
        // closing parenthesis.
        val sb: StringBuilder = StringBuilder(37).append("GeneratedJsonAdapter(")
        sb.append("SubmitOrderBody")
        sb.append(')')
        return sb.toString()
    }
}
