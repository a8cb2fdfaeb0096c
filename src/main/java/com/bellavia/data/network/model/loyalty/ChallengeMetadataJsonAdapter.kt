/*
 * Converts ChallengeMetadata to and from a JSON object with seven named fields. The Moshi instance
 * supplies the Int, String, Date and Asset-list adapters once, at construction. fromJson hands
 * each recognised field to one of those adapters and skips unknown names. It gathers the values
 * into locals plus a bit mask, then builds the object through Kotlin's default-arguments
 * constructor, which is found by reflection and cached in constructorRef. toJson writes the same
 * seven names in a fixed order.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.Date

class ChallengeMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChallengeMetadata>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the when
     * branches in fromJson: 0 is challengeId and 6 is assets.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "challengeId",
        "challengeTitle",
        "challengeShortDescription",
        "startDate",
        "endDate",
        "outcomeType",
        "assets"
    )

    /**
     * The last argument is only the field name used in lookup error messages, and this one adapter
     * serves the only Int field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "challengeId"
    )

    /**
     * Shared by challengeTitle, challengeShortDescription and outcomeType, even though the name
     * passed mentions only the first.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "challengeTitle"
    )

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "startDate"
    )

    /**
     * Declared non-null, and fromJson rejects an explicit JSON null for assets instead of storing
     * it.
     */
    private val listOfAssetAdapter: JsonAdapter<List<Asset>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Asset::class.java
        ),
        emptySet(),
        "assets"
    )

    /**
     * Reflective lookup is costly, so the constructor is cached; two threads racing here may each
     * look it up, but both store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<ChallengeMetadata>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChallengeMetadata)"

    override fun fromJson(reader: JsonReader): ChallengeMetadata {
        var challengeId: Int? = null
        var challengeTitle: String? = null
        var challengeShortDescription: String? = null
        var startDate: Date? = null
        var endDate: Date? = null
        var outcomeType: String? = null
        var assets: List<Asset>? = null
        // When every bit is set, each parameter asks for its default; a bit is cleared only when
        // that parameter's value was read, so reading assets turns -1 into -65.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so both the name and
                    // its value are skipped here, and unknown fields are ignored rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    challengeId = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    challengeTitle = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    challengeShortDescription = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    startDate = nullableDateAdapter.fromJson(reader)
                }
                4 -> {
                    endDate = nullableDateAdapter.fromJson(reader)
                }
                5 -> {
                    outcomeType = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    assets = listOfAssetAdapter.fromJson(reader)
                    // A present but null assets value fails with a JsonDataException that names
                    // the field and reader path; only an absent field can fall back to a default.
                    if (assets == null) {
                        throw Util.unexpectedNull(
                            "assets",
                            "assets",
                            reader
                        )
                    }

                    mask = mask and 0xffffffbf.toInt() // Clears bit 6: assets was read, so no default
                }
            }
        }
        reader.endObject()

        // The parameters are the seven properties, then the int mask and the marker type that
        // selects the default-arguments constructor; their order must match the newInstance call
        // below.
        val localConstructor = constructorRef ?: ChallengeMetadata::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Date::class.java,
            Date::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        
        // Absent fields arrive as null. For assets, a still-set bit 6 lets the constructor
        // substitute its own default, if it declares one, in place of that null.
        return localConstructor.newInstance(
            challengeId,
            challengeTitle,
            challengeShortDescription,
            startDate,
            endDate,
            outcomeType,
            assets,
            mask,
            null
        )
    }

    /**
     * Every property is written, including nulls, through the nullable adapters, so the output
     * uses the same names fromJson reads back.
     */
    override fun toJson(writer: JsonWriter, value: ChallengeMetadata?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challengeId")
        nullableIntAdapter.toJson(writer, value.challengeId)
        writer.name("challengeTitle")
        nullableStringAdapter.toJson(writer, value.challengeTitle)
        writer.name("challengeShortDescription")
        nullableStringAdapter.toJson(writer, value.challengeShortDescription)
        writer.name("startDate")
        nullableDateAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        nullableDateAdapter.toJson(writer, value.endDate)
        writer.name("outcomeType")
        nullableStringAdapter.toJson(writer, value.outcomeType)
        writer.name("assets")
        listOfAssetAdapter.toJson(writer, value.assets)
        writer.endObject()
    }
}
