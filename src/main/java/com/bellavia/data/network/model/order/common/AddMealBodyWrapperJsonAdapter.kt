/*
 * Converts AddMealBodyWrapper to and from a JSON object with one required key, meal. Its value is
 * read and written by the AddMealBody adapter obtained from Moshi. The meal property has no
 * default, so fromJson builds the object directly and fails when the key is missing or null.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddMealBodyWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddMealBodyWrapper>() {

    private val options: JsonReaderOptions =
        JsonReaderOptions.of("meal")

    /**
     * Obtained from Moshi rather than built here, so the nested object goes through whatever
     * adapter this Moshi instance has for AddMealBody.
     */
    private val addMealBodyAdapter: JsonAdapter<AddMealBody> = moshi.adapter(
        AddMealBody::class.java,
        emptySet(),
        "meal"
    )

    override fun toString(): String = "GeneratedJsonAdapter(AddMealBodyWrapper)"

    override fun fromJson(reader: JsonReader): AddMealBodyWrapper {
        var meal: AddMealBody? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here with unexpectedNull, while an absent key fails after
                    // the loop with missingProperty.
                    meal = addMealBodyAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "meal",
                            "meal",
                            reader
                        )
                }

                -1 -> {
                    // Other keys are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddMealBodyWrapper(
            meal = meal ?: throw JsonUtil.missingProperty(
                "meal",
                "meal",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: AddMealBodyWrapper?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("meal")
        addMealBodyAdapter.toJson(writer, value.meal)

        writer.endObject()
    }
}
