/*
 * Reads and writes Achievement JSON with Moshi's streaming reader and writer. fromJson walks the
 * object key by key, hands each value to a per-type adapter, and records in a bit mask which
 * defaulted properties appeared. It then builds the object either directly or through Kotlin's
 * synthetic defaults constructor, which is found by reflection and cached. toJson writes all
 * eleven keys in a fixed order. Required strings fail with Moshi's unexpectedNull or
 * missingProperty errors.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date

class AchievementJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<Achievement>() {

    /**
     * The key order here fixes the indices selectName returns in fromJson, and each index equals
     * the property's constructor position and its mask bit.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "achievementId", "title", "description", "tagLine", "achievementDate",
            "mediaUri", "medallionText", "pointsEarned", "shareText", "badgeYear", "badgeType"
        )

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Serves the optional strings. fromJson stores whatever it returns, null included, without the
     * unexpectedNull check applied to stringAdapter results.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tagLine")
    private val dateAdapter: com.squareup.moshi.JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "achievementDate")
    /**
     * Requested for the primitive int type. pointsEarned still gets an elvis check because
     * fromJson is typed as nullable.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "pointsEarned")
    /**
     * Requested for the boxed Integer, so badgeYear can be stored as null.
     */
    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "badgeYear")

    @Volatile
    private var constructorRef: Constructor<Achievement>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Achievement {
        // A null local means the key has not been read. For required fields, that is reported as
        // missingProperty when the object is built.
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var tagLine: String? = null
        var achievementDate: Date? = null
        var mediaUri: String? = null
        var medallionText: String? = null
        var pointsEarned: Int = 0
        var shareText: String? = null
        var badgeYear: Int? = null
        var badgeType: String? = null
        // All bits start set. Reading a defaulted property clears the bit at its constructor
        // position, and any bit still set tells the synthetic constructor to use the declared
        // default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required string throws unexpectedNull, naming both the Kotlin
                // property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("id", "achievementId", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                2 -> description = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("description", "description", reader)
                3 -> {
                    tagLine = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3, tagLine's position, so an explicit null counts as present.
                    mask = mask and 0x00000008.inv()
                }
                // achievementDate has no default, so it clears no bit. If absent it stays null,
                // and whatever the Date adapter returns is stored without a null check.
                4 -> achievementDate = dateAdapter.fromJson(reader)
                5 -> {
                    mediaUri = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    medallionText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    pointsEarned = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("pointsEarned", "pointsEarned", reader)
                    mask = mask and 0x00000080.inv()
                }
                // shareText may be absent, which gives the empty-string default, but an explicit
                // null throws.
                8 -> {
                    shareText = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("shareText", "shareText", reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    badgeYear = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    badgeType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000400.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All fields that have defaults were present: call the primary constructor
        return if (mask == -2025) {
            // -2025 is -1 with bits 3 and 5 through 10 cleared (8+32+64+128+256+512+1024 = 2024),
            // meaning every defaulted property was read. shareText!! holds because reading
            // shareText rejects null.
            Achievement(
                id = id ?: throw JsonUtil.missingProperty("id", "achievementId", reader),
                title = title ?: throw JsonUtil.missingProperty("title", "title", reader),
                description = description ?: throw JsonUtil.missingProperty("description", "description", reader),
                tagLine = tagLine,
                achievementDate = achievementDate,
                mediaUri = mediaUri,
                medallionText = medallionText,
                pointsEarned = pointsEarned,
                shareText = shareText!!,
                badgeYear = badgeYear,
                badgeType = badgeType
            )
        } else {
            // Some fields with defaults were absent: use the synthetic defaults constructor
            // so the mask selects which declared defaults apply
            val localConstructor: Constructor<Achievement> = constructorRef ?: Achievement::class.java
                .getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Date::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType!!, String::class.java,
                    Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType!!, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Example: a payload lacking only shareText leaves bit 8 set, giving mask -1769, so
            // the constructor supplies the empty string. The trailing null fills the
            // DEFAULT_CONSTRUCTOR_MARKER slot.
            localConstructor.newInstance(
                id ?: throw JsonUtil.missingProperty("id", "achievementId", reader),
                title ?: throw JsonUtil.missingProperty("title", "title", reader),
                description ?: throw JsonUtil.missingProperty("description", "description", reader),
                tagLine, achievementDate, mediaUri, medallionText,
                pointsEarned, shareText, badgeYear, badgeType, mask, null
            )
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Achievement?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is written, including null optionals passed to the nullable adapters. Whether
        // those appear as JSON null depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("achievementId")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("tagLine")
        nullableStringAdapter.toJson(writer, value.tagLine)
        writer.name("achievementDate")
        dateAdapter.toJson(writer, value.achievementDate)
        writer.name("mediaUri")
        nullableStringAdapter.toJson(writer, value.mediaUri)
        writer.name("medallionText")
        nullableStringAdapter.toJson(writer, value.medallionText)
        writer.name("pointsEarned")
        intAdapter.toJson(writer, value.pointsEarned)
        writer.name("shareText")
        stringAdapter.toJson(writer, value.shareText)
        writer.name("badgeYear")
        nullableIntAdapter.toJson(writer, value.badgeYear)
        writer.name("badgeType")
        nullableStringAdapter.toJson(writer, value.badgeType)
        writer.endObject()
    }

    /**
     * Capacity 33 equals the length of the resulting label.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(")
            append("Achievement")
            append(')')
        }
}
