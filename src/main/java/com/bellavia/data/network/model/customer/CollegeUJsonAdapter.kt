/*
 * Reads and writes CollegeU as JSON with Moshi. fromJson scans the object once and dispatches each
 * key by its index in options. It accepts null or missing values for schoolName and
 * graduationDate, but requires studentStatus before building the result. toJson writes the three
 * keys in the same order as options.
 */
package com.bellavia.data.network.model.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.util.Date

public class CollegeUJsonAdapter(moshi: Moshi) : JsonAdapter<CollegeU>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("schoolName", "graduationDate",
      "studentStatus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "schoolName")

  /**
   * Moshi has no built-in adapter for java.util.Date, so this lookup depends on one registered
   * with the supplied Moshi instance; otherwise constructing this adapter fails.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "graduationDate")

  /**
   * Looked up the same way as stringAdapter except for the field name passed; both read plain
   * strings.
   */
  private val studentStatusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "studentStatus")

  override fun fromJson(reader: JsonReader): CollegeU {
    var schoolName: String? = null
    var graduationDate: Date? = null
    var studentStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // No null check here or for graduationDate: a JSON null and an absent key both leave the
          // value null.
          schoolName = stringAdapter.fromJson(reader)
        }
        1 -> {
          graduationDate = dateAdapter.fromJson(reader)
        }
        2 -> {
          studentStatus = studentStatusAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("studentStatus",
              "studentStatus", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // studentStatus is the only field whose absence fails the read.
    if (studentStatus == null) {
      throw JsonUtil.missingProperty("studentStatus", "studentStatus", reader)
    }
    return CollegeU(
        schoolName = schoolName,
        graduationDate = graduationDate,
        studentStatus = studentStatus,
    )
  }

  override fun toJson(writer: JsonWriter, value: CollegeU?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("schoolName")
    stringAdapter.toJson(writer, value.schoolName)
    writer.name("graduationDate")
    dateAdapter.toJson(writer, value.graduationDate)
    writer.name("studentStatus")
    studentStatusAdapter.toJson(writer, value.studentStatus)
    writer.endObject()
  }

  public override fun toString(): String = ViewUtils2.newBuilderWith(30, "GeneratedJsonAdapter(CollegeU)")
}
