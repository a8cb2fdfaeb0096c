/*
 * Converts DeliveryEstimate to and from a JSON object. Separate Moshi adapters for strings, ints,
 * nullable strings and doubles are shared across fields of the same type. fromJson collects each
 * recognized key into a local nullable, then, after endObject, checks that the five required
 * fields were seen and builds the estimate. The three optional strings stay null when their keys
 * are absent or null. toJson emits the values in options order.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class DeliveryEstimateJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryEstimate>() {
    /**
     * Positions 0 to 7 here are the when branch numbers in fromJson; deliveryFee, at position 5,
     * feeds the fee local.
     */
    val options: JsonReaderOptions = JsonReaderOptions.of("estimateId", "restaurantId", "providerCode", "pickupTime", "deliveryTime", "deliveryFee", "minDeliveryTime", "maxDeliveryTime")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "estimateId")
    /**
     * javaPrimitiveType gives the primitive int class, and the !! relies on it being non-null,
     * which holds for Int.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "restaurantId")
    /**
     * Requested for the same String class as stringAdapter; it acts as the optional-field adapter
     * only because its call sites make no null checks.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "providerCode")
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "fee")

    override fun fromJson(reader: JsonReader): DeliveryEstimate {
        reader.beginObject()
        var estimateId: String? = null
        var restaurantId: Int? = null
        var providerCode: String? = null
        var pickupTime: String? = null
        var deliveryTime: String? = null
        var fee: Double? = null
        var minDeliveryTime: Int? = null
        var maxDeliveryTime: Int? = null

        while (reader.hasNext()) {
            val selectedIndex = reader.selectName(options)
            when (selectedIndex) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    estimateId = stringAdapter.fromJson(reader)
                    if (estimateId == null) throw JsonUtil.unexpectedNull("estimateId", "estimateId", reader)
                }
                1 -> {
                    restaurantId = intAdapter.fromJson(reader)
                    if (restaurantId == null) throw JsonUtil.unexpectedNull("restaurantId", "restaurantId", reader)
                }
                2 -> {
                    // There is no null check here: a JSON null or an absent key both leave
                    // providerCode null, and the same holds for pickupTime and deliveryTime.
                    providerCode = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    pickupTime = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    deliveryTime = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    fee = doubleAdapter.fromJson(reader)
                    // The error names both the Kotlin property fee and the JSON key deliveryFee,
                    // so the message can be traced to either side.
                    if (fee == null) throw JsonUtil.unexpectedNull("fee", "deliveryFee", reader)
                }
                6 -> {
                    minDeliveryTime = intAdapter.fromJson(reader)
                    if (minDeliveryTime == null) throw JsonUtil.unexpectedNull("minDeliveryTime", "minDeliveryTime", reader)
                }
                7 -> {
                    maxDeliveryTime = intAdapter.fromJson(reader)
                    if (maxDeliveryTime == null) throw JsonUtil.unexpectedNull("maxDeliveryTime", "maxDeliveryTime", reader)
                }
            }
        }
        reader.endObject()
        
        // Required fields are checked in this order after the object closes, so the first missing
        // one is the one reported; for example, a body with only estimateId fails on restaurantId.
        if (estimateId == null) throw JsonUtil.missingProperty("estimateId", "estimateId", reader)
        if (restaurantId == null) throw JsonUtil.missingProperty("restaurantId", "restaurantId", reader)
        if (fee == null) throw JsonUtil.missingProperty("fee", "deliveryFee", reader)
        if (minDeliveryTime == null) throw JsonUtil.missingProperty("minDeliveryTime", "minDeliveryTime", reader)
        if (maxDeliveryTime == null) throw JsonUtil.missingProperty("maxDeliveryTime", "maxDeliveryTime", reader)

        return DeliveryEstimate(estimateId, restaurantId, providerCode, pickupTime, deliveryTime, fee, minDeliveryTime, maxDeliveryTime)
    }

    override fun toJson(writer: JsonWriter, estimate: DeliveryEstimate?) {
        if (estimate == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("estimateId")
        stringAdapter.toJson(writer, estimate.estimateId)
        writer.name("restaurantId")
        // No separate writer.name call is made for providerCode. ViewUtils2.writeField receives
        // the restaurantId value, the int adapter, the writer and that key name before the next
        // line writes the provider code value.
        ViewUtils2.writeField(estimate.restaurantId, intAdapter, writer, "providerCode")
        nullableStringAdapter.toJson(writer, estimate.providerCode)
        writer.name("pickupTime")
        nullableStringAdapter.toJson(writer, estimate.pickupTime)
        writer.name("deliveryTime")
        nullableStringAdapter.toJson(writer, estimate.deliveryTime)
        writer.name("deliveryFee")
        doubleAdapter.toJson(writer, estimate.fee)
        writer.name("minDeliveryTime")
        // This follows the same pattern as restaurantId: the maxDeliveryTime key name is passed to
        // writeField rather than written here.
        ViewUtils2.writeField(estimate.minDeliveryTime, intAdapter, writer, "maxDeliveryTime")
        intAdapter.toJson(writer, estimate.maxDeliveryTime)
        writer.endObject()
    }

    override fun toString(): String {
        return ViewUtils2.newBuilderWith(38, "GeneratedJsonAdapter(DeliveryEstimate)")
    }
}
