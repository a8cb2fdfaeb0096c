/*
 * Converts SemesterStudentRank to and from a JSON object with five keys. fromJson gathers values
 * into locals and records in a bit mask which keys appeared. When all five appeared it builds the
 * result directly; otherwise it uses a cached reflective constructor. The key order in options,
 * the mask bits and the reflective parameter list must stay aligned.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SemesterStudentRankJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SemesterStudentRank>() {
    /**
     * selectName returns a key's position in this list, so 0 through 4 match the when branches and
     * mask bits 1, 2, 4, 8 and 0x10.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("semester", "totalOrders",
        "absoluteRank", "topPercent", "schoolCodeId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "semester")

    /**
     * One boxed Int adapter serves all four Int properties, so a JSON null is kept as null rather
     * than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "totalOrders")

    /**
     * Filled by the first read that lacks a key and reused afterwards; Volatile makes a stored
     * value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SemesterStudentRank>? = null

    override fun fromJson(reader: JsonReader): SemesterStudentRank {
        var semester: String? = null
        var totalOrders: Int? = null
        var absoluteRank: Int? = null
        var topPercent: Int? = null
        var schoolCodeId: Int? = null
        // A cleared bit marks a property that was read; bits left set make the
        // synthetic constructor use that parameter's default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    semester = nullableStringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null is passed on instead
                    // of the default; a repeated key simply overwrites the earlier value.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    totalOrders = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    absoluteRank = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    topPercent = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    schoolCodeId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five bits cleared leaves -1 with its low five bits zero, which is -32. For example,
        // JSON with only semester and topPercent gives -1 & ~1 & ~8 = -10, so it falls through.
        if (mask0 == -32) {
            return SemesterStudentRank(
                totalOrders = totalOrders,
                absoluteRank = absoluteRank,
                topPercent = topPercent,
                schoolCodeId = schoolCodeId,
                semester = semester
            )
        }
        // The synthetic constructor takes the five values, the mask as a primitive int and a
        // marker parameter.
        val localConstructor: Constructor<SemesterStudentRank> = this.constructorRef
            ?: SemesterStudentRank::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker slot. Bits left set, 2, 4 and 0x10 in the -10
        // example, make totalOrders, absoluteRank and schoolCodeId take their defaults.
        return localConstructor.newInstance(semester, totalOrders, absoluteRank, topPercent,
            schoolCodeId, mask0, null)
    }

    /**
     * Every key is written, with a null property value handed to its adapter like any other value.
     */
    override fun toJson(writer: JsonWriter, value_: SemesterStudentRank?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("semester")
        nullableStringAdapter.toJson(writer, value_.semester)
        writer.name("totalOrders")
        nullableIntAdapter.toJson(writer, value_.totalOrders)
        writer.name("absoluteRank")
        nullableIntAdapter.toJson(writer, value_.absoluteRank)
        writer.name("topPercent")
        nullableIntAdapter.toJson(writer, value_.topPercent)
        writer.name("schoolCodeId")
        nullableIntAdapter.toJson(writer, value_.schoolCodeId)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of GeneratedJsonAdapter(SemesterStudentRank).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("SemesterStudentRank").append(')')
    }
}
