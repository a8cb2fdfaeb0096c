/*
 * Converts RewardStore to and from JSON with Moshi. fromJson matches the two keys by their index
 * in options, rejects explicit nulls as it reads, and skips unknown keys. Because neither property
 * has a default, no mask is kept, and the constructor is called directly once both values are
 * present.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class RewardStoreJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RewardStore>() {
  /**
   * Index 0 is "isActivated" and index 1 is "campaignType", matching the when branches below.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("isActivated", "campaignType")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(),
      "isActivated")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "campaignType")

  /**
   * A capacity of 33 fits "GeneratedJsonAdapter(RewardStore)" exactly.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RewardStore").append(')')
    }

  override fun fromJson(reader: JsonReader): RewardStore {
    var isActivated: Boolean? = null
    var campaignType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isActivated = booleanAdapter.fromJson(reader)
          // A JSON null fails at once, while an absent key fails only after the object closes.
          if (isActivated == null) throw Util.unexpectedNull("isActivated", "isActivated", reader)
        }
        1 -> {
          campaignType = stringAdapter.fromJson(reader)
          if (campaignType == null) throw Util.unexpectedNull("campaignType", "campaignType",
              reader)
        }
        -1 -> {
               reader.skipName()
               reader.skipValue()
              }
      }
    }
    reader.endObject()
    // Each elvis throws missingProperty for a key that never appeared, so a missing key never
    // produces a default false or an empty string.
    return RewardStore(
        isActivated = isActivated ?: throw Util.missingProperty("isActivated", "isActivated", reader),
        campaignType = campaignType ?: throw Util.missingProperty("campaignType", "campaignType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RewardStore?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    // Both keys are always written, in declaration order.
    writer.beginObject()
    writer.name("isActivated")
    booleanAdapter.toJson(writer, value_.isActivated)
    writer.name("campaignType")
    stringAdapter.toJson(writer, value_.campaignType)
    writer.endObject()
  }
}
