/*
 * Converts WebPageDetails to and from a JSON object with six nullable fields. fromJson matches
 * each key against options, reads its value with the string or InteractionCount adapter and clears
 * that field's bit in a mask. When every key was seen it calls the constructor directly; otherwise
 * it passes the mask to a reflected defaults constructor cached in constructorRef. toJson writes
 * all six keys in a fixed order, nulls included.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class WebPageDetailsJsonAdapter(moshi: com.squareup.moshi.Moshi) : JsonAdapter<WebPageDetails>() {
  /**
   * The index of each name here is the value selectName returns, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReaderOptions =
      JsonReaderOptions.of("name", "language", "pageType", "pageViews", "siteRegion",
      "siteSection")

  /**
   * One adapter serves all five string fields, for both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableInteractionCountAdapter: JsonAdapter<InteractionCount?> =
      moshi.adapter(InteractionCount::class.java, emptySet(), "pageViews")

  @Volatile
  private var constructorRef: Constructor<WebPageDetails>? = null

  override fun fromJson(reader: JsonReader): WebPageDetails {
    var name: String? = null
    var language: String? = null
    var pageType: String? = null
    var pageViews: InteractionCount? = null
    var siteRegion: String? = null
    var siteSection: String? = null
    // All bits start set, and bit n is cleared when the option at index n is read, so any bit
    // still set marks a field absent from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and (0b1.inv())
        }
        1 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask = mask and (0b10.inv())
        }
        2 -> {
          pageType = nullableStringAdapter.fromJson(reader)
          mask = mask and (0b100.inv())
        }
        3 -> {
          pageViews = nullableInteractionCountAdapter.fromJson(reader)
          mask = mask and (0b1000.inv())
        }
        4 -> {
          siteRegion = nullableStringAdapter.fromJson(reader)
          mask = mask and (0b10000.inv())
        }
        5 -> {
          siteSection = nullableStringAdapter.fromJson(reader)
          mask = mask and (0b100000.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ~0b111111 is -64, with all six low bits cleared. For example, if only name and pageViews are
    // present, mask is -1 & ~1 & ~8 = -10, so the defaults path runs.
    if (mask == 0b111111.inv().toInt()) {
      // All parameters were present, no defaults needed
      @Suppress("UNCHECKED_CAST")
      return WebPageDetails(
          name = name,
          language = language,
          pageType = pageType,
          pageViews = pageViews,
          siteRegion = siteRegion,
          siteSection = siteSection
      )
    }
    // Missing fields are filled in by the synthetic defaults constructor
    val localConstructor: Constructor<WebPageDetails> = this.constructorRef ?:
        WebPageDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, InteractionCount::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
          this.constructorRef = it
        }
    // Arguments follow the reflected signature: the six fields, then the mask saying which ones
    // take their declared defaults, then null for the marker parameter.
    return localConstructor.newInstance(
        name,
        language,
        pageType,
        pageViews,
        siteRegion,
        siteSection,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: WebPageDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.name("pageType")
    nullableStringAdapter.toJson(writer, value_.pageType)
    writer.name("pageViews")
    nullableInteractionCountAdapter.toJson(writer, value_.pageViews)
    writer.name("siteRegion")
    nullableStringAdapter.toJson(writer, value_.siteRegion)
    writer.name("siteSection")
    nullableStringAdapter.toJson(writer, value_.siteSection)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WebPageDetails").append(')')
    }
}
