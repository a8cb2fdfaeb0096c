/*
 * Converts between JSON objects and MerchantVariables for Moshi using eight keys. Seven of the
 * keys are non-null strings, read by an adapter that rejects an explicit null, while upsellType
 * goes through a nullable adapter. fromJson records in a bit mask which keys appeared and uses the
 * mask to choose how to build the object. When all eight appeared it calls the plain constructor;
 * otherwise a cached reflective constructor fills each missing key with its declared default.
 * toJson writes all eight keys back in a fixed order.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class MerchantVariablesJsonAdapter(moshi: Moshi) : JsonAdapter<MerchantVariables>() {
    /**
     * A key's index in this list equals its when branch in fromJson and the mask bit cleared for
     * it (bit i, value 1 shl i).
     */
    private val options: JsonReaderOptions =
        JsonReaderOptions.of(
            "beansChoice",
            "drinks",
            "includedSides",
            "otherOptions",
            "proteinChoice",
            "riceChoice",
            "topThingsChoice",
            "upsellType"
        )

    /**
     * Shared by the seven non-null keys; at each read, a null result is turned into an
     * unexpected-null error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "beansChoice")

    /**
     * Used only for upsellType, the one field whose JSON null is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "upsellType")

    @Volatile
    private var constructorRef: Constructor<MerchantVariables>? = null

    override fun fromJson(reader: JsonReader): MerchantVariables {
        reader.beginObject()

        // Starts with every bit set; a bit still set after the loop marks a key that never
        // appeared.
        var mask = -1

        var beansChoice: String? = null
        var drinks: String? = null
        var includedSides: String? = null
        var otherOptions: String? = null
        var proteinChoice: String? = null
        var riceChoice: String? = null
        var topThingsChoice: String? = null
        var upsellType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key present with JSON null throws here, so it never falls back to the
                    // empty-string default.
                    beansChoice =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "beansChoice",
                            "beansChoice",
                            reader
                        )

                    // The bit is cleared only after a successful read, which is what makes the
                    // casts below hold.
                    mask = mask and 1.inv()
                }

                1 -> {
                    drinks =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "drinks",
                            "drinks",
                            reader
                        )

                    mask = mask and 2.inv()
                }

                2 -> {
                    includedSides =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "includedSides",
                            "includedSides",
                            reader
                        )

                    mask = mask and 4.inv()
                }

                3 -> {
                    otherOptions =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "otherOptions",
                            "otherOptions",
                            reader
                        )

                    mask = mask and 8.inv()
                }

                4 -> {
                    proteinChoice =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "proteinChoice",
                            "proteinChoice",
                            reader
                        )

                    mask = mask and 16.inv()
                }

                5 -> {
                    riceChoice =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "riceChoice",
                            "riceChoice",
                            reader
                        )

                    mask = mask and 32.inv()
                }

                6 -> {
                    topThingsChoice =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "topThingsChoice",
                            "topThingsChoice",
                            reader
                        )

                    mask = mask and 64.inv()
                }

                7 -> {
                    upsellType = nullableStringAdapter.fromJson(reader)

                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()

        // -256 is -1 with bits 0 to 7 cleared, so every key was read. Each cast to String holds
        // because a null for any of those seven keys would already have thrown.
        if (mask == -256) {
            // All parameters with defaults are set, invoke the constructor directly

            return MerchantVariables(
                beansChoice = beansChoice as String,
                drinks = drinks as String,
                includedSides = includedSides as String,
                otherOptions = otherOptions as String,
                proteinChoice = proteinChoice as String,
                riceChoice = riceChoice as String,
                topThingsChoice = topThingsChoice as String,
                upsellType = upsellType,
            )
        } else {
            // This is the signature of the Kotlin-generated defaults constructor: the eight
            // fields, then the Int mask, then the marker type.
            val localConstructor: Constructor<MerchantVariables> =
                this.constructorRef
                    ?: MerchantVariables::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }

            // For {"drinks":"x"} the mask is -1 with bit 1 cleared, which is -3. The other seven
            // arguments arrive as null and, because their bits are set, take their defaults,
            // giving empty strings and a null upsellType.
            return localConstructor.newInstance(
                beansChoice,
                drinks,
                includedSides,
                otherOptions,
                proteinChoice,
                riceChoice,
                topThingsChoice,
                upsellType,
                mask,
                null
            )
        }
    }

    /**
     * Writes all eight keys in the order of options, using the same delegates fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value_: MerchantVariables?) {
        if (
            value_ == null
        ) {
            // A null instance has to go through a nullSafe wrapper.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("beansChoice")

        stringAdapter.toJson(writer, value_.beansChoice)

        writer.name("drinks")

        stringAdapter.toJson(writer, value_.drinks)

        writer.name("includedSides")

        stringAdapter.toJson(writer, value_.includedSides)

        writer.name("otherOptions")

        stringAdapter.toJson(writer, value_.otherOptions)

        writer.name("proteinChoice")

        stringAdapter.toJson(writer, value_.proteinChoice)

        writer.name("riceChoice")

        stringAdapter.toJson(writer, value_.riceChoice)

        writer.name("topThingsChoice")

        stringAdapter.toJson(writer, value_.topThingsChoice)

        writer.name("upsellType")

        nullableStringAdapter.toJson(writer, value_.upsellType)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MerchantVariables)"
    }
}
