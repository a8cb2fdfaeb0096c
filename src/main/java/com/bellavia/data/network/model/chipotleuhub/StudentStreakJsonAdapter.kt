/*
 * Serializes StudentStreak to and from a JSON object with four integer keys through Moshi, and all
 * four fields share one nullable-Int adapter. fromJson clears one mask bit for each key it meets
 * and skips unknown keys. It builds the object directly when every key appeared, and otherwise
 * through the cached reflective defaults constructor. toJson writes all four keys in declaration
 * order.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class StudentStreakJsonAdapter(moshi: Moshi) : JsonAdapter<StudentStreak>() {

    /**
     * Positions 0 to 3 map to mask bits 1, 2, 4 and 8 in fromJson, so reordering this list
     * requires reordering those branches.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "currentDaily",
        "maxDaily",
        "currentWeekly",
        "maxWeekly",
    )

    /**
     * This one adapter serves all four fields because all of them are Int?; the name passed is
     * that of the first field.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "currentDaily")

    @Volatile
    private var constructorRef: Constructor<StudentStreak>? = null

    override fun fromJson(reader: JsonReader): StudentStreak? {
        var currentDaily: Int? = null
        var maxDaily: Int? = null
        var currentWeekly: Int? = null
        var maxWeekly: Int? = null
        // A bit stays set for every parameter not present in the JSON
        var flag = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currentDaily = integerAdapter.fromJson(reader)
                    flag = flag and 1.inv()
                }
                1 -> {
                    maxDaily = integerAdapter.fromJson(reader)
                    flag = flag and 2.inv()
                }
                2 -> {
                    currentWeekly = integerAdapter.fromJson(reader)
                    flag = flag and 4.inv()
                }
                3 -> {
                    maxWeekly = integerAdapter.fromJson(reader)
                    flag = flag and 8.inv()
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 through 3 of -1 leaves -16. Example: with only currentDaily and
        // maxWeekly present, -1 and 1.inv() and 8.inv() = -10; bits 1 and 2 remain, so maxDaily
        // and currentWeekly take their default null.
        return if (flag == -16) {
            StudentStreak(currentDaily, maxDaily, currentWeekly, maxWeekly)
        } else {
            // Missing parameters are filled in by the synthetic defaults constructor
            (constructorRef ?: StudentStreak::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }).newInstance(
                currentDaily,
                maxDaily,
                currentWeekly,
                maxWeekly,
                flag,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StudentStreak?) {
        // A null value is refused; callers wrap this adapter in nullSafe() to write null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("currentDaily")
        integerAdapter.toJson(writer, value_.currentDaily)
        writer.name("maxDaily")
        integerAdapter.toJson(writer, value_.maxDaily)
        writer.name("currentWeekly")
        integerAdapter.toJson(writer, value_.currentWeekly)
        writer.name("maxWeekly")
        integerAdapter.toJson(writer, value_.maxWeekly)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(35, "GeneratedJsonAdapter(StudentStreak)")
}
