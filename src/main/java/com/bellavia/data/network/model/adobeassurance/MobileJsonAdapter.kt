/*
 * Converts Mobile to and from a JSON object whose only recognised key is mobilePageDetails,
 * passing that value to the adapter Moshi resolves for MobilePageDetails. Every other key is
 * skipped, so extra well-formed fields in the payload are ignored.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MobileJsonAdapter(moshi: Moshi) : JsonAdapter<Mobile>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("mobilePageDetails")
    private val mobilePageDetailsAdapter: JsonAdapter<MobilePageDetails> =
        moshi.adapter(MobilePageDetails::class.java, emptySet(), "mobilePageDetails")

    override fun fromJson(reader: JsonReader): Mobile? {
        var mobilePageDetails: MobilePageDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key is absent, the result holds null here, and a repeated key keeps the
                // last value read.
                0 -> mobilePageDetails = mobilePageDetailsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Mobile(mobilePageDetails)
    }

    /**
     * A null Mobile throws, while the single key is still written when its value is null.
     */
    override fun toJson(writer: JsonWriter, value: Mobile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobilePageDetails")
        mobilePageDetailsAdapter.toJson(writer, value.mobilePageDetails)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Mobile)"
}
