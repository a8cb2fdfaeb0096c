/*
 * Reads and writes IndividualRankingBottomSheetDataDto as an object with one required key,
 * studentIndividualRankingBottomSheetList. Its value goes through the adapter Moshi supplies for
 * IndividualRankingListDto. A JSON null for that key and a missing key each throw, with distinct
 * errors.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class IndividualRankingBottomSheetDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IndividualRankingBottomSheetDataDto>() {
    /**
     * selectName returns 0 for this name and -1 for any other, and an unknown name is skipped
     * together with its value.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("studentIndividualRankingBottomSheetList")
    private val individualRankingListAdapter: JsonAdapter<IndividualRankingListDto> =
        moshi.adapter(IndividualRankingListDto::class.java, emptySet(), "individualRankingListDto")

    override fun fromJson(reader: JsonReader): IndividualRankingBottomSheetDataDto {
        reader.beginObject()
        var individualRankingList: IndividualRankingListDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    individualRankingList = individualRankingListAdapter.fromJson(reader)
                    // Fails while the reader is still inside the object, on an explicit null
                    // value.
                    if (individualRankingList == null) throw JsonUtil.unexpectedNull("individualRankingListDto", "studentIndividualRankingBottomSheetList", reader)
                }
            }
        }
        reader.endObject()
        // Only reached after the whole object is read. For {}, the loop never runs and this throws
        // missingProperty.
        if (individualRankingList == null) throw JsonUtil.missingProperty("individualRankingListDto", "studentIndividualRankingBottomSheetList", reader)
        return IndividualRankingBottomSheetDataDto(individualRankingList)
    }

    override fun toJson(writer: JsonWriter, value: IndividualRankingBottomSheetDataDto?) {
        // Writing requires a non-null value. When null must be written, the adapter is wrapped
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("studentIndividualRankingBottomSheetList")
        individualRankingListAdapter.toJson(writer, value.individualRankingListDto)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(57, "GeneratedJsonAdapter(IndividualRankingBottomSheetDataDto)")
}
