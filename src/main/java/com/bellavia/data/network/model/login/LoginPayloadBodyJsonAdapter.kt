/*
 * Converts LoginPayloadBody to and from a JSON object with the keys UserName and Password, using
 * one shared String adapter for both. Reading matches keys against a prebuilt option list and
 * collects the values into locals. It builds the object only after the whole JSON object is
 * consumed. Writing emits both keys in a fixed order.
 */
package com.bellavia.data.network.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [JsonAdapter] for [LoginPayloadBody].
 */
class LoginPayloadBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginPayloadBody>() {
  /**
   * Key order fixes the indexes that selectName returns: 0 for UserName, 1 for Password.
   */
  private val options: JsonReaderOptions =
      JsonReaderOptions.of("UserName", "Password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "userName")

  override fun fromJson(reader: JsonReader): LoginPayloadBody {
    var userName: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here; an absent key is caught later, after the loop.
        0 -> userName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userName", "UserName", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("password", "Password", reader)
        -1 -> {
          // Unknown keys return -1; both the name and the value must be skipped to keep the reader
          // aligned with the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginPayloadBody(
        userName = userName ?: throw JsonUtil.missingProperty("userName", "UserName", reader),
        password = password ?: throw JsonUtil.missingProperty("password", "Password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginPayloadBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("UserName")
    stringAdapter.toJson(writer, value_.userName)
    writer.name("Password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("LoginPayloadBody").append(')')
  }
}
