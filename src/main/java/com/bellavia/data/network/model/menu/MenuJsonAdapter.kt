/*
 * Converts Menu objects to and from JSON with Moshi, handling a restaurant id and four item lists.
 * fromJson sends entrees to a VariationMenuItem list adapter and the other three lists to one
 * shared MenuItem list adapter, clearing one mask bit for each list key it finds. If all four
 * lists were present it calls Menu's constructor directly; otherwise it looks up, caches and calls
 * the synthetic constructor with the mask so that Menu fills in the missing lists with its
 * defaults. toJson writes the five keys in name-table order.
 */
package com.bellavia.data.network.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class MenuJsonAdapter(moshi: Moshi) : JsonAdapter<Menu>() {

    /**
     * This order fixes the selectName indices 0 to 4 that the branches in fromJson use.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "restaurantId",
        "entrees",
        "sides",
        "drinks",
        "nonFoodItems"
    )

    /**
     * restaurantId is nullable and has no mask bit, so an absent or null id simply stays null.
     */
    private val restaurantIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "restaurantId")

    private val entreesAdapter: JsonAdapter<List<VariationMenuItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, VariationMenuItem::class.java),
            emptySet(),
            "entrees"
        )

    /**
     * One adapter serves sides, drinks and nonFoodItems, since all three are lists of MenuItem.
     */
    private val menuItemListAdapter: JsonAdapter<List<MenuItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MenuItem::class.java),
            emptySet(),
            "sides"
        )

    /**
     * Filled on the first parse that needs defaults and reused afterwards.
     */
    @Volatile
    private var constructor: Constructor<Menu>? = null

    override fun fromJson(reader: JsonReader): Menu {
        reader.beginObject()
        var restaurantId: Int? = null
        var entrees: List<VariationMenuItem>? = null
        var sides: List<MenuItem>? = null
        var drinks: List<MenuItem>? = null
        var nonFoodItems: List<MenuItem>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            val selected = reader.selectName(options)
            when (selected) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> restaurantId = restaurantIdAdapter.fromJson(reader)
                1 -> {
                    // A present but null list is an error, while an absent one is left to Menu's
                    // default.
                    entrees = entreesAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("entrees", "entrees", reader)
                    // Bits 1 to 4 match the constructor parameters entrees, sides, drinks and
                    // nonFoodItems; bit 0, restaurantId, is never cleared.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    sides = menuItemListAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("sides", "sides", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    drinks = menuItemListAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("drinks", "drinks", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    nonFoodItems = menuItemListAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("nonFoodItems", "nonFoodItems", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFE1 has bits 1 to 4 cleared, meaning every list key appeared with a non-null
        // value, which also lets the casts below succeed. For example, JSON without drinks ends
        // with mask 0xFFFFFFE9, bit 3 still set, and goes to the synthetic constructor.
        if (mask == 0xFFFFFFE1.toInt()) {
            return Menu(
                restaurantId,
                entrees as List<VariationMenuItem>,
                sides as List<MenuItem>,
                drinks as List<MenuItem>,
                nonFoodItems as List<MenuItem>
            )
        }

        // Some defaults are needed: use the synthetic constructor with the mask
        var localConstructor = constructor
        if (localConstructor == null) {
            // The parameter types must match Menu's declaration: the int slot takes the mask and
            // the last slot takes the marker class.
            localConstructor = Menu::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType!!,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructor = localConstructor
        }

        // Absent lists are passed as null, and their still-set mask bits tell Menu to substitute
        // its defaults.
        return localConstructor.newInstance(
            restaurantId,
            entrees,
            sides,
            drinks,
            nonFoodItems,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Menu?) {
        // Writing a nullable Menu requires wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written, nulls included, and whether null ones appear in the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("restaurantId")
        restaurantIdAdapter.toJson(writer, value.restaurantId)
        writer.name("entrees")
        entreesAdapter.toJson(writer, value.entrees)
        writer.name("sides")
        menuItemListAdapter.toJson(writer, value.sides)
        writer.name("drinks")
        menuItemListAdapter.toJson(writer, value.drinks)
        writer.name("nonFoodItems")
        menuItemListAdapter.toJson(writer, value.nonFoodItems)
        writer.endObject()
    }

    override fun toString(): String {
        // The 26 passed here equals the length of the label.
        return ViewUtils2.newBuilderWith(26, "GeneratedJsonAdapter(Menu)")
    }
}
