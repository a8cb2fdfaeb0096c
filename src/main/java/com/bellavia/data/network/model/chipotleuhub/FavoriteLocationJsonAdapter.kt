/*
 * Reads and writes FavoriteLocation, whose two properties both have defaults. fromJson records in
 * a bit mask which keys appeared. When both appeared it uses the plain constructor; otherwise it
 * uses the cached reflective constructor so the absent ones get their defaults.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class FavoriteLocationJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteLocation>() {
    @Volatile
    private var constructorRef: Constructor<FavoriteLocation>? = null

    /**
     * Index 0 is crossStreets and index 1 is addressLine1, matching bits 0 and 1 of mask0.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("crossStreets", "addressLine1")
    private val crossStreetsAdapter: JsonAdapter<List<CrossStreet>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CrossStreet::class.java), emptySet(), "crossStreets")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "addressLine")

    override fun fromJson(reader: JsonReader): FavoriteLocation {
        reader.beginObject()
        var crossStreets: List<CrossStreet>? = null
        var addressLine: String? = null
        // A bit is cleared for each property present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    crossStreets = crossStreetsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    addressLine = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // When both bits are cleared, -1 and ~1 and ~2 gives -4. If only crossStreets is present,
        // the mask is -2 and control falls through to the constructor below.
        if (mask0 == -4) {
            return FavoriteLocation(crossStreets, addressLine)
        }
        // Absent properties take their defaults through the synthetic constructor.
        val localConstructor: Constructor<FavoriteLocation> = constructorRef
            ?: FavoriteLocation::class.java.getDeclaredConstructor(
                List::class.java, String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Set bits mark the defaults to apply. For a mask of -2, bit 1 is set, so addressLine
        // takes its default while crossStreets keeps the parsed value.
        return localConstructor.newInstance(crossStreets, addressLine, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: FavoriteLocation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("crossStreets")
        crossStreetsAdapter.toJson(writer, value.crossStreets)
        // The Kotlin property addressLine is written under the JSON key addressLine1, mirroring
        // the read side.
        writer.name("addressLine1")
        stringAdapter.toJson(writer, value.addressLine)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(38, "GeneratedJsonAdapter(FavoriteLocation)")
}
