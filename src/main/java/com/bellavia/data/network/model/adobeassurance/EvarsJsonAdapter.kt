/*
 * Reads and writes Evars through Moshi's streaming API. fromJson loops over the object's keys,
 * maps each key to an index through the options table and fills one nullable local per field. Only
 * after the object closes does it check that the four required fields were seen before building
 * Evars. Optional strings share one nullable adapter, required strings share another, and the
 * nested revars object goes to the adapter Moshi supplies for Revars. toJson writes every field in
 * a fixed order.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class EvarsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Evars>() {
    /**
     * Index order here must match the when branches below, with eVar1 at 0 and revars at 10;
     * reordering one list without the other assigns values to the wrong fields.
     */
    private val options: Options = Options.of(
        "eVar1",
        "eVar12",
        "eVar20",
        "eVar26",
        "eVar27",
        "eVar41",
        "eVar59",
        "eVar60",
        "eVar68",
        "eVar69",
        "revars"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "eVar1")

    /**
     * Used for eVar20, eVar59 and eVar60; the callers below turn a null result from it into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "eVar20")

    private val revarsAdapter: JsonAdapter<Revars> = moshi.adapter<Revars>(Revars::class.java, emptySet(), "revars")

    override fun fromJson(reader: JsonReader): Evars {
        // Every local starts null, so for a required field a null after the loop means its key was
        // missing.
        var eVar1: String? = null
        var eVar12: String? = null
        var eVar20: String? = null
        var eVar26: String? = null
        var eVar27: String? = null
        var eVar41: String? = null
        var eVar59: String? = null
        var eVar60: String? = null
        var eVar68: String? = null
        var eVar69: String? = null
        var revars: Revars? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed together with their value, nested objects
                    // included, so extra fields never cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }

                // For optional fields, an explicit JSON null and an absent key both end up as
                // null.
                0 -> eVar1 = this.nullableStringAdapter.fromJson(reader)
                1 -> eVar12 = this.nullableStringAdapter.fromJson(reader)
                2 -> eVar20 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "eVar20",
                    "eVar20",
                    reader
                )

                3 -> eVar26 = this.nullableStringAdapter.fromJson(reader)
                4 -> eVar27 = this.nullableStringAdapter.fromJson(reader)
                5 -> eVar41 = this.nullableStringAdapter.fromJson(reader)
                6 -> eVar59 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "eVar59",
                    "eVar59",
                    reader
                )

                7 -> eVar60 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "eVar60",
                    "eVar60",
                    reader
                )

                8 -> eVar68 = this.nullableStringAdapter.fromJson(reader)
                9 -> eVar69 = this.nullableStringAdapter.fromJson(reader)
                // Parsing of the nested object is left to the adapter Moshi supplies for Revars,
                // and a JSON null here fails at once.
                10 -> revars = this.revarsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revars", "revars", reader)
            }
        }
        reader.endObject()
        // The checks run in this order and stop at the first gap, so an object lacking both eVar59
        // and eVar60 reports only eVar59.
        if (eVar20 == null) {
            throw Util.missingProperty("eVar20", "eVar20", reader)
        } else if (eVar59 == null) {
            throw Util.missingProperty("eVar59", "eVar59", reader)
        } else if (eVar60 == null) {
            throw Util.missingProperty("eVar60", "eVar60", reader)
        } else if (revars == null) {
            throw Util.missingProperty("revars", "revars", reader)
        } else {
            // The !! cannot fail, because the branches above have already ruled out null for each
            // of these values.
            return Evars(
                eVar1 = eVar1,
                eVar12 = eVar12,
                eVar20 = eVar20,
                eVar26 = eVar26,
                eVar27 = eVar27,
                eVar41 = eVar41,
                eVar59 = eVar59!!,
                eVar60 = eVar60!!,
                eVar68 = eVar68,
                eVar69 = eVar69,
                revars = revars!!
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Evars?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in declaration order; whether null optional values appear as
        // JSON null depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("eVar1")
        this.nullableStringAdapter.toJson(writer, value.eVar1)
        writer.name("eVar12")
        this.nullableStringAdapter.toJson(writer, value.eVar12)
        writer.name("eVar20")
        this.stringAdapter.toJson(writer, value.eVar20)
        writer.name("eVar26")
        this.nullableStringAdapter.toJson(writer, value.eVar26)
        writer.name("eVar27")
        this.nullableStringAdapter.toJson(writer, value.eVar27)
        writer.name("eVar41")
        this.nullableStringAdapter.toJson(writer, value.eVar41)
        writer.name("eVar59")
        this.stringAdapter.toJson(writer, value.eVar59)
        writer.name("eVar60")
        this.stringAdapter.toJson(writer, value.eVar60)
        writer.name("eVar68")
        this.nullableStringAdapter.toJson(writer, value.eVar68)
        writer.name("eVar69")
        this.nullableStringAdapter.toJson(writer, value.eVar69)
        writer.name("revars")
        this.revarsAdapter.toJson(writer, value.revars)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Evars)".toString()
    }
}
