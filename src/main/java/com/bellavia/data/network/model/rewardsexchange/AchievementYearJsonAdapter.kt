/*
 * Converts AchievementYear to and from JSON with Moshi's streaming API. fromJson reads badgeYear
 * and badges by key, passing the list to a List<Badge> adapter, and records in a bit mask whether
 * badges appeared. If it did, the plain constructor is called. Otherwise the reflected synthetic
 * constructor, cached after first use, fills in the empty-list default. toJson always writes both
 * keys.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class AchievementYearJsonAdapter(moshi: Moshi) : JsonAdapter<AchievementYear>() {
    private val options: JsonReaderOptions =
        JsonReaderOptions.of("badgeYear", "badges")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "badgeYear")

    /**
     * Built from a parameterized List<Badge> type, so each element goes through Moshi's Badge
     * adapter.
     */
    private val listAdapter: JsonAdapter<List<Badge>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Badge::class.java
            ), emptySet(), "badges"
        )

    @Volatile
    private var constructorRef: Constructor<AchievementYear>? = null

    override fun fromJson(reader: JsonReader): AchievementYear {
        var badgeYear_: Int? = null
        var badges_: List<Badge>? = null
        // Bit 1 is badges' constructor position, so -1 and -3 clears only that bit.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // badgeYear is required. A JSON null throws unexpectedNull here, and absence
                // throws missingProperty when the object is built, in either branch.
                0 -> badgeYear_ = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("badgeYear", "badgeYear", reader)
                1 -> {
                    badges_ = listAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("badges", "badges", reader)
                    mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means badges was read, so badges_ is non-null and the plain constructor applies.
        if (mask0 == -3) {
            return AchievementYear(
                badgeYear_
                    ?: throw JsonUtil.missingProperty("badgeYear", "badgeYear", reader),
                badges_!!
            )
        }
        // "badges" was absent: the synthetic constructor applies its default
        val localConstructor: Constructor<AchievementYear> = constructorRef
            ?: AchievementYear::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }
        // Here mask0 is still -1, so bit 1 makes the constructor use emptyList(). The null badges_
        // is ignored, and the final null fills the marker slot.
        return localConstructor.newInstance(
            badgeYear_ ?: throw JsonUtil.missingProperty("badgeYear", "badgeYear", reader),
            badges_,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: AchievementYear?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("badgeYear")
        intAdapter.toJson(writer, value.badgeYear)
        writer.name("badges")
        listAdapter.toJson(writer, value.badges)
        writer.endObject()
    }

    /**
     * Passes 37, the length of the label, to ViewUtils2.newBuilderWith together with the label
     * text.
     */
    override fun toString(): String = ViewUtils2.newBuilderWith(37,
        "GeneratedJsonAdapter(AchievementYear)")
}
