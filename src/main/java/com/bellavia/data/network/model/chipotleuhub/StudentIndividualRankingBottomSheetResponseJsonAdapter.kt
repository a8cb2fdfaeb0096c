/*
 * Reads and writes StudentIndividualRankingBottomSheetResponse as a JSON object whose only
 * required key, data, is handed to the adapter Moshi returns for
 * IndividualRankingBottomSheetDataDto. Unknown keys are skipped. Both an explicit null and a
 * missing data key throw, with errors that name the property data_ and the JSON key data.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StudentIndividualRankingBottomSheetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StudentIndividualRankingBottomSheetResponse>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("data")

    /**
     * Moshi resolves this adapter once at construction, and it is reused for every read and write.
     */
    private val individualRankingBottomSheetDataDtoAdapter: JsonAdapter<IndividualRankingBottomSheetDataDto> = moshi.adapter<IndividualRankingBottomSheetDataDto>(IndividualRankingBottomSheetDataDto::class.java,
        emptySet(), "data")

    override fun fromJson(reader: JsonReader): StudentIndividualRankingBottomSheetResponse {
        var data: IndividualRankingBottomSheetDataDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = individualRankingBottomSheetDataDtoAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("data_",
                    "data", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be fully consumed before the missing-key check below runs.
        reader.endObject()
        return StudentIndividualRankingBottomSheetResponse(
            data = data ?: throw JsonUtil.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Null input throws; nullSafe wrapping is required to write null.
     */
    override fun toJson(writer: JsonWriter, value_: StudentIndividualRankingBottomSheetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        individualRankingBottomSheetDataDtoAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 65 is the exact length of the built name.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter").append('(').append("StudentIndividualRankingBottomSheetResponse").append(')')
    }
}
