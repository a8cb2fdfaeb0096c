/*
 * Reads and writes Account JSON by matching keys against a fixed option table, storing each value
 * in a local and clearing that field's bit in a mask. After the object closes, the mask decides
 * how the object is built. When all twelve keys were seen, the constructor is called directly.
 * Otherwise a cached reflective lookup of the synthetic defaults constructor fills in defaults for
 * the rest. Adapters for String, Int, Boolean and Value are resolved once from the Moshi instance
 * and shared across fields and calls.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Account>() {
  /**
   * Position in this list is the selectName result handled in fromJson, and also the bit cleared
   * there. For example, index 8, availablePoints, clears the bit with value 256.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("loginType", "userID", "isRewards",
      "siteRegion", "dietaryPreference", "dietaryAvoid", "accountCountry", "devicePlatform",
      "availablePoints", "loginStatus", "personal-preferences|join-chipotle-rewards", "personal-preferences|leave-chipotle-rewards")

  /**
   * Serves all eight string fields. It is typed nullable, so a JSON null becomes a null property
   * instead of an error.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "loginType")

  /**
   * The boxed Integer type here, and the boxed Boolean type below, let a JSON null map to a null
   * property, which a primitive could not hold.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "availablePoints")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "loginStatus")

  /**
   * One Value adapter serves both pipe-keyed preference fields.
   */
  private val valueAdapter: JsonAdapter<Value?> = moshi.adapter(Value::class.java, emptySet(),
      "personalPreferencesJoinChipotleRewards")

  /**
   * Filled on the first partial object and reused afterwards. Volatile makes the stored reference
   * visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<Account>? = null

  override fun toString(): String = ViewUtils2.newBuilderWith(29, "GeneratedJsonAdapter(Account)")

  override fun fromJson(reader: JsonReader): Account {
    var loginType: String? = null
    var userId: String? = null
    var isRewards: String? = null
    var siteRegion: String? = null
    var dietaryPreference: String? = null
    var dietaryAvoid: String? = null
    var accountCountry: String? = null
    var devicePlatform: String? = null
    var availablePoints: Int? = null
    var loginStatus: Boolean? = null
    var personalPreferenceJoinChipotleRewards: Value? = null
    var personalPreferenceLeaveChipotleRewards: Value? = null

    // All 32 bits start set. Each key read clears its own bit, whether the value read is null or
    // not.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          loginType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          userId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          isRewards = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          siteRegion = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          dietaryPreference = stringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          dietaryAvoid = stringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          accountCountry = stringAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          devicePlatform = stringAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          availablePoints = integerAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          loginStatus = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          personalPreferenceJoinChipotleRewards = valueAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          personalPreferenceLeaveChipotleRewards = valueAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4096 has only the low twelve bits cleared, which happens only once every key has been read.
    // For example, a body with just loginType and userID leaves -1 with bits 1 and 2 cleared,
    // which is -4, so the else branch runs.
    return if (mask0 == -4096) {
      // All parameters with defaults are set, invoke the constructor directly
      Account(
          loginType = loginType,
          userId = userId,
          isRewards = isRewards,
          siteRegion = siteRegion,
          dietaryPreference = dietaryPreference,
          dietaryAvoid = dietaryAvoid,
          accountCountry = accountCountry,
          devicePlatform = devicePlatform,
          availablePoints = availablePoints,
          loginStatus = loginStatus,
          personalPreferencesJoinChipotleRewards = personalPreferenceJoinChipotleRewards,
          personalPreferencesLeaveChipotleRewards = personalPreferenceLeaveChipotleRewards
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, omitting masked parameters
      val localConstructor: Constructor<Account> = this.constructorRef ?:
      Account::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Boolean::class.javaObjectType, Value::class.java, Value::class.java, Int::class.javaPrimitiveType,
          JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Concurrent first calls may each look up the constructor and store it, and each lookup
        // finds the same declared constructor.
        this.constructorRef = it
      }

      // The mask's set bits tell the synthetic constructor which arguments to replace with their
      // declared default, here null. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          loginType,
          userId,
          isRewards,
          siteRegion,
          dietaryPreference,
          dietaryAvoid,
          accountCountry,
          devicePlatform,
          availablePoints,
          loginStatus,
          personalPreferenceJoinChipotleRewards,
          personalPreferenceLeaveChipotleRewards,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all twelve keys in option order, null fields included. Whether a null-valued key
   * appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loginType")
    stringAdapter.toJson(writer, value_.loginType)
    writer.name("userID")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("isRewards")
    stringAdapter.toJson(writer, value_.isRewards)
    writer.name("siteRegion")
    stringAdapter.toJson(writer, value_.siteRegion)
    writer.name("dietaryPreference")
    stringAdapter.toJson(writer, value_.dietaryPreference)
    writer.name("dietaryAvoid")
    stringAdapter.toJson(writer, value_.dietaryAvoid)
    writer.name("accountCountry")
    stringAdapter.toJson(writer, value_.accountCountry)
    writer.name("devicePlatform")
    stringAdapter.toJson(writer, value_.devicePlatform)
    writer.name("availablePoints")
    integerAdapter.toJson(writer, value_.availablePoints)
    writer.name("loginStatus")
    booleanAdapter.toJson(writer, value_.loginStatus)
    writer.name("personal-preferences|join-chipotle-rewards")
    valueAdapter.toJson(writer, value_.personalPreferencesJoinChipotleRewards)
    writer.name("personal-preferences|leave-chipotle-rewards")
    valueAdapter.toJson(writer, value_.personalPreferencesLeaveChipotleRewards)
    writer.endObject()
  }
}
