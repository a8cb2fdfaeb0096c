/*
 * Converts JSON objects to and from GooglePayToken, reading and writing all three fields through
 * one shared Moshi String adapter. signedMessage is handled as plain text here, so any nested
 * structure inside it is not parsed by this adapter. fromJson matches keys by index against the
 * options table, lets a repeated key overwrite the earlier value, and skips unknown keys. It
 * throws on an explicit null or on a missing key.
 */
package com.bellavia.domain.model.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GooglePayTokenJsonAdapter(moshi: Moshi) : JsonAdapter<GooglePayToken>() {
  /**
   * The order signature, protocolVersion, signedMessage gives indices 0 to 2, which the when
   * branches in fromJson depend on.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("signature",
      "protocolVersion",
      "signedMessage")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "signature")

  /**
   * The capacity of 36 is 21 + 14 + 1, exactly the length of the resulting text.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GooglePayToken").append(')')
   }

  override fun fromJson(reader: JsonReader): GooglePayToken {
    var signature: String? = null
    var protocolVersion: String? = null
    var signedMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> signature =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature", "signature", reader)
        1 -> protocolVersion =
            stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("protocolVersion", "protocolVersion", reader)
        2 -> signedMessage =
            stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("signedMessage", "signedMessage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The constructor runs only after the whole object is consumed, so key order in the input does
    // not matter.
    reader.endObject()
    return GooglePayToken(
        signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
        protocolVersion = protocolVersion ?: throw
            Util.missingProperty("protocolVersion", "protocolVersion", reader),
        signedMessage = signedMessage ?: throw
            Util.missingProperty("signedMessage", "signedMessage", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GooglePayToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always contains all three keys in declaration order, because none of the fields can
    // be null.
    writer.beginObject()
    writer.name("signature")
    stringAdapter.toJson(writer, value_.signature)
    writer.name("protocolVersion")
    stringAdapter.toJson(writer, value_.protocolVersion)
    writer.name("signedMessage")
    stringAdapter.toJson(writer, value_.signedMessage)
    writer.endObject()
  }
}
