/*
 * Reads and writes AddMealNameBody as a one-key JSON object, delegating the value to Moshi's
 * String adapter.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class AddMealNameBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddMealNameBody>() {
    private val options: Options = Options.of("mealName")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mealName")

    override fun fromJson(reader: JsonReader): AddMealNameBody {
        var mealName: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any key other than mealName is skipped along with its value, so extra fields
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails at once; if mealName appears twice, the later
                    // value wins.
                    mealName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mealName", "mealName", reader)
                }
            }
        }

        reader.endObject()

        // A key that never appeared is reported as a missing property, not as an unexpected null.
        return AddMealNameBody(
            mealName = mealName
                ?: throw Util.missingProperty("mealName", "mealName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddMealNameBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mealName")
        stringAdapter.toJson(writer, value_.mealName)
        writer.endObject()
    }

    /**
     * Capacity 37 is the length of GeneratedJsonAdapter(AddMealNameBody): 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AddMealNameBody").append(')')
    }
}
