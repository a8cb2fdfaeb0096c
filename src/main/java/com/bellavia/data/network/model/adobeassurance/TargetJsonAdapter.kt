/*
 * Converts Target to and from a JSON object with Moshi. fromJson walks the object's keys and
 * matches each against options. It hands each matched value to the adapter for that field's type,
 * then builds Target once the object closes. toJson writes both keys in a fixed order through the
 * same adapters. The option list and the when branches share index order, so a new field must be
 * added to both.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class TargetJsonAdapter(moshi: Moshi) : JsonAdapter<Target>() {
    /**
     * selectName returns a position in this list, so loggedInState is 0 and restaurantId is 1.
     */
    val options = JsonReaderOptions.of("loggedInState", "restaurantId")
    val loggedInStateAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "loggedInState")
    val restaurantIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "restaurantId")
    override fun fromJson(reader: JsonReader): Target {
        var loggedInState: Boolean? = null
        var restaurantId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> loggedInState = loggedInStateAdapter.fromJson(reader)
                1 -> restaurantId = restaurantIdAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key such as "extra" gives -1. Both its name and its value are
                    // skipped, so the loop moves on to the next key, and
                    // {"restaurantId":"r1","extra":5} yields loggedInState null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Target(
            loggedInState = loggedInState,
            restaurantId = restaurantId
        )
    }

    override fun toJson(writer: JsonWriter, value_: Target?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loggedInState")
        loggedInStateAdapter.toJson(writer, value_.loggedInState)
        writer.name("restaurantId")
        restaurantIdAdapter.toJson(writer, value_.restaurantId)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = ViewUtils2.newBuilderWith(28,"GeneratedJsonAdapter(Target)")
        return sb.toString()
    }
}
