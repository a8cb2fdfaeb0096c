/*
 * Converts NonFoodItem to and from JSON field by field using Moshi. fromJson matches each key
 * against the options table and reads its value with a delegate adapter for that type. It also
 * tracks in a bit mask whether isUpSell was seen, and the mask then decides between the plain
 * constructor and a reflected defaults constructor, which is looked up once and cached. toJson
 * writes all twelve keys in declared order.
 */
package com.bellavia.data.network.model.order.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for [NonFoodItem]. Handles 12 fields including
 * non-null primitive fields (isUpSell) with default values and nullable fields.
 */
class NonFoodItemJsonAdapter(moshi: Moshi) : JsonAdapter<NonFoodItem>() {
    /**
     * The order of the keys here fixes the indices that selectName returns, so the when branches
     * in fromJson must keep the same numbering; inserting a name shifts every later case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nonFoodItemId", "isItemAvailable", "isUpSell",
        "itemDiscountAmount", "itemExtendedPrice", "itemSubTotalAmount",
        "itemTaxAmount", "itemTotalAmount", "itemUnitPrice",
        "menuItemId", "menuItemName", "quantity"
    )

    /**
     * Each delegate is fetched once from the Moshi instance and reused on every call; the string
     * adapter serves nonFoodItemId, menuItemId and menuItemName.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nonFoodItemId")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isItemAvailable")
    /**
     * Unlike booleanAdapter, this one is keyed on the primitive type, and fromJson treats a null
     * result from it as an error rather than as a value.
     */
    private val primitiveBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isUpSell")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "itemDiscountAmount")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    /**
     * Caches the reflected defaults constructor. It is volatile so that a value stored by one
     * thread is seen by others; if two threads race, both look it up and each stores an equivalent
     * constructor.
     */
    @Volatile
    private var constructor: Constructor<NonFoodItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NonFoodItem)"

    override fun fromJson(reader: JsonReader): NonFoodItem {
        reader.beginObject()

        var nonFoodItemId: String? = null
        var isItemAvailable: Boolean? = null
        var isUpSell: Boolean = false
        var itemDiscountAmount: Double? = null
        var itemExtendedPrice: Double? = null
        var itemSubTotalAmount: Double? = null
        var itemTaxAmount: Double? = null
        var itemTotalAmount: Double? = null
        var itemUnitPrice: Double? = null
        var menuItemId: String? = null
        var menuItemName: String? = null
        var quantity: Int? = null
        // All 32 bits start set, which means every parameter uses its default, and only bit 2 is
        // ever cleared, when isUpSell is read. For example, mask becomes -5 (0xFFFFFFFB) when
        // isUpSell is present and stays -1 when it is absent.
        var mask = -1

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    nonFoodItemId = stringAdapter.fromJson(reader)
                }
                1 -> {
                    isItemAvailable = booleanAdapter.fromJson(reader)
                }
                2 -> {
                    // An explicit JSON null for isUpSell raises a data exception that names the
                    // field, instead of falling back to false.
                    isUpSell = primitiveBooleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isUpSell", "isUpSell", reader)
                    // Clears the default-value bit of isUpSell (parameter index 2)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    itemDiscountAmount = doubleAdapter.fromJson(reader)
                }
                4 -> {
                    itemExtendedPrice = doubleAdapter.fromJson(reader)
                }
                5 -> {
                    itemSubTotalAmount = doubleAdapter.fromJson(reader)
                }
                6 -> {
                    itemTaxAmount = doubleAdapter.fromJson(reader)
                }
                7 -> {
                    itemTotalAmount = doubleAdapter.fromJson(reader)
                }
                8 -> {
                    itemUnitPrice = doubleAdapter.fromJson(reader)
                }
                9 -> {
                    menuItemId = stringAdapter.fromJson(reader)
                }
                10 -> {
                    menuItemName = stringAdapter.fromJson(reader)
                }
                11 -> {
                    quantity = integerAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 for an unknown key; both the name and its whole value,
                    // including any nested object, are consumed so the loop stays aligned with the
                    // next key.
                    reader.skipName(); reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Equality with -5 means isUpSell was read, so every value is known and the regular
        // constructor is called without reflection.
        if (mask == 0xFFFFFFFB.toInt()) {
            return NonFoodItem(
                nonFoodItemId = nonFoodItemId,
                isItemAvailable = isItemAvailable,
                isUpSell = isUpSell,
                itemDiscountAmount = itemDiscountAmount,
                itemExtendedPrice = itemExtendedPrice,
                itemSubTotalAmount = itemSubTotalAmount,
                itemTaxAmount = itemTaxAmount,
                itemTotalAmount = itemTotalAmount,
                itemUnitPrice = itemUnitPrice,
                menuItemId = menuItemId,
                menuItemName = menuItemName,
                quantity = quantity
            )
        }

        // isUpSell was absent: use the synthetic defaults constructor so the declared default applies
        val localConstructor: Constructor<NonFoodItem> = this.constructor
            ?: NonFoodItem::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructor = it }

        // The arguments follow the synthetic constructor: the twelve fields, then the mask, whose
        // set bit 2 makes Kotlin substitute the declared default false for isUpSell, then null for
        // the marker slot.
        return localConstructor.newInstance(
            nonFoodItemId,
            isItemAvailable,
            isUpSell,
            itemDiscountAmount,
            itemExtendedPrice,
            itemSubTotalAmount,
            itemTaxAmount,
            itemTotalAmount,
            itemUnitPrice,
            menuItemId,
            menuItemName,
            quantity,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: NonFoodItem?) {
        // A null input is rejected; wrapping the adapter with nullSafe() lets a null be written as
        // JSON null instead.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Null field values are passed to the delegates, and whether their keys appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("nonFoodItemId"); stringAdapter.toJson(writer, value.nonFoodItemId)
        writer.name("isItemAvailable"); booleanAdapter.toJson(writer, value.isItemAvailable)
        writer.name("isUpSell"); primitiveBooleanAdapter.toJson(writer, value.isUpSell)
        writer.name("itemDiscountAmount"); doubleAdapter.toJson(writer, value.itemDiscountAmount)
        writer.name("itemExtendedPrice"); doubleAdapter.toJson(writer, value.itemExtendedPrice)
        writer.name("itemSubTotalAmount"); doubleAdapter.toJson(writer, value.itemSubTotalAmount)
        writer.name("itemTaxAmount"); doubleAdapter.toJson(writer, value.itemTaxAmount)
        writer.name("itemTotalAmount"); doubleAdapter.toJson(writer, value.itemTotalAmount)
        writer.name("itemUnitPrice"); doubleAdapter.toJson(writer, value.itemUnitPrice)
        writer.name("menuItemId"); stringAdapter.toJson(writer, value.menuItemId)
        writer.name("menuItemName"); stringAdapter.toJson(writer, value.menuItemName)
        writer.name("quantity"); integerAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }
}
