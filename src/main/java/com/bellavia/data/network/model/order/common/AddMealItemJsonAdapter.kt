/*
 * Converts AddMealItem to and from a three-key JSON object, delegating each value to an adapter
 * taken from Moshi at construction. fromJson collects fields into nullable locals. It then calls
 * the plain constructor when isUpSell was read, or Kotlin's synthetic default-argument constructor
 * when it was not; that constructor is looked up by reflection and cached.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddMealItemJsonAdapter(moshi: Moshi) : JsonAdapter<AddMealItem>() {
    /**
     * Positions here are the branch numbers in fromJson: 0 menuItemId, 1 quantity, 2 isUpSell.
     */
    private val options: Options = Options.of("menuItemId", "quantity", "isUpSell")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "menuItemId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "quantity")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isUpSell")

    /**
     * Set on the first fromJson call that lacks isUpSell; concurrent first calls may each do the
     * reflective lookup, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<AddMealItem>? = null

    override fun fromJson(reader: JsonReader): AddMealItem {
        var menuItemId: String? = null
        var intValue: Int? = null
        var boolValue: Boolean? = false
        // A set bit tells the synthetic constructor to use that parameter's default; -1 sets every
        // bit.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    menuItemId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("menuItemId", "menuItemId", reader)
                }

                1 -> {
                    intValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                }

                2 -> {
                    boolValue = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isUpSell", "isUpSell", reader)
                    // Marks the defaulted isUpSell parameter as supplied.
                    mask = -5
                }
            }
        }

        reader.endObject()

        // -5 is -1 with bit 2 cleared, the bit for the third parameter, so isUpSell was read and
        // boolValue is non-null.
        if (mask == -5) {
            return AddMealItem(
                menuItemId = menuItemId ?: throw Util.missingProperty("menuItemId", "menuItemId", reader),
                quantity = intValue ?: throw Util.missingProperty("quantity", "quantity", reader),
                isUpSell = boolValue!!,
            )
        }

        // Signature of the synthetic constructor: the three properties, then the Int mask and the
        // marker type.
        val ctor = constructorRef ?: AddMealItem::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // With mask -1 the isUpSell bit is set, so the passed false is replaced by the declared
        // default; an absent menuItemId or quantity still throws.
        return ctor.newInstance(
            menuItemId ?: throw Util.missingProperty("menuItemId", "menuItemId", reader),
            intValue ?: throw Util.missingProperty("quantity", "quantity", reader),
            boolValue,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddMealItem?) {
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
     * Capacity 33 is the length of GeneratedJsonAdapter(AddMealItem): 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AddMealItem").append(')')
    }
}
