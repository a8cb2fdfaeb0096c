/*
 * Reads and writes UpsellResponseList, whose items come from the JSON key "upsellList" and are
 * decoded by the UpsellResponseItems adapter. Errors name the property "items" together with that
 * JSON key. fromJson skips unknown keys, throws on an explicit null, and throws missingProperty
 * when the key never appeared. toJson refuses null and writes the one key.
 */
package com.bellavia.data.network.model.upsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class UpsellResponseListJsonAdapter(moshi: Moshi) : JsonAdapter<UpsellResponseList>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("upsellList")

    private val responseItemsAdapter: JsonAdapter<UpsellResponseItems> = moshi.adapter(UpsellResponseItems::class.java, setOf<Annotation>(), "items")

    override fun fromJson(jsonReader: JsonReader): UpsellResponseList {
        jsonReader.beginObject()
        var items: UpsellResponseItems? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                0 -> {
                    items = responseItemsAdapter.fromJson(jsonReader) ?: throw JsonUtil.unexpectedNull("items", "upsellList", jsonReader)
                }

                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        // responseList stays null unless items was read, which sends the absent-key case to the
        // throw below.
        var responseList: UpsellResponseList? = null
        if (items != null) {
            responseList = UpsellResponseList(items)
        }
        return responseList ?: throw JsonUtil.missingProperty("items", "upsellList", jsonReader)
    }

    override fun toJson(jsonWriter: JsonWriter, upsellResponseList: UpsellResponseList?) {
        if (upsellResponseList == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("upsellList")
        responseItemsAdapter.toJson(jsonWriter, upsellResponseList.items)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        // 40 equals the length of the text passed with it.
        return ViewUtils2.buildString(40, "GeneratedJsonAdapter(UpsellResponseList)")
    }
}
