/*
 * Converts Restaurant to and from JSON with Moshi's streaming reader and writer. The constructor
 * resolves one child adapter per property type. fromJson matches each key against a fixed name
 * table and records in a bitmask which defaulted properties were seen. It then either calls the
 * Restaurant constructor directly, when all of them were seen, or reflectively calls Kotlin's
 * synthetic defaults constructor so the missing ones take their declared defaults. toJson writes
 * all twenty keys in declaration order, and the only mutable state is a lazily cached reflective
 * constructor.
 */
package com.bellavia.data.network.model.restaurant

import java.lang.reflect.Constructor
import java.util.Date

class RestaurantJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<Restaurant>() {
    /**
     * The index of each name is what selectName returns, and it must stay aligned with the when
     * branches in fromJson and with the constructor parameter order: option n is parameter n and
     * mask bit n.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("addresses", "chipotlane", "designatedMarketAreaName", "directions", "distance", "onlineOrdering", "operationalPatch", "operationalRegion", "operationalSubRegion", "publicPhones", "realEstateCategory", "realHours", "restaurantLocationType", "restaurantName", "restaurantNumber", "restaurantStatus", "timezone", "openDate", "experience", "sustainability")

    /**
     * The list adapter is requested for the parameterized type List<Address> so elements are
     * decoded by the Address adapter; the trailing name argument only labels the lookup in error
     * messages.
     */
    private val listOfAddressAdapter: com.squareup.moshi.JsonAdapter<List<Address>> = moshi.adapter<List<Address>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, Address::class.java), kotlin.collections.emptySet(), "addresses")

    private val nullableChipotlaneAdapter: com.squareup.moshi.JsonAdapter<Chipotlane?> = moshi.adapter<Chipotlane?>(Chipotlane::class.java, kotlin.collections.emptySet(), "chipotlane")

    /**
     * One String adapter is shared by all eight nullable string properties, since they need
     * identical handling.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, kotlin.collections.emptySet(), "designatedMarketAreaName")

    private val nullableStoreDirectionsAdapter: com.squareup.moshi.JsonAdapter<StoreDirections?> = moshi.adapter<StoreDirections?>(StoreDirections::class.java, kotlin.collections.emptySet(), "directions")

    /**
     * Double is requested as the boxed object type so a JSON null can decode to a null distance.
     */
    private val nullableDoubleAdapter: com.squareup.moshi.JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, kotlin.collections.emptySet(), "distance")

    private val nullableOnlineOrderingAdapter: com.squareup.moshi.JsonAdapter<OnlineOrdering?> = moshi.adapter<OnlineOrdering?>(OnlineOrdering::class.java, kotlin.collections.emptySet(), "onlineOrdering")

    private val listOfPublicPhoneAdapter: com.squareup.moshi.JsonAdapter<List<PublicPhone>> = moshi.adapter<List<PublicPhone>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, PublicPhone::class.java), kotlin.collections.emptySet(), "publicPhones")

    private val listOfStoreHoursAdapter: com.squareup.moshi.JsonAdapter<List<StoreHours>> = moshi.adapter<List<StoreHours>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, StoreHours::class.java), kotlin.collections.emptySet(), "realHours")

    /**
     * restaurantNumber has no default and no nullable form, so its adapter is looked up for the
     * primitive int type.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "restaurantNumber")

    private val nullableTimeZoneAdapter: com.squareup.moshi.JsonAdapter<TimeZone?> = moshi.adapter<TimeZone?>(TimeZone::class.java, kotlin.collections.emptySet(), "timezone")

    private val dateAdapter: com.squareup.moshi.JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, kotlin.collections.emptySet(), "openDate")

    private val nullableExperienceAdapter: com.squareup.moshi.JsonAdapter<Experience?> = moshi.adapter<Experience?>(Experience::class.java, kotlin.collections.emptySet(), "experience")

    private val nullableSustainabilityAdapter: com.squareup.moshi.JsonAdapter<Sustainability?> = moshi.adapter<Sustainability?>(Sustainability::class.java, kotlin.collections.emptySet(), "sustainability")

    @Volatile
    private var constructorRef: Constructor<Restaurant>? = null

    /**
     * Keys may arrive in any order, a repeated key overwrites the earlier value, and unknown keys
     * are skipped. Throws if a list or required property is explicitly null, or if
     * restaurantNumber or openDate is absent.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): Restaurant {
        reader.beginObject()
        // Starts with every bit set, and each branch for a defaulted property clears its bit, so a
        // bit still set among 0 to 19 means that key was absent. Bits 14 and 17, for
        // restaurantNumber and openDate, have no default and are never cleared.
        var _mask0 = -1
        // Every local starts null to mean not seen yet. The mask, not these values, decides which
        // defaults apply, because a nullable property may legitimately be read as null.
        var addresses: List<Address>? = null
        var chipotlane: Chipotlane? = null
        var designatedMarketAreaName: String? = null
        var directions: StoreDirections? = null
        var distance: Double? = null
        var onlineOrdering: OnlineOrdering? = null
        var operationalPatch: String? = null
        var operationalRegion: String? = null
        var operationalSubRegion: String? = null
        var publicPhones: List<PublicPhone>? = null
        var realEstateCategory: String? = null
        var realHours: List<StoreHours>? = null
        var restaurantLocationType: String? = null
        var restaurantName: String? = null
        var restaurantNumber: Int? = null
        var restaurantStatus: String? = null
        var timezone: TimeZone? = null
        var openDate: Date? = null
        var experience: Experience? = null
        var sustainability: Sustainability? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    addresses = listOfAddressAdapter.fromJson(reader)
                    // A list property given an explicit JSON null is rejected rather than replaced
                    // by its empty-list default.
                    if (addresses == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("addresses", "addresses", reader)
                    }

                    // Clears bit 0, the addresses bit; each branch below clears bit n for option n
                    // in the same way.
                    _mask0 = _mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    chipotlane = nullableChipotlaneAdapter.fromJson(reader)
                    // Nullable properties clear their bit even when the value read is null, so an
                    // explicit null counts as supplied.
                    _mask0 = _mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    designatedMarketAreaName = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    directions = nullableStoreDirectionsAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    distance = nullableDoubleAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    onlineOrdering = nullableOnlineOrderingAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    operationalPatch = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    operationalRegion = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    operationalSubRegion = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    publicPhones = listOfPublicPhoneAdapter.fromJson(reader)
                    if (publicPhones == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("publicPhones", "publicPhones", reader)
                    }

                    _mask0 = _mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    realEstateCategory = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    realHours = listOfStoreHoursAdapter.fromJson(reader)
                    if (realHours == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("realHours", "realHours", reader)
                    }

                    _mask0 = _mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    restaurantLocationType = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    restaurantName = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffffdfff.toInt()
                }
                // No mask bit is cleared here because restaurantNumber has no default; its
                // presence is checked after the loop instead.
                14 -> {
                    restaurantNumber = intAdapter.fromJson(reader)
                    if (restaurantNumber == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("restaurantNumber", "restaurantNumber", reader)
                    }

                }
                15 -> {
                    restaurantStatus = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    timezone = nullableTimeZoneAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    openDate = dateAdapter.fromJson(reader)
                    if (openDate == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("openDate", "openDate", reader)
                    }

                }
                18 -> {
                    experience = nullableExperienceAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    sustainability = nullableSustainabilityAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0xfff7ffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject()
        // 0xfff24000 is the starting mask with bits 0 to 13, 15, 16, 18 and 19 cleared. Bits 20 to
        // 31 are never touched, and bits 14 and 17 belong to the required properties. Equality
        // therefore means every defaulted key appeared and no default is needed. For example, JSON
        // lacking only addresses leaves 0xfff24001 and takes the reflective path below.
        if (_mask0 == 0xfff24000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Restaurant(
                addresses = addresses as List<Address>,
                chipotlane = chipotlane,
                designatedMarketAreaName = designatedMarketAreaName,
                directions = directions,
                distance = distance,
                onlineOrdering = onlineOrdering,
                operationalPatch = operationalPatch,
                operationalRegion = operationalRegion,
                operationalSubRegion = operationalSubRegion,
                publicPhones = publicPhones as List<PublicPhone>,
                realEstateCategory = realEstateCategory,
                realHours = realHours as List<StoreHours>,
                restaurantLocationType = restaurantLocationType,
                restaurantName = restaurantName,
                restaurantNumber = restaurantNumber.let {
                    // Reached only when the key was absent, because an explicit null already threw
                    // inside the loop.
                    if (it == null) {
                        throw com.squareup.moshi.internal.Util.missingProperty("restaurantNumber", "restaurantNumber", reader)
                    } else {
                        it
                    }
                },
                restaurantStatus = restaurantStatus,
                timezone = timezone,
                openDate = openDate.let {
                    if (it == null) {
                        throw com.squareup.moshi.internal.Util.missingProperty("openDate", "openDate", reader)
                    } else {
                        it
                    }
                },
                experience = experience,
                sustainability = sustainability,
            )
        }

        // Some defaults are missing: go through the synthetic defaults constructor with the mask
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Kotlin's defaults constructor takes the twenty declared parameter types in order,
            // then an int mask and a DefaultConstructorMarker. The boxed Double and the primitive
            // int must match the Restaurant constructor exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val _params = arrayOf<Class<*>?>(List::class.java,
                Chipotlane::class.java,
                String::class.java,
                StoreDirections::class.java,
                Double::class.javaObjectType,
                OnlineOrdering::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                TimeZone::class.java,
                Date::class.java,
                Experience::class.java,
                Sustainability::class.java,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
            localConstructor = Restaurant::class.java.getDeclaredConstructor(*_params)
            // Stored in the volatile field so later decodes skip the reflective lookup.
            constructorRef = localConstructor
        }
        // Passed through unchanged: a set bit n tells the defaults constructor to ignore argument
        // n and compute its declared default, such as listOf() for addresses.
        val _arg21: Int = _mask0

        // The marker parameter only gives the defaults constructor a distinct signature, so null
        // is passed.
        val _arg22: kotlin.jvm.internal.DefaultConstructorMarker? = null

        // Absent defaulted properties are passed as null, and the constructor ignores them because
        // their mask bits are set. restaurantNumber is passed boxed and unboxed by reflection into
        // the int parameter.
        val _result = localConstructor.newInstance(
                addresses,
                chipotlane,
                designatedMarketAreaName,
                directions,
                distance,
                onlineOrdering,
                operationalPatch,
                operationalRegion,
                operationalSubRegion,
                publicPhones,
                realEstateCategory,
                realHours,
                restaurantLocationType,
                restaurantName,
                restaurantNumber.let {
                // Same missing-key check as the direct path, so both paths raise the same error.
                if (it == null) {
                    throw com.squareup.moshi.internal.Util.missingProperty("restaurantNumber", "restaurantNumber", reader)
                } else {
                    it
                }
            },
                restaurantStatus,
                timezone,
                openDate.let {
                if (it == null) {
                    throw com.squareup.moshi.internal.Util.missingProperty("openDate", "openDate", reader)
                } else {
                    it
                }
            },
                experience,
                sustainability,
                _arg21,
                _arg22)
        return _result
    }

    /**
     * Writes every property as a name followed by its value, in declaration order. Whether a null
     * value appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: Restaurant?) {
        // This adapter handles only non-null values; nullSafe() wraps it so that a null Restaurant
        // is written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("addresses")
        listOfAddressAdapter.toJson(writer, value_.addresses)
        writer.name("chipotlane")
        nullableChipotlaneAdapter.toJson(writer, value_.chipotlane)
        writer.name("designatedMarketAreaName")
        nullableStringAdapter.toJson(writer, value_.designatedMarketAreaName)
        writer.name("directions")
        nullableStoreDirectionsAdapter.toJson(writer, value_.directions)
        writer.name("distance")
        nullableDoubleAdapter.toJson(writer, value_.distance)
        writer.name("onlineOrdering")
        nullableOnlineOrderingAdapter.toJson(writer, value_.onlineOrdering)
        writer.name("operationalPatch")
        nullableStringAdapter.toJson(writer, value_.operationalPatch)
        writer.name("operationalRegion")
        nullableStringAdapter.toJson(writer, value_.operationalRegion)
        writer.name("operationalSubRegion")
        nullableStringAdapter.toJson(writer, value_.operationalSubRegion)
        writer.name("publicPhones")
        listOfPublicPhoneAdapter.toJson(writer, value_.publicPhones)
        writer.name("realEstateCategory")
        nullableStringAdapter.toJson(writer, value_.realEstateCategory)
        writer.name("realHours")
        listOfStoreHoursAdapter.toJson(writer, value_.realHours)
        writer.name("restaurantLocationType")
        nullableStringAdapter.toJson(writer, value_.restaurantLocationType)
        writer.name("restaurantName")
        nullableStringAdapter.toJson(writer, value_.restaurantName)
        writer.name("restaurantNumber")
        // restaurantNumber and openDate go through non-nullable adapters because the model forbids
        // null for them.
        intAdapter.toJson(writer, value_.restaurantNumber)
        writer.name("restaurantStatus")
        nullableStringAdapter.toJson(writer, value_.restaurantStatus)
        writer.name("timezone")
        nullableTimeZoneAdapter.toJson(writer, value_.timezone)
        writer.name("openDate")
        dateAdapter.toJson(writer, value_.openDate)
        writer.name("experience")
        nullableExperienceAdapter.toJson(writer, value_.experience)
        writer.name("sustainability")
        nullableSustainabilityAdapter.toJson(writer, value_.sustainability)
        writer.endObject()
    }

    /**
     * Identifies the adapter by its model name in logs and error messages.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Restaurant").append(')')
    }
}
