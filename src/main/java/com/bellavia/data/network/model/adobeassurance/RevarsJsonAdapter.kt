/*
 * Reads and writes Revars through Moshi's streaming API, translating between the JSON key
 * mobileosversion and the property mobileOsVersion.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class RevarsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Revars>() {
    /**
     * Matching uses the exact key, so a key spelled mobileOsVersion in the JSON is treated as
     * unknown and skipped.
     */
    private val options: Options = Options.of("mobileosversion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "mobileOsVersion")

    override fun fromJson(reader: JsonReader): Revars {
        var mobileOsVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // The error helpers take the Kotlin property name first and the JSON key second,
                // so their messages can name both.
                0 -> mobileOsVersion = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mobileOsVersion",
                    "mobileosversion",
                    reader
                )
            }
        }
        reader.endObject()
        // Null here means the key never appeared; for example, {} fails while
        // {"mobileosversion":"14"} yields Revars("14").
        if (mobileOsVersion == null) {
            throw Util.missingProperty("mobileOsVersion", "mobileosversion", reader)
        } else {
            return Revars(
                mobileOsVersion = mobileOsVersion
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Revars?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON key is written rather than the property name, so fromJson can read the output
        // back.
        writer.name("mobileosversion")
        this.stringAdapter.toJson(writer, value.mobileOsVersion)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Revars)".toString()
    }
}
