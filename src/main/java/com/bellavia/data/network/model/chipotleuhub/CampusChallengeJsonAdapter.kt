/*
 * Converts between JSON objects and CampusChallenge, reading two nullable percentages and a
 * nullable Challenge. fromJson records which of the three keys it actually saw in a bit mask. If
 * all three were seen, it calls the normal constructor. Otherwise it calls the defaults
 * constructor, which fills the unseen properties with their declared defaults. That constructor is
 * looked up by reflection once and then cached. toJson always writes all three names in a fixed
 * order.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [CampusChallenge].
 *
 * When a property is absent from the JSON, the synthetic defaults constructor is used
 * with a mask of the properties that were read.
 */
class CampusChallengeJsonAdapter(moshi: Moshi) : JsonAdapter<CampusChallenge>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "homeCompletionPercentage",
        "rivalCompletionPercentage",
        "challenge"
    )

    /**
     * One nullable Float adapter serves both percentage keys; the boxed type lets JSON null come
     * through as null.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "homeCompletitionPercentage"
    )

    private val challengeAdapter: JsonAdapter<Challenge?> = moshi.adapter(
        Challenge::class.java,
        emptySet(),
        "challenge"
    )

    @Volatile
    private var constructorCache: Constructor<CampusChallenge>? = null

    override fun fromJson(reader: JsonReader): CampusChallenge {
        var homeCompletionPercentage: Float? = null
        var rivalCompletionPercentage: Float? = null
        var challenge: Challenge? = null
        // Starts with all bits set; bit 0 is home, bit 1 is rival, bit 2 is challenge, and a
        // cleared bit means the key was read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    homeCompletionPercentage = floatAdapter.fromJson(reader)
                    // A key present with JSON null still clears its bit, so null is passed instead
                    // of the default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    rivalCompletionPercentage = floatAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    challenge = challengeAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All three keys read gives -1 with bits 0 to 2 cleared, which is 0xFFFFFFF8, so no
        // default is needed.
        return if (mask == 0xFFFFFFF8.toInt()) {
            CampusChallenge(
                homeCompletitionPercentage = homeCompletionPercentage,
                rivalCompletitionPercentage = rivalCompletionPercentage,
                challenge = challenge,
            )
        } else {
            // The signature is the three properties, then the Int mask, then the marker type,
            // following Kotlin's defaults-constructor layout.
            val constructor = constructorCache ?: CampusChallenge::class.java.getDeclaredConstructor(
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Challenge::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }

            // For example, if only "challenge" was read, the mask is -1 with bit 2 cleared
            // (0xFFFFFFFB), so both percentages take their defaults; the trailing null fills the
            // marker slot.
            constructor.newInstance(
                homeCompletionPercentage,
                rivalCompletionPercentage,
                challenge,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CampusChallenge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties are still passed to their adapters, so output key order never varies.
        writer.beginObject()
        writer.name("homeCompletionPercentage")
        floatAdapter.toJson(writer, value.homeCompletitionPercentage)
        writer.name("rivalCompletionPercentage")
        floatAdapter.toJson(writer, value.rivalCompletitionPercentage)
        writer.name("challenge")
        challengeAdapter.toJson(writer, value.challenge)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CampusChallenge)"
}
