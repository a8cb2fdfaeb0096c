/*
 * Converts ChangePasswordBody to and from JSON with Moshi, mapping the wire key "password" onto
 * currentPassword. fromJson walks the object once, matching keys through the options table, then
 * checks that both values are present before building the body. toJson writes both keys in a fixed
 * order. One string adapter serves both fields.
 */
package com.bellavia.data.network.model.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

public class ChangePasswordBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangePasswordBody>() {
  /**
   * Key order here fixes the indices selectName returns: 0 is "password", 1 is "newPassword", and
   * -1 is any other key.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("password", "newPassword")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currentPassword")

  override fun fromJson(reader: JsonReader): ChangePasswordBody {
    var currentPassword: String? = null
    var newPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once; a repeated key simply overwrites the earlier value.
        0 -> {
          currentPassword = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("currentPassword",
              "password", reader)
        }
        1 -> {
          newPassword = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("newPassword",
              "newPassword", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key is caught only here, after the whole object is read, and the error carries
    // both the property name and the JSON name.
    if (currentPassword == null) {
      throw JsonUtil.missingProperty("currentPassword", "password", reader)
    }
    if (newPassword == null) {
      throw JsonUtil.missingProperty("newPassword", "newPassword", reader)
    }
    return ChangePasswordBody(
        currentPassword = currentPassword,
        newPassword = newPassword,
    )
  }

  override fun toJson(writer: JsonWriter, value: ChangePasswordBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password")
    stringAdapter.toJson(writer, value.currentPassword)
    writer.name("newPassword")
    stringAdapter.toJson(writer, value.newPassword)
    writer.endObject()
  }

  public override fun toString(): String = ViewUtils2.newBuilderWith(40, "GeneratedJsonAdapter(ChangePasswordBody)")
}
