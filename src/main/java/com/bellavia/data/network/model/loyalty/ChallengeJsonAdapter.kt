/*
 * Decodes and encodes Challenge objects, accepting JSON null for every scalar key but rejecting it
 * for assets. Because assets has a Kotlin default, decoding goes through the class's synthetic
 * defaults constructor. That constructor is found by reflection once and cached, and a bit mask
 * tells it which arguments to replace with defaults.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChallengeJsonAdapter(moshi: Moshi) : JsonAdapter<Challenge>() {

    @Volatile
    private var constructorRef: Constructor<Challenge>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "challengeId",
        "challengeTitle",
        "challengeShortDescription",
        "challengeLongDescription",
        "startDate",
        "endDate",
        "outcomeType",
        "assets"
    )

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null decodes to null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "challengeId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "challengeTitle")

    /**
     * Built for the parameterized type List<Asset>, so each element is decoded by the adapter
     * Moshi resolves for Asset.
     */
    private val listOfAssetAdapter: JsonAdapter<List<Asset>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Asset::class.java),
            emptySet(),
            "assets"
        )

    override fun fromJson(reader: JsonReader): Challenge {
        reader.beginObject()

        // Starts with every bit set, meaning each parameter should take its default; only bit 7
        // (assets, the eighth parameter) has a default to take.
        var mask0 = -1
        var challengeId: Int? = null
        var challengeTitle: String? = null
        var challengeShortDescription: String? = null
        var challengeLongDescription: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var outcomeType: String? = null
        var assets: List<Asset>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Scalar keys absent from the JSON stay null, which is the same result an explicit
                // null produces.
                0 -> challengeId = nullableIntAdapter.fromJson(reader)
                1 -> challengeTitle = nullableStringAdapter.fromJson(reader)
                2 -> challengeShortDescription = nullableStringAdapter.fromJson(reader)
                3 -> challengeLongDescription = nullableStringAdapter.fromJson(reader)
                4 -> startDate = nullableStringAdapter.fromJson(reader)
                5 -> endDate = nullableStringAdapter.fromJson(reader)
                6 -> outcomeType = nullableStringAdapter.fromJson(reader)

                7 -> {
                    assets = listOfAssetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assets", "assets", reader)
                    // assets was present, so its default value is not used
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }

        reader.endObject()

        // The signature is the eight properties followed by an int mask and Kotlin's
        // DefaultConstructorMarker, the shape of the synthetic constructor Kotlin provides for
        // default arguments.
        val localConstructor: Constructor<Challenge> = this.constructorRef
            ?: Challenge::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // With no assets key, assets is null and mask0 stays -1, so the constructor uses
        // emptyList(). With assets present, mask0 is 0xffffff7f and the decoded list is used. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            challengeId,
            challengeTitle,
            challengeShortDescription,
            challengeLongDescription,
            startDate,
            endDate,
            outcomeType,
            assets,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Challenge?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // All eight keys are written in options order, with null scalar values handed to the
        // nullable adapters rather than omitted here.
        writer.name("challengeId")
        nullableIntAdapter.toJson(writer, value.challengeId)

        writer.name("challengeTitle")
        nullableStringAdapter.toJson(writer, value.challengeTitle)

        writer.name("challengeShortDescription")
        nullableStringAdapter.toJson(writer, value.challengeShortDescription)

        writer.name("challengeLongDescription")
        nullableStringAdapter.toJson(writer, value.challengeLongDescription)

        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value.startDate)

        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value.endDate)

        writer.name("outcomeType")
        nullableStringAdapter.toJson(writer, value.outcomeType)

        writer.name("assets")
        listOfAssetAdapter.toJson(writer, value.assets)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Challenge)"
}
