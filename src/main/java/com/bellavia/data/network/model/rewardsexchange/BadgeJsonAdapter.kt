/*
 * Converts Badge to and from JSON with Moshi's streaming API, handing the nested achievement
 * object to the Achievement adapter Moshi supplies. Neither property has a default, so fromJson
 * calls the constructor directly, with no mask or reflection. toJson writes both keys in a fixed
 * order.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class BadgeJsonAdapter(moshi: Moshi) : JsonAdapter<Badge>() {
    private val options: JsonReaderOptions =
        JsonReaderOptions.of("earnedCount", "achievement")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "earnedCount")

    private val achievementAdapter: JsonAdapter<Achievement> =
        moshi.adapter(Achievement::class.java, emptySet(), "achievement")

    override fun fromJson(reader: JsonReader): Badge {
        var earnedCount_: Int? = null
        var achievement_: Achievement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for either property throws unexpectedNull as soon as it is
                // read.
                0 -> earnedCount_ = intAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("earnedCount", "earnedCount", reader)
                1 -> achievement_ = achievementAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("achievement", "achievement", reader)
                -1 -> {
                    // Other keys are skipped along with their whole values, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after the whole object is consumed, and raise
        // missingProperty.
        return Badge(
            earnedCount_ ?: throw JsonUtil.missingProperty("earnedCount", "earnedCount", reader),
            achievement_ ?: throw JsonUtil.missingProperty("achievement", "achievement", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Badge?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("earnedCount")
        intAdapter.toJson(writer, value.earnedCount)
        writer.name("achievement")
        // The nested achievement is written as an object inside this one by achievementAdapter.
        achievementAdapter.toJson(writer, value.achievement)
        writer.endObject()
    }

    /**
     * 27 equals the length of the label passed to ViewUtils2.newBuilderWith.
     */
    override fun toString(): String = ViewUtils2.newBuilderWith(27,
        "GeneratedJsonAdapter(Badge)")
}
