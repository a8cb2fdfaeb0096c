/*
 * Reads and writes MenuItem JSON objects field by field, using Moshi's lower-level reader and
 * writer. fromJson matches each key against a fixed name table, hands the value to a delegate
 * adapter for its type, and records in a bit mask whether isItemAvailable, the one defaulted
 * parameter, appeared. When it did, the plain constructor is called; otherwise a synthetic
 * constructor, found by reflection, receives the mask so MenuItem supplies its own default. toJson
 * emits the twelve keys in the same order as the name table.
 */
package com.bellavia.data.network.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class MenuItemJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItem>() {
    /**
     * Each name's position in this table is the index selectName returns, so the when branches in
     * fromJson depend on this exact order; inserting or reordering a name means renumbering those
     * branches.
     */
    private val options = JsonReaderOptions.of(
        "itemId", "itemCategory", "itemType", "itemName", "posId",
        "unitPrice", "unitDeliveryPrice", "unitCount", "maxQuantity",
        "eligibleForDelivery", "isUniversal", "isItemAvailable"
    )
    /**
     * Like stringAdapter, this delegate returns null for a JSON null, so fromJson has to reject
     * that itself because itemId is required.
     */
    private val itemIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "itemId")
    /**
     * Shared by itemCategory, itemType and itemName, so the field name given here does not limit
     * which key it reads.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "itemCategory")
    /**
     * Boxed Int type, so a JSON null yields a null posId or unitCount instead of an error.
     */
    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "posId")
    /**
     * Shared by unitPrice, unitDeliveryPrice and maxQuantity, all nullable.
     */
    private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "unitPrice")
    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "eligibleForDelivery")
    /**
     * Serves only the non-null isItemAvailable parameter; the elvis after its read in fromJson
     * turns a null result into an error.
     */
    private val primitiveBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isItemAvailable")

    @Volatile
    private var constructor: Constructor<MenuItem>? = null

    override fun fromJson(reader: JsonReader): MenuItem {
        reader.beginObject()
        var itemId: String? = null
        var itemCategory: String? = null
        var itemType: String? = null
        var itemName: String? = null
        var posId: Int? = null
        var unitPrice: Double? = null
        var unitDeliveryPrice: Double? = null
        var unitCount: Int? = null
        var maxQuantity: Double? = null
        var eligibleForDelivery: Boolean? = null
        var isUniversal: Boolean? = null
        // Starts as false only to fill the slot: the mask, not this value, decides whether
        // MenuItem's own default replaces it.
        var isItemAvailable = false
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1

        // The mask starts at -1, with every bit set, so each defaulted parameter counts as absent
        // until its key is read.
        while (reader.hasNext()) {
            // Indices follow the options table, and -1 means the key is not in it.
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null itemId fails here with unexpectedNull, while an absent
                    // one is caught after the loop with missingProperty.
                    itemId = itemIdAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("itemId", "itemId", reader)
                }
                // Optional fields accept a JSON null and stay null, which gives the same result as
                // an absent key.
                1 -> itemCategory = stringAdapter.fromJson(reader)
                2 -> {
                    itemType = stringAdapter.fromJson(reader)
                }
                3 -> itemName = stringAdapter.fromJson(reader)
                4 -> posId = integerAdapter.fromJson(reader)
                5 -> unitPrice = doubleAdapter.fromJson(reader)
                6 -> unitDeliveryPrice = doubleAdapter.fromJson(reader)
                7 -> unitCount = integerAdapter.fromJson(reader)
                8 -> maxQuantity = doubleAdapter.fromJson(reader)
                9 -> eligibleForDelivery = booleanAdapter.fromJson(reader)
                10 -> isUniversal = booleanAdapter.fromJson(reader)
                11 -> {
                    isItemAvailable = primitiveBooleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("isItemAvailable", "isItemAvailable", reader)
                    // Clears bit 11 (0x800), which belongs to the twelfth constructor parameter,
                    // index 11, isItemAvailable.
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested structures
                    // included, so extra fields don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This is equal only when bit 11 alone was cleared, meaning isItemAvailable was in the
        // JSON and no default is needed. For example, a payload without isItemAvailable leaves
        // mask at -1 and takes the else branch.
        if (mask == 0xFFFFF7FF.toInt()) {
            return MenuItem(
                itemId ?: throw JsonUtil.missingProperty("itemId", "itemId", reader),
                itemCategory,
                itemType,
                itemName,
                posId,
                unitPrice,
                unitDeliveryPrice,
                unitCount,
                maxQuantity,
                eligibleForDelivery,
                isUniversal,
                isItemAvailable
            )
        } else {
            // Some defaults are needed: use the synthetic constructor with the mask
            var con = constructor
            if (con == null) {
                // The synthetic constructor takes the twelve parameters, then an int mask, then a
                // marker argument; the types must match MenuItem's declaration exactly or
                // getDeclaredConstructor throws NoSuchMethodException.
                con = MenuItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    Double::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructor = con
            }

            // Passes false for isItemAvailable with bit 11 still set, so MenuItem's declared
            // default is used instead; the trailing null fills the marker slot.
            return con.newInstance(
                itemId ?: throw JsonUtil.missingProperty("itemId", "itemId", reader),
                itemCategory,
                itemType,
                itemName,
                posId,
                unitPrice,
                unitDeliveryPrice,
                unitCount,
                maxQuantity,
                eligibleForDelivery,
                isUniversal,
                isItemAvailable,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MenuItem?) {
        // Null values are rejected here, so writing a nullable MenuItem needs this adapter wrapped
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields are also passed to their delegates; whether the key is then emitted
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("itemId")
        itemIdAdapter.toJson(writer, value.itemId)

        writer.name("itemCategory")
        stringAdapter.toJson(writer, value.itemCategory)

        writer.name("itemType")
        stringAdapter.toJson(writer, value.itemType)

        writer.name("itemName")
        stringAdapter.toJson(writer, value.itemName)

        writer.name("posId")
        integerAdapter.toJson(writer, value.posId)

        writer.name("unitPrice")
        doubleAdapter.toJson(writer, value.unitPrice)

        writer.name("unitDeliveryPrice")
        doubleAdapter.toJson(writer, value.unitDeliveryPrice)

        writer.name("unitCount")
        integerAdapter.toJson(writer, value.unitCount)

        writer.name("maxQuantity")
        doubleAdapter.toJson(writer, value.maxQuantity)

        writer.name("eligibleForDelivery")
        booleanAdapter.toJson(writer, value.eligibleForDelivery)

        writer.name("isUniversal")
        booleanAdapter.toJson(writer, value.isUniversal)

        writer.name("isItemAvailable")
        primitiveBooleanAdapter.toJson(writer, value.isItemAvailable)

        writer.endObject()
    }

    override fun toString(): String {
        // The 30 passed here equals the length of the label string.
        return ViewUtils2.newBuilderWith(30, "GeneratedJsonAdapter(MenuItem)")
    }
}
