/*
 * Converts between JSON objects and Profile values with Moshi, handing each property's value to a
 * delegate adapter for its type. Reading walks the object once. Each key is matched against a
 * fixed table of 29 names, its decoded value goes into a local variable, and that property's bit
 * is cleared in an Int mask. When all 29 names were read, Profile is built through its ordinary
 * constructor. Otherwise the mask is passed to Kotlin's default-arguments constructor, found by
 * reflection and cached, so absent properties get their declared defaults. Writing emits the same
 * 29 names, so fromJson can read back what toJson writes.
 */
package com.bellavia.data.network.model.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the properties initialise, to look up the delegate
 * adapters. The adapter does not keep it afterwards.
 */
class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson depend on it. Inserting or reordering a name shifts every later branch. The key
     * "student" at index 25 fills collegeU, and the two capitalised HasSeen keys fill the
     * lower-case properties.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "country", "dateOfBirth", "email", "favoriteRestaurants", "firstName",
        "isGuacMode", "isGuest", "optedIntoPersonalization", "lastName",
        "locationPreferences", "phoneNumber", "preferredFavoriteRestaurantNumber",
        "subscriptions", "zip", "restaurantSelectionPreference", "lastUsedCardTokenId",
        "HasSeenRewardsExchOnboarding", "HasSeenRewardsGenOnboarding",
        "bottomShelfPreference", "customerIdHash", "displayFirstName",
        "displayLastName", "userVerifiedBirthDate", "dietaryTags",
        "optedIntoExtras", "student", "daysSinceBirthday",
        "cyobRedeemedForYear", "cyobLastSeenYear"
    )
    /**
     * Shared by every String? property. The last argument only names a property for Moshi's
     * messages; it does not limit which properties use this adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "country")
    private val favoriteRestaurantsAdapter: JsonAdapter<List<FavoriteRestaurant>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FavoriteRestaurant::class.java), emptySet(), "favoriteRestaurants"
    )
    /**
     * Built from Kotlin's primitive Boolean and used for the five non-null flags. A null result
     * for any of them makes fromJson throw.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isGuacMode")
    /**
     * Uses the boxed Integer type so that a JSON null decodes to null. Shared by all six Int?
     * properties.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "locationPreferences")
    private val subscriptionsAdapter: JsonAdapter<List<Subscription>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Subscription::class.java), emptySet(), "subscriptions"
    )
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "lastUsedCardTokenId")
    /**
     * Boxed Boolean for the three nullable flags, so a JSON null stays null here, unlike with
     * booleanAdapter.
     */
    private val booleanNullableAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasSeenRewardsExchOnboarding")
    private val dietaryTagsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "dietaryTags"
    )
    /**
     * Reads and writes collegeU, whose JSON key is "student".
     */
    private val collegeUAdapter: JsonAdapter<CollegeU?> = moshi.adapter(CollegeU::class.java, emptySet(), "collegeU")

    @Volatile
    private var constructorCache: Constructor<Profile>? = null

    override fun fromJson(reader: JsonReader): Profile {
        reader.beginObject()
        // Starts with all 32 bits set. Reading the name at index i clears bit i, and any bits
        // still set at the end tell the default-arguments constructor which parameters to replace
        // with their defaults. For example, JSON holding only country and email leaves -1 & ~0x1 &
        // ~0x4 = 0xFFFFFFFA.
        var mask = -1
        var country: String? = null
        var dateOfBirth: String? = null
        var email: String? = null
        var favoriteRestaurants: List<FavoriteRestaurant>? = null
        var firstName: String? = null
        // Placeholder false for the non-null flags. If the key is absent, the mask bit stays set
        // and the default-arguments constructor uses the declared default instead of this value.
        var isGuacMode: Boolean? = false
        var isGuest: Boolean? = false
        var optedIntoPersonalization: Boolean? = false
        var lastName: String? = null
        var locationPreferences: Int? = null
        var phoneNumber: String? = null
        var preferredFavoriteRestaurantNumber: Int? = null
        var subscriptions: List<Subscription>? = null
        var zip: String? = null
        var restaurantSelectionPreference: Int? = null
        var lastUsedCardTokenId: Long? = null
        var hasSeenRewardsExchOnboarding: Boolean? = null
        var hasSeenRewardsGenOnboarding: Boolean? = null
        var bottomShelfPreference: Boolean? = null
        var customerIdHash: String? = null
        var displayFirstName: String? = null
        var displayLastName: String? = null
        var userVerifiedBirthDate: Boolean? = false
        var dietaryTags: List<String>? = null
        var optedIntoExtras: Boolean? = false
        var collegeU: CollegeU? = null
        var daysSinceBirthday: Int? = null
        var cyobRedeemedForYear: Int? = null
        var cyobLastSeenYear: Int? = null
        
        // A key that appears twice is decoded twice, and the later value overwrites the earlier
        // one. Its mask bit is already clear, so clearing it again changes nothing.
        while (reader.hasNext()) {
            // selectName returns -1 for keys not in options. That branch consumes both name and
            // value, so unknown keys are ignored instead of failing the read.
            when (reader.selectName(options)) {
                0 -> { country = stringAdapter.fromJson(reader); mask = mask and 0x1.inv() }
                1 -> { dateOfBirth = stringAdapter.fromJson(reader); mask = mask and 0x2.inv() }
                2 -> { email = stringAdapter.fromJson(reader); mask = mask and 0x4.inv() }
                // favoriteRestaurants is non-null, so a JSON null here aborts the whole read
                // through unexpectedNull, which names the property and the reader's path. The same
                // guard protects the other list properties and the five primitive flags.
                3 -> { favoriteRestaurants = favoriteRestaurantsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("favoriteRestaurants", "favoriteRestaurants", reader); mask = mask and 0x8.inv() }
                4 -> { firstName = stringAdapter.fromJson(reader); mask = mask and 0x10.inv() }
                5 -> { isGuacMode = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isGuacMode", "isGuacMode", reader); mask = mask and 0x20.inv() }
                6 -> { isGuest = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isGuest", "isGuest", reader); mask = mask and 0x40.inv() }
                7 -> { optedIntoPersonalization = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("optedIntoPersonalization", "optedIntoPersonalization", reader); mask = mask and 0x80.inv() }
                8 -> { lastName = stringAdapter.fromJson(reader); mask = mask and 0x100.inv() }
                9 -> { locationPreferences = integerAdapter.fromJson(reader); mask = mask and 0x200.inv() }
                10 -> { phoneNumber = stringAdapter.fromJson(reader); mask = mask and 0x400.inv() }
                11 -> { preferredFavoriteRestaurantNumber = integerAdapter.fromJson(reader); mask = mask and 0x800.inv() }
                12 -> { subscriptions = subscriptionsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("subscriptions", "subscriptions", reader); mask = mask and 0x1000.inv() }
                13 -> { zip = stringAdapter.fromJson(reader); mask = mask and 0x2000.inv() }
                14 -> { restaurantSelectionPreference = integerAdapter.fromJson(reader); mask = mask and 0x4000.inv() }
                15 -> { lastUsedCardTokenId = longAdapter.fromJson(reader); mask = mask and 0x8000.inv() }
                16 -> { hasSeenRewardsExchOnboarding = booleanNullableAdapter.fromJson(reader); mask = mask and 0x10000.inv() }
                17 -> { hasSeenRewardsGenOnboarding = booleanNullableAdapter.fromJson(reader); mask = mask and 0x20000.inv() }
                18 -> { bottomShelfPreference = booleanNullableAdapter.fromJson(reader); mask = mask and 0x40000.inv() }
                19 -> { customerIdHash = stringAdapter.fromJson(reader); mask = mask and 0x80000.inv() }
                20 -> { displayFirstName = stringAdapter.fromJson(reader); mask = mask and 0x100000.inv() }
                21 -> { displayLastName = stringAdapter.fromJson(reader); mask = mask and 0x200000.inv() }
                22 -> { userVerifiedBirthDate = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userVerifiedBirthDate", "userVerifiedBirthDate", reader); mask = mask and 0x400000.inv() }
                23 -> { dietaryTags = dietaryTagsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("dietaryTags", "dietaryTags", reader); mask = mask and 0x800000.inv() }
                24 -> { optedIntoExtras = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("optedIntoExtras", "optedIntoExtras", reader); mask = mask and 0x1000000.inv() }
                // Filled from the JSON key "student", not "collegeU".
                25 -> { collegeU = collegeUAdapter.fromJson(reader); mask = mask and 0x2000000.inv() }
                26 -> { daysSinceBirthday = integerAdapter.fromJson(reader); mask = mask and 0x4000000.inv() }
                27 -> { cyobRedeemedForYear = integerAdapter.fromJson(reader); mask = mask and 0x8000000.inv() }
                28 -> { cyobLastSeenYear = integerAdapter.fromJson(reader); mask = mask and 0x10000000.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for whatever
        // encloses it.
        reader.endObject()

        // every property with a default value was present in the JSON
        if (mask == 0xe0000000.toInt()) {
            // The !! operators cannot fail here. Reaching this branch means every one of these
            // properties was assigned by a branch that throws on null.
            return Profile(
                country, dateOfBirth, email, favoriteRestaurants!!, firstName, isGuacMode!!, isGuest!!,
                optedIntoPersonalization!!, lastName, locationPreferences, phoneNumber,
                preferredFavoriteRestaurantNumber, subscriptions!!, zip, restaurantSelectionPreference,
                lastUsedCardTokenId, hasSeenRewardsExchOnboarding, hasSeenRewardsGenOnboarding,
                bottomShelfPreference, customerIdHash, displayFirstName, displayLastName,
                userVerifiedBirthDate!!, dietaryTags!!, optedIntoExtras!!, collegeU,
                daysSinceBirthday, cyobRedeemedForYear, cyobLastSeenYear
            )
        } else {
            // This parameter list must match Profile's synthetic default-arguments constructor
            // exactly. It has the 29 property types in declaration order, with primitive boolean
            // for the five non-null flags, followed by the Int mask and the marker type. If
            // Profile's properties change without a matching change here, getDeclaredConstructor
            // fails with NoSuchMethodException.
            val constructor = constructorCache ?: Profile::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, List::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                List::class.java, String::class.java, Int::class.javaObjectType, Long::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                List::class.java, Boolean::class.javaPrimitiveType, CollegeU::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.java, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            
            // Passes the mask as the defaults bitmask and null for the marker parameter. With mask
            // 0xFFFFFFFA, only country and email keep their read values; every other parameter
            // takes its default.
            return constructor.newInstance(
                country, dateOfBirth, email, favoriteRestaurants, firstName, isGuacMode, isGuest,
                optedIntoPersonalization, lastName, locationPreferences, phoneNumber,
                preferredFavoriteRestaurantNumber, subscriptions, zip, restaurantSelectionPreference,
                lastUsedCardTokenId, hasSeenRewardsExchOnboarding, hasSeenRewardsGenOnboarding,
                bottomShelfPreference, customerIdHash, displayFirstName, displayLastName,
                userVerifiedBirthDate, dietaryTags, optedIntoExtras, collegeU,
                daysSinceBirthday, cyobRedeemedForYear, cyobLastSeenYear,
                mask, null
            )
        }
    }

    /**
     * A null Profile is rejected rather than written as JSON null. Wrapping the adapter with
     * nullSafe() handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value: Profile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 29 properties are written on every call, under the same names that options uses for
        // reading. Whether null values appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("country"); stringAdapter.toJson(writer, value.country)
        writer.name("dateOfBirth"); stringAdapter.toJson(writer, value.dateOfBirth)
        writer.name("email"); stringAdapter.toJson(writer, value.email)
        writer.name("favoriteRestaurants"); favoriteRestaurantsAdapter.toJson(writer, value.favoriteRestaurants)
        writer.name("firstName"); stringAdapter.toJson(writer, value.firstName)
        writer.name("isGuacMode"); booleanAdapter.toJson(writer, value.isGuacMode)
        writer.name("isGuest"); booleanAdapter.toJson(writer, value.isGuest)
        writer.name("optedIntoPersonalization"); booleanAdapter.toJson(writer, value.optedIntoPersonalization)
        writer.name("lastName"); stringAdapter.toJson(writer, value.lastName)
        writer.name("locationPreferences"); integerAdapter.toJson(writer, value.locationPreferences)
        writer.name("phoneNumber"); stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("preferredFavoriteRestaurantNumber"); integerAdapter.toJson(writer, value.preferredFavoriteRestaurantNumber)
        writer.name("subscriptions"); subscriptionsAdapter.toJson(writer, value.subscriptions)
        writer.name("zip"); stringAdapter.toJson(writer, value.zip)
        writer.name("restaurantSelectionPreference"); integerAdapter.toJson(writer, value.restaurantSelectionPreference)
        writer.name("lastUsedCardTokenId"); longAdapter.toJson(writer, value.lastUsedCardTokenId)
        writer.name("HasSeenRewardsExchOnboarding"); booleanNullableAdapter.toJson(writer, value.hasSeenRewardsExchOnboarding)
        writer.name("HasSeenRewardsGenOnboarding"); booleanNullableAdapter.toJson(writer, value.hasSeenRewardsGenOnboarding)
        writer.name("bottomShelfPreference"); booleanNullableAdapter.toJson(writer, value.bottomShelfPreference)
        writer.name("customerIdHash"); stringAdapter.toJson(writer, value.customerIdHash)
        writer.name("displayFirstName"); stringAdapter.toJson(writer, value.displayFirstName)
        writer.name("displayLastName"); stringAdapter.toJson(writer, value.displayLastName)
        writer.name("userVerifiedBirthDate"); booleanAdapter.toJson(writer, value.userVerifiedBirthDate)
        writer.name("dietaryTags"); dietaryTagsAdapter.toJson(writer, value.dietaryTags)
        writer.name("optedIntoExtras"); booleanAdapter.toJson(writer, value.optedIntoExtras)
        // collegeU is written under "student", so the output matches the key fromJson reads at
        // index 25.
        writer.name("student"); collegeUAdapter.toJson(writer, value.collegeU)
        writer.name("daysSinceBirthday"); integerAdapter.toJson(writer, value.daysSinceBirthday)
        writer.name("cyobRedeemedForYear"); integerAdapter.toJson(writer, value.cyobRedeemedForYear)
        writer.name("cyobLastSeenYear"); integerAdapter.toJson(writer, value.cyobLastSeenYear)
        writer.endObject()
    }

    /**
     * Identifies the adapter in Moshi's messages and in debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Profile)"
}
