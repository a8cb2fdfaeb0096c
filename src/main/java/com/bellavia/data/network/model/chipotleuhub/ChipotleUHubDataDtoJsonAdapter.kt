/*
 * Reads and writes ChipotleUHubDataDto as a JSON object with one required key,
 * hubContentBlockList. The nested value is handed to the adapter Moshi supplies for
 * ChipotleUHubContentListDto. fromJson and toJson each stream one object through the reader or
 * writer, and no state is kept between calls.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class ChipotleUHubDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChipotleUHubDataDto>() {
    /**
     * selectName returns 0 for hubContentBlockList and -1 for any other key, and an unknown key is
     * skipped together with its value.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("hubContentBlockList")
    private val contentListAdapter: JsonAdapter<ChipotleUHubContentListDto> =
        moshi.adapter(ChipotleUHubContentListDto::class.java, emptySet(), "chipotleUHubContentListDto")

    override fun fromJson(reader: JsonReader): ChipotleUHubDataDto {
        reader.beginObject()
        var contentList: ChipotleUHubContentListDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contentList = contentListAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, and the error names both the
                    // Kotlin property and the JSON key.
                    if (contentList == null)
                        throw JsonUtil.unexpectedNull("chipotleUHubContentListDto", "hubContentBlockList", reader)
                }
            }
        }
        reader.endObject()
        // Reached when the key never appeared. If the key appears twice, the last value wins.
        if (contentList == null)
            throw JsonUtil.missingProperty("chipotleUHubContentListDto", "hubContentBlockList", reader)
        return ChipotleUHubDataDto(contentList)
    }

    override fun toJson(writer: JsonWriter, value: ChipotleUHubDataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hubContentBlockList")
        contentListAdapter.toJson(writer, value.chipotleUHubContentListDto)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(41, "GeneratedJsonAdapter(ChipotleUHubDataDto)")
}
