/*
 * Converts AddNonFoodItemBody to and from a three-key JSON object. No parameter has a default, so
 * fromJson needs no mask and no reflective constructor. It gathers each field into a nullable
 * local and calls the constructor directly, failing on the first field that is absent.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class AddNonFoodItemBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddNonFoodItemBody>() {
    /**
     * Indexes 0, 1 and 2 are the when branches in fromJson.
     */
    private val options: Options = Options.of("menuItemId", "quantity", "isUpSell")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "menuItemId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "quantity")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isUpSell")

    override fun fromJson(reader: JsonReader): AddNonFoodItemBody {
        var menuItemId: String? = null
        var quantity: Int? = null
        // Starts as null rather than false, so an absent isUpSell is reported as missing instead
        // of being defaulted.
        var isUpSell: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    menuItemId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("menuItemId", "menuItemId", reader)
                }

                1 -> {
                    quantity = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                }

                2 -> {
                    isUpSell = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isUpSell", "isUpSell", reader)
                }
            }
        }

        reader.endObject()

        // Missing-field checks run in parameter order, so when both menuItemId and quantity are
        // absent, the error names menuItemId.
        return AddNonFoodItemBody(
            menuItemId = menuItemId ?: throw Util.missingProperty("menuItemId", "menuItemId", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            isUpSell = isUpSell ?: throw Util.missingProperty("isUpSell", "isUpSell", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddNonFoodItemBody?) {
        // The parameter is nullable only to match the JsonAdapter signature; null input throws
        // here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("menuItemId")
        stringAdapter.toJson(writer, value_.menuItemId)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("isUpSell")
        booleanAdapter.toJson(writer, value_.isUpSell)
        writer.endObject()
    }

    /**
     * Capacity 40 is 21 + 18 (AddNonFoodItemBody) + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AddNonFoodItemBody").append(')')
    }
}
