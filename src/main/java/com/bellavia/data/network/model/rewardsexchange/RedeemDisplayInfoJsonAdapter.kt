/*
 * Moshi adapter for RedeemDisplayInfo. fromJson records in a bit mask which of the four members
 * appeared. When all four did, it calls the constructor directly. Otherwise it calls Kotlin's
 * synthetic default-argument constructor through reflection, passing that mask, so missing fields
 * take their declared defaults. toJson writes all four properties, with termsAndConditions under
 * the key "terms".
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class RedeemDisplayInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RedeemDisplayInfo>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("title", "description", "terms",
      "mediaUri")

  /**
   * One nullable string adapter serves all four fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructor: Constructor<RedeemDisplayInfo>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RedeemDisplayInfo").append(')') }

  public override fun fromJson(reader: JsonReader): RedeemDisplayInfo {
    var title: String? = null
    var description: String? = null
    var termsAndConditions: String? = null
    var mediaUri: String? = null
    // Bit i stays set while the member at options index i is absent; starting from -1 means every
    // bit begins set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          termsAndConditions = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          mediaUri = stringAdapter.fromJson(reader)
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
    // All four low bits cleared means every member was present. Example: if only title and terms
    // are seen, the mask is 0xfffffffa. Bits 1 and 3 remain set, so description and mediaUri take
    // their defaults through the reflective path below.
    if (mask0 == 0xfffffff0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return RedeemDisplayInfo(
          title = title,
          description = description,
          termsAndConditions = termsAndConditions,
          mediaUri = mediaUri
      )
    }
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<RedeemDisplayInfo>? = this.constructor
    if (localConstructor == null) {
      localConstructor =
          RedeemDisplayInfo::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructor = localConstructor
    }
    // The trailing null fills the marker parameter, which only distinguishes the synthetic
    // constructor's signature.
    return localConstructor.newInstance(
        title,
        description,
        termsAndConditions,
        mediaUri,
        mask0, 
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: RedeemDisplayInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("terms")
    stringAdapter.toJson(writer, value.termsAndConditions)
    writer.name("mediaUri")
    stringAdapter.toJson(writer, value.mediaUri)
    writer.endObject()
  }
}
