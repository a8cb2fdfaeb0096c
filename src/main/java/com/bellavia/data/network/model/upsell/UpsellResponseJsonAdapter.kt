/*
 * Reads and writes UpsellResponse as a JSON object whose "data" key holds an UpsellResponseList,
 * handled by that type's adapter from Moshi. fromJson requires the key. A JSON null throws
 * unexpectedNull as soon as it is read, and a missing key throws missingProperty once the object
 * is closed. Unknown keys are skipped together with their values. toJson refuses a null response
 * and writes the single key.
 */
package com.bellavia.data.network.model.upsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class UpsellResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpsellResponse>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("data")

    private val upsellList: JsonAdapter<UpsellResponseList> = moshi.adapter(UpsellResponseList::class.java, setOf<Annotation>(), "data")

    override fun fromJson(jsonReader: JsonReader): UpsellResponse {
        jsonReader.beginObject()
        var upsellResponseList2: UpsellResponseList? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                0 -> {
                    upsellResponseList2 = upsellList.fromJson(jsonReader) ?: throw JsonUtil.unexpectedNull("data_", "data", jsonReader)
                }

                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()

        // The missing-key check waits until after endObject, so it fires only once the whole
        // object has been read.
        return UpsellResponse(upsellResponseList2 ?: throw JsonUtil.missingProperty("data_", "data", jsonReader))
    }

    override fun toJson(jsonWriter: JsonWriter, upsellResponse: UpsellResponse?) {
        if (upsellResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("data")
        upsellList.toJson(jsonWriter, upsellResponse.data)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        // 36 equals the length of the text passed with it.
        return ViewUtils2.buildString(36, "GeneratedJsonAdapter(UpsellResponse)")
    }
}
