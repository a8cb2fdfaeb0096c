/*
 * Converts StudentRank to and from a JSON object with absoluteRank and percentileRank keys through
 * Moshi. fromJson records in a bit mask which keys appeared and ignores unknown keys. It uses that
 * mask to choose between the direct constructor and a cached reflective defaults constructor.
 * toJson writes both keys in order.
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

class StudentRankJsonAdapter(moshi: Moshi) : JsonAdapter<StudentRank>() {

    private val options: JsonReaderOptions = JsonReaderOptions.of("absoluteRank", "percentileRank")

    /**
     * Boxed Integer and Double types let these adapters read and write JSON null.
     */
    private val absoluteRankAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "absoluteRank")

    private val percentileRankAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "percentileRank")

    @Volatile
    private var constructorRef: Constructor<StudentRank>? = null

    override fun fromJson(reader: JsonReader): StudentRank? {
        var absoluteRank: Int? = null
        var percentileRank: Double? = null
        // A bit stays set for every parameter not present in the JSON
        var flag = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    absoluteRank = absoluteRankAdapter.fromJson(reader)
                    flag = flag and 1.inv()
                }
                1 -> {
                    percentileRank = percentileRankAdapter.fromJson(reader)
                    flag = flag and 2.inv()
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

        // Clearing bits 0 and 1 of -1 gives -4, so the direct constructor runs only when both keys
        // appeared. Example: with only percentileRank present, -1 and 2.inv() = -3; bit 0 stays
        // set, so absoluteRank takes the class default.
        return if (flag == -4) {
            StudentRank(absoluteRank, percentileRank)
        } else {
            // Missing parameters are filled in by the synthetic defaults constructor
            (constructorRef ?: StudentRank::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }).newInstance(
                absoluteRank,
                percentileRank,
                flag,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StudentRank?) {
        // A null value is refused; callers wrap this adapter in nullSafe() to write null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("absoluteRank")
        absoluteRankAdapter.toJson(writer, value_.absoluteRank)
        writer.name("percentileRank")
        percentileRankAdapter.toJson(writer, value_.percentileRank)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(33, "GeneratedJsonAdapter(StudentRank)")
}
