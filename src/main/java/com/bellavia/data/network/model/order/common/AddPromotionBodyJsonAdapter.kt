/*
 * Reads and writes AddPromotionBody as a one-key JSON object, delegating the value to Moshi's
 * String adapter. Every other key is ignored on read.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class AddPromotionBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddPromotionBody>() {
    private val options: Options = Options.of("promotionCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "promotionCode")

    override fun fromJson(reader: JsonReader): AddPromotionBody {
        var promotionCode: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null fails at once; a repeated promotionCode key keeps the last
                    // value.
                    promotionCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("promotionCode", "promotionCode", reader)
                }
            }
        }

        reader.endObject()

        // Reached only after endObject, so an absent key surfaces here as a missing-property
        // error.
        return AddPromotionBody(
            promotionCode = promotionCode
                ?: throw Util.missingProperty("promotionCode", "promotionCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddPromotionBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("promotionCode")
        stringAdapter.toJson(writer, value_.promotionCode)
        writer.endObject()
    }

    /**
     * Capacity 38 is the length of GeneratedJsonAdapter(AddPromotionBody): 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AddPromotionBody").append(')')
    }
}
