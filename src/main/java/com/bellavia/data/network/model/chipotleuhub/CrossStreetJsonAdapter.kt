/*
 * Reads and writes CrossStreet, whose single property has a default value. fromJson uses a bit
 * mask to track whether crossStreet appeared. If it did, the plain constructor is called; if not,
 * the reflective constructor that applies the default is used, looked up once and cached in
 * constructorRef.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class CrossStreetJsonAdapter(moshi: Moshi) : JsonAdapter<CrossStreet>() {
    /**
     * Volatile so that a constructor cached by one thread is seen by the others. Two racing first
     * calls may each look it up, and either result serves.
     */
    @Volatile
    private var constructorRef: Constructor<CrossStreet>? = null

    private val options: JsonReaderOptions = JsonReaderOptions.of("crossStreet")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "crossStreet")

    override fun fromJson(reader: JsonReader): CrossStreet {
        reader.beginObject()
        var crossStreet: String? = null
        // A bit is cleared for each property present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    crossStreet = stringAdapter.fromJson(reader)
                    // Bit 0 belongs to crossStreet. It is cleared even when the JSON value is
                    // null, which keeps an explicit null distinct from an absent key.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, meaning the property was present and no default is needed.
        if (mask0 == -2) {
            return CrossStreet(crossStreet)
        }
        // Absent properties take their defaults through the synthetic constructor.
        val localConstructor: Constructor<CrossStreet> = constructorRef
            ?: CrossStreet::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Here mask0 is still -1, so the set bit 0 tells the constructor to use crossStreet's
        // default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(crossStreet, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CrossStreet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("crossStreet")
        stringAdapter.toJson(writer, value.crossStreet)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(33, "GeneratedJsonAdapter(CrossStreet)")
}
