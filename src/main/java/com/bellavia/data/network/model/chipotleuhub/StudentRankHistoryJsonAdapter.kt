/*
 * Reads and writes StudentRankHistory as a JSON object through Moshi. fromJson passes each known
 * key to a field adapter built once in the constructor, clears that key's bit in a mask and skips
 * unknown keys. It then calls either the plain constructor or the cached reflective defaults
 * constructor, depending on the mask.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class StudentRankHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<StudentRankHistory>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is schoolYearName and 1 is
     * semesterStudentRanks.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("schoolYearName", "semesterStudentRanks")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "schoolYearName")

    private val semesterStudentRanksAdapter: JsonAdapter<List<SemesterStudentRank>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SemesterStudentRank::class.java), emptySet(), "semesterStudentRanks")

    @Volatile
    private var constructorRef: Constructor<StudentRankHistory>? = null

    override fun fromJson(reader: JsonReader): StudentRankHistory? {
        var schoolYearName: String? = null
        var semesterStudentRanks: List<SemesterStudentRank>? = null
        // A bit stays set for every parameter not present in the JSON
        var flag = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    schoolYearName = stringAdapter.fromJson(reader)
                    flag = flag and 1.inv()
                }
                1 -> {
                    semesterStudentRanks = semesterStudentRanksAdapter.fromJson(reader)
                    flag = flag and 2.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so the name must
                    // be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 and 1 of -1 gives -4, so this holds only when both keys appeared, even
        // if a value was JSON null. Example: with only schoolYearName present, -1 and 1.inv() =
        // -2, so bit 1 stays set and semesterStudentRanks takes its default null.
        return if (flag == -4) {
            StudentRankHistory(schoolYearName, semesterStudentRanks)
        } else {
            // Missing parameters are filled in by the synthetic defaults constructor
            (constructorRef ?: StudentRankHistory::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }).newInstance(
                schoolYearName,
                semesterStudentRanks,
                flag,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StudentRankHistory?) {
        // A null value is refused here, and toJson writes both keys in a fixed order.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("schoolYearName")
        stringAdapter.toJson(writer, value_.schoolYearName)
        writer.name("semesterStudentRanks")
        semesterStudentRanksAdapter.toJson(writer, value_.semesterStudentRanks)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(40, "GeneratedJsonAdapter(StudentRankHistory)")
}
