/*
 * Converts between JSON objects and OnlineOrdering values with Moshi, using separate adapters for
 * booleans, the nullable string and the boxed Int. fromJson clears mask bits only for the five
 * boolean keys, since only those fields have defaults. It uses the plain constructor when all five
 * were read, and otherwise a defaults constructor found by reflection and cached in a volatile
 * field. toJson always writes all seven keys in a fixed order.
 */
package com.bellavia.data.network.model.restaurant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class OnlineOrderingJsonAdapter(moshi: Moshi) : JsonAdapter<OnlineOrdering>() {
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "onlineOrderingBulkOrdersAccepted"
    )
    /**
     * Values from this adapter and from the Int adapter are stored without a null check, which
     * matches the nullable properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "onlineOrderingDotComSearchEnabled"
    )
    /**
     * javaObjectType requests the boxed Integer adapter, so the value can be null.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "restaurantTerminalSiteId"
    )
    /**
     * Set on the first fromJson call that needs defaults; concurrent calls may each do the lookup,
     * which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<OnlineOrdering>? = null
    /**
     * selectName returns indexes in this order, and index n maps to mask bit 1 shl n.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "onlineOrderingBulkOrdersAccepted",
        "onlineOrderingCreditCardsAccepted",
        "onlineOrderingDotComSearchEnabled",
        "onlineOrderingEnabled",
        "onlineOrderingGiftCardsAccepted",
        "onlineOrderingTaxAssessed",
        "restaurantTerminalSiteId"
    )

    override fun fromJson(reader: JsonReader): OnlineOrdering {
        reader.beginObject()
        var bulkOrdersAccepted = false
        var creditCardsAccepted = false
        var dotComSearchEnabled: String? = null
        var onlineOrderingEnabled = false
        var giftCardsAccepted = false
        var taxAssessed = false
        var terminalSiteId: Int? = null
        // Starts with all bits set, and bits 0x4 and 0x40 are never cleared. Clearing 0x1, 0x2,
        // 0x8, 0x10 and 0x20, which sum to 0x3B or 59, gives -1 - 59 = -60, the value tested
        // below.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName did not consume the unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null from the boolean adapter throws unexpectedNull, naming the property
                    // and the key. A repeated key overwrites the value and clears the same bit
                    // again.
                    bulkOrdersAccepted = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("onlineOrderingBulkOrdersAccepted", "onlineOrderingBulkOrdersAccepted", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    creditCardsAccepted = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("onlineOrderingCreditCardsAccepted", "onlineOrderingCreditCardsAccepted", reader)
                    mask = mask and 0x2.inv()
                }
                // A missing key leaves null here, and the constructor receives that null
                // unchanged.
                2 -> dotComSearchEnabled = stringAdapter.fromJson(reader)
                3 -> {
                    onlineOrderingEnabled = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("onlineOrderingEnabled", "onlineOrderingEnabled", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    giftCardsAccepted = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("onlineOrderingGiftCardsAccepted", "onlineOrderingGiftCardsAccepted", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    taxAssessed = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("onlineOrderingTaxAssessed", "onlineOrderingTaxAssessed", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> terminalSiteId = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Every field with a default was read: no defaults needed
        if (mask == -60) {
            return OnlineOrdering(
                bulkOrdersAccepted,
                creditCardsAccepted,
                dotComSearchEnabled,
                onlineOrderingEnabled,
                giftCardsAccepted,
                taxAssessed,
                terminalSiteId
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // The parameter types must mirror the primary constructor: Integer::class.java for
                // the Int? slot, Integer.TYPE for the mask, and then the marker class.
                constructor = OnlineOrdering::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Integer::class.java,
                    Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )!!
                constructorRef = constructor
            }
            // Set bits mark the parameters that take their defaults. For example, if only
            // onlineOrderingEnabled is absent, bit 0x8 stays set and the mask is -60 or 0x8, which
            // is -52. That flag then defaults, while the other values, the string and the id come
            // from the JSON.
            return constructor.newInstance(
                bulkOrdersAccepted,
                creditCardsAccepted,
                dotComSearchEnabled,
                onlineOrderingEnabled,
                giftCardsAccepted,
                taxAssessed,
                terminalSiteId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OnlineOrdering?) {
        // Accepts non-null values only; writing a null requires wrapping this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onlineOrderingBulkOrdersAccepted")
        booleanAdapter.toJson(writer, value.onlineOrderingBulkOrdersAccepted)
        writer.name("onlineOrderingCreditCardsAccepted")
        booleanAdapter.toJson(writer, value.onlineOrderingCreditCardsAccepted)
        writer.name("onlineOrderingDotComSearchEnabled")
        stringAdapter.toJson(writer, value.onlineOrderingDotComSearchEnabled)
        writer.name("onlineOrderingEnabled")
        booleanAdapter.toJson(writer, value.onlineOrderingEnabled)
        writer.name("onlineOrderingGiftCardsAccepted")
        booleanAdapter.toJson(writer, value.onlineOrderingGiftCardsAccepted)
        writer.name("onlineOrderingTaxAssessed")
        booleanAdapter.toJson(writer, value.onlineOrderingTaxAssessed)
        writer.name("restaurantTerminalSiteId")
        integerAdapter.toJson(writer, value.restaurantTerminalSiteId)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 equals the length of the label string.
        return ViewUtils2.newBuilderWith(36, "GeneratedJsonAdapter(OnlineOrdering)")
    }
}
