/*
 * Converts between JSON objects and PCSide values with Moshi. fromJson matches each name against
 * options, reads values through three shared adapters and skips unknown names. Every property is
 * nullable, so it calls the constructor directly with no mask or reflection. toJson writes all
 * seven names back in the same order.
 */
package com.bellavia.data.network.model.menu.pcm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [PCSide].
 */
class PCSideJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PCSide>() {
    /**
     * Indices 0 to 6 here must match the when branches in fromJson; reordering one requires
     * reordering the other.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("sideName",
        "itemId", "itemName", "quantity", "calories", "unitPrice", "unitDeliveryPrice")

    /**
     * Reused for all four String properties: sideName, itemId, itemName and calories.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sideName")

    private val quantityAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    /**
     * Reused for unitDeliveryPrice, which has the same Double? type.
     */
    private val unitPriceAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "unitPrice")

    override fun fromJson(reader: JsonReader): PCSide {
        // Absent names leave their local null, so a missing key and a JSON null produce the same
        // PCSide.
        var sideName: String? = null
        var itemId: String? = null
        var itemName: String? = null
        var quantity: Int? = null
        var calories: String? = null
        var unitPrice: Double? = null
        var unitDeliveryPrice: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sideName = stringAdapter.fromJson(reader)
                1 -> itemId = stringAdapter.fromJson(reader)
                2 -> itemName = stringAdapter.fromJson(reader)
                3 -> quantity = quantityAdapter.fromJson(reader)
                4 -> calories = stringAdapter.fromJson(reader)
                5 -> unitPrice = unitPriceAdapter.fromJson(reader)
                6 -> unitDeliveryPrice = unitPriceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PCSide(
            sideName = sideName,
            itemId = itemId,
            itemName = itemName,
            quantity = quantity,
            calories = calories,
            unitPrice = unitPrice,
            unitDeliveryPrice = unitDeliveryPrice
        )
    }

    override fun toJson(writer: JsonWriter, value: PCSide?) {
        if (value == null) {
            // A null PCSide is rejected here; a nullSafe() wrapper must handle null before this
            // method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sideName")
        stringAdapter.toJson(writer, value.sideName)
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("itemName")
        stringAdapter.toJson(writer, value.itemName)
        writer.name("quantity")
        quantityAdapter.toJson(writer, value.quantity)
        writer.name("calories")
        stringAdapter.toJson(writer, value.calories)
        writer.name("unitPrice")
        unitPriceAdapter.toJson(writer, value.unitPrice)
        writer.name("unitDeliveryPrice")
        unitPriceAdapter.toJson(writer, value.unitDeliveryPrice)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("PCSide").append(')')
    }
}
