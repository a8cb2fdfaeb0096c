/*
 * Parses and writes the content list object. Its single required key "items" holds a JSON array,
 * which Moshi converts through a List adapter whose elements use the adapter it resolves for the
 * block type. Unknown keys are skipped, and toJson rejects a null object and writes only "items".
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ChipotleUHubContentListDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChipotleUHubContentListDto>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("items")

  /**
   * Types.newParameterizedType builds the List-of-blocks type at runtime, since List::class.java
   * alone would lose the element type.
   */
  private val itemsAdapter: JsonAdapter<List<ChipotleUHubContentBlockDto>> =
      moshi.adapter<List<ChipotleUHubContentBlockDto>>(Types.newParameterizedType(List::class.java,
      ChipotleUHubContentBlockDto::class.java), emptySet(), "items")

  public override fun fromJson(reader: JsonReader): ChipotleUHubContentListDto {
    var items: List<ChipotleUHubContentBlockDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list and passes; only a null array or a missing key fails.
        0 -> items = itemsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("items", "items",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChipotleUHubContentListDto(
        items = items ?: throw JsonUtil.missingProperty("items", "items", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChipotleUHubContentListDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  /**
   * Capacity 48 is 21 for the prefix, 26 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ChipotleUHubContentListDto").append(')') }
}
