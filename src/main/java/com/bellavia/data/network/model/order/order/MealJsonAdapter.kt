/*
 * Converts Meal to and from JSON with Moshi by matching each key to a fixed option index and
 * delegating each value to a per-type adapter. fromJson fills locals, clearing a bit in an int
 * mask for each defaulted field it finds. If all six defaulted fields were present it calls Meal's
 * primary constructor. Otherwise it passes the mask to the Kotlin defaults constructor, found
 * reflectively and cached after first use. toJson writes all sixteen keys in declaration order.
 * Any change to Meal's fields must be mirrored in options, both branches of fromJson, the
 * reflective signature and toJson.
 */
package com.bellavia.data.network.model.order.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class MealJsonAdapter(moshi: Moshi) : JsonAdapter<Meal>() {
    @Volatile
    private var constructorRef: Constructor<Meal>? = null
    private val options: JsonReaderOptions
    private val drinksAdapter: JsonAdapter<List<Drink>>
    private val entreesAdapter: JsonAdapter<List<Entree>>
    private val booleanAdapter: JsonAdapter<Boolean>
    /**
     * One nullable Double adapter serves all six amount fields, and one nullable String adapter
     * serves all four id and name fields.
     */
    private val doubleAdapter: JsonAdapter<Double?>
    private val stringAdapter: JsonAdapter<String?>
    private val sidesAdapter: JsonAdapter<List<Side>>

    /**
     * A key may appear in any order or not at all. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Meal {
        var drinks: List<Drink>? = null
        var entrees: List<Entree>? = null
        var isHostMeal: Boolean = false
        var isMealAvailable: Boolean = false
        var mealDiscountAmount: Double? = null
        var mealExtendedPrice: Double? = null
        var mealId: String? = null
        var mealName: String? = null
        var mealSubTotalAmount: Double? = null
        var mealTaxAmount: Double? = null
        var mealTotalAmount: Double? = null
        var mealUnitPrice: Double? = null
        var preconfiguredMealId: String? = null
        var preconfiguredMealName: String? = null
        var sides: List<Side>? = null
        var wasMealModified: Boolean = false
        // A cleared bit marks a defaulted field that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their value, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a non-null list or boolean throws instead of
                    // falling back to the default. Only an absent key gets the default.
                    drinks = drinksAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("drinks", "drinks", reader)
                    // Bit positions match constructor parameter positions: drinks is bit 0 (1),
                    // entrees bit 1 (2), isHostMeal bit 2 (4), isMealAvailable bit 3 (8), sides
                    // bit 14 (0x4000) and wasMealModified bit 15 (0x8000).
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    entrees = entreesAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("entrees", "entrees", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    isHostMeal = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("isHostMeal", "isHostMeal", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    isMealAvailable = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("isMealAvailable", "isMealAvailable", reader)
                    mask0 = mask0 and 8.inv()
                }

                // The nullable fields never touch the mask: they have no default, so a missing key
                // and a JSON null both leave the local as null.
                4 -> mealDiscountAmount = doubleAdapter.fromJson(reader)
                5 -> mealExtendedPrice = doubleAdapter.fromJson(reader)
                6 -> mealId = stringAdapter.fromJson(reader)
                7 -> mealName = stringAdapter.fromJson(reader)
                8 -> mealSubTotalAmount = doubleAdapter.fromJson(reader)
                9 -> mealTaxAmount = doubleAdapter.fromJson(reader)
                10 -> mealTotalAmount = doubleAdapter.fromJson(reader)
                11 -> mealUnitPrice = doubleAdapter.fromJson(reader)
                12 -> preconfiguredMealId = stringAdapter.fromJson(reader)
                13 -> preconfiguredMealName = stringAdapter.fromJson(reader)
                14 -> {
                    sides = sidesAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("sides", "sides", reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    wasMealModified = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("wasMealModified", "wasMealModified", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
            }
        }

        reader.endObject()
        // All defaulted fields were present, so the primary constructor can be used directly
        if (mask0 == -49168) {
            // -49168 is -1 with bits 0 to 3, 14 and 15 cleared (0xC00F is 49167), so all six
            // defaulted keys were read. Because each one was checked for null, the list casts
            // cannot fail here.
            return Meal(
                drinks as List<Drink>,
                entrees as List<Entree>,
                isHostMeal,
                isMealAvailable,
                mealDiscountAmount,
                mealExtendedPrice,
                mealId,
                mealName,
                mealSubTotalAmount,
                mealTaxAmount,
                mealTotalAmount,
                mealUnitPrice,
                preconfiguredMealId,
                preconfiguredMealName,
                sides as List<Side>,
                wasMealModified
            )
        }

        // Otherwise go through the synthetic defaults constructor with the mask
        val localConstructor: Constructor<Meal> = this.constructorRef
            ?: Meal::class.java.getDeclaredConstructor(
                MutableList::class.java,
                MutableList::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                MutableList::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: JSON containing only "drinks" and "isHostMeal" gives a mask of -1 with bits 0
        // and 2 cleared, which is -6. The defaults constructor then uses the parsed drinks and
        // isHostMeal, and substitutes defaults wherever a bit is still set, so the null locals for
        // entrees and sides are replaced. The reflective signature is Meal's sixteen parameters,
        // then the int mask, then the marker type, which receives the trailing null.
        return localConstructor.newInstance(
            drinks,
            entrees,
            isHostMeal,
            isMealAvailable,
            mealDiscountAmount,
            mealExtendedPrice,
            mealId,
            mealName,
            mealSubTotalAmount,
            mealTaxAmount,
            mealTotalAmount,
            mealUnitPrice,
            preconfiguredMealId,
            preconfiguredMealName,
            sides,
            wasMealModified,
            mask0,
            null
        )
    }

    /**
     * A null Meal is rejected. Callers that need to write null must use a nullSafe wrapper of this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Meal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Keys are written in declaration order. Nullable fields are passed to their adapters
            // as-is, so a null amount or id is handed to the writer rather than skipped here.
            writer.beginObject()
            writer.name("drinks")
            drinksAdapter.toJson(writer, value_.drinks)
            writer.name("entrees")
            entreesAdapter.toJson(writer, value_.entrees)
            writer.name("isHostMeal")
            booleanAdapter.toJson(writer, value_.isHostMeal)
            writer.name("isMealAvailable")
            booleanAdapter.toJson(writer, value_.isMealAvailable)
            writer.name("mealDiscountAmount")
            doubleAdapter.toJson(writer, value_.mealDiscountAmount)
            writer.name("mealExtendedPrice")
            doubleAdapter.toJson(writer, value_.mealExtendedPrice)
            writer.name("mealId")
            stringAdapter.toJson(writer, value_.mealId)
            writer.name("mealName")
            stringAdapter.toJson(writer, value_.mealName)
            writer.name("mealSubTotalAmount")
            doubleAdapter.toJson(writer, value_.mealSubTotalAmount)
            writer.name("mealTaxAmount")
            doubleAdapter.toJson(writer, value_.mealTaxAmount)
            writer.name("mealTotalAmount")
            doubleAdapter.toJson(writer, value_.mealTotalAmount)
            writer.name("mealUnitPrice")
            doubleAdapter.toJson(writer, value_.mealUnitPrice)
            writer.name("preconfiguredMealId")
            stringAdapter.toJson(writer, value_.preconfiguredMealId)
            writer.name("preconfiguredMealName")
            stringAdapter.toJson(writer, value_.preconfiguredMealName)
            writer.name("sides")
            sidesAdapter.toJson(writer, value_.sides)
            writer.name("wasMealModified")
            booleanAdapter.toJson(writer, value_.wasMealModified)
            writer.endObject()
        }
    }

    /**
     * Identifies this adapter by its target type when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Meal)"
    }

    init {
        // The position of each name is the index that selectName returns in fromJson, so
        // reordering this list remaps every branch of the when.
        options = JsonReaderOptions.of(
            "drinks",
            "entrees",
            "isHostMeal",
            "isMealAvailable",
            "mealDiscountAmount",
            "mealExtendedPrice",
            "mealId",
            "mealName",
            "mealSubTotalAmount",
            "mealTaxAmount",
            "mealTotalAmount",
            "mealUnitPrice",
            "preconfiguredMealId",
            "preconfiguredMealName",
            "sides",
            "wasMealModified"
        )
        // MutableList::class.java is java.util.List, the runtime type behind Kotlin's List, so
        // this looks up an adapter for a list of Drink.
        drinksAdapter = moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Drink::class.java
            ), emptySet(), "drinks"
        )
        entreesAdapter = moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Entree::class.java
            ), emptySet(), "entrees"
        )
        // One boolean adapter is reused for all three boolean fields, even though its lookup is
        // labelled with "isHostMeal".
        booleanAdapter = moshi.adapter(
            Boolean::class.javaPrimitiveType, emptySet(), "isHostMeal"
        )
        doubleAdapter = moshi.adapter(
            Double::class.javaObjectType, emptySet(), "mealDiscountAmount"
        )
        stringAdapter = moshi.adapter(
            String::class.java, emptySet(), "mealId"
        )
        sidesAdapter = moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Side::class.java
            ), emptySet(), "sides"
        )
    }
}
