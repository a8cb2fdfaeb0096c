/*
 * Converts between JSON objects and Experience values with Moshi. fromJson reads seven boolean
 * keys through one shared boolean adapter and records which keys were present in a bitmask. When
 * all seven were read it calls the plain constructor. Otherwise it calls a defaults constructor,
 * found by reflection and cached in a volatile field. toJson always writes all seven keys in a
 * fixed order.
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

class ExperienceJsonAdapter(moshi: Moshi) : JsonAdapter<Experience>() {
    /**
     * One adapter for primitive booleans serves all seven fields; the trailing name only labels
     * the lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "curbsidePickupEnabled"
    )
    /**
     * Set on the first fromJson call that needs defaults; concurrent calls may each do the lookup,
     * which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<Experience>? = null
    /**
     * The order of these keys fixes the indexes that selectName returns. Indexes 5 and 6 are
     * crewTipPickupEnabled and crewTipDeliveryEnabled, which fill the differently named
     * pickupCrewTippingEnabled and deliveryCrewTippingEnabled properties.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "curbsidePickupEnabled",
        "diningRoomOpen",
        "digitalKitchen",
        "walkupWindowEnabled",
        "pickupInsideEnabled",
        "crewTipPickupEnabled",
        "crewTipDeliveryEnabled"
    )

    override fun fromJson(reader: JsonReader): Experience {
        reader.beginObject()
        var curbsidePickupEnabled = false
        var diningRoomOpen = false
        var digitalKitchen = false
        var walkupWindowEnabled = false
        var pickupInsideEnabled = false
        var pickupCrewTippingEnabled = false
        var deliveryCrewTippingEnabled = false
        // All bits start set, and reading key n clears bit n (0x1 through 0x40). If all seven keys
        // are read, -1 with its low seven bits cleared is 0xFFFFFF80, which is -128, the value
        // tested below.
        var mask = -1
        while (reader.hasNext()) {
            // On -1 selectName has not consumed the name, so the name must be skipped before its
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null from the adapter throws unexpectedNull, naming the property and the
                    // JSON key. A repeated key overwrites the earlier value and clears the same
                    // bit again.
                    curbsidePickupEnabled = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("curbsidePickupEnabled", "curbsidePickupEnabled", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    diningRoomOpen = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("diningRoomOpen", "diningRoomOpen", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    digitalKitchen = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("digitalKitchen", "digitalKitchen", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    walkupWindowEnabled = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("walkupWindowEnabled", "walkupWindowEnabled", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    pickupInsideEnabled = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("pickupInsideEnabled", "pickupInsideEnabled", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    pickupCrewTippingEnabled = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("pickupCrewTippingEnabled", "crewTipPickupEnabled", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    deliveryCrewTippingEnabled = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("deliveryCrewTippingEnabled", "crewTipDeliveryEnabled", reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read: no defaults needed
        if (mask == -128) {
            return Experience(
                curbsidePickupEnabled,
                diningRoomOpen,
                digitalKitchen,
                walkupWindowEnabled,
                pickupInsideEnabled,
                pickupCrewTippingEnabled,
                deliveryCrewTippingEnabled
            )
        } else {
            var constructor = constructorRef
            if (constructor == null) {
                // Looks up Kotlin's defaults constructor, which takes the seven booleans, an int
                // mask and the marker class. The lookup fails if Experience's primary constructor
                // stops matching this list.
                constructor = Experience::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )!!
                constructorRef = constructor
            }
            // Bits that are still set mark the parameters that take their declared defaults. For
            // example, if only curbsidePickupEnabled is absent, the mask is -128 or 0x1, which is
            // -127. That parameter then defaults, the false passed for it is ignored, and null
            // fills the marker slot.
            return constructor.newInstance(
                curbsidePickupEnabled,
                diningRoomOpen,
                digitalKitchen,
                walkupWindowEnabled,
                pickupInsideEnabled,
                pickupCrewTippingEnabled,
                deliveryCrewTippingEnabled,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Experience?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON names are written here, so the last two keys differ from their property names.
        writer.name("curbsidePickupEnabled")
        booleanAdapter.toJson(writer, value.curbsidePickupEnabled)
        writer.name("diningRoomOpen")
        booleanAdapter.toJson(writer, value.diningRoomOpen)
        writer.name("digitalKitchen")
        booleanAdapter.toJson(writer, value.digitalKitchen)
        writer.name("walkupWindowEnabled")
        booleanAdapter.toJson(writer, value.walkupWindowEnabled)
        writer.name("pickupInsideEnabled")
        booleanAdapter.toJson(writer, value.pickupInsideEnabled)
        writer.name("crewTipPickupEnabled")
        booleanAdapter.toJson(writer, value.pickupCrewTippingEnabled)
        writer.name("crewTipDeliveryEnabled")
        booleanAdapter.toJson(writer, value.deliveryCrewTippingEnabled)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 equals the length of the label string.
        return ViewUtils2.newBuilderWith(32, "GeneratedJsonAdapter(Experience)")
    }
}
