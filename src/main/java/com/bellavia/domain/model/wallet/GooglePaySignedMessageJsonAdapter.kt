/*
 * Converts JSON objects to and from GooglePaySignedMessage, using one shared Moshi String adapter
 * for all three fields. fromJson matches each key against the options table by index, lets a
 * repeated key overwrite the earlier value, and skips keys it does not know. The object is built
 * only after endObject, so every field is checked for absence at once. toJson writes the three
 * keys in a fixed order and rejects a null value.
 */
package com.bellavia.domain.model.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GooglePaySignedMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<GooglePaySignedMessage>() {
  /**
   * Indices 0, 1 and 2 here must match the when branches in fromJson; reordering these names would
   * put values into the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("encryptedMessage",
      "ephemeralPublicKey",
      "tag")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "encryptedMessage")

  /**
   * The capacity of 44 is 21 + 22 + 1, the length of the finished text, so the builder never has
   * to grow.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GooglePaySignedMessage").append(')')
   }

  override fun fromJson(reader: JsonReader): GooglePaySignedMessage {
    var encryptedMessage: String? = null
    var ephemeralPublicKey: String? = null
    var tag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key throws here at once, instead of reaching the
        // missing-property check below.
        0 -> encryptedMessage =
            stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("encryptedMessage", "encryptedMessage", reader)
        1 -> ephemeralPublicKey =
            stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("ephemeralPublicKey", "ephemeralPublicKey", reader)
        2 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A field still null at this point never appeared in the object, so it is reported as missing
    // rather than as an unexpected null.
    reader.endObject()
    return GooglePaySignedMessage(
        encryptedMessage = encryptedMessage ?: throw
            Util.missingProperty("encryptedMessage", "encryptedMessage", reader),
        ephemeralPublicKey = ephemeralPublicKey ?: throw
            Util.missingProperty("ephemeralPublicKey", "ephemeralPublicKey", reader),
        tag = tag ?: throw Util.missingProperty("tag", "tag", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GooglePaySignedMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each value is written with the same String adapter that fromJson reads with, so output keeps
    // the key names fromJson accepts.
    writer.beginObject()
    writer.name("encryptedMessage")
    stringAdapter.toJson(writer, value_.encryptedMessage)
    writer.name("ephemeralPublicKey")
    stringAdapter.toJson(writer, value_.ephemeralPublicKey)
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.endObject()
  }
}
