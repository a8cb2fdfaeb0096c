/*
 * Reads and writes ImageSource as a JSON object where imageUrl is required and imageCategory may
 * be null or absent. fromJson keeps each recognised value in a local and skips unknown names with
 * their values. It checks for a missing imageUrl only after the whole object is consumed.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class ImageSourceJsonAdapter(moshi: Moshi) : JsonAdapter<ImageSource>() {
    private val options = JsonReaderOptions.of("imageCategory", "imageUrl")
    /**
     * Values read through stringAdapter are checked for null in fromJson, while values read
     * through this one are stored as read.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "imageCategory")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "imageUrl")
    override fun toString() = ViewUtils2.newBuilderWith(33, "GeneratedJsonAdapter(ImageSource)")

    override fun fromJson(reader: JsonReader): ImageSource {
        reader.beginObject()
        var imageCategory: String? = null
        var imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> imageCategory = nullableStringAdapter.fromJson(reader)
                // An explicit "imageUrl": null fails here at once, while a missing key is reported
                // only when the result is built below.
                1 -> imageUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("imageUrl", "imageUrl", reader)
            }
        }
        reader.endObject()
        // For {"imageCategory":"x"} the loop leaves imageUrl null, so missingProperty is thrown
        // instead of building the object.
        return ImageSource(
            imageCategory = imageCategory,
            imageUrl = imageUrl ?: throw JsonUtil.missingProperty("imageUrl", "imageUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageSource?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageCategory")
        nullableStringAdapter.toJson(writer, value.imageCategory)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }
}
