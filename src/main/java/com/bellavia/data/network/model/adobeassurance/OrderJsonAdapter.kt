/*
 * Converts Order to and from a JSON object by hand with Moshi's streaming API. fromJson walks the
 * keys, sends each matched one to the Float or String adapter by position, skips the rest, and
 * builds the Order at the end. toJson writes all nine keys in the same fixed order. The when
 * branches in fromJson and the order of options must stay in step.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {
    /**
     * Indexes 0 to 8 follow this order: the amounts take 0 to 3 and 5 to 6, priceTotal takes 4,
     * and the two ids take 7 and 8.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("deliveryFeeAmount", "priceBagTotalAmount",
            "pricePromoAmount", "priceSubTotal", "priceTotal", "serviceFeeAmount", "regulatoryFeeAmount",
            "orderID", "purchaseID")

    /**
     * javaObjectType asks Moshi for the boxed Float adapter, which accepts JSON null; the
     * primitive float type would reject it. The adapter is shared by all six amount fields.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
        emptySet(), "deliveryFeeAmount")

    /**
     * Used for priceTotal, orderID and purchaseID.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
        "priceTotal")

    override fun fromJson(reader: JsonReader): Order? {
        var deliveryFeeAmount: Float? = null
        var priceBagTotalAmount: Float? = null
        var pricePromoAmount: Float? = null
        var priceSubTotal: Float? = null
        var priceTotal: String? = null
        var serviceFeeAmount: Float? = null
        var regulatoryFeeAmount: Float? = null
        var orderID: String? = null
        var purchaseID: String? = null
        // Anything other than a JSON object here, a JSON null included, makes beginObject throw,
        // so a null Order is never returned.
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and a key never seen leaves its field null.
            when (reader.selectName(options)) {
                // Moshi reads the number as a double and narrows it to float, so a value too large
                // for a float, such as 1e39, becomes infinite and the read fails unless the reader
                // is lenient.
                0 -> deliveryFeeAmount = floatAdapter.fromJson(reader)
                1 -> priceBagTotalAmount = floatAdapter.fromJson(reader)
                2 -> pricePromoAmount = floatAdapter.fromJson(reader)
                3 -> priceSubTotal = floatAdapter.fromJson(reader)
                4 -> priceTotal = stringAdapter.fromJson(reader)
                5 -> serviceFeeAmount = floatAdapter.fromJson(reader)
                6 -> regulatoryFeeAmount = floatAdapter.fromJson(reader)
                7 -> orderID = stringAdapter.fromJson(reader)
                8 -> purchaseID = stringAdapter.fromJson(reader)
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its value, however deeply nested, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Order(
            deliveryFeeAmount = deliveryFeeAmount,
            priceBagTotalAmount = priceBagTotalAmount,
            pricePromoAmount = pricePromoAmount,
            priceSubTotal = priceSubTotal,
            priceTotal = priceTotal,
            serviceFeeAmount = serviceFeeAmount,
            regulatoryFeeAmount = regulatoryFeeAmount,
            orderID = orderID,
            purchaseID = purchaseID
        )
    }

    override fun toJson(writer: JsonWriter, value_: Order?) {
        // The model itself may not be null; only its fields may be.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields still go through their adapters, which write a JSON null; whether that key
        // then appears in the output follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("deliveryFeeAmount")
        floatAdapter.toJson(writer, value_.deliveryFeeAmount)
        writer.name("priceBagTotalAmount")
        floatAdapter.toJson(writer, value_.priceBagTotalAmount)
        writer.name("pricePromoAmount")
        floatAdapter.toJson(writer, value_.pricePromoAmount)
        writer.name("priceSubTotal")
        floatAdapter.toJson(writer, value_.priceSubTotal)
        writer.name("priceTotal")
        stringAdapter.toJson(writer, value_.priceTotal)
        writer.name("serviceFeeAmount")
        floatAdapter.toJson(writer, value_.serviceFeeAmount)
        writer.name("regulatoryFeeAmount")
        floatAdapter.toJson(writer, value_.regulatoryFeeAmount)
        writer.name("orderID")
        stringAdapter.toJson(writer, value_.orderID)
        writer.name("purchaseID")
        stringAdapter.toJson(writer, value_.purchaseID)
        writer.endObject()
    }

    override fun toString(): String {
        return ViewUtils2.newBuilderWith(27, "GeneratedJsonAdapter(Order)")
    }
}
