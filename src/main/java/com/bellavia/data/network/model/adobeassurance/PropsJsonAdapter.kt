/*
 * Reads and writes Props through Moshi's streaming API. fromJson maps each key to an index in the
 * options table and stores its value in a nullable local. After the object closes, it throws for
 * the first required field still unset. toJson writes all seven keys in a fixed order.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class PropsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Props>() {

    /**
     * Positions 0 to 6 here are the indices the when branches below rely on, so both lists must
     * change together.
     */
    private val options: Options = Options.of("prop7", "prop12", "prop20", "prop59", "prop67", "prop74", "prop75")

    /**
     * Shared by prop7 and prop20, the only fields allowed to be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "prop7")

    /**
     * Shared by the five required props; it can still return null, and the callers turn that into
     * an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "prop12")


    override fun fromJson(reader: JsonReader): Props {
        // A local left null after the loop means its key never appeared, which is how missing
        // required fields are detected.
        var prop7: String? = null
        var prop12: String? = null
        var prop20: String? = null
        var prop59: String? = null
        var prop67: String? = null
        var prop74: String? = null
        var prop75: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside the table, such as "prop8", are skipped together with their
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> prop7 = this.nullableStringAdapter.fromJson(reader)
                // A JSON null for a required prop fails here, before the rest of the object is
                // read.
                1 -> prop12 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prop12",
                    "prop12",
                    reader
                )

                2 -> prop20 = this.nullableStringAdapter.fromJson(reader)
                3 -> prop59 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prop59",
                    "prop59",
                    reader
                )

                4 -> prop67 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prop67",
                    "prop67",
                    reader
                )

                5 -> prop74 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prop74",
                    "prop74",
                    reader
                )

                6 -> prop75 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prop75",
                    "prop75",
                    reader
                )
            }
        }
        reader.endObject()
        // For input holding only prop7 and prop12, this chain passes prop12 and reports prop59 as
        // the missing property.
        if (prop12 == null) {
            throw Util.missingProperty("prop12", "prop12", reader)
        } else if (prop59 == null) {
            throw Util.missingProperty("prop59", "prop59", reader)
        } else if (prop67 == null) {
            throw Util.missingProperty("prop67", "prop67", reader)
        } else if (prop74 == null) {
            throw Util.missingProperty("prop74", "prop74", reader)
        } else if (prop75 == null) {
            throw Util.missingProperty("prop75", "prop75", reader)
        } else {
            return Props(
                prop7 = prop7,
                prop12 = prop12,
                prop20 = prop20,
                prop59 = prop59,
                prop67 = prop67,
                prop74 = prop74,
                prop75 = prop75
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Props?) {
        // Writing null is refused; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prop7")
        this.nullableStringAdapter.toJson(writer, value.prop7)
        writer.name("prop12")
        this.stringAdapter.toJson(writer, value.prop12)
        writer.name("prop20")
        this.nullableStringAdapter.toJson(writer, value.prop20)
        writer.name("prop59")
        this.stringAdapter.toJson(writer, value.prop59)
        writer.name("prop67")
        this.stringAdapter.toJson(writer, value.prop67)
        writer.name("prop74")
        this.stringAdapter.toJson(writer, value.prop74)
        writer.name("prop75")
        this.stringAdapter.toJson(writer, value.prop75)
        writer.endObject()
    }

    /**
     * Gives a readable label when the adapter is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Props)".toString()
    }
}
