/*
 * Converts between JSON objects and Announcement values for Moshi, using child adapters taken from
 * the Moshi instance at construction. fromJson reads the object key by key, matches each name
 * against the options table by index, and keeps each value in a local. The Announcement is built
 * only after the closing brace, once all required fields are known. toJson writes the seven fields
 * back under the same JSON names in a fixed order.
 */
package com.bellavia.data.network.model.announcements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class AnnouncementJsonAdapter(moshi: Moshi) : JsonAdapter<Announcement>() {
    /**
     * The index of each name is the case number used in fromJson, so reordering this list without
     * renumbering the when branches would send values to the wrong fields.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("title", "body", "legalText", "theme", "image", "cta", "ctaDestinationInMobile")
    /**
     * One String adapter serves title, theme, cta and ctaDestination. It can still return null for
     * an explicit JSON null, which is why each read is followed by an elvis check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val bodyAdapter: JsonAdapter<AnnouncementHtml> = moshi.adapter(AnnouncementHtml::class.java, emptySet(), "body")
    private val legalTextAdapter: JsonAdapter<AnnouncementHtml?> = moshi.adapter(AnnouncementHtml::class.java, emptySet(), "legalText")
    private val imageAdapter: JsonAdapter<AnnouncementImage?> = moshi.adapter(AnnouncementImage::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): Announcement {
        reader.beginObject()
        var title: String? = null
        var body: AnnouncementHtml? = null
        var htmlLink2: AnnouncementHtml? = null
        var theme: String? = null
        var image: AnnouncementImage? = null
        var cta: String? = null
        var ctaDestination: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a required field fails here at once with a
                    // JsonDataException. If a key repeats, the last value wins.
                    title = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    body = bodyAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("body", "body", reader)
                }
                2 -> {
                    // legalText is optional: a JSON null or an absent key both leave htmlLink2
                    // null.
                    htmlLink2 = legalTextAdapter.fromJson(reader)
                }
                3 -> {
                    theme = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("theme", "theme", reader)
                }
                4 -> {
                    image = imageAdapter.fromJson(reader)
                }
                5 -> {
                    cta = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("cta", "cta", reader)
                }
                6 -> {
                    ctaDestination = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("ctaDestination", "ctaDestinationInMobile", reader)
                }
            }
        }
        // Required fields can only be checked after endObject, because a key may appear anywhere
        // in the object. For example, {"title":"A"} fails at the body check, the first missing
        // one.
        reader.endObject()
        if (title == null) {
            throw JsonUtil.missingProperty("title", "title", reader)
        }
        if (body == null) {
            throw JsonUtil.missingProperty("body", "body", reader)
        }
        if (theme == null) {
            throw JsonUtil.missingProperty("theme", "theme", reader)
        }
        if (cta == null) {
            throw JsonUtil.missingProperty("cta", "cta", reader)
        }
        // image and legalText need no check. The Announcement is built only when all five required
        // values are non-null.
        if (ctaDestination != null) {
            return Announcement(title, body, htmlLink2, theme, image, cta, ctaDestination)
        }
        throw JsonUtil.missingProperty("ctaDestination", "ctaDestinationInMobile", reader)
    }

    override fun toJson(writer: JsonWriter, value: Announcement?) {
        val announcement = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, announcement.title)
        writer.name("body")
        bodyAdapter.toJson(writer, announcement.body)
        // Whether a null legalText or image appears as JSON null or is dropped depends on the
        // writer's serializeNulls setting.
        writer.name("legalText")
        legalTextAdapter.toJson(writer, announcement.legalText)
        writer.name("theme")
        stringAdapter.toJson(writer, announcement.theme)
        writer.name("image")
        imageAdapter.toJson(writer, announcement.image)
        writer.name("cta")
        stringAdapter.toJson(writer, announcement.cta)
        writer.name("ctaDestinationInMobile")
        // The property ctaDestination is written under ctaDestinationInMobile, matching index 6 in
        // options, so the output reads back through fromJson.
        stringAdapter.toJson(writer, announcement.ctaDestination)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the character count of the label passed with it.
        return ViewUtils2.newBuilderWith(34, "GeneratedJsonAdapter(Announcement)")
    }
}
