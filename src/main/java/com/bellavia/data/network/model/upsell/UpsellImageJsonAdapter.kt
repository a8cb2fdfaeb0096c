/*
 * Reads and writes UpsellImage as a JSON object with one key, "_path". fromJson skips other keys,
 * rejects an explicit null and notes in a mask whether "_path" appeared. If it did, the plain
 * constructor is called; otherwise a reflective defaults constructor, cached in a volatile field,
 * supplies the default path. toJson writes the "_path" key for any non-null image.
 */
package com.bellavia.data.network.model.upsell

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class UpsellImageJsonAdapter(moshi: Moshi) : JsonAdapter<UpsellImage>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("_path")

    private val pathAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(), "path")

    @Volatile
    private var constructorCache: Constructor<UpsellImage>? = null

    override fun fromJson(jsonReader: JsonReader): UpsellImage {
        jsonReader.beginObject()
        var path: String? = null
        // -1 marks path to take its default; reading "_path" sets -2, which is -1 with bit 0
        // cleared.
        var mask0 = -1
        while (jsonReader.hasNext()) {
            when (jsonReader.selectName(options)) {
                0 -> {
                    path = pathAdapter.fromJson(jsonReader)
                    path ?: throw JsonUtil.unexpectedNull("path", "_path", jsonReader)
                    mask0 = -2
                }

                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
            }
        }
        jsonReader.endObject()
        if (mask0 == -2) {
            return UpsellImage(path as String)
        }
        // Reached only when "_path" was absent. path is null and the mask is -1, so the
        // constructor fills in the declared default, and the lookup happens once per adapter.
        val constructor: Constructor<UpsellImage> = this.constructorCache
            ?: UpsellImage::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorCache = it
            }
        return constructor.newInstance(path, mask0, null)
    }

    override fun toJson(jsonWriter: JsonWriter, upsellImage: UpsellImage?) {
        if (upsellImage == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("_path")
        pathAdapter.toJson(jsonWriter, upsellImage.path)
        jsonWriter.endObject()
    }

    override fun toString(): String {
        // 33 equals the length of the text passed with it.
        return ViewUtils2.buildString(33, "GeneratedJsonAdapter(UpsellImage)")
    }
}
