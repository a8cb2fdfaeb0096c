/*
 * Converts Place to and from a JSON object in which all five keys are required strings. fromJson
 * collects each known key into a nullable local and throws as soon as a value is JSON null. It
 * checks only after the object closes that every key was present. toJson writes the five keys in a
 * fixed order.
 */
package com.bellavia.data.network.model.geocode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import kotlin.collections.emptySet

class PlaceJsonAdapter(moshi: Moshi) : JsonAdapter<Place>() {
    /**
     * Each name's index here is the when branch that handles it, so 0 is id and 4 is searchedText.
     */
    val options: JsonReaderOptions = JsonReaderOptions.of("id", "primaryText", "secondaryText", "fullText", "searchedText")

    /**
     * Shared by all five fields; each branch treats a null result from it as an error.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "id")

    override fun fromJson(reader: JsonReader): Place {
        // These are nullable only to mark a key not yet seen; the final constructor call turns any
        // leftover null into a missing-property error.
        var id: String? = null
        var primaryText: String? = null
        var secondaryText: String? = null
        var fullText: String? = null
        var searchedText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // An explicit null fails here with a JsonDataException naming id, while a
                    // repeated id simply overwrites the earlier value.
                    val value = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                    id = value
                }
                1 -> {
                    val value = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("primaryText", "primaryText", reader)
                    primaryText = value
                }
                2 -> {
                    val value = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("secondaryText", "secondaryText", reader)
                    secondaryText = value
                }
                3 -> {
                    val value = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("fullText", "fullText", reader)
                    fullText = value
                }
                4 -> {
                    val value = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("searchedText", "searchedText", reader)
                    searchedText = value
                }
            }
        }
        reader.endObject()
        // The checks run left to right, so only the first absent key is reported: for
        // {"id":"a","primaryText":"b"} the error names secondaryText, and for an empty object it
        // names id.
        return Place(id ?: throw JsonUtil.missingProperty("id", "id", reader), primaryText ?: throw JsonUtil.missingProperty("primaryText", "primaryText", reader), secondaryText ?: throw JsonUtil.missingProperty("secondaryText", "secondaryText", reader), fullText ?: throw JsonUtil.missingProperty("fullText", "fullText", reader), searchedText ?: throw JsonUtil.missingProperty("searchedText", "searchedText", reader))
    }

    override fun toJson(writer: JsonWriter, value: Place?) {
        // Only a null Place itself is rejected; its fields cannot be null by type.
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("id")
        this@PlaceJsonAdapter.stringAdapter.toJson(writer, value.id)
        writer.name("primaryText")
        this@PlaceJsonAdapter.stringAdapter.toJson(writer, value.primaryText)
        writer.name("secondaryText")
        this@PlaceJsonAdapter.stringAdapter.toJson(writer, value.secondaryText)
        writer.name("fullText")
        this@PlaceJsonAdapter.stringAdapter.toJson(writer, value.fullText)
        writer.name("searchedText")
        this@PlaceJsonAdapter.stringAdapter.toJson(writer, value.searchedText)
        writer.endObject()
    }

    override fun toString(): String {
        return ViewUtils2.newBuilderWith(27, "GeneratedJsonAdapter(Place)")
    }
}
