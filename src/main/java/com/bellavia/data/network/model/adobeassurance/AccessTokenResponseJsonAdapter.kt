/*
 * Converts AccessTokenResponse to and from JSON with Moshi's streaming reader and writer. fromJson
 * collects the three keys into nullable locals in any order and builds the object only after the
 * closing brace, so a missing key and an explicit null both fail. toJson writes the keys back in a
 * fixed order through the same shared string adapter.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class AccessTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccessTokenResponse>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so reordering one without
   * the other would swap fields.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("access_token", "token_type",
      "expires_in")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  override fun toString(): String = ViewUtils2.newBuilderWith(41, "GeneratedJsonAdapter(AccessTokenResponse)")

  override fun fromJson(reader: JsonReader): AccessTokenResponse {
    var accessToken: String? = null
    var tokenType: String? = null
    var expiresIn: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected at once, before the object ends. A repeated key overwrites the
        // earlier value.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> tokenType = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("tokenType",
            "token_type", reader)
        2 -> expiresIn = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("expiresIn",
            "expires_in", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that were never seen are caught here, after endObject. For example, a body with only
    // access_token fails on token_type.
    return AccessTokenResponse(
        accessToken = accessToken ?: throw JsonUtil.missingProperty("accessToken", "access_token", reader),
        tokenType = tokenType ?: throw JsonUtil.missingProperty("tokenType", "token_type", reader),
        expiresIn = expiresIn ?: throw JsonUtil.missingProperty("expiresIn", "expires_in", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccessTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("expires_in")
    stringAdapter.toJson(writer, value_.expiresIn)
    writer.endObject()
  }
}
