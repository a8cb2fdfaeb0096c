/*
 * Converts Side to and from JSON with Moshi, matching keys by their position in a fixed options
 * table. Each value is handed to a shared Boolean, Double, String or Int adapter taken from the
 * Moshi instance. fromJson gathers the fields into locals and records in a bit mask which of the
 * two defaulted flags were present. It then builds Side through the primary constructor, or
 * through a default-filling constructor found by reflection and cached after first use. toJson
 * writes all thirteen keys in a fixed order and rejects a null Side.
 */
package com.bellavia.data.network.model.order.order

import com.bellavia.HashUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class SideJsonAdapter(moshi: Moshi) : JsonAdapter<Side>() {
    /**
     * Holds the reflected constructor once it has been found, and volatile makes a stored value
     * visible to other threads. Two racing first calls may both look it up, which only repeats
     * work.
     */
    @Volatile
    private var constructorRef: Constructor<Side>? = null

    /**
     * Each name's index here is the case number that selectName returns in fromJson, so this order
     * must match the when branches. Index 2 is the JSON key itemDiscountApplied.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "isItemAvailable",
        "isUpSell",
        "itemDiscountApplied",
        "itemExtendedPrice",
        "itemSubTotalAmount",
        "itemTaxAmount",
        "itemTotalAmount",
        "itemUnitPrice",
        "menuItemId",
        "menuItemName",
        "preconfiguredItemName",
        "quantity",
        "sideId"
    )

    /**
     * There is one adapter per value type, shared by every field of that type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isItemAvailable"
    )

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "itemDiscountAmount"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "menuItemId"
    )

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "quantity"
    )

    override fun toString(): String {
        return ViewUtils2.newBuilderWith(26, "GeneratedJsonAdapter(Side)")
    }

    override fun fromJson(reader: JsonReader): Side {
        var isItemAvailable: Boolean = false
        reader.beginObject()
        // All bits start set. A present isItemAvailable clears bit 0 and a present isUpSell clears
        // bit 1. Any bit still set later tells the default-filling constructor to use that
        // parameter's default.
        var mask = -1
        // This starts as false, because that is the value isItemAvailable holds at this point.
        var isUpSell: Boolean = isItemAvailable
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
        var sideId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for either flag throws instead of falling back to the default,
                    // because only a missing key gets the default. A repeated key overwrites the
                    // earlier value.
                    isItemAvailable = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "isItemAvailable",
                            "isItemAvailable",
                            reader
                        )
                    mask = mask and 1.inv()
                }
                1 -> {
                    isUpSell = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("isUpSell", "isUpSell", reader)
                    mask = mask and 2.inv()
                }
                // Nullable fields accept JSON null and stay null when their key is absent, so they
                // need no mask bit.
                2 -> itemDiscountAmount = doubleAdapter.fromJson(reader)
                3 -> itemExtendedPrice = doubleAdapter.fromJson(reader)
                4 -> itemSubTotalAmount = doubleAdapter.fromJson(reader)
                5 -> itemTaxAmount = doubleAdapter.fromJson(reader)
                6 -> itemTotalAmount = doubleAdapter.fromJson(reader)
                7 -> itemUnitPrice = doubleAdapter.fromJson(reader)
                8 -> menuItemId = stringAdapter.fromJson(reader)
                9 -> menuItemName = stringAdapter.fromJson(reader)
                10 -> preconfiguredItemName = stringAdapter.fromJson(reader)
                11 -> quantity = integerAdapter.fromJson(reader)
                12 -> sideId = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -4: both default-valued fields were present in the JSON
        if (mask == -4) {
            return Side(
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
                sideId
            )
        }
        // Otherwise use the synthetic constructor that fills in defaults according to the mask
        var constructor = this.constructorRef
        // For example, JSON with only isUpSell gives a mask of -1 and not 2, which is -3. Bit 0
        // stays set, so isItemAvailable takes its default of false.
        if (constructor == null) {
            // The parameter list mirrors Side's thirteen properties, followed by an int mask and
            // the marker type, which is the shape Kotlin gives the synthetic constructor. Any
            // change to Side's properties needs the same change here.
            constructor = Side::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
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
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }
        // The trailing null fills the marker parameter, which only serves to make the signature
        // distinct.
        return constructor!!.newInstance(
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
            sideId,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Side?) {
        // Writing a null is left to a nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Only one name call comes before the next three writes. The keys isUpSell and
        // itemDiscountApplied are passed to HashUtils.writeField along with the flag values, so
        // these lines must keep this order.
        writer.name("isItemAvailable")
        HashUtils.writeField(value_.isItemAvailable, booleanAdapter, writer, "isUpSell")
        HashUtils.writeField(value_.isUpSell, booleanAdapter, writer, "itemDiscountApplied")
        doubleAdapter.toJson(writer, value_.itemDiscountAmount)
        writer.name("itemExtendedPrice")
        doubleAdapter.toJson(writer, value_.itemExtendedPrice)
        writer.name("itemSubTotalAmount")
        doubleAdapter.toJson(writer, value_.itemSubTotalAmount)
        writer.name("itemTaxAmount")
        doubleAdapter.toJson(writer, value_.itemTaxAmount)
        writer.name("itemTotalAmount")
        doubleAdapter.toJson(writer, value_.itemTotalAmount)
        writer.name("itemUnitPrice")
        doubleAdapter.toJson(writer, value_.itemUnitPrice)
        writer.name("menuItemId")
        stringAdapter.toJson(writer, value_.menuItemId)
        writer.name("menuItemName")
        stringAdapter.toJson(writer, value_.menuItemName)
        writer.name("preconfiguredItemName")
        stringAdapter.toJson(writer, value_.preconfiguredItemName)
        writer.name("quantity")
        integerAdapter.toJson(writer, value_.quantity)
        writer.name("sideId")
        stringAdapter.toJson(writer, value_.sideId)
        writer.endObject()
    }
}
