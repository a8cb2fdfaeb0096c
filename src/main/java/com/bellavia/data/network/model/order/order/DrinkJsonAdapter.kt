/*
 * Converts Drink objects to and from JSON objects keyed by the property names. Reading matches
 * each key against a prebuilt option list, hands the value to one of five type-specific delegate
 * adapters and keeps the results in locals. When isUpSell was present, the Drink is built through
 * its primary constructor. Otherwise it goes through the Kotlin default-arguments constructor,
 * found by reflection and cached, so that isUpSell falls back to false. Writing walks the
 * properties in declaration order.
 */
package com.bellavia.data.network.model.order.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import com.bellavia.HashUtils
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class DrinkJsonAdapter : JsonAdapter<Drink> {

    /**
     * Builds the key list and the delegate adapters once per adapter instance. The option indices
     * 0..12 must stay in the same order as the branches of fromJson, so inserting a key here means
     * renumbering those branches.
     */
    constructor(moshi: Moshi) : super() {
        options = JsonReaderOptions.of(
            "drinkId",
            "isItemAvailable",
            "isUpSell",
            "itemDiscountAmount",
            "itemExtendedPrice",
            "itemSubTotalAmount",
            "itemTaxAmount",
            "itemTotalAmount",
            "itemUnitPrice",
            "menuItemId",
            "menuItemName",
            "preconfiguredItemName",
            "quantity"
        )
        // One empty annotation set is shared by every lookup, so each delegate is Moshi's plain
        // adapter for its type.
        val emptySet: Set<Nothing> = emptySet()
        stringAdapter = moshi.adapter(String::class.java, emptySet, "drinkId")
        nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet, "isItemAvailable")
        // The primitive type is requested because isUpSell is a non-null Boolean, unlike
        // isItemAvailable above, which uses the boxed type.
        booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet, "isUpSell")
        nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet, "itemDiscountAmount")
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet, "quantity")
    }

    /**
     * A key that appears twice keeps the last value read. A key not in options is skipped, so
     * extra server fields do not fail parsing. Any property whose key never appears stays null, or
     * false for isUpSell.
     */
    override fun fromJson(reader: JsonReader): Drink {
        var isUpSell = false
        reader.beginObject()
        // Bit i set means parameter i should take its default. -1 has all bits set, while -5
        // (binary ...11111011) clears only bit 2, the position of isUpSell. The synthetic
        // constructor ignores bits for parameters that have no default.
        var mask = -1
        var drinkId: String? = null
        var isItemAvailable: Boolean? = null
        var itemDiscountAmount: Double? = null
        var itemExtendedPrice: Double? = null
        var itemSubTotalAmount: Double? = null
        var itemTaxAmount: Double? = null
        var itemTotalAmount: Double? = null
        var itemUnitPrice: Double? = null
        var menuItemId: String? = null
        var menuItemName: String? = null
        var preconfiguredItemName: String? = null
        var quantity: Int? = null
        while (reader.hasNext()) {
            // selectName returns the index of a matched key in options, for example 6 for
            // "itemTaxAmount", or -1 when nothing matches.
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> drinkId = stringAdapter.fromJson(reader)
                1 -> isItemAvailable = nullableBooleanAdapter.fromJson(reader)
                2 -> {
                    // A JSON null for isUpSell is rejected with unexpectedNull instead of falling
                    // back to the default, since the property cannot hold null.
                    isUpSell = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "isUpSell",
                        "isUpSell",
                        reader
                    )
                    // clear the bit of isUpSell so its default value is not applied
                    mask = -5
                }
                3 -> itemDiscountAmount = nullableDoubleAdapter.fromJson(reader)
                4 -> itemExtendedPrice = nullableDoubleAdapter.fromJson(reader)
                5 -> itemSubTotalAmount = nullableDoubleAdapter.fromJson(reader)
                6 -> itemTaxAmount = nullableDoubleAdapter.fromJson(reader)
                7 -> itemTotalAmount = nullableDoubleAdapter.fromJson(reader)
                8 -> itemUnitPrice = nullableDoubleAdapter.fromJson(reader)
                9 -> menuItemId = stringAdapter.fromJson(reader)
                10 -> menuItemName = stringAdapter.fromJson(reader)
                11 -> preconfiguredItemName = stringAdapter.fromJson(reader)
                12 -> quantity = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The direct constructor is usable only when isUpSell was read, because it cannot ask for
        // the default of an omitted argument.
        if (mask == -5) {
            return Drink(
                drinkId,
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
                preconfiguredItemName,
                quantity
            )
        }
        // isUpSell was absent: use the synthetic constructor that applies the default value
        val constructor = constructorRef ?: Drink::class.java.getDeclaredConstructor(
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
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            // The constructor is cached in a volatile field so later parses skip the reflective
            // lookup. If two threads miss the cache together, each stores an equal constructor and
            // the race only costs a repeated lookup.
            constructorRef = it
        }
        // The arguments follow the parameter types listed above: the thirteen values, then the
        // mask, then null for the marker slot. Here the mask is -1, so isUpSell gets its default
        // and the placeholder false is discarded.
        return constructor.newInstance(
            drinkId,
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
            preconfiguredItemName,
            quantity,
            mask,
            null
        )
    }

    /**
     * A null Drink throws instead of being written as JSON null. Callers that need null output
     * must use the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: Drink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("drinkId")
        stringAdapter.toJson(writer, value.drinkId)
        writer.name("isItemAvailable")
        nullableBooleanAdapter.toJson(writer, value.isItemAvailable)
        writer.name("isUpSell")
        HashUtils.u(value.isUpSell, booleanAdapter, writer, "itemDiscountAmount")
        nullableDoubleAdapter.toJson(writer, value.itemDiscountAmount)
        writer.name("itemExtendedPrice")
        nullableDoubleAdapter.toJson(writer, value.itemExtendedPrice)
        writer.name("itemSubTotalAmount")
        nullableDoubleAdapter.toJson(writer, value.itemSubTotalAmount)
        writer.name("itemTaxAmount")
        nullableDoubleAdapter.toJson(writer, value.itemTaxAmount)
        writer.name("itemTotalAmount")
        nullableDoubleAdapter.toJson(writer, value.itemTotalAmount)
        writer.name("itemUnitPrice")
        nullableDoubleAdapter.toJson(writer, value.itemUnitPrice)
        writer.name("menuItemId")
        stringAdapter.toJson(writer, value.menuItemId)
        writer.name("menuItemName")
        stringAdapter.toJson(writer, value.menuItemName)
        writer.name("preconfiguredItemName")
        stringAdapter.toJson(writer, value.preconfiguredItemName)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }

    override fun toString(): String {
        return ViewUtils2.f(27, "GeneratedJsonAdapter(Drink)")
    }

    /**
     * Set by fromJson on the first object that lacks isUpSell, and null until then.
     */
    @Volatile
    private var constructorRef: Constructor<Drink>? = null

    private val stringAdapter: JsonAdapter<String>

    private val nullableBooleanAdapter: JsonAdapter<Boolean>

    private val booleanAdapter: JsonAdapter<Boolean>

    private val nullableDoubleAdapter: JsonAdapter<Double>

    private val nullableIntAdapter: JsonAdapter<Int>

    /**
     * Holds the keys in the index order that fromJson switches on.
     */
    private val options: JsonReaderOptions
}
