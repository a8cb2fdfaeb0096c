/*
 * Converts WebInteraction to and from JSON with Moshi using only two delegate adapters, one for
 * every string field and one for every Value field. fromJson starts all sixteen locals at null and
 * fills them as their keys appear. It builds the object after the closing brace is read. toJson
 * writes all sixteen keys in declaration order. Keys, option indexes and when branches must stay
 * aligned.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class WebInteractionJsonAdapter(moshi: Moshi) : JsonAdapter<WebInteraction>() {
    /**
     * selectName returns the position in this list, so "ajoOfferName" is 0 and "type" is 15.
     * Inserting a name shifts every later index, and each branch below must be renumbered to
     * match.
     */
    val options = JsonReaderOptions.of("ajoOfferName",
      "carouselClicks",
      "ctaClicks",
      "ctaNameType",
      "layerType",
      "linkCategory",
      "linkClicks",
      "linkModuleName",
      "linkName",
      "linkPosition",
      "linkSection",
      "linkSubtitle",
      "linkTitle",
      "linkType",
      "name",
      "type")
    /**
     * One adapter serves all thirteen String fields because they share a type and carry no
     * qualifiers. The third argument names only the first of them and does not limit use to that
     * field.
     */
    val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "ajoOfferName")
    /**
     * carouselClicks, ctaClicks and linkClicks share this one adapter, which is resolved once here
     * rather than once per field.
     */
    val valueAdapter = moshi.adapter<Value?>(Value::class.java, emptySet(), "carouselClicks")
    override fun fromJson(reader: JsonReader): WebInteraction {
        // Fields missing from the input keep these nulls, so {"name":"x"} yields an object whose
        // other fifteen fields are null.
        var ajoOfferName: String? = null
        var carouselClicks: Value? = null
        var ctaClicks: Value? = null
        var ctaNameType: String? = null
        var layerType: String? = null
        var linkCategory: String? = null
        var linkClicks: Value? = null
        var linkModuleName: String? = null
        var linkName: String? = null
        var linkPosition: String? = null
        var linkSection: String? = null
        var linkSubtitle: String? = null
        var linkTitle: String? = null
        var linkType: String? = null
        var name: String? = null
        var type: String? = null
        // This throws if the next token does not start an object, so a JSON array or string here
        // fails the whole parse.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ajoOfferName = stringAdapter.fromJson(reader)
                // valueAdapter reads the whole nested object before the loop resumes with the next
                // key.
                1 -> carouselClicks = valueAdapter.fromJson(reader)
                2 -> ctaClicks = valueAdapter.fromJson(reader)
                3 -> ctaNameType = stringAdapter.fromJson(reader)
                4 -> layerType = stringAdapter.fromJson(reader)
                5 -> linkCategory = stringAdapter.fromJson(reader)
                6 -> linkClicks = valueAdapter.fromJson(reader)
                7 -> linkModuleName = stringAdapter.fromJson(reader)
                8 -> linkName = stringAdapter.fromJson(reader)
                9 -> linkPosition = stringAdapter.fromJson(reader)
                10 -> linkSection = stringAdapter.fromJson(reader)
                11 -> linkSubtitle = stringAdapter.fromJson(reader)
                12 -> linkTitle = stringAdapter.fromJson(reader)
                13 -> linkType = stringAdapter.fromJson(reader)
                14 -> name = stringAdapter.fromJson(reader)
                15 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys such as "extra":[1,2] are dropped: skipName consumes the key
                    // and skipValue consumes the whole value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebInteraction(
            ajoOfferName = ajoOfferName,
            carouselClicks = carouselClicks,
            ctaClicks = ctaClicks,
            ctaNameType = ctaNameType,
            layerType = layerType,
            linkCategory = linkCategory,
            linkClicks = linkClicks,
            linkModuleName = linkModuleName,
            linkName = linkName,
            linkPosition = linkPosition,
            linkSection = linkSection,
            linkSubtitle = linkSubtitle,
            linkTitle = linkTitle,
            linkType = linkType,
            name = name,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebInteraction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its field is null. With the writer's serializeNulls off,
        // Moshi drops such a name, so an object read from {"name":"x"} is written back with only
        // that key.
        writer.beginObject()
        writer.name("ajoOfferName")
        stringAdapter.toJson(writer, value_.ajoOfferName)
        writer.name("carouselClicks")
        valueAdapter.toJson(writer, value_.carouselClicks)
        writer.name("ctaClicks")
        valueAdapter.toJson(writer, value_.ctaClicks)
        writer.name("ctaNameType")
        stringAdapter.toJson(writer, value_.ctaNameType)
        writer.name("layerType")
        stringAdapter.toJson(writer, value_.layerType)
        writer.name("linkCategory")
        stringAdapter.toJson(writer, value_.linkCategory)
        writer.name("linkClicks")
        valueAdapter.toJson(writer, value_.linkClicks)
        writer.name("linkModuleName")
        stringAdapter.toJson(writer, value_.linkModuleName)
        writer.name("linkName")
        stringAdapter.toJson(writer, value_.linkName)
        writer.name("linkPosition")
        stringAdapter.toJson(writer, value_.linkPosition)
        writer.name("linkSection")
        stringAdapter.toJson(writer, value_.linkSection)
        writer.name("linkSubtitle")
        stringAdapter.toJson(writer, value_.linkSubtitle)
        writer.name("linkTitle")
        stringAdapter.toJson(writer, value_.linkTitle)
        writer.name("linkType")
        stringAdapter.toJson(writer, value_.linkType)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        // The first argument equals the label's character count, 36.
        val sb = ViewUtils2.newBuilderWith(36,"GeneratedJsonAdapter(WebInteraction)")
        return sb.toString()
    }
}
