/*
 * Converts AddCrewTipBody to and from a JSON object whose only recognised key is crewTip, mapped
 * to the property tip. Any other key is skipped, and the single double value is required on read
 * and always written.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddCrewTipBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddCrewTipBody>() {

    private val options: JsonReaderOptions = JsonReaderOptions.of("crewTip")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "tip")

    override fun fromJson(reader: JsonReader): AddCrewTipBody {
        reader.beginObject()
        var tip: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull, and a repeated crewTip key keeps the last
                // value.
                0 -> tip = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("tip", "crewTip", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Example: {"crewTip":2.5} gives tip 2.5, while {} or an object with only unknown keys
        // throws missingProperty.
        return AddCrewTipBody(tip ?: throw JsonUtil.missingProperty("tip", "crewTip", reader))
    }

    override fun toJson(writer: JsonWriter, value: AddCrewTipBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("crewTip"); doubleAdapter.toJson(writer, value.tip)
        writer.endObject()
    }

    /**
     * 36 is 21 prefix characters, 14 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AddCrewTipBody").append(')')
    }
}
