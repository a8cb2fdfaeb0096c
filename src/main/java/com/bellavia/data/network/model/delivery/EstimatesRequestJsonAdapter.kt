/*
 * Reads and writes EstimatesRequest as a JSON object through Moshi. fromJson collects each known
 * key into a local and builds the request only after the object closes, failing if dropOffAddress,
 * entreeCount or orderValue never appeared. toJson writes the four properties in a fixed order and
 * relies on ViewUtils2.writeField to also emit the key that follows entreeCount.
 */
package com.bellavia.data.network.model.delivery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class EstimatesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EstimatesRequest>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options = JsonReaderOptions.of("dropOffAddress", "entreeCount", "orderValue", "orderId")

    private val dropOffAddressAdapter = moshi.adapter<DropOffAddress?>(DropOffAddress::class.java, emptySet(), "dropOffAddress")
    private val entreeCountAdapter = moshi.adapter<Int?>(Int::class.javaPrimitiveType!!, emptySet(), "entreeCount")
    private val orderValueAdapter = moshi.adapter<Double?>(Double::class.javaPrimitiveType!!, emptySet(), "orderValue")
    private val orderIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "orderId")

    override fun fromJson(reader: JsonReader): EstimatesRequest {
        reader.beginObject()
        var entreeCount: Int? = null
        var orderValue: Double? = null

        var dropOffAddress: DropOffAddress? = null
        var orderId: String? = null

        // A key that appears twice is read twice, and the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    dropOffAddress = this.dropOffAddressAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails here at once, while an
                    // absent key fails only when the request is built.
                    if (dropOffAddress == null) throw JsonUtil.unexpectedNull("dropOffAddress", "dropOffAddress", reader)
                }
                1 -> {
                    entreeCount = this.entreeCountAdapter.fromJson(reader)
                    if (entreeCount == null) throw JsonUtil.unexpectedNull("entreeCount", "entreeCount", reader)
                }
                2 -> {
                    orderValue = this.orderValueAdapter.fromJson(reader)
                    if (orderValue == null) throw JsonUtil.unexpectedNull("orderValue", "orderValue", reader)
                }
                3 -> {
                    // orderId is optional, so a null or absent value is kept as null.
                    orderId = this.orderIdAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"entreeCount":2,"orderValue":31.5} reaches this point with dropOffAddress
        // still null and throws missingProperty, while a missing orderId just stays null.
        return EstimatesRequest(
            dropOffAddress = dropOffAddress ?: throw JsonUtil.missingProperty("dropOffAddress", "dropOffAddress", reader),
            entreeCount = entreeCount ?: throw JsonUtil.missingProperty("entreeCount", "entreeCount", reader),
            orderValue = orderValue ?: throw JsonUtil.missingProperty("orderValue", "orderValue", reader),
            orderId = orderId
        )
    }

    override fun toJson(writer: JsonWriter, value_: EstimatesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dropOffAddress")
        dropOffAddressAdapter.toJson(writer, value_.dropOffAddress)

        writer.name("entreeCount")
        // Writes the entree count, then the name of the following "orderValue" property
        ViewUtils2.writeField(value_.entreeCount, this.entreeCountAdapter, writer, "orderValue")

        // There is no name call here because writeField above already wrote the orderValue key,
        // and writing it again would put two names in a row.
        this.orderValueAdapter.toJson(writer, value_.orderValue)
        writer.name("orderId")
        this.orderIdAdapter.toJson(writer, value_.orderId)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(38, "GeneratedJsonAdapter(EstimatesRequest)")
}
