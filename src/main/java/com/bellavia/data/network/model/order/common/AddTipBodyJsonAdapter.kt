/*
 * Reads and writes AddTipBody as a JSON object with one numeric tip key, using Moshi's primitive
 * double adapter.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class AddTipBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddTipBody>() {
    private val options: Options = Options.of("tip")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "tip")

    override fun fromJson(reader: JsonReader): AddTipBody {
        var tip: Double? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null raises unexpectedNull; a repeated tip key keeps the
                    // last value.
                    tip = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tip", "tip", reader)
                }
            }
        }

        reader.endObject()

        // An absent tip key surfaces here as a missing-property error.
        return AddTipBody(
            tip = tip ?: throw Util.missingProperty("tip", "tip", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddTipBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("tip")
        // Moshi's JsonWriter rejects NaN and infinite doubles unless it is lenient.
        doubleAdapter.toJson(writer, value_.tip)
        writer.endObject()
    }

    /**
     * Capacity 32 is 21 + 10 (AddTipBody) + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AddTipBody").append(')')
    }
}
