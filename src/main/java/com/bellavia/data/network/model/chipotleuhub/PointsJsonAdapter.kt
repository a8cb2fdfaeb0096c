/*
 * Converts Points to and from JSON, where every field is optional. fromJson reads known keys into
 * locals and records in a bitmask which of them appeared. If all three appeared, it calls the
 * plain constructor. Otherwise it calls the Kotlin defaults constructor by reflection and passes
 * the mask so that absent parameters take their declared defaults. That constructor is looked up
 * once and cached.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class PointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Points>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("basePoints", "bonusPoints",
            "extrasPoints")

    /**
     * This is a boxed Int adapter, so a JSON null is stored as null rather than rejected.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "basePoints")

    @Volatile
    private var constructorRef: Constructor<Points>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Points").append(')')
    }

    public override fun fromJson(reader: JsonReader): Points {
        var basePoints: Int? = null
        var bonusPoints: Int? = null
        var extrasPoints: Int? = null
        // All bits start set, and clearing bit i marks parameter i as read. For example, reading
        // only basePoints gives -1 and 0xfffffffe = -2, leaving bits 1 and 2 set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    basePoints = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bonusPoints = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    extrasPoints = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equals -8, meaning bits 0 to 2 are all cleared: every key appeared, even if its
        // value was null.
        if (mask0 == 0xfffffff8.toInt()) {
            return Points(
                basePoints = basePoints,
                bonusPoints = bonusPoints,
                extrasPoints = extrasPoints
            )
        } else {
            val localConstructor: Constructor<Points> = this.constructorRef ?:
                    Points::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each bit still set in mask0 makes the constructor use the declared default (null)
            // for that parameter; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                basePoints,
                bonusPoints,
                extrasPoints,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Points?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("basePoints")
        intAdapter.toJson(writer, value_.basePoints)
        writer.name("bonusPoints")
        intAdapter.toJson(writer, value_.bonusPoints)
        writer.name("extrasPoints")
        intAdapter.toJson(writer, value_.extrasPoints)
        writer.endObject()
    }
}
