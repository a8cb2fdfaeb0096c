/*
 * Converts EpopMessage to and from a JSON object keyed Title and Message, reusing one string
 * adapter for both. fromJson gathers keys into locals and builds the object only after the whole
 * object is read, and toJson writes both keys in a fixed order.
 */
package com.bellavia.data.network.model.epop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [EpopMessage].
 */
public class EpopMessageJsonAdapter(moshi: Moshi) : JsonAdapter<EpopMessage>() {
  /**
   * selectName returns an index into this list: 0 for Title, 1 for Message, -1 for anything else.
   */
  private val options: Options = Options.of("Title", "Message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun fromJson(reader: JsonReader): EpopMessage {
    var title: String? = null
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, while a JSON null throws at once instead of
        // at the end.
        0 -> title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "Title", reader)

        1 -> message = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("message", "Message", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after endObject, so {"Title":"x"} reads the whole object and then fails because
    // message is missing.
    return EpopMessage(
        title = title ?: throw Util.missingProperty("title", "Title", reader),
        message = message ?: throw Util.missingProperty("message", "Message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EpopMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("Message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * The 33 sizes the builder exactly: 21 characters of GeneratedJsonAdapter( plus 11 of
   * EpopMessage plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("EpopMessage").append(')') }
}
