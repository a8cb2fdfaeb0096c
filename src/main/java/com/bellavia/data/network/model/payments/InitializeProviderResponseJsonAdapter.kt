/*
 * Converts InitializeProviderResponse to and from JSON objects for Moshi. fromJson matches each
 * name against a fixed options table and sends the five string fields through one shared string
 * adapter. The ucom field goes through a UComResponse adapter from the same Moshi instance. The
 * response is built once the object ends, and toJson writes the six keys back in the same order.
 */
package com.bellavia.data.network.model.payments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class InitializeProviderResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<InitializeProviderResponse>() {
    /**
     * The index order here must match branches 0 to 5 in fromJson; any other name yields -1.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "clientToken",
        "paymentToken",
        "sessionId",
        "uId",
        "dhppToken",
        "ucom"
    )

    /**
     * Serves all five string fields, not only clientToken.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "clientToken"
    )

    /**
     * Resolved from moshi, so a nested ucom object is parsed by whatever adapter is registered for
     * UComResponse.
     */
    private val nullableUComResponseAdapter: JsonAdapter<UComResponse?> = moshi.adapter(
        UComResponse::class.java,
        emptySet(),
        "ucom"
    )

    override fun toString(): String {
        return ViewUtils2.newBuilderWith(48, "GeneratedJsonAdapter(InitializeProviderResponse)")
    }

    /**
     * Every constructor parameter is nullable, so a missing key simply passes null and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): InitializeProviderResponse {
        reader.beginObject()
        var clientToken: String? = null
        var paymentToken: String? = null
        var sessionId: String? = null
        var uId: String? = null
        var dhppToken: String? = null
        var ucom: UComResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> clientToken = this.nullableStringAdapter.fromJson(reader)
                1 -> paymentToken = this.nullableStringAdapter.fromJson(reader)
                2 -> sessionId = this.nullableStringAdapter.fromJson(reader)
                3 -> uId = this.nullableStringAdapter.fromJson(reader)
                4 -> dhppToken = this.nullableStringAdapter.fromJson(reader)
                5 -> ucom = this.nullableUComResponseAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps an unknown field, nested or not,
                    // from stalling the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object so the reader is positioned after it for any enclosing parse.
        reader.endObject()
        return InitializeProviderResponse(
            clientToken = clientToken,
            paymentToken = paymentToken,
            sessionId = sessionId,
            uId = uId,
            dhppToken = dhppToken,
            ucom = ucom
        )
    }

    override fun toJson(writer: JsonWriter, value_: InitializeProviderResponse?) {
        // Null input throws instead of writing JSON null; wrap the adapter with nullSafe() to get
        // that behavior.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written even when their values are null, so leaving out or printing
        // null pairs depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("clientToken")
        nullableStringAdapter.toJson(writer, value_.clientToken)
        writer.name("paymentToken")
        nullableStringAdapter.toJson(writer, value_.paymentToken)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("uId")
        nullableStringAdapter.toJson(writer, value_.uId)
        writer.name("dhppToken")
        nullableStringAdapter.toJson(writer, value_.dhppToken)
        writer.name("ucom")
        nullableUComResponseAdapter.toJson(writer, value_.ucom)
        writer.endObject()
    }
}
