/*
 * Converts between JSON objects and OnlineOrderingStatusResponse values with Moshi. fromJson reads
 * up to fifteen known keys into locals, and toJson writes all fifteen back out under the same key
 * spellings. The order of names in the options table ties each key to a when branch in fromJson
 * and to one bit of a presence mask. When every key was read, the primary constructor is called
 * directly. Otherwise a reflected constructor that takes the mask is looked up once, cached and
 * used, so absent parameters take their Kotlin default values.
 */
package com.bellavia.data.network.model.onlineorderingstatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to look up the boolean and string adapters below and is not
 * kept.
 */
class OnlineOrderingStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnlineOrderingStatusResponse>() {

    /**
     * The position of each name is what selectName returns, and it must match the when branch and
     * mask bit in fromJson: IsOnline is 0 with bit 0x1, and isAdobePersonalizedHomeScreenOn is 14
     * with bit 0x4000. Matching is exact, so a key spelled isOnline in lower case is skipped as
     * unknown.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "IsOnline", "DeliveryOnline", "AboveStorePaymentOnline",
        "isMobileDeliveryOnline", "isMobileOrderingOnline", "isPayeezyPaymentOnline",
        "isChasePaymentOnline", "isUComPaymentOnline", "isRewardsOnline",
        "isRewardsExchangeOnline", "isCrewTippingEnabled", "isGuacModeActive",
        "loyaltyCountryProviderUS", "loyaltyCountryProviderCA", "isAdobePersonalizedHomeScreenOn"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isOnline")
    /**
     * Serves the two loyalty provider strings, the only properties where a JSON null is stored
     * instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "loyaltyCountryProviderUS")

    @Volatile
    private var cachedConstructor: Constructor<OnlineOrderingStatusResponse>? = null

    override fun fromJson(reader: JsonReader): OnlineOrderingStatusResponse {
        reader.beginObject()

        // Locals start as placeholders (false or null). When a key is absent, its placeholder is
        // still passed to the mask constructor, which ignores that slot because its bit stays set.
        var isOnline: Boolean? = false
        var deliveryOnline: Boolean? = false
        var aboveStorePaymentOnline: Boolean? = false
        var isMobileDeliveryOnline: Boolean? = false
        var isMobileOrderingOnline: Boolean? = false
        var isPayeezyPaymentOnline: Boolean? = false
        var isChasePaymentOnline: Boolean? = false
        var isUComPaymentOnline: Boolean? = false
        var isRewardsOnline: Boolean? = false
        var isRewardsExchangeOnline: Boolean? = false
        var isCrewTippingEnabled: Boolean? = false
        var isGuacModeActive: Boolean? = false
        var loyaltyCountryProviderUS: String? = null
        var loyaltyCountryProviderCA: String? = null
        var isAdobePersonalizedHomeScreenOn: Boolean? = false

        // All 32 bits start set, and reading key i clears bit i. A set bit among the low fifteen
        // therefore marks a property missing from the JSON. A repeated key just overwrites the
        // value, because its bit is already cleared.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null from the boolean adapter is not stored; it throws a JsonDataException
                // naming both the property and the JSON key.
                0 -> { isOnline = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isOnline", "IsOnline", reader); mask = mask and 0x1.inv() }
                1 -> { deliveryOnline = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("deliveryOnline", "DeliveryOnline", reader); mask = mask and 0x2.inv() }
                2 -> { aboveStorePaymentOnline = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("aboveStorePaymentOnline", "AboveStorePaymentOnline", reader); mask = mask and 0x4.inv() }
                3 -> { isMobileDeliveryOnline = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isMobileDeliveryOnline", "isMobileDeliveryOnline", reader); mask = mask and 0x8.inv() }
                4 -> { isMobileOrderingOnline = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isMobileOrderingOnline", "isMobileOrderingOnline", reader); mask = mask and 0x10.inv() }
                5 -> { isPayeezyPaymentOnline = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isPayeezyPaymentOnline", "isPayeezyPaymentOnline", reader); mask = mask and 0x20.inv() }
                6 -> { isChasePaymentOnline = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isChasePaymentOnline", "isChasePaymentOnline", reader); mask = mask and 0x40.inv() }
                7 -> { isUComPaymentOnline = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isUComPaymentOnline", "isUComPaymentOnline", reader); mask = mask and 0x80.inv() }
                8 -> { isRewardsOnline = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isRewardsOnline", "isRewardsOnline", reader); mask = mask and 0x100.inv() }
                9 -> { isRewardsExchangeOnline = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isRewardsExchangeOnline", "isRewardsExchangeOnline", reader); mask = mask and 0x200.inv() }
                10 -> { isCrewTippingEnabled = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isCrewTippingEnabled", "isCrewTippingEnabled", reader); mask = mask and 0x400.inv() }
                11 -> { isGuacModeActive = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isGuacModeActive", "isGuacModeActive", reader); mask = mask and 0x800.inv() }
                // Reading a null string still clears the bit, so an explicit null reaches the
                // object as null rather than being replaced by a default.
                12 -> { loyaltyCountryProviderUS = nullableStringAdapter.fromJson(reader); mask = mask and 0x1000.inv() }
                13 -> { loyaltyCountryProviderCA = nullableStringAdapter.fromJson(reader); mask = mask and 0x2000.inv() }
                14 -> { isAdobePersonalizedHomeScreenOn = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isAdobePersonalizedHomeScreenOn", "isAdobePersonalizedHomeScreenOn", reader); mask = mask and 0x4000.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Every field was present, so no constructor defaults are needed.
        if (mask == -32768) {
            // Example: with all fifteen keys read, bits 0x1 through 0x4000 are cleared, and -1 and
            // not 0x7FFF is 0xFFFF8000, which is -32768 as an Int. The !! only narrows types,
            // because no local can be null on this path.
            return OnlineOrderingStatusResponse(
                isOnline!!, deliveryOnline!!, aboveStorePaymentOnline!!,
                isMobileDeliveryOnline!!, isMobileOrderingOnline!!,
                isPayeezyPaymentOnline!!, isChasePaymentOnline!!,
                isUComPaymentOnline!!, isRewardsOnline!!,
                isRewardsExchangeOnline!!, isCrewTippingEnabled!!,
                isGuacModeActive!!, loyaltyCountryProviderUS, loyaltyCountryProviderCA,
                isAdobePersonalizedHomeScreenOn!!
            )
        }

        // The parameter list is the fifteen property types, then an Int mask and the
        // DefaultConstructorMarker class, which is the shape of Kotlin's synthetic
        // default-argument constructor. If the class has no such constructor, reflection throws
        // NoSuchMethodException.
        var constructor = cachedConstructor
        if (constructor == null) {
            @Suppress("UNCHECKED_CAST")
            constructor = (OnlineOrderingStatusResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<OnlineOrderingStatusResponse>).also { cachedConstructor = it }
        }

        // Example: JSON with only IsOnline and isRewardsOnline clears 0x1 and 0x100, leaving
        // thirteen bits set, so those slots take defaults. The trailing null fills the marker
        // parameter.
        return constructor.newInstance(
            isOnline, deliveryOnline, aboveStorePaymentOnline,
            isMobileDeliveryOnline, isMobileOrderingOnline, isPayeezyPaymentOnline,
            isChasePaymentOnline, isUComPaymentOnline, isRewardsOnline,
            isRewardsExchangeOnline, isCrewTippingEnabled, isGuacModeActive,
            loyaltyCountryProviderUS, loyaltyCountryProviderCA,
            isAdobePersonalizedHomeScreenOn, mask, null
        )
    }

    /**
     * Keys are written in the options order. With JsonWriter's default serializeNulls off, a null
     * loyalty string drops its key, so reading that output back goes through the mask constructor
     * and yields the default instead of null.
     */
    override fun toJson(writer: JsonWriter, value: OnlineOrderingStatusResponse?) {
        // A null value is refused rather than written as JSON null; callers that need null output
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("IsOnline")
        booleanAdapter.toJson(writer, value.isOnline)
        writer.name("DeliveryOnline")
        booleanAdapter.toJson(writer, value.deliveryOnline)
        writer.name("AboveStorePaymentOnline")
        booleanAdapter.toJson(writer, value.aboveStorePaymentOnline)
        writer.name("isMobileDeliveryOnline")
        booleanAdapter.toJson(writer, value.isMobileDeliveryOnline)
        writer.name("isMobileOrderingOnline")
        booleanAdapter.toJson(writer, value.isMobileOrderingOnline)
        writer.name("isPayeezyPaymentOnline")
        booleanAdapter.toJson(writer, value.isPayeezyPaymentOnline)
        writer.name("isChasePaymentOnline")
        booleanAdapter.toJson(writer, value.isChasePaymentOnline)
        writer.name("isUComPaymentOnline")
        booleanAdapter.toJson(writer, value.isUComPaymentOnline)
        writer.name("isRewardsOnline")
        booleanAdapter.toJson(writer, value.isRewardsOnline)
        writer.name("isRewardsExchangeOnline")
        booleanAdapter.toJson(writer, value.isRewardsExchangeOnline)
        writer.name("isCrewTippingEnabled")
        booleanAdapter.toJson(writer, value.isCrewTippingEnabled)
        writer.name("isGuacModeActive")
        booleanAdapter.toJson(writer, value.isGuacModeActive)
        writer.name("loyaltyCountryProviderUS")
        nullableStringAdapter.toJson(writer, value.loyaltyCountryProviderUS)
        writer.name("loyaltyCountryProviderCA")
        nullableStringAdapter.toJson(writer, value.loyaltyCountryProviderCA)
        writer.name("isAdobePersonalizedHomeScreenOn")
        booleanAdapter.toJson(writer, value.isAdobePersonalizedHomeScreenOn)
        writer.endObject()
    }

    /**
     * The capacity of 50 is 21 characters of prefix, 28 of the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("OnlineOrderingStatusResponse").append(')')
    }
}
