/*
 * Converts a hub content block between JSON and its data object. fromJson walks the object's keys
 * and turns each known name into an index through the options table. It reads each value with one
 * of three Moshi adapters: one for the image, one for the HTML body, or a shared one for all nine
 * string keys. No key is required, so missing keys and JSON nulls leave properties null, and
 * toJson writes all eleven keys in a fixed order.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.data.network.model.announcements.AnnouncementImage

public class ChipotleUHubContentBlockDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChipotleUHubContentBlockDto>() {
  /**
   * The position of each name is the index selectName returns, so this order must match the when
   * branches in fromJson: "image" is 0, "body" 3 and "analyticsLinkTitle" 10.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("image", "title", "subtitle",
      "body", "ctaText", "ctaDestination", "ctaLink", "ctaButtonType", "analyticsLinkSection",
      "analyticLinkCategory", "analyticsLinkTitle")

  private val imageAdapter: JsonAdapter<AnnouncementImage?> =
      moshi.adapter<AnnouncementImage?>(AnnouncementImage::class.java, emptySet(), "image")

  /**
   * One adapter serves every string key; Moshi uses the "title" name passed here to describe the
   * field in its errors.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "title")

  private val bodyAdapter: JsonAdapter<HtmlContent?> =
      moshi.adapter<HtmlContent?>(HtmlContent::class.java, emptySet(), "body")

  public override fun fromJson(reader: JsonReader): ChipotleUHubContentBlockDto {
    // Each local starts null and stays null if its key never appears, and that null is what the
    // data object receives.
    var image: AnnouncementImage? = null
    var title: String? = null
    var subtitle: String? = null
    var body: HtmlContent? = null
    var ctaText: String? = null
    var ctaDestination: String? = null
    var ctaLink: String? = null
    var ctaButtonType: String? = null
    var analyticsLinkSection: String? = null
    var analyticLinkCategory: String? = null
    var analyticsLinkTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"title":"Hi","x":1}, "title" matches index 1 and sets title to "Hi", while "x" gives
      // -1 and is skipped; a repeated key overwrites its earlier value.
      when (reader.selectName(options)) {
        0 -> image = imageAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> subtitle = stringAdapter.fromJson(reader)
        3 -> body = bodyAdapter.fromJson(reader)
        4 -> ctaText = stringAdapter.fromJson(reader)
        5 -> ctaDestination = stringAdapter.fromJson(reader)
        6 -> ctaLink = stringAdapter.fromJson(reader)
        7 -> ctaButtonType = stringAdapter.fromJson(reader)
        8 -> analyticsLinkSection = stringAdapter.fromJson(reader)
        9 -> analyticLinkCategory = stringAdapter.fromJson(reader)
        10 -> analyticsLinkTitle = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChipotleUHubContentBlockDto(
        image = image,
        title = title,
        subtitle = subtitle,
        body = body,
        ctaText = ctaText,
        ctaDestination = ctaDestination,
        ctaLink = ctaLink,
        ctaButtonType = ctaButtonType,
        analyticsLinkSection = analyticsLinkSection,
        analyticLinkCategory = analyticLinkCategory,
        analyticsLinkTitle = analyticsLinkTitle,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChipotleUHubContentBlockDto?) {
    // Only a null data object is rejected; null properties are passed on to their adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties still get their name written; whether that pair reaches the output follows
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    writer.name("ctaText")
    stringAdapter.toJson(writer, value_.ctaText)
    writer.name("ctaDestination")
    stringAdapter.toJson(writer, value_.ctaDestination)
    writer.name("ctaLink")
    stringAdapter.toJson(writer, value_.ctaLink)
    writer.name("ctaButtonType")
    stringAdapter.toJson(writer, value_.ctaButtonType)
    writer.name("analyticsLinkSection")
    stringAdapter.toJson(writer, value_.analyticsLinkSection)
    writer.name("analyticLinkCategory")
    stringAdapter.toJson(writer, value_.analyticLinkCategory)
    writer.name("analyticsLinkTitle")
    stringAdapter.toJson(writer, value_.analyticsLinkTitle)
    writer.endObject()
  }

  /**
   * Capacity 49 is 21 for the prefix, 27 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ChipotleUHubContentBlockDto").append(')') }
}
