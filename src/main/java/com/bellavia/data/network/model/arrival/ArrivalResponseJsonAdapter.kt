/*
 * Converts ArrivalResponse to and from JSON for Moshi. Both fields are nullable, so fromJson never
 * throws for missing or null keys: {} yields ArrivalResponse(null, null). Unknown keys are
 * skipped, and a repeated key keeps its last value. toJson writes both fields in order and leaves
 * null output to the child adapters and the writer's serializeNulls setting.
 */
package com.bellavia.data.network.model.arrival

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class ArrivalResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArrivalResponse>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("parkingSpot", "vehicleInfo")
    /**
     * Typed as nullable so that a JSON null for parkingSpot becomes a Kotlin null rather than an
     * error.
     */
    private val parkingSpotAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "parkingSpot")
    private val vehicleInfoAdapter: JsonAdapter<VehicleInfo?> = moshi.adapter(VehicleInfo::class.java, emptySet(), "vehicleInfo")

    override fun fromJson(reader: JsonReader): ArrivalResponse {
        reader.beginObject()
        var parkingSpot: String? = null
        var vehicleInfo: VehicleInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    parkingSpot = parkingSpotAdapter.fromJson(reader)
                }
                1 -> {
                    vehicleInfo = vehicleInfoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // No required-field checks are needed, so the object is built straight after endObject.
        return ArrivalResponse(parkingSpot, vehicleInfo)
    }

    override fun toJson(writer: JsonWriter, value: ArrivalResponse?) {
        val response = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("parkingSpot")
        parkingSpotAdapter.toJson(writer, response.parkingSpot)
        writer.name("vehicleInfo")
        vehicleInfoAdapter.toJson(writer, response.vehicleInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the character count of the label passed with it.
        return ViewUtils2.newBuilderWith(37, "GeneratedJsonAdapter(ArrivalResponse)")
    }
}
