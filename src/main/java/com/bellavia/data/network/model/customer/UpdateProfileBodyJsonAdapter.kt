/*
 * Converts UpdateProfileBody to and from JSON with Moshi, mapping each property to a fixed JSON
 * name. The reader side matches names against a fixed option list, stores each value in a local,
 * and clears one bit of a mask per property seen. When every property was present it calls the
 * normal constructor; otherwise it reflects the constructor that fills in defaults and passes the
 * mask so unseen properties get their declared default. The writer side emits every property in
 * declaration order through the same shared per-type adapters.
 */
package com.bellavia.data.network.model.customer

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class UpdateProfileBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileBody>() {
  /**
   * The position of each name here is the index selectName returns, which is also the when branch
   * in fromJson and the mask bit cleared there, so adding or reordering names means changing all
   * three together.
   */
  private val options = JsonReaderOptions.of("firstName", "lastName", "email", "phoneNumber",
      "dateOfBirth", "zip", "country", "restaurantSelectionPreference",
      "preferredFavoriteRestaurantNumber", "locationPreferences", "favoriteRestaurants",
      "lastUsedCardTokenId", "hasSeenRewardsExchOnboarding", "hasSeenRewardsGenOnboarding",
      "bottomShelfPreference", "dietaryTags", "optedIntoPersonalization", "deactivate",
      "userVerifiedBirthDate", "optedIntoExtras", "optedInSummer2025", "cyobLastSeenYear",
      "bypassUnnameOnboardingSurvey")


  /**
   * One adapter per value type is shared by every property of that type; the last argument is only
   * the first property that uses it, not a limit on which properties it serves.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * The boxed Integer type is requested so JSON null can be read into the nullable Int properties.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "restaurantSelectionPreference")

  private val favoriteRestaurantsAdapter: JsonAdapter<List<FavoriteRestaurant>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FavoriteRestaurant::class.java),
      emptySet(), "favoriteRestaurants")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "lastUsedCardTokenId")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
           emptySet(), "hasSeenRewardsExchOnboarding")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "dietaryTags")

  /**
   * Volatile so a constructor looked up on one thread is seen by others; if two threads race, both
   * may look it up and each stores a working constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<UpdateProfileBody>? = null

  /**
   * The reader must be positioned at a JSON object, since beginObject is the first call; unknown
   * keys are skipped, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): UpdateProfileBody {
    reader.beginObject()
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var dateOfBirth: String? = null
    var zip: String? = null
    var country: String? = null
    var restaurantSelectionPreference: Int? = null
    var preferredFavoriteRestaurantNumber: Int? = null
    var locationPreferences: Int? = null
    var favoriteRestaurants: List<FavoriteRestaurant>? = null
    var lastUsedCardTokenId: Long? = null
    var hasSeenRewardsExchOnboarding: Boolean? = null
    var hasSeenRewardsGenOnboarding: Boolean? = null
    var bottomShelfPreference: Boolean? = null
    var dietaryTags: List<String>? = null
    var optedIntoPersonalization: Boolean? = null
    var deactivate: Boolean? = null
    var userVerifiedBirthDate: Boolean? = null
    var optedIntoExtras: Boolean? = null
    var optedInLeaderboards: Boolean? = null
    var cyobLastSeenYear: Int? = null
    var bypassUnnameOnboardingSurvey: Boolean? = null
    // Starts with all 32 bits set; bit n stands for the property at options index n and is cleared
    // once that key is read, even when its value is JSON null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names absent from options are skipped along with their value, so extra server fields
          // do not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          firstName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          lastName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          email = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          phoneNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          dateOfBirth = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          zip = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          country = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          restaurantSelectionPreference = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          preferredFavoriteRestaurantNumber = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          locationPreferences = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          favoriteRestaurants = favoriteRestaurantsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          lastUsedCardTokenId = longAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          hasSeenRewardsExchOnboarding = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          hasSeenRewardsGenOnboarding = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          bottomShelfPreference = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          dietaryTags = nullableListOfStringAdapter.fromJson(reader)
          // Same as the branches above, written in hex form because the value is large: 0xffff7fff
          // equals the inverse of 1 shl 15, clearing bit 15 for dietaryTags.
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          optedIntoPersonalization = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          deactivate = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          userVerifiedBirthDate = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          optedIntoExtras = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          optedInLeaderboards = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          cyobLastSeenYear = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          bypassUnnameOnboardingSurvey = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
      }
    }
    // Bits 23 to 31 are never cleared, so with all 23 keys present the mask is 0xff800000, not
    // zero. Example: a body with only firstName and email clears bits 0 and 2, giving 0xfffffffa,
    // which fails this check and goes to the defaults path.
    reader.endObject()
    // All 23 properties were present, so no defaults are needed
    if (mask0 == 0xff800000.toInt()) {
      return UpdateProfileBody(
        firstName = firstName,
        lastName = lastName,
        email = email,
        phoneNumber = phoneNumber,
        dateOfBirth = dateOfBirth,
        zip = zip,
        country = country,
        restaurantSelectionPreference = restaurantSelectionPreference,
        preferredFavoriteRestaurantNumber = preferredFavoriteRestaurantNumber,
        locationPreferences = locationPreferences,
        favoriteRestaurants = favoriteRestaurants,
        lastUsedCardTokenId = lastUsedCardTokenId,
        hasSeenRewardsExchOnboarding = hasSeenRewardsExchOnboarding,
        hasSeenRewardsGenOnboarding = hasSeenRewardsGenOnboarding,
        bottomShelfPreference = bottomShelfPreference,
        dietaryTags = dietaryTags,
        optedIntoPersonalization = optedIntoPersonalization,
        deactivate = deactivate,
        userVerifiedBirthDate = userVerifiedBirthDate,
        optedIntoExtras = optedIntoExtras,
        optedInLeaderboards = optedInLeaderboards,
        cyobLastSeenYear = cyobLastSeenYear,
        bypassUnnameOnboardingSurvey = bypassUnnameOnboardingSurvey
        )
    }
    // The constructor with defaults takes the 23 values, then the Int mask, then a marker
    // argument. The mask tells it which arguments to replace with their declared defaults.
    var constructor = cachedConstructor
    if (constructor == null) {
      // The parameter list must follow the data class's constructor order exactly: 23 boxed types,
      // then a primitive int for the mask, then the marker type; any change to the class's
      // properties has to be mirrored here and in the newInstance call.
      constructor = UpdateProfileBody::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,
          Long::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, List::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      // Cached so the reflective lookup runs only on the first partial body, not on every parse.
      this.cachedConstructor = constructor
    }
    // Properties whose bit is still set are replaced by their declared null default; properties
    // read as explicit null pass null directly, so both cases end as null. The trailing null fills
    // the marker parameter.
    return constructor.newInstance(firstName, lastName, email, phoneNumber, dateOfBirth, zip,
        country, restaurantSelectionPreference, preferredFavoriteRestaurantNumber,
        locationPreferences, favoriteRestaurants, lastUsedCardTokenId, hasSeenRewardsExchOnboarding,
        hasSeenRewardsGenOnboarding, bottomShelfPreference, dietaryTags, optedIntoPersonalization,
        deactivate, userVerifiedBirthDate, optedIntoExtras, optedInLeaderboards, cyobLastSeenYear,
        bypassUnnameOnboardingSurvey, mask0, null)
  }

  /**
   * Every property is written, including null ones; whether a null value is emitted or dropped
   * depends on the writer's serializeNulls setting, not on this method.
   */
  override fun toJson(writer: JsonWriter, value: UpdateProfileBody?) {
    // The adapter itself is not null-tolerant; callers that need to write a null body must wrap it
    // with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("dateOfBirth")
    stringAdapter.toJson(writer, value.dateOfBirth)
    writer.name("zip")
    stringAdapter.toJson(writer, value.zip)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("restaurantSelectionPreference")
    integerAdapter.toJson(writer, value.restaurantSelectionPreference)
    writer.name("preferredFavoriteRestaurantNumber")
    integerAdapter.toJson(writer, value.preferredFavoriteRestaurantNumber)
    writer.name("locationPreferences")
    integerAdapter.toJson(writer, value.locationPreferences)
    writer.name("favoriteRestaurants")
    favoriteRestaurantsAdapter.toJson(writer, value.favoriteRestaurants)
    writer.name("lastUsedCardTokenId")
    longAdapter.toJson(writer, value.lastUsedCardTokenId)
    writer.name("hasSeenRewardsExchOnboarding")
    booleanAdapter.toJson(writer, value.hasSeenRewardsExchOnboarding)
    writer.name("HasSeenRewardsGenOnboarding")
    booleanAdapter.toJson(writer, value.hasSeenRewardsGenOnboarding)
    writer.name("bottomShelfPreference")
    booleanAdapter.toJson(writer, value.bottomShelfPreference)
    writer.name("dietaryTags")
    nullableListOfStringAdapter.toJson(writer, value.dietaryTags)
    writer.name("optedIntoPersonalization")
    booleanAdapter.toJson(writer, value.optedIntoPersonalization)
    writer.name("deactivate")
    booleanAdapter.toJson(writer, value.deactivate)
    writer.name("userVerifiedBirthDate")
    booleanAdapter.toJson(writer, value.userVerifiedBirthDate)
    writer.name("optedIntoExtras")
    booleanAdapter.toJson(writer, value.optedIntoExtras)
    // The key here is optedInSummer2025 while the Kotlin property is optedInLeaderboards, matching
    // the Json annotation and the options list.
    writer.name("optedInSummer2025")
    booleanAdapter.toJson(writer, value.optedInLeaderboards)
    writer.name("cyobLastSeenYear")
    integerAdapter.toJson(writer, value.cyobLastSeenYear)
    writer.name("bypassUnnameOnboardingSurvey")
    booleanAdapter.toJson(writer, value.bypassUnnameOnboardingSurvey)
    writer.endObject()
  }

  /**
   * The initial capacity of 39 is exactly the length of the built string,
   * GeneratedJsonAdapter(UpdateProfileBody).
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UpdateProfileBody").append(')')
    }
}
