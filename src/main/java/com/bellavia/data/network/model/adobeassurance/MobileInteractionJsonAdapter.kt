/*
 * Converts MobileInteraction to and from a two-key JSON object. carouselClicks is delegated to
 * whatever adapter Moshi supplies for Value, and carouselNameInteraction to the String adapter.
 * Both directions follow the options order: index 0 is carouselClicks and index 1 is
 * carouselNameInteraction.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MobileInteractionJsonAdapter(moshi: Moshi) : JsonAdapter<MobileInteraction>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "carouselClicks",
        "carouselNameInteraction"
    )
    private val valueAdapter: JsonAdapter<Value> =
        moshi.adapter(Value::class.java, emptySet(), "carouselClicks")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "carouselNameInteraction")

    /**
     * Keys can arrive in any order and unknown ones are skipped, so any key that never appears
     * stays null in the result.
     */
    override fun fromJson(reader: JsonReader): MobileInteraction? {
        var carouselClicks: Value? = null
        var carouselNameInteraction: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> carouselClicks = valueAdapter.fromJson(reader)
                1 -> carouselNameInteraction = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MobileInteraction(carouselClicks, carouselNameInteraction)
    }

    /**
     * Both keys are always written, even when a field is null, so the output always has exactly
     * these two names.
     */
    override fun toJson(writer: JsonWriter, value: MobileInteraction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("carouselClicks")
        valueAdapter.toJson(writer, value.carouselClicks)
        writer.name("carouselNameInteraction")
        stringAdapter.toJson(writer, value.carouselNameInteraction)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(MobileInteraction)"
}
