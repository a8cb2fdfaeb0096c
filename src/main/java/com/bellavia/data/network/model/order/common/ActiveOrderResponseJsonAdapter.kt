/*
 * Reads and writes ActiveOrderResponse JSON with Moshi. fromJson walks the object once, keeping
 * the four known keys and skipping all others. It then requires orderId and fulfillmentDateTime to
 * be present and non-null before calling the constructor. toJson emits the four keys in the same
 * order, using the non-null adapter for the required pair.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActiveOrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActiveOrderResponse>() {

    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "orderId", "fulfillmentDateTime", "deliveryId", "deliveryStatus"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deliveryId")

    override fun fromJson(reader: JsonReader): ActiveOrderResponse {
        reader.beginObject()

        var orderId: String? = null
        var fulfillmentDateTime: String? = null
        var deliveryId: String? = null
        var deliveryStatus: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails here with unexpectedNull, while a
                // missing key is detected only after the loop ends.
                0 -> orderId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("orderId", "orderId", reader)
                1 -> fulfillmentDateTime = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("fulfillmentDateTime", "fulfillmentDateTime", reader)
                // A null value and an absent key both leave deliveryId or deliveryStatus as null.
                2 -> deliveryId = nullableStringAdapter.fromJson(reader)
                3 -> deliveryStatus = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        reader.endObject()

        // These checks run after endObject, so the whole object has been consumed first. Example:
        // {"orderId":"A1"} passes this line and fails on fulfillmentDateTime.
        if (orderId == null) throw JsonUtil.missingProperty("orderId", "orderId", reader)
        if (fulfillmentDateTime == null) throw JsonUtil.missingProperty("fulfillmentDateTime", "fulfillmentDateTime", reader)

        return ActiveOrderResponse(orderId, fulfillmentDateTime, deliveryId, deliveryStatus)
    }

    /**
     * A null value is refused; callers that need null output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ActiveOrderResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("fulfillmentDateTime")
        stringAdapter.toJson(writer, value.fulfillmentDateTime)
        writer.name("deliveryId")
        // A null deliveryId or deliveryStatus goes through the nullable adapter; under default
        // serializeNulls its key is dropped from the output.
        nullableStringAdapter.toJson(writer, value.deliveryId)
        writer.name("deliveryStatus")
        nullableStringAdapter.toJson(writer, value.deliveryStatus)
        writer.endObject()
    }

    /**
     * 41 is 21 prefix characters, 19 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ActiveOrderResponse").append(')')
    }
}
