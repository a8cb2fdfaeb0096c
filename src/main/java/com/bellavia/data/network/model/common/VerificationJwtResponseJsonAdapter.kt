/*
 * Converts VerificationJwtResponse to and from JSON with Moshi, using a nullable string adapter
 * for jwt and a non-null one for token. fromJson collects both keys in one pass, skips unknown
 * names, and enforces token only after the object ends. toJson always writes both fields, jwt
 * first.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class VerificationJwtResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerificationJwtResponse>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("jwt", "token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "jwt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): VerificationJwtResponse {
    var jwt: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null or absent jwt both leave the field null.
        0 -> jwt = nullableStringAdapter.fromJson(reader)
        // An explicit null token fails here; a token that is missing altogether fails at
        // construction below instead.
        1 -> token = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("token",
            "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"jwt":null,"token":"t"} yields jwt null and token "t", while {"jwt":"j"} throws
    // missingProperty for token.
    return VerificationJwtResponse(
        jwt = jwt,
        token = token ?: throw JsonUtil.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VerificationJwtResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jwt")
    nullableStringAdapter.toJson(writer, value.jwt)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = ViewUtils2.newBuilderWith(45,
      "GeneratedJsonAdapter(VerificationJwtResponse)")
}
