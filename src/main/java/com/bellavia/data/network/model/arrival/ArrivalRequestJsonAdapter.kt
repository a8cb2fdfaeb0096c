/*
 * Converts ArrivalRequest to and from JSON for Moshi, with separate adapters for Int, required
 * String, nullable String and VehicleInfo values. fromJson fills one local per field from matching
 * keys and skips unknown keys. It then checks the four required fields in declaration order before
 * calling the constructor. toJson writes the six fields in declaration order and hands the
 * restaurantId value to ViewUtils2.writeField.
 */
package com.bellavia.data.network.model.arrival

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class ArrivalRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ArrivalRequest>() {
    /**
     * The index order here must match the when branches, from 0 for restaurantId to 5 for
     * customerState.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("restaurantId", "orderId", "parkingSpot", "vehicleInfo", "arrivalTimeUtc", "customerState")
    /**
     * The Int adapter returns a boxed value, so a JSON null comes back as null and the elvis below
     * turns it into an error instead of a default.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "restaurantId")
    /**
     * stringAdapter serves orderId, arrivalTime and customerState. parkingSpot has its own
     * nullable adapter so that null passes through.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "parkingSpot")
    private val vehicleInfoAdapter: JsonAdapter<VehicleInfo?> = moshi.adapter(VehicleInfo::class.java, emptySet(), "vehicleInfo")

    override fun fromJson(reader: JsonReader): ArrivalRequest {
        reader.beginObject()
        var restaurantId: Int? = null
        var orderId: String? = null
        var parkingSpot: String? = null
        var vehicleInfo: VehicleInfo? = null
        var arrivalTime: String? = null
        var customerState: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    restaurantId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("restaurantId", "restaurantId", reader)
                }
                1 -> {
                    orderId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("orderId", "orderId", reader)
                }
                2 -> {
                    // parkingSpot and vehicleInfo are optional, so a null or missing key leaves
                    // them null without error.
                    parkingSpot = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    vehicleInfo = vehicleInfoAdapter.fromJson(reader)
                }
                4 -> {
                    arrivalTime = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("arrivalTime", "arrivalTimeUtc", reader)
                }
                5 -> {
                    customerState = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("customerState", "customerState", reader)
                }
            }
        }
        // The checks run after endObject because a required key may come last. For example,
        // {"restaurantId":5,"orderId":"A"} fails at arrivalTime and is reported under the JSON
        // name arrivalTimeUtc.
        reader.endObject()
        if (restaurantId == null) {
            throw JsonUtil.missingProperty("restaurantId", "restaurantId", reader)
        }
        // Holds the checked value as a non-null Int for the constructor call.
        val restaurantId2: Int = restaurantId
        if (orderId == null) {
            throw JsonUtil.missingProperty("orderId", "orderId", reader)
        }
        if (arrivalTime == null) {
            throw JsonUtil.missingProperty("arrivalTime", "arrivalTimeUtc", reader)
        }
        if (customerState != null) {
            return ArrivalRequest(restaurantId2, orderId, parkingSpot, vehicleInfo, arrivalTime, customerState)
        }
        throw JsonUtil.missingProperty("customerState", "customerState", reader)
    }

    override fun toJson(writer: JsonWriter, value: ArrivalRequest?) {
        val request = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("restaurantId")
        // The orderId value on the next line has no writer.name call of its own, and this call is
        // the only place "orderId" appears in toJson, so change the two lines together.
        ViewUtils2.writeField(request.restaurantId, intAdapter, writer, "orderId")
        stringAdapter.toJson(writer, request.orderId)
        writer.name("parkingSpot")
        nullableStringAdapter.toJson(writer, request.parkingSpot)
        writer.name("vehicleInfo")
        vehicleInfoAdapter.toJson(writer, request.vehicleInfo)
        writer.name("arrivalTimeUtc")
        stringAdapter.toJson(writer, request.arrivalTime)
        writer.name("customerState")
        stringAdapter.toJson(writer, request.customerState)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the character count of the label passed with it.
        return ViewUtils2.newBuilderWith(36, "GeneratedJsonAdapter(ArrivalRequest)")
    }
}
