/*
 * Moshi adapter for RewardPurchaseResponse, using a present-field bit mask. Each member read
 * clears its bit. A full set of members builds the object directly, while any gap goes through the
 * cached synthetic default-argument constructor. The display info object is delegated to whatever
 * adapter Moshi supplies for RedeemDisplayInfo.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class RewardPurchaseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RewardPurchaseResponse>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("pointsSpent", "pointsRemaining",
      "promotionCode", "redeemDisplayInfo")

  /**
   * Int::class.java is the primitive int class here, shared by both points fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "pointsSpent")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "promotionCode")

  private val displayInfoAdapter: JsonAdapter<RedeemDisplayInfo?> =
      moshi.adapter(RedeemDisplayInfo::class.java, emptySet(), "displayInfo")

  @Volatile
  private var constructor: Constructor<RewardPurchaseResponse>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RewardPurchaseResponse").append(')') }

  public override fun fromJson(reader: JsonReader): RewardPurchaseResponse {
    // These zeros matter only on the direct path, where both fields were read anyway. When a field
    // is missing, the synthetic constructor applies the declared default instead.
    var pointsSpent: Int? = 0
    var pointsRemaining: Int? = 0
    var promotionCode: String? = null
    var displayInfo: RedeemDisplayInfo? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for either points field is an error, not a fallback to 0; only
          // an absent key gets the default.
          pointsSpent = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("pointsSpent",
              "pointsSpent", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pointsRemaining = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("pointsRemaining",
              "pointsRemaining", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          promotionCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          displayInfo = displayInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a response with pointsSpent, pointsRemaining and promotionCode but no
    // redeemDisplayInfo ends with mask 0xfffffff8. Only bit 3 stays set, so displayInfo defaults
    // to null via reflection.
    if (mask0 == 0xfffffff0.toInt()) {
      // The Int casts hold here because reaching this branch means both points fields were read
      // and any null was already rejected.
      @Suppress("UNCHECKED_CAST")
      return RewardPurchaseResponse(
          pointsSpent = pointsSpent as Int,
          pointsRemaining = pointsRemaining as Int,
          promotionCode = promotionCode,
          displayInfo = displayInfo
      )
    }
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<RewardPurchaseResponse>? = this.constructor
    if (localConstructor == null) {
      localConstructor =
          RewardPurchaseResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, RedeemDisplayInfo::class.java,
          Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructor = localConstructor
    }
    // Arguments follow the declared parameter order, then the mask, then null for the marker
    // parameter.
    return localConstructor.newInstance(
        pointsSpent,
        pointsRemaining,
        promotionCode,
        displayInfo,
        mask0, 
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: RewardPurchaseResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pointsSpent")
    intAdapter.toJson(writer, value.pointsSpent)
    writer.name("pointsRemaining")
    intAdapter.toJson(writer, value.pointsRemaining)
    writer.name("promotionCode")
    stringAdapter.toJson(writer, value.promotionCode)
    writer.name("redeemDisplayInfo")
    displayInfoAdapter.toJson(writer, value.displayInfo)
    writer.endObject()
  }
}
