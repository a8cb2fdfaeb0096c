/*
 * Reads and writes ItemDataContent as a flat JSON object of seven string fields, all handled by
 * one shared Moshi String adapter. fromJson walks the object key by key and matches each name
 * against a fixed options table, and the index of the match decides which local takes the value.
 * toJson writes all seven names back in that same order, including fields that are null.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemDataContentJsonAdapter(moshi: Moshi) : JsonAdapter<ItemDataContent>() {
    /**
     * The index of each name here must match the when branches in fromJson. For example,
     * "subtitle" sits at index 3, so its value lands in subtitle, and reordering this list means
     * editing those branches too.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("offerType", "itemID", "trackingToken", "subtitle", "imageURL", "cardImagePosition", "title")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "offerType")

    /**
     * Fields never matched stay null. A repeated key overwrites the earlier value, so the last one
     * in the JSON wins. The reader must sit at the start of an object, or beginObject throws.
     */
    override fun fromJson(reader: JsonReader): ItemDataContent? {
        var offerType: String? = null
        var itemId: String? = null
        var trackingToken: String? = null
        var subtitle: String? = null
        var imageUrl: String? = null
        var cardImagePosition: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> offerType = stringAdapter.fromJson(reader)
                1 -> itemId = stringAdapter.fromJson(reader)
                2 -> trackingToken = stringAdapter.fromJson(reader)
                3 -> subtitle = stringAdapter.fromJson(reader)
                4 -> imageUrl = stringAdapter.fromJson(reader)
                5 -> cardImagePosition = stringAdapter.fromJson(reader)
                6 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ItemDataContent(offerType, itemId, trackingToken, subtitle, imageUrl, cardImagePosition, title)
    }

    /**
     * A null object is rejected here rather than written as JSON null, and the message tells
     * callers to wrap the adapter in nullSafe() if they need that.
     */
    override fun toJson(writer: JsonWriter, value: ItemDataContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offerType")
        stringAdapter.toJson(writer, value.offerType)
        writer.name("itemID")
        stringAdapter.toJson(writer, value.itemID)
        writer.name("trackingToken")
        stringAdapter.toJson(writer, value.trackingToken)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("imageURL")
        stringAdapter.toJson(writer, value.imageURL)
        writer.name("cardImagePosition")
        stringAdapter.toJson(writer, value.cardImagePosition)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ItemDataContent)"
}
