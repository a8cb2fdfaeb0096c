/*
 * Converts one HomeScreenBackgroundDto entry to and from a JSON object with seven optional keys.
 * The six string keys share a single String adapter, and the "image" key goes through the
 * HomeScreenBackgroundImageDto adapter, which itself requires "_path". Because every property is
 * nullable, fromJson never raises missingProperty or unexpectedNull for this object's own keys.
 * Each local stays null until its key is read, and the object is built from whatever was found.
 */
package com.bellavia.data.network.model.homescreenbackground

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenBackgroundDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeScreenBackgroundDto>() {
  /**
   * The position of each name here is its branch number in fromJson: for example, "cta" is index 3
   * and "analyticsLinkCategory" is index 6. Reordering this list without changing the branches
   * would swap fields.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("subTitle", "titleLine1", "titleLine2", "cta",
      "ctaDestinationInMobile", "image", "analyticsLinkCategory")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "subTitle")

  private val imageAdapter: JsonAdapter<HomeScreenBackgroundImageDto?> =
      moshi.adapter(HomeScreenBackgroundImageDto::class.java, emptySet(), "image")

  override fun fromJson(reader: JsonReader): HomeScreenBackgroundDto {
    var subTitle: String? = null
    var titleLine1: String? = null
    var titleLine2: String? = null
    var cta: String? = null
    var ctaDestinationMobile: String? = null
    var image: HomeScreenBackgroundImageDto? = null
    var linkCategory: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subTitle = stringAdapter.fromJson(reader)
        }

        1 -> {
          titleLine1 = stringAdapter.fromJson(reader)
        }

        2 -> {
          titleLine2 = stringAdapter.fromJson(reader)
        }

        3 -> {
          cta = stringAdapter.fromJson(reader)
        }

        4 -> {
          ctaDestinationMobile = stringAdapter.fromJson(reader)
        }

        5 -> {
          // An image object that lacks "_path" makes the nested adapter throw, which aborts
          // parsing of this whole entry.
          image = imageAdapter.fromJson(reader)
        }

        6 -> {
          linkCategory = stringAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeScreenBackgroundDto(
      subTitle = subTitle,
      titleLine1 = titleLine1,
      titleLine2 = titleLine2,
      cta = cta,
      ctaDestinationMobile = ctaDestinationMobile,
      image = image,
      linkCategory = linkCategory,
    )
  }

  override fun toJson(writer: JsonWriter, value_: HomeScreenBackgroundDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subTitle")
    // Every key is written even when its property is null. Whether a null pair actually appears in
    // the output depends on the writer's serializeNulls setting.
    stringAdapter.toJson(writer, value_.subTitle)
    writer.name("titleLine1")
    stringAdapter.toJson(writer, value_.titleLine1)
    writer.name("titleLine2")
    stringAdapter.toJson(writer, value_.titleLine2)
    writer.name("cta")
    stringAdapter.toJson(writer, value_.cta)
    writer.name("ctaDestinationInMobile")
    stringAdapter.toJson(writer, value_.ctaDestinationMobile)
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("analyticsLinkCategory")
    stringAdapter.toJson(writer, value_.linkCategory)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("HomeScreenBackgroundDto").append(')')
  }
}
