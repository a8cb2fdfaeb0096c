/*
 * Converts Account objects to and from JSON objects with Moshi, with one key per constructor
 * parameter. Reading accepts the keys in any order. Each key is matched against the options table,
 * decoded by a per-type delegate adapter, and clears that key's bit in a mask; unknown keys are
 * skipped. When every key was seen, the primary constructor is called directly; otherwise the mask
 * goes to Kotlin's default-argument constructor, which is looked up by reflection once and cached.
 * Writing emits the keys in a fixed order and hands two of them to helpers in HashUtils and
 * ViewUtils2.
 */
package com.bellavia.domain.analytics.model

import com.bellavia.HashUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

class AccountJsonAdapter(moshi: Moshi) : JsonAdapter<Account>() {
    /**
     * Key order matters. selectName returns an index into this list, and that index i is both the
     * case number in fromJson and the bit 1 shl i in the mask. Inserting a key shifts every later
     * case and bit.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "loginStatus", "userID", "isRewards", "accountCountry", "siteRegion", "devicePlatform",
        "dietaryPreference", "dietaryAvoid", "availablePoints", "loyaltyTier", "rewardsID", "rewardsPath",
        "rewardsType", "rewardsAddedToBag", "rewardsRedeemed"
    )
    /**
     * This is a primitive boolean adapter, and fromJson still checks its result for null and
     * throws, so loginStatus never reaches a constructor as null.
     */
    private val loginStatusAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "loginStatus"
    )
    /**
     * This nullable string adapter is shared by userID, rewardsID, rewardsPath and rewardsType. A
     * JSON null is stored as-is and still clears the key's bit, so an explicit null is passed on
     * rather than replaced by a default.
     */
    private val userIDAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userID")
    /**
     * This adapter decodes all the non-null string keys: isRewards, accountCountry, siteRegion,
     * devicePlatform, dietaryPreference, dietaryAvoid and loyaltyTier. Each of those cases throws
     * on a null result.
     */
    private val isRewardsAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "isRewards"
    )
    private val availablePointsAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "availablePoints"
    )
    /**
     * Shared by rewardsAddedToBag and rewardsRedeemed, and both accept JSON null.
     */
    private val rewardsAddedToBagAdapter: JsonAdapter<InteractionCount?> =
        moshi.adapter(InteractionCount::class.java, emptySet(), "rewardsAddedToBag")
    @Volatile
    private var cachedConstructor: Constructor<Account>? = null

    override fun fromJson(reader: JsonReader): Account {
        reader.beginObject()
        // A set bit means the property was not read and keeps its default value.
        var maskBits = 0.inv()
        // Placeholders such as false and 0 reach Account only through the synthetic constructor,
        // and there the still-set bit makes it use its own default in their place.
        var loginStatus: Boolean? = false
        var integer: Int? = 0
        var usernameId: String? = null
        var isRewards: String? = null
        var accountCountry: String? = null
        var siteRegion: String? = null
        var deviceType: String? = null
        var dietaryPreference: String? = null
        var dietaryAvoid: String? = null
        var loyaltyTier: String? = null
        var rewardsId: String? = null
        var rewardsPath: String? = null
        var rewardsType: String? = null
        var rewardsAddedToBag: InteractionCount? = null
        var rewardsRedeemed: InteractionCount? = null
        // A key that appears twice is decoded twice and the later value wins; its bit is simply
        // cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name is not in options. The name and its whole value, including
                    // any nested object or array, are skipped so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    loginStatus = loginStatusAdapter.fromJson(reader)
                    if (loginStatus == null) {
                        // unexpectedNull builds a JsonDataException naming the property and the
                        // reader path, so the read stops before any Account is built.
                        throw JsonUtil.unexpectedNull(
                            "loginStatus", "loginStatus", reader
                        )
                    } else {
                        maskBits = maskBits and 1.inv()
                    }
                }

                1 -> {
                    usernameId = userIDAdapter.fromJson(reader)
                    // There is no null check here: userID accepts JSON null, and the bit is
                    // cleared either way.
                    maskBits = maskBits and 2.inv()
                }

                2 -> {
                    isRewards = isRewardsAdapter.fromJson(reader)
                    if (isRewards == null) {
                        throw JsonUtil.unexpectedNull(
                            "isRewards", "isRewards", reader
                        )
                    } else {
                        maskBits = maskBits and 4.inv()
                    }
                }

                3 -> {
                    accountCountry = isRewardsAdapter.fromJson(reader)
                    if (accountCountry == null) {
                        throw JsonUtil.unexpectedNull(
                            "accountCountry", "accountCountry", reader
                        )
                    } else {
                        maskBits = maskBits and 8.inv()
                    }
                }

                4 -> {
                    siteRegion = isRewardsAdapter.fromJson(reader)
                    if (siteRegion == null) {
                        throw JsonUtil.unexpectedNull(
                            "siteRegion", "siteRegion", reader
                        )
                    } else {
                        maskBits = maskBits and 16.inv()
                    }
                }

                5 -> {
                    deviceType = isRewardsAdapter.fromJson(reader)
                    if (deviceType == null) {
                        throw JsonUtil.unexpectedNull(
                            "devicePlatform", "devicePlatform", reader
                        )
                    } else {
                        maskBits = maskBits and 32.inv()
                    }
                }

                6 -> {
                    dietaryPreference = isRewardsAdapter.fromJson(reader)
                    if (dietaryPreference == null) {
                        throw JsonUtil.unexpectedNull(
                            "dietaryPreference",
                            "dietaryPreference", reader
                        )
                    } else {
                        maskBits = maskBits and 64.inv()
                    }
                }

                7 -> {
                    dietaryAvoid = isRewardsAdapter.fromJson(reader)
                    if (dietaryAvoid == null) {
                        throw JsonUtil.unexpectedNull(
                            "dietaryAvoid", "dietaryAvoid", reader
                        )
                    } else {
                        maskBits = maskBits and 128.inv()
                    }
                }

                8 -> {
                    // The availablePoints value is held in the local named integer.
                    integer = availablePointsAdapter.fromJson(reader)
                    if (integer == null) {
                        throw JsonUtil.unexpectedNull(
                            "availablePoints",
                            "availablePoints", reader
                        )
                    } else {
                        maskBits = maskBits and 256.inv()
                    }
                }

                9 -> {
                    loyaltyTier = isRewardsAdapter.fromJson(reader)
                    if (loyaltyTier == null) {
                        throw JsonUtil.unexpectedNull(
                            "loyaltyTier", "loyaltyTier", reader
                        )
                    } else {
                        maskBits = maskBits and 512.inv()
                    }
                }

                10 -> {
                    rewardsId = userIDAdapter.fromJson(reader)
                    maskBits = maskBits and 1024.inv()
                }

                11 -> {
                    rewardsPath = userIDAdapter.fromJson(reader)
                    maskBits = maskBits and 2048.inv()
                }

                12 -> {
                    rewardsType = userIDAdapter.fromJson(reader)
                    maskBits = maskBits and 4096.inv()
                }

                13 -> {
                    rewardsAddedToBag = rewardsAddedToBagAdapter.fromJson(reader)
                    maskBits = maskBits and 8192.inv()
                }

                14 -> {
                    rewardsRedeemed = rewardsAddedToBagAdapter.fromJson(reader)
                    maskBits = maskBits and 16384.inv()
                }
            }
        }
        reader.endObject()

        // -32768 is -1 with bits 0 to 14 cleared, which means all 15 keys were read. For example,
        // an object holding only "loginStatus": true leaves the mask at -2, so the reflective
        // branch runs with bits 1 to 14 still set.
        return if (maskBits == -32768) {
            // These casts cannot fail: every key was read, and each non-nullable one was
            // null-checked when it was read.
            Account(
                loginStatus as Boolean, usernameId, isRewards as String, accountCountry as String,
                siteRegion as String, deviceType as String, dietaryPreference as String,
                dietaryAvoid as String, integer as Int, loyaltyTier as String, rewardsId, rewardsPath,
                rewardsType, rewardsAddedToBag, rewardsRedeemed
            )
        } else {
            // Synthetic constructor that fills in defaults for the parameters flagged in the mask.
            val constructor = cachedConstructor ?: Account::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java,
                InteractionCount::class.java, InteractionCount::class.java, Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }

            // Arguments follow Account's parameter order, then the mask in the extra int slot and
            // null for the DefaultConstructorMarker. The lookup above must list those same 15
            // types plus these two, or getDeclaredConstructor throws NoSuchMethodException.
            constructor.newInstance(
                loginStatus, usernameId, isRewards, accountCountry, siteRegion, deviceType,
                dietaryPreference, dietaryAvoid, integer, loyaltyTier, rewardsId, rewardsPath,
                rewardsType, rewardsAddedToBag, rewardsRedeemed, maskBits, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Account?) {
        if (value_ == null) {
            // The adapter does not accept a null Account; callers that may pass null must wrap it
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("loginStatus")
            // HashUtils.writeField receives the loginStatus value, its adapter, the writer and the
            // next key name. No writer.name("userID") call follows before the userID value is
            // written, so emitting that key depends on this helper.
            HashUtils.writeField(
                value_.loginStatus, this.loginStatusAdapter,
                writer, "userID"
            )
            userIDAdapter.toJson(writer, value_.userID)
            writer.name("isRewards")
            isRewardsAdapter.toJson(writer, value_.isRewards)
            writer.name("accountCountry")
            isRewardsAdapter.toJson(writer, value_.accountCountry)
            writer.name("siteRegion")
            isRewardsAdapter.toJson(writer, value_.siteRegion)
            writer.name("devicePlatform")
            isRewardsAdapter.toJson(writer, value_.devicePlatform)
            writer.name("dietaryPreference")
            isRewardsAdapter.toJson(writer, value_.dietaryPreference)
            writer.name("dietaryAvoid")
            isRewardsAdapter.toJson(writer, value_.dietaryAvoid)
            writer.name("availablePoints")
            // As with loginStatus, the loyaltyTier key name is handed to ViewUtils2.writeField,
            // and no separate writer.name call precedes the loyaltyTier value.
            ViewUtils2.writeField(
                value_.availablePoints,
                this.availablePointsAdapter, writer, "loyaltyTier"
            )
            isRewardsAdapter.toJson(writer, value_.loyaltyTier)
            writer.name("rewardsID")
            // The JSON key is rewardsID while the property is rewardsId. This spelling must match
            // the options entry, or written JSON will not read back into the same field.
            userIDAdapter.toJson(writer, value_.rewardsId)
            writer.name("rewardsPath")
            userIDAdapter.toJson(writer, value_.rewardsPath)
            writer.name("rewardsType")
            userIDAdapter.toJson(writer, value_.rewardsType)
            writer.name("rewardsAddedToBag")
            rewardsAddedToBagAdapter.toJson(
                writer, value_.rewardsAddedToBag
            )
            writer.name("rewardsRedeemed")
            rewardsAddedToBagAdapter.toJson(
                writer, value_.rewardsRedeemed
            )
            writer.endObject()
        }
    }

    override fun toString(): String {
        return ViewUtils2.newBuilderWith(29, "GeneratedJsonAdapter(Account)")
    }
}
