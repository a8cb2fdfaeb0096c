/*
 * Reads and writes MerchVars as a flat JSON object of eight string fields, all through one shared
 * Moshi String adapter. fromJson collects values into locals chosen by their index in the options
 * table and builds the object only after the whole JSON object has been consumed. toJson writes
 * every field in the same fixed order, including fields that are null.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchVarsJsonAdapter(moshi: Moshi) : JsonAdapter<MerchVars>() {
    /**
     * Order matters here: each name's position is the index that fromJson matches. For example,
     * "riceChoice" at index 5 fills riceChoice, and toJson writes the keys in this same sequence.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "beansChoice",
        "topThingsChoice",
        "upsellType",
        "drinks",
        "includedSides",
        "riceChoice",
        "otherOptions",
        "proteinChoice"
    )
    /**
     * Looked up once when the adapter is built and reused for all eight fields rather than fetched
     * per field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "beansChoice")

    /**
     * Missing keys leave their fields null, and a duplicated key keeps its last value. The
     * constructor is called by position, so the argument order must match the order MerchVars
     * declares its properties in.
     */
    override fun fromJson(reader: JsonReader): MerchVars? {
        var beansChoice: String? = null
        var topThingsChoice: String? = null
        var upsellType: String? = null
        var drinks: String? = null
        var includedSides: String? = null
        var riceChoice: String? = null
        var otherOptions: String? = null
        var proteinChoice: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> beansChoice = stringAdapter.fromJson(reader)
                1 -> topThingsChoice = stringAdapter.fromJson(reader)
                2 -> upsellType = stringAdapter.fromJson(reader)
                3 -> drinks = stringAdapter.fromJson(reader)
                4 -> includedSides = stringAdapter.fromJson(reader)
                5 -> riceChoice = stringAdapter.fromJson(reader)
                6 -> otherOptions = stringAdapter.fromJson(reader)
                7 -> proteinChoice = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MerchVars(
            beansChoice,
            topThingsChoice,
            upsellType,
            drinks,
            includedSides,
            riceChoice,
            otherOptions,
            proteinChoice
        )
    }

    /**
     * A null MerchVars is refused outright; wrapping the adapter with nullSafe() is how to get
     * JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: MerchVars?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("beansChoice")
        stringAdapter.toJson(writer, value.beansChoice)
        writer.name("topThingsChoice")
        stringAdapter.toJson(writer, value.topThingsChoice)
        writer.name("upsellType")
        stringAdapter.toJson(writer, value.upsellType)
        writer.name("drinks")
        stringAdapter.toJson(writer, value.drinks)
        writer.name("includedSides")
        stringAdapter.toJson(writer, value.includedSides)
        writer.name("riceChoice")
        stringAdapter.toJson(writer, value.riceChoice)
        writer.name("otherOptions")
        stringAdapter.toJson(writer, value.otherOptions)
        writer.name("proteinChoice")
        stringAdapter.toJson(writer, value.proteinChoice)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(MerchVars)"
}
