/*
 * Converts HomeScreenAnnouncement to and from a JSON object with thirteen keys. fromJson reads the
 * keys in one pass, matching each against options and storing its value in a local variable. Only
 * after endObject does it build the announcement, throwing if cardTitle, bottomSheetTitle or
 * bottomSheetSubtitle never arrived; the other ten values may be absent and stay null. toJson
 * writes all thirteen keys in options order, mapping properties such as body and id back to
 * cardBodyCopy and itemId.
 */
package com.bellavia.data.network.model.homescreenannouncement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.data.network.model.announcements.AnnouncementHtml
import com.bellavia.data.network.model.announcements.AnnouncementImage

class HomeScreenAnnouncementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomeScreenAnnouncement>() {
  /**
   * Each name's position is the index selectName returns, so the when branches must keep this
   * numbering (cardTitle 0 through itemId 12); a new key needs to be appended here and given a
   * branch with the next index.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("cardTitle", "cardBodyCopy",
      "cardImage", "bottomSheetTitle", "bottomSheetSubtitle", "bottomSheetImage",
      "bottomSheetBodyCopy", "bottomSheetCtaLabel", "bottomSheetCtaDestination",
      "bottomSheetTitleLine2", "cardTitleLine2", "cardSubtitle", "itemId")

  /**
   * Serves the three required string fields, and fromJson rejects a null result from it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardTitle")

  /**
   * Serves both cardBodyCopy and bottomSheetBodyCopy; its results are stored unchecked, so either
   * field may stay null.
   */
  private val announcementHtmlAdapter: JsonAdapter<AnnouncementHtml> =
      moshi.adapter(AnnouncementHtml::class.java, emptySet(), "body")

  /**
   * Serves both cardImage and bottomSheetImage, and its results are likewise stored unchecked.
   */
  private val announcementImageAdapter: JsonAdapter<AnnouncementImage> =
      moshi.adapter(AnnouncementImage::class.java, emptySet(), "cardImage")

  /**
   * Same String lookup as stringAdapter, typed nullable for the six optional text keys so that a
   * null value passes through to the model.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bottomSheetCtaLabel")

  /**
   * Capacity 44 is the exact text length: 21 + 22 + 1.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("HomeScreenAnnouncement").append(')') }

  public override fun fromJson(reader: JsonReader): HomeScreenAnnouncement {
    // Every slot starts null, so a key that never appears ends up the same as an optional key sent
    // with a null value; a repeated key overwrites the earlier value.
    var cardTitle: String? = null
    var cardBody: AnnouncementHtml? = null
    var cardImage: AnnouncementImage? = null
    var bottomSheetTitle: String? = null
    var bottomSheetSubtitle: String? = null
    var bottomSheetImage: AnnouncementImage? = null
    var bottomSheetBody: AnnouncementHtml? = null
    var bottomSheetCtaLabel: String? = null
    var bottomSheetCtaDestination: String? = null
    var bottomSheetTitleLine2: String? = null
    var cardTitleLine2: String? = null
    var cardSubtitle: String? = null
    var itemId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cardTitle = stringAdapter.fromJson(reader)
          // Required field: a null value stops parsing here. bottomSheetTitle and
          // bottomSheetSubtitle below follow the same rule.
          if (cardTitle == null) {
            throw JsonUtil.unexpectedNull("cardTitle", "cardTitle", reader)
          }
        }
        1 -> {
          cardBody = announcementHtmlAdapter.fromJson(reader)
        }
        2 -> {
          cardImage = announcementImageAdapter.fromJson(reader)
        }
        3 -> {
          bottomSheetTitle = stringAdapter.fromJson(reader)
          if (bottomSheetTitle == null) {
            throw JsonUtil.unexpectedNull("bottomSheetTitle", "bottomSheetTitle", reader)
          }
        }
        4 -> {
          bottomSheetSubtitle = stringAdapter.fromJson(reader)
          if (bottomSheetSubtitle == null) {
            throw JsonUtil.unexpectedNull("bottomSheetSubtitle", "bottomSheetSubtitle", reader)
          }
        }
        5 -> {
          bottomSheetImage = announcementImageAdapter.fromJson(reader)
        }
        6 -> {
          bottomSheetBody = announcementHtmlAdapter.fromJson(reader)
        }
        7 -> {
          bottomSheetCtaLabel = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          bottomSheetCtaDestination = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          bottomSheetTitleLine2 = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          cardTitleLine2 = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          cardSubtitle = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          itemId = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only here, after the whole object is read:
    // {"cardTitle":"A","bottomSheetTitle":"B"} fails with missingProperty for bottomSheetSubtitle.
    return HomeScreenAnnouncement(
      cardTitle = cardTitle ?: throw JsonUtil.missingProperty("cardTitle", "cardTitle", reader),
      body = cardBody,
      cardImage = cardImage,
      bottomSheetTitle = bottomSheetTitle ?: throw JsonUtil.missingProperty("bottomSheetTitle",
          "bottomSheetTitle", reader),
      bottomSheetSubtitle = bottomSheetSubtitle ?: throw JsonUtil.missingProperty("bottomSheetSubtitle",
          "bottomSheetSubtitle", reader),
      bottomSheetImage = bottomSheetImage,
      bottomSheetBodyCopy = bottomSheetBody,
      bottomSheetCtaLabel = bottomSheetCtaLabel,
      bottomSheetCtaDestination = bottomSheetCtaDestination,
      bottomSheetTitleSecondLine = bottomSheetTitleLine2,
      cardTitleLine2 = cardTitleLine2,
      cardSubtitle = cardSubtitle,
      id = itemId
    )
  }

  public override fun toJson(writer: JsonWriter, value: HomeScreenAnnouncement?) {
    // A null announcement is refused, so callers that must write null need the nullSafe wrapper
    // named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every one of the thirteen names is passed to writer.name, even when its property is null,
    // and the null value is handed to the adapter as it is.
    writer.beginObject()
    writer.name("cardTitle")
    stringAdapter.toJson(writer, value.cardTitle)
    writer.name("cardBodyCopy")
    announcementHtmlAdapter.toJson(writer, value.body)
    writer.name("cardImage")
    announcementImageAdapter.toJson(writer, value.cardImage)
    writer.name("bottomSheetTitle")
    stringAdapter.toJson(writer, value.bottomSheetTitle)
    writer.name("bottomSheetSubtitle")
    stringAdapter.toJson(writer, value.bottomSheetSubtitle)
    writer.name("bottomSheetImage")
    announcementImageAdapter.toJson(writer, value.bottomSheetImage)
    writer.name("bottomSheetBodyCopy")
    announcementHtmlAdapter.toJson(writer, value.bottomSheetBodyCopy)
    writer.name("bottomSheetCtaLabel")
    nullableStringAdapter.toJson(writer, value.bottomSheetCtaLabel)
    writer.name("bottomSheetCtaDestination")
    nullableStringAdapter.toJson(writer, value.bottomSheetCtaDestination)
    writer.name("bottomSheetTitleLine2")
    nullableStringAdapter.toJson(writer, value.bottomSheetTitleSecondLine)
    writer.name("cardTitleLine2")
    nullableStringAdapter.toJson(writer, value.cardTitleLine2)
    writer.name("cardSubtitle")
    nullableStringAdapter.toJson(writer, value.cardSubtitle)
    writer.name("itemId")
    nullableStringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
