/*
 * Reads and writes UpsellResponseItems as a JSON object whose "items" key holds a list of
 * UpsellItem. The list is decoded by an adapter Moshi builds from the parameterized List type. The
 * field has no default, so neither a mask nor a reflective constructor is used. fromJson throws at
 * once on an explicit null, throws after the object ends if the key is missing, and skips any
 * other key.
 */
package com.bellavia.data.network.model.upsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2

class UpsellResponseItemsJsonAdapter(moshi: Moshi) : JsonAdapter<UpsellResponseItems>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("items")

    private val listAdapter: JsonAdapter<List<UpsellItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, UpsellItem::class.java), setOf<Annotation>(), "items")

    override fun fromJson(jsonReader: JsonReader): UpsellResponseItems {
        jsonReader.beginObject()
        var items: List<UpsellItem>? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                0 -> {
                    // A repeated "items" key overwrites the earlier list, so the last one wins.
                    items = listAdapter.fromJson(jsonReader)
                    items ?: throw JsonUtil.unexpectedNull("items", "items", jsonReader)
                }

                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        return UpsellResponseItems(items ?: throw JsonUtil.missingProperty("items", "items", jsonReader))
    }

    override fun toJson(jsonWriter: JsonWriter, upsellResponseItems: UpsellResponseItems?) {
        if (upsellResponseItems == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("items")
        listAdapter.toJson(jsonWriter, upsellResponseItems.items)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        // 41 equals the length of the text passed with it.
        return ViewUtils2.buildString(41, "GeneratedJsonAdapter(UpsellResponseItems)")
    }
}
