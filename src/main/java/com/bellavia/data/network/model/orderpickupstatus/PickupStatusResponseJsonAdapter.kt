/*
 * Converts between JSON objects and PickupStatusResponse using adapters fetched from the Moshi
 * instance at construction. fromJson reads keys in any order into local variables and skips
 * unknown ones. It builds the response only after the object closes and both status fields are
 * set, while the other three fields may stay null. toJson writes all five keys in declaration
 * order. Both status fields share one adapter, and both strings share another.
 */
package com.bellavia.data.network.model.orderpickupstatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.data.network.model.orderpickupstatus.OrderPickupStatus

class PickupStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PickupStatusResponse>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson; for example, displayStatus gives 1.
     */
    val options: JsonReaderOptions =
        JsonReaderOptions.of("status", "displayStatus", "promisedPickupTime", "statusTimestamp", "bagCount")
    val statusAdapter: JsonAdapter<OrderPickupStatus> = moshi.adapter(OrderPickupStatus::class.java, emptySet(), "status")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "promisedPickupTime")
    /**
     * javaObjectType requests the boxed Integer class so the adapter can carry a null bag count.
     */
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "bagCount")

    override fun fromJson(reader: JsonReader): PickupStatusResponse {
        reader.beginObject()
        var status: OrderPickupStatus? = null
        var displayStatus: OrderPickupStatus? = null
        var promisedPickupTime: String? = null
        var statusTimestamp: String? = null
        var bagCount: Int? = null

        while (reader.hasNext()) {
            // A key repeated in the object overwrites the earlier value, since each branch simply
            // reassigns its variable.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = this.statusAdapter.fromJson(reader)
                    // When a status key is present but the adapter returns null, unexpectedNull is
                    // thrown at once, which is distinct from the missingProperty error raised
                    // after the loop when the key never appears.
                    if (status == null) {
                        throw JsonUtil.unexpectedNull("status", "status", reader)
                    }
                }
                1 -> {
                    displayStatus = this.statusAdapter.fromJson(reader)
                    if (displayStatus == null) {
                        throw JsonUtil.unexpectedNull("displayStatus", "displayStatus", reader)
                    }
                }
                2 -> promisedPickupTime = this.stringAdapter.fromJson(reader)
                3 -> statusTimestamp = this.stringAdapter.fromJson(reader)
                4 -> bagCount = this.intAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // status is checked first, so an object lacking both status keys reports only status.
        if (status == null) {
            throw JsonUtil.missingProperty("status", "status", reader)
        } else if (displayStatus == null) {
            throw JsonUtil.missingProperty("displayStatus", "displayStatus", reader)
        } else {
            return PickupStatusResponse(status, displayStatus, promisedPickupTime, statusTimestamp, bagCount)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PickupStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("status")
            this.statusAdapter.toJson(writer, value_.status)
            writer.name("displayStatus")
            this.statusAdapter.toJson(writer, value_.displayStatus)
            writer.name("promisedPickupTime")
            this.stringAdapter.toJson(writer, value_.promisedPickupTime)
            writer.name("statusTimestamp")
            this.stringAdapter.toJson(writer, value_.statusTimestamp)
            writer.name("bagCount")
            this.intAdapter.toJson(writer, value_.bagCount)
            writer.endObject()
        }
    }

    /**
     * Produces the fixed text GeneratedJsonAdapter(PickupStatusResponse).
     */
    override fun toString(): String {
        val builder: StringBuilder = StringBuilder()
        builder.append("GeneratedJsonAdapter(")
        builder.append("PickupStatusResponse")
        builder.append(')')
        return builder.toString()
    }
}
