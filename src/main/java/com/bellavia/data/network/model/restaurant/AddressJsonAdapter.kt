/*
 * Converts Address to and from JSON objects for Moshi. fromJson walks the object key by key and
 * matches each name against a fixed option list, whose order gives the index used in the when. It
 * also records in a bit mask which optional properties appeared. If all ten optional properties
 * appeared, it calls the Address constructor directly. Otherwise it calls, through reflection, the
 * constructor Kotlin generates for default arguments and caches it in constructorRef. toJson
 * writes all eleven properties in the same order.
 */
package com.bellavia.data.network.model.restaurant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Address>() {

    /**
     * Caches the defaults constructor, which is looked up the first time it is needed. Volatile
     * makes a stored value visible to other threads. Concurrent first calls may each look it up,
     * and the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<Address>? = null

    /**
     * The position of a name in this list is the index selectName returns. Cases 0 to 10 in
     * fromJson and the mask bits depend on this order, so reordering one means reordering the
     * other.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "accuracyDetermination",
        "addressLine1",
        "addressLine2",
        "addressType",
        "administrativeArea",
        "countryCode",
        "latitude",
        "locality",
        "longitude",
        "postalCode",
        "subAdministrativeArea"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accuracyDetermination")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "addressType")
    /**
     * javaObjectType gives the boxed Double, so a JSON null maps to null and does not fail as a
     * primitive would.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    override fun fromJson(`reader`: JsonReader): Address {
        var accuracyDetermination: String? = null
        var addressLine1: String? = null
        var addressLine2: String? = null
        var addressType: String? = null
        var administrativeArea: String? = null
        var countryCode: String? = null
        var latitude: Double? = null
        var locality: String? = null
        var longitude: Double? = null
        var postalCode: String? = null
        var subAdministrativeArea: String? = null
        // A set bit marks a parameter that was not read and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and its bit is already clear. A
                // JSON null in an optional field still clears the bit and passes null, which
                // matches the default.
                0 -> {
                    accuracyDetermination = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    addressLine1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    addressLine2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                // addressType has no default, so it clears no bit. An explicit JSON null throws
                // unexpectedNull here, and a missing key throws missingProperty when the object is
                // built.
                3 -> addressType = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("addressType", "addressType", reader)
                4 -> {
                    administrativeArea = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    locality = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    subAdministrativeArea = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 10 except bit 3 add up to 0x7F7, and clearing all of them from -1 leaves
        // -2040. For example, a payload with only addressType and latitude clears just 0x40 and
        // gives -65. The reflective path then runs, and the nine absent fields get their null
        // defaults.
        if (mask0 == -2040) {
            // Every optional parameter was read, so the primary constructor is enough.
            return Address(
                accuracyDetermination = accuracyDetermination,
                addressLine1 = addressLine1,
                addressLine2 = addressLine2,
                addressType = addressType ?: throw JsonUtil.missingProperty("addressType", "addressType", reader),
                administrativeArea = administrativeArea,
                countryCode = countryCode,
                latitude = latitude,
                locality = locality,
                longitude = longitude,
                postalCode = postalCode,
                subAdministrativeArea = subAdministrativeArea
            )
        } else {
            // Let the synthetic defaults constructor fill in the missing parameters.
            val localConstructor: Constructor<Address> = this.constructorRef ?: Address::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The synthetic constructor takes the eleven values, then the mask, then a null
            // marker, and it substitutes the default for each parameter whose bit is still set.
            // Bit 3 stays set, but addressType has no default, so the value passed here is used.
            return localConstructor.newInstance(
                accuracyDetermination,
                addressLine1,
                addressLine2,
                addressType ?: throw JsonUtil.missingProperty("addressType", "addressType", reader),
                administrativeArea,
                countryCode,
                latitude,
                locality,
                longitude,
                postalCode,
                subAdministrativeArea,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null Address instead of writing JSON null; wrapping the adapter with nullSafe
     * handles that case. Null properties still go through writer.name and the nullable adapters,
     * so whether they appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Address?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accuracyDetermination")
        nullableStringAdapter.toJson(writer, value.accuracyDetermination)
        writer.name("addressLine1")
        nullableStringAdapter.toJson(writer, value.addressLine1)
        writer.name("addressLine2")
        nullableStringAdapter.toJson(writer, value.addressLine2)
        writer.name("addressType")
        stringAdapter.toJson(writer, value.addressType)
        writer.name("administrativeArea")
        nullableStringAdapter.toJson(writer, value.administrativeArea)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("locality")
        nullableStringAdapter.toJson(writer, value.locality)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value.postalCode)
        writer.name("subAdministrativeArea")
        nullableStringAdapter.toJson(writer, value.subAdministrativeArea)
        writer.endObject()
    }

    /**
     * 29 is the exact length of GeneratedJsonAdapter(Address).
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Address").append(')')
    }
}
