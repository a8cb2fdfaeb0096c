/*
 * Reads and writes Chipotlane as a JSON object with the single key chipotlanePickupEnabled.
 * fromJson clears bit 0 of a mask when the key appears. With the key present it calls the
 * constructor directly. Without it, it calls Kotlin's defaults constructor by reflection, cached
 * in constructorRef, so the false default applies.
 */
package com.bellavia.data.network.model.restaurant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ChipotlaneJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Chipotlane>() {

    @Volatile
    private var constructorRef: Constructor<Chipotlane>? = null

    private val options: JsonReaderOptions = JsonReaderOptions.of("chipotlanePickupEnabled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "chipotlanePickupEnabled")

    override fun fromJson(`reader`: JsonReader): Chipotlane {
        var chipotlanePickupEnabled: Boolean = false
        // A set bit marks a parameter that was not read and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected because the Boolean is primitive and non-null. A
                    // missing key is allowed and falls back to false.
                    chipotlanePickupEnabled = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("chipotlanePickupEnabled", "chipotlanePickupEnabled", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, which means the key was read. For example, {} leaves -1, so
        // the reflective constructor receives false and the mask -1 and applies the default.
        if (mask0 == -2) {
            return Chipotlane(
                chipotlanePickupEnabled = chipotlanePickupEnabled
            )
        } else {
            // Let the synthetic defaults constructor fill in the missing parameter.
            val localConstructor: Constructor<Chipotlane> = this.constructorRef ?: Chipotlane::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                chipotlanePickupEnabled,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null Chipotlane rather than writing JSON null. Otherwise it always emits the
     * key.
     */
    override fun toJson(writer: JsonWriter, value: Chipotlane?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chipotlanePickupEnabled")
        booleanAdapter.toJson(writer, value.chipotlanePickupEnabled)
        writer.endObject()
    }

    /**
     * 32 is the exact length of GeneratedJsonAdapter(Chipotlane).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Chipotlane").append(')')
    }
}
