/*
 * Converts RestaurantSearchEmbeds to and from a JSON object with nine keys. Seven keys hold
 * nullable booleans, all read through one shared Boolean adapter, and two hold string lists that
 * share one list adapter. fromJson records which keys arrived in a bit mask, then uses that mask
 * to choose between a direct constructor call and a reflective one. toJson writes all nine keys
 * back in a fixed order. The reflective constructor is kept in a volatile field after it is first
 * looked up, so later reads skip the lookup.
 */
package com.bellavia.data.network.model.restaurant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class RestaurantSearchEmbedsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RestaurantSearchEmbeds>() {
    /**
     * selectName returns an index into this list, so this order must match the when branches in
     * fromJson; a name not in the list yields -1 and is skipped.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("onlineOrdering", "directions", "realHours", "chipotlane", "publicPhoneTypes", "addressTypes", "experience", "sustainability", "timeZone")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "onlineOrdering")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "publicPhoneTypes")

    @Volatile
    private var constructorRef: Constructor<RestaurantSearchEmbeds>? = null

    override fun fromJson(reader: JsonReader): RestaurantSearchEmbeds {
        // Starts with every bit set, and each key seen clears its own bit, from onlineOrdering at
        // 0x1 up to timeZone at 0x100. A bit still set marks a property that was absent from the
        // JSON. An explicit JSON null for a boolean still clears its bit, so the null is kept
        // instead of a default.
        var mask0 = -1
        var onlineOrdering: Boolean? = null
        var directions: Boolean? = null
        var realHours: Boolean? = null
        var chipotlane: Boolean? = null
        var publicPhoneTypes: List<String>? = null
        var addressTypes: List<String>? = null
        var experience: Boolean? = null
        var sustainability: Boolean? = null
        var timeZone: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { onlineOrdering = booleanAdapter.fromJson(reader); mask0 = mask0 and 0x1.inv() }
                1 -> {  directions = booleanAdapter.fromJson(reader); mask0 = mask0 and 0x2.inv() }
                2 -> { realHours = booleanAdapter.fromJson(reader); mask0 = mask0 and 0x4.inv() }
                3 -> { chipotlane = booleanAdapter.fromJson(reader); mask0 = mask0 and 0x8.inv() }
                // A null list throws here instead of being stored, so this bit is only cleared
                // alongside a non-null value, and the !! in the all-parameters branch cannot fail.
                4 -> { publicPhoneTypes = listOfStringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("publicPhoneTypes", "publicPhoneTypes", reader); mask0 = mask0 and 0x10.inv() }
                5 -> { addressTypes = listOfStringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("addressTypes", "addressTypes", reader); mask0 = mask0 and 0x20.inv() }
                6 -> { experience = booleanAdapter.fromJson(reader); mask0 = mask0 and 0x40.inv() }
                7 -> { sustainability = booleanAdapter.fromJson(reader); mask0 = mask0 and 0x80.inv() }
                8 -> { timeZone = booleanAdapter.fromJson(reader); mask0 = mask0 and 0x100.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // -0x200 is -1 with exactly the low nine bits cleared, which means every key was present.
        // Example: if only directions and publicPhoneTypes arrive, mask0 is -1 minus 0x2 minus
        // 0x10, which is -19, so the reflective branch runs.
        return if (mask0 == -0x200) {
            // All parameters
            RestaurantSearchEmbeds(onlineOrdering, directions, realHours, chipotlane, publicPhoneTypes!!, addressTypes!!, experience, sustainability, timeZone)
        } else {
            // Reflective
            val localConstructor = constructorRef ?: RestaurantSearchEmbeds::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java, List::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The Kotlin defaults constructor takes mask0 as its extra Int and uses the declared
            // default for each parameter whose bit is still set. The trailing null fills the
            // marker parameter.
            localConstructor.newInstance(onlineOrdering, directions, realHours, chipotlane, publicPhoneTypes, addressTypes, experience, sustainability, timeZone, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RestaurantSearchEmbeds?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null boolean is passed to the writer as JSON null; whether its name appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("onlineOrdering") ; booleanAdapter.toJson(writer, value.onlineOrdering)
        writer.name("directions") ; booleanAdapter.toJson(writer, value.directions)
        writer.name("realHours") ; booleanAdapter.toJson(writer, value.realHours)
        writer.name("chipotlane") ; booleanAdapter.toJson(writer, value.chipotlane)
        writer.name("publicPhoneTypes") ; listOfStringAdapter.toJson(writer, value.publicPhoneTypes)
        writer.name("addressTypes") ; listOfStringAdapter.toJson(writer, value.addressTypes)
        writer.name("experience") ; booleanAdapter.toJson(writer, value.experience)
        writer.name("sustainability") ; booleanAdapter.toJson(writer, value.sustainability)
        writer.name("timeZone") ; booleanAdapter.toJson(writer, value.timeZone)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 characters for the prefix, 22 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("RestaurantSearchEmbeds").append(')') }
}
