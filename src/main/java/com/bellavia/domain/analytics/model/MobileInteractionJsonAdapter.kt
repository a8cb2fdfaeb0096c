/*
 * Converts MobileInteraction values to and from JSON objects with the keys carouselNameInteraction
 * and carouselClicks, handing each value to a delegate adapter taken from Moshi. Reading records
 * which keys appeared in a bit mask. When both keys appear, the public constructor is called
 * directly. Otherwise the mask goes to a constructor found by reflection, so the class's own
 * defaults fill the missing properties. Writing always emits both keys in the same fixed order.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Adapter responsible for serialization and deserialization of [MobileInteraction] objects.
 */
class MobileInteractionJsonAdapter(moshi: Moshi) : JsonAdapter<MobileInteraction>() {
    /**
     * The order of names sets the index that selectName returns: 0 for carouselNameInteraction and
     * 1 for carouselClicks, which match the branches in fromJson.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "carouselNameInteraction",
        "carouselClicks"
    )

    // Delegate adapters obtained from Moshi
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(),
        "carouselNameInteraction"
    )

    private val interactionCountAdapter: JsonAdapter<InteractionCount> = moshi.adapter(
        InteractionCount::class.java,
        setOf(),
        "carouselClicks"
    )

    // Lazy, cached Constructor<T> used when default values are needed
    @Volatile
    private var constructorCache: Constructor<MobileInteraction>? = null

    // Reads json stream and returns object
    override fun fromJson(reader: JsonReader): MobileInteraction {
        var carouselNameInteraction: String? = null
        var carouselClicks: InteractionCount? = null
        // Each bit starts set and is cleared when its key is read: bit 0 for
        // carouselNameInteraction and bit 1 for carouselClicks.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    carouselNameInteraction = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }

                1 -> {
                    carouselClicks = interactionCountAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }

                -1 -> {
                    // An unknown key returns -1, so its name and its whole value, nested content
                    // included, are skipped and reading goes on with the next key.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }

        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, so it matches only when both keys were
        // present, even if a value was an explicit null.
        if (mask == 0xFFFFFFFC.toInt()) {
            return MobileInteraction(carouselNameInteraction, carouselClicks)
        }

        // The reflective lookup runs only on the first partial object; the volatile field makes
        // the cached constructor visible to other threads afterwards.
        if (constructorCache == null) {
            val parameterTypes = arrayOf(
                String::class.java,
                InteractionCount::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorCache = MobileInteraction::class.java.getDeclaredConstructor(*parameterTypes)
        }

        // A bit still set in the mask tells Kotlin's defaults-aware constructor to use the
        // declared default for that parameter. For example, JSON with only carouselClicks leaves
        // mask at -2, so only carouselNameInteraction takes its default.
        return constructorCache!!.newInstance(carouselNameInteraction, carouselClicks, mask, null)
    }

    // Writes json stream for given object
    override fun toJson(writer: JsonWriter, value_: MobileInteraction?) {
        // A null top-level value is rejected rather than written as JSON null; callers wrap the
        // adapter with nullSafe when they need null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("carouselNameInteraction")
        stringAdapter.toJson(writer, value_.carouselNameInteraction)
        writer.name("carouselClicks")
        interactionCountAdapter.toJson(writer, value_.carouselClicks)
        writer.endObject()
    }

    override fun toString(): String {
        val builder = StringBuilder(39)
        builder.append("GeneratedJsonAdapter")
        builder.append('(')
        builder.append("MobileInteraction")
        builder.append(')')
        return builder.toString()
    }
}
