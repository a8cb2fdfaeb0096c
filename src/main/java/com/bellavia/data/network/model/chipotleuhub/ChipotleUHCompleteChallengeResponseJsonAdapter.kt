/*
 * Converts the challenge-completion response to and from a JSON object with one key, "data", whose
 * value goes through Moshi's adapter for CampusChallengeCompleteList. fromJson fails when that key
 * is absent or null and skips any other key; toJson rejects a null response and writes just that
 * one key.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ChipotleUHCompleteChallengeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChipotleUHCompleteChallengeResponse>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("data")

  private val dataAdapter: JsonAdapter<CampusChallengeCompleteList> =
      moshi.adapter<CampusChallengeCompleteList>(CampusChallengeCompleteList::class.java,
      emptySet(), "data")

  public override fun fromJson(reader: JsonReader): ChipotleUHCompleteChallengeResponse {
    // Stays null until a "data" key is read, so a null here after the loop means the key never
    // appeared.
    var data_: CampusChallengeCompleteList? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "data" key overwrites the earlier value.
        0 -> {
          data_ = dataAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("data_", "data",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChipotleUHCompleteChallengeResponse(
        data_ ?: throw JsonUtil.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChipotleUHCompleteChallengeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 57 is 21 for the prefix, 35 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ChipotleUHCompleteChallengeResponse")
          .append(')') }
}
