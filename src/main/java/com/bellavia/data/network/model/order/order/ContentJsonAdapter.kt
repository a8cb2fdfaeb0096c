/*
 * Converts Content to and from a twelve-key JSON object with Moshi. Four adapters, for boxed Int,
 * String, boxed Boolean and boxed Double, are resolved once in the constructor, and each is reused
 * for every key of its type. fromJson routes each key by its index in the options table into a
 * local and then builds Content, and toJson writes the keys back in the same order. Every key is
 * optional: an absent key or a JSON null leaves the value null, and unknown keys are skipped.
 */
package com.bellavia.data.network.model.order.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
    /**
     * The when in fromJson switches on positions in this list, from 0 for customizationId up to 11
     * for quantity, so adding or moving a name means renumbering the branches.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("customizationId", "entreeContentId", "isItemAvailable", "itemDiscountAmount", "itemExtendedPrice", "itemSubtotalAmount", "itemTaxAmount", "itemTotalAmount", "itemUnitPrice", "menuItemId", "menuItemName", "quantity")

    /**
     * Shared by customizationId and quantity; the boxed type lets a JSON null decode to null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "customizationId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "entreeContentId")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isItemAvailable")
    /**
     * One adapter serves all six price and amount keys, indexes 3 to 8.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "itemDiscountAmount")


    override fun fromJson(reader: JsonReader): Content {

        var customizationId: Int? = null
        var entreeContentId: String? = null
        var isItemAvailable: Boolean? = null
        var itemDiscountAmount: Double? = null
        var itemExtendedPrice: Double? = null
        var itemSubtotalAmount: Double? = null
        var itemTaxAmount: Double? = null
        var itemTotalAmount: Double? = null
        var itemUnitPrice: Double? = null
        var menuItemId: String? = null
        var menuItemName: String? = null
        var quantity: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    // Needed because selectName does not consume a name it cannot match.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> customizationId = this.integerAdapter.fromJson(reader)
                1 -> entreeContentId = this.stringAdapter.fromJson(reader)
                2 -> isItemAvailable = this.booleanAdapter.fromJson(reader)
                3 -> itemDiscountAmount = this.doubleAdapter.fromJson(reader)
                4 -> itemExtendedPrice = this.doubleAdapter.fromJson(reader)
                5 -> itemSubtotalAmount = this.doubleAdapter.fromJson(reader)
                6 -> itemTaxAmount = this.doubleAdapter.fromJson(reader)
                7 -> itemTotalAmount = this.doubleAdapter.fromJson(reader)
                8 -> itemUnitPrice = this.doubleAdapter.fromJson(reader)
                9 -> menuItemId = this.stringAdapter.fromJson(reader)
                10 -> menuItemName = this.stringAdapter.fromJson(reader)
                // If a key repeats, the later value replaces the earlier one; for example,
                // quantity 1 followed by quantity 3 yields 3.
                11 -> quantity = this.integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return Content(
            customizationId = customizationId,
            entreeContentId = entreeContentId,
            isItemAvailable = isItemAvailable,
            itemDiscountAmount = itemDiscountAmount,
            itemExtendedPrice = itemExtendedPrice,
            itemSubtotalAmount = itemSubtotalAmount,
            itemTaxAmount = itemTaxAmount,
            itemTotalAmount = itemTotalAmount,
            itemUnitPrice = itemUnitPrice,
            menuItemId = menuItemId,
            menuItemName = menuItemName,
            quantity = quantity
        )
    }

    override fun toJson(writer: JsonWriter, value: Content?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve names are passed to the writer in options order even for null values, and the
        // writer's serializeNulls setting decides whether those null pairs appear in the output.
        writer.beginObject()
        writer.name("customizationId")
        this.integerAdapter.toJson(writer, value.customizationId)
        writer.name("entreeContentId")
        this.stringAdapter.toJson(writer, value.entreeContentId)
        writer.name("isItemAvailable")
        this.booleanAdapter.toJson(writer, value.isItemAvailable)
        writer.name("itemDiscountAmount")
        this.doubleAdapter.toJson(writer, value.itemDiscountAmount)
        writer.name("itemExtendedPrice")
        this.doubleAdapter.toJson(writer, value.itemExtendedPrice)
        writer.name("itemSubtotalAmount")
        this.doubleAdapter.toJson(writer, value.itemSubtotalAmount)
        writer.name("itemTaxAmount")
        this.doubleAdapter.toJson(writer, value.itemTaxAmount)
        writer.name("itemTotalAmount")
        this.doubleAdapter.toJson(writer, value.itemTotalAmount)
        writer.name("itemUnitPrice")
        this.doubleAdapter.toJson(writer, value.itemUnitPrice)
        writer.name("menuItemId")
        this.stringAdapter.toJson(writer, value.menuItemId)
        writer.name("menuItemName")
        this.stringAdapter.toJson(writer, value.menuItemName)
        writer.name("quantity")
        this.integerAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 is the exact length of the result: 21 prefix characters, 7 for Content and the
        // closing parenthesis.
        val sb: StringBuilder = StringBuilder(29).append("GeneratedJsonAdapter(")
        sb.append("Content")
        sb.append(')')
        return sb.toString()
    }
}
