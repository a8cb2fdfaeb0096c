/*
 * Converts the content-block response to and from a JSON object whose only recognised key is
 * "data", and hands that value to Moshi's adapter for the data object. A missing or null "data"
 * makes fromJson fail, other keys are skipped, and toJson writes just that one key.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ChipotleUHubContentBlockResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChipotleUHubContentBlockResponse>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("data")

  private val dataAdapter: JsonAdapter<ChipotleUHubDataDto> =
      moshi.adapter<ChipotleUHubDataDto>(ChipotleUHubDataDto::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): ChipotleUHubContentBlockResponse {
    // This is null after the loop only if no "data" key was read, because a JSON null value
    // already throws inside the loop.
    var data: ChipotleUHubDataDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChipotleUHubContentBlockResponse(
        data = data ?: throw JsonUtil.missingProperty("data_", "data", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChipotleUHubContentBlockResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 54 is 21 for the prefix, 32 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("ChipotleUHubContentBlockResponse").append(')') }
}
