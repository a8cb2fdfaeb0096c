/*
 * Reads and writes Properties as a JSON object, using one shared nullable-string adapter for all
 * sixteen fields. fromJson walks the object's keys, matches each against the options table, keeps
 * the value in a local and builds Properties once the object closes; toJson writes the sixteen
 * keys back in one fixed order. The key strings in options, the index branches in fromJson and the
 * names written in toJson must agree, so a key that is added or renamed has to change all three
 * places.
 */
package com.bellavia.data.network.model.fullstory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import kotlin.collections.emptySet

class PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<Properties>() {
    /**
     * The position of each name here is the index selectName returns, so branch 0 reads
     * ajoOfferName and branch 15 reads errorCode; reordering this list without reordering the when
     * branches puts values into the wrong fields.
     */
    val options: JsonReaderOptions = JsonReaderOptions.of("ajoOfferName", "appSection", "cardPosition", "componentType", "data-analytics-card", "data-analytics-section", "linkName", "linkPosition", "linkSection", "linkTitle", "offerCategory", "page", "errorMessage", "errorName", "errorType", "errorCode")

    /**
     * One instance serves every field because all sixteen are String?; the last argument is only
     * the field name handed to Moshi and does not tie the adapter to ajoOfferName.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "ajoOfferName")

    override fun fromJson(reader: JsonReader): Properties {
        // Every local starts at null, and a key that never appears keeps that null in the result,
        // so an empty object yields Properties with all fields null.
        var ajoOfferName: String? = null
        var appSection: String? = null
        var cardPosition: String? = null
        var componentType: String? = null
        var dataAnalyticsCard: String? = null
        var dataAnalyticsSection: String? = null
        var linkName: String? = null
        var linkPosition: String? = null
        var linkSection: String? = null
        var linkTitle: String? = null
        var offerCategory: String? = null
        var page: String? = null
        var errorMessage: String? = null
        var errorName: String? = null
        var errorType: String? = null
        var errorCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null is stored as null with no error, and if a key repeats, the later
                // value overwrites the earlier one.
                0 -> ajoOfferName = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                1 -> appSection = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                2 -> cardPosition = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                3 -> componentType = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                4 -> dataAnalyticsCard = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                5 -> dataAnalyticsSection = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                6 -> linkName = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                7 -> linkPosition = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                8 -> linkSection = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                9 -> linkTitle = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                10 -> offerCategory = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                11 -> page = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                12 -> errorMessage = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                13 -> errorName = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                14 -> errorType = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
                15 -> errorCode = this@PropertiesJsonAdapter.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Properties(ajoOfferName, appSection, cardPosition, componentType, dataAnalyticsCard, dataAnalyticsSection, linkName, linkPosition, linkSection, linkTitle, offerCategory, page, errorMessage, errorName, errorType, errorCode)
    }

    override fun toJson(writer: JsonWriter, value: Properties?) {
        // Only a whole null Properties is rejected here, because individual null fields are
        // written normally below.
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        // Each key is written even when its value is null; whether a null pair shows up in the
        // output is left to the string adapter and the writer's null settings.
        writer.name("ajoOfferName")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.ajoOfferName)
        writer.name("appSection")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.appSection)
        writer.name("cardPosition")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.cardPosition)
        writer.name("componentType")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.componentType)
        writer.name("data-analytics-card")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.dataAnalyticsCard)
        writer.name("data-analytics-section")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.dataAnalyticsSection)
        writer.name("linkName")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.linkName)
        writer.name("linkPosition")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.linkPosition)
        writer.name("linkSection")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.linkSection)
        writer.name("linkTitle")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.linkTitle)
        writer.name("offerCategory")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.offerCategory)
        writer.name("page")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.page)
        writer.name("errorMessage")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.errorMessage)
        writer.name("errorName")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.errorName)
        writer.name("errorType")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.errorType)
        writer.name("errorCode")
        this@PropertiesJsonAdapter.stringAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label built through ViewUtils2.newBuilderWith from these two arguments.
        return ViewUtils2.newBuilderWith(32, "GeneratedJsonAdapter(Properties)")
    }
}
