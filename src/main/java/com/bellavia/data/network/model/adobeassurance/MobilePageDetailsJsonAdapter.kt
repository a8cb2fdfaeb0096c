/*
 * Converts MobilePageDetails to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson maps each key to a field by its position in options and builds the object after the
 * closing brace. toJson writes all seven keys back in one fixed order.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class MobilePageDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<MobilePageDetails>() {
    /**
     * The positions 0 to 6 in this list are the numbers matched in fromJson's when, so reordering
     * the list without renumbering the branches puts values into the wrong fields.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("siteRegion", "siteSection", "pageType",
        "language", "pageViews", "subPageName", "name")

    /**
     * One String adapter serves all six text fields, and the last argument only names the field it
     * was first looked up for.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "siteRegion")

    private val valueAdapter: JsonAdapter<Value?> = moshi.adapter<Value?>(Value::class.java, emptySet(),
        "pageViews")

    override fun fromJson(reader: JsonReader): MobilePageDetails? {
        var siteRegion: String? = null
        var siteSection: String? = null
        var pageType: String? = null
        var language: String? = null
        var pageViews: Value? = null
        var subPageName: String? = null
        var name: String? = null
        // beginObject fails on anything but an object, including a JSON null, so this method never
        // returns null unless the adapter is wrapped with nullSafe.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a listed key, or -1 for any other key. A repeated key
            // overwrites the earlier value, and a key that never appears leaves its field null.
            when (reader.selectName(options)) {
                0 -> siteRegion = stringAdapter.fromJson(reader)
                1 -> siteSection = stringAdapter.fromJson(reader)
                2 -> pageType = stringAdapter.fromJson(reader)
                3 -> language = stringAdapter.fromJson(reader)
                4 -> pageViews = valueAdapter.fromJson(reader)
                5 -> subPageName = stringAdapter.fromJson(reader)
                6 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed together with its whole value, nested objects
                    // included, so the next hasNext starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MobilePageDetails(
            siteRegion = siteRegion,
            siteSection = siteSection,
            pageType = pageType,
            language = language,
            pageViews = pageViews,
            subPageName = subPageName,
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value_: MobilePageDetails?) {
        // A null model cannot be written as an object, so it is rejected here rather than emitting
        // a broken object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("siteRegion")
        stringAdapter.toJson(writer, value_.siteRegion)
        writer.name("siteSection")
        stringAdapter.toJson(writer, value_.siteSection)
        writer.name("pageType")
        stringAdapter.toJson(writer, value_.pageType)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("pageViews")
        valueAdapter.toJson(writer, value_.pageViews)
        writer.name("subPageName")
        stringAdapter.toJson(writer, value_.subPageName)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return ViewUtils2.newBuilderWith(39, "GeneratedJsonAdapter(MobilePageDetails)")
    }
}
