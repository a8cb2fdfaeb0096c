/*
 * Converts Activity to and from a JSON object using three delegate adapters that Moshi supplies
 * once, at construction. fromJson matches each key against the options table, sends its value to
 * the right delegate, and builds the Activity after the closing brace, so missing keys stay null.
 * toJson always writes the three keys in the same fixed order.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.io.IOException

class ActivityJsonAdapter(moshi: Moshi) : JsonAdapter<Activity>() {
    /**
     * Each name's position is the index selectName returns, so this order must match the 0, 1 and
     * 2 branches in fromJson.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("matchedSurfaces", "id", "priority")

    /**
     * Built as the parameterized type List<String> so Moshi supplies a list adapter with String
     * elements.
     */
    private val matchedSurfacesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "matchedSurfaces"
        )

    private val idAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType picks the boxed java.lang.Integer instead of primitive int, so the adapter
     * matches the nullable Int? property.
     */
    private val priorityAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")

    override fun fromJson(reader: JsonReader): Activity {
        var matchedSurfaces: List<String>? = null
        var id: String? = null
        var priority: Int? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier, so the last one wins.
            when (reader.selectName(options)) {
                0 -> matchedSurfaces = matchedSurfacesAdapter.fromJson(reader)
                1 -> id = idAdapter.fromJson(reader)
                2 -> priority = priorityAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key selectName returns -1 without consuming it, so the name
                    // and then its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Activity(
            matchedSurfaces,
            id,
            priority
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Activity?) {
        // A null Activity throws here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("matchedSurfaces")
        matchedSurfacesAdapter.toJson(writer, value_.matchedSurfaces)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("priority")
        priorityAdapter.toJson(writer, value_.priority)
        writer.endObject()
    }

    /**
     * The first argument, 30, equals the length of the label passed with it.
     */
    override fun toString(): String = ViewUtils2.newBuilderWith(30, "GeneratedJsonAdapter(Activity)")
}
