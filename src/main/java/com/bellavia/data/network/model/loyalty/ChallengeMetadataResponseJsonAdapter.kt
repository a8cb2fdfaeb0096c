/*
 * Reads and writes ChallengeMetadataResponse as a JSON object with challenges and rewardThreshold.
 * Each list element goes to whatever ChallengeMetadata adapter the Moshi instance returns for that
 * element type. fromJson records in a bit mask which fields were present and passes it to Kotlin's
 * default-arguments constructor. That constructor is looked up once and cached, and it turns a
 * missing challenges field into the empty list the data class declares.
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ChallengeMetadataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChallengeMetadataResponse>() {
    /**
     * selectName returns 0 for challenges and 1 for rewardThreshold, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("challenges", "rewardThreshold")

    private val listOfChallengeMetadataAdapter: JsonAdapter<List<ChallengeMetadata>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ChallengeMetadata::class.java
        ),
        emptySet(),
        "challenges"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "rewardThreshold"
    )

    @Volatile
    private var constructorRef: Constructor<ChallengeMetadataResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChallengeMetadataResponse)"

    override fun fromJson(reader: JsonReader): ChallengeMetadataResponse {
        var challenges: List<ChallengeMetadata>? = null
        var rewardThreshold: Int? = null
        // Example: {"rewardThreshold":5} leaves mask at -1, so bit 0 stays set and the constructor
        // replaces the null challenges with listOf(). rewardThreshold has no default, so its set
        // bit changes nothing.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    challenges = listOfChallengeMetadataAdapter.fromJson(reader)
                    // An explicit JSON null is rejected with a JsonDataException rather than
                    // replaced by the empty default; only a missing field gets the default.
                    if (challenges == null) {
                        throw Util.unexpectedNull(
                            "challenges",
                            "challenges",
                            reader
                        )
                    }

                    // With only this field read, mask goes from -1 to -2, telling the constructor
                    // to keep the list it was given.
                    mask = mask and 0xfffffffe.toInt() // Clears bit 0: challenges was read, so no default
                }
                1 -> {
                    rewardThreshold = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The argument order is list, Int, mask, marker, and it must match the newInstance call
        // below; a mismatch would fail the reflective lookup or the call.
        val localConstructor: Constructor<ChallengeMetadataResponse> = constructorRef ?:
        ChallengeMetadataResponse::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        
        return localConstructor.newInstance(
            challenges,
            rewardThreshold,
            mask,
            null
        )
    }

    /**
     * challenges is always written, even when empty, so a round trip keeps an empty list as []
     * instead of leaving the field out.
     */
    override fun toJson(writer: JsonWriter, value: ChallengeMetadataResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenges")
        listOfChallengeMetadataAdapter.toJson(writer, value.challenges)
        writer.name("rewardThreshold")
        nullableIntAdapter.toJson(writer, value.rewardThreshold)
        writer.endObject()
    }
}
