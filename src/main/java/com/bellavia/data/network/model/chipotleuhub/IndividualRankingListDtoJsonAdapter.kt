/*
 * Converts IndividualRankingListDto to and from a JSON object whose only known key is items. Each
 * element goes through a List adapter obtained from Moshi for IndividualRankingDto. fromJson
 * requires items to be present and non-null and skips any other key. toJson writes the single key.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class IndividualRankingListDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IndividualRankingListDto>() {

    /**
     * 46 is the exact length: a 21-character prefix, a 24-character class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("IndividualRankingListDto").append(')')
    }

    private val options: JsonReaderOptions = JsonReaderOptions.of("items")

    /**
     * The parameterized List type makes Moshi supply a collection adapter that reads each element
     * as IndividualRankingDto, so one element lacking title or description fails the whole list.
     */
    private val listOfIndividualRankingDtoAdapter:
            JsonAdapter<List<IndividualRankingDto>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, IndividualRankingDto::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): IndividualRankingListDto {
        var items: List<IndividualRankingDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty JSON array is accepted and gives an empty list; only null or an absent
                // key is rejected.
                0 -> items = listOfIndividualRankingDtoAdapter.fromJson(reader) ?:
                        throw unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IndividualRankingListDto(
            items = items ?: throw missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IndividualRankingListDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfIndividualRankingDtoAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
