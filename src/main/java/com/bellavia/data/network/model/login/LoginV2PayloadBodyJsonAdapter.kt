/*
 * Reads and writes LoginV2PayloadBody as a JSON object, like the first login adapter but with a
 * third, boolean key. All three keys are required and non-null. A null value throws as soon as it
 * is read, and a missing key throws after endObject when the constructor arguments are checked.
 * Repeated keys simply overwrite the earlier value.
 */
package com.bellavia.data.network.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [JsonAdapter] for [LoginV2PayloadBody].
 */
class LoginV2PayloadBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginV2PayloadBody>() {
  /**
   * Indexes 0, 1 and 2 from selectName map to UserName, Password and shouldTimeout, in this order.
   */
  private val options: JsonReaderOptions =
      JsonReaderOptions.of("UserName", "Password", "shouldTimeout")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
      String::class.java, emptySet(), "userName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
      Boolean::class.java, emptySet(), "shouldTimeout")

  override fun fromJson(reader: JsonReader): LoginV2PayloadBody {
    var userName: String? = null
    var password: String? = null
    var shouldTimeout: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userName", "UserName", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("password", "Password", reader)
        // Example: {"UserName":"a","Password":"b"} without shouldTimeout passes this loop but
        // throws below as a missing property.
        2 -> shouldTimeout = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("shouldTimeout", "shouldTimeout", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginV2PayloadBody(
        userName = userName ?: throw JsonUtil.missingProperty("userName", "UserName", reader),
        password = password ?: throw JsonUtil.missingProperty("password", "Password", reader),
        shouldTimeout = shouldTimeout ?: throw JsonUtil.missingProperty("shouldTimeout", "shouldTimeout", reader)
    )
  }

  /**
   * A null value is rejected; callers that need null support must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: LoginV2PayloadBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("UserName")
    stringAdapter.toJson(writer, value_.userName)
    writer.name("Password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("shouldTimeout")
    booleanAdapter.toJson(writer, value_.shouldTimeout)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length of GeneratedJsonAdapter(LoginV2PayloadBody): 21 + 18 + 1
   * characters.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("LoginV2PayloadBody").append(')')
  }
}
