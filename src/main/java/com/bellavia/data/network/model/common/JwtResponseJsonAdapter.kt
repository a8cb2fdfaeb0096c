/*
 * Maps a JSON object with one required "jwt" string to JwtResponse and back. Reading skips every
 * other name, fails on a null jwt as soon as it is read, and fails on an absent one after the
 * object ends. Writing emits only the jwt field.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class JwtResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JwtResponse>() {
    private val options = JsonReaderOptions.of("jwt")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "jwt")
    override fun toString() = ViewUtils2.newBuilderWith(33, "GeneratedJsonAdapter(JwtResponse)")

    /**
     * Although typed as nullable, this returns a JwtResponse or throws: for {"jwt":"a","x":1} it
     * skips x and returns JwtResponse("a").
     */
    override fun fromJson(reader: JsonReader): JwtResponse? {
        reader.beginObject()
        var jwt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> jwt = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("jwt", "jwt", reader)
            }
        }
        reader.endObject()
        return JwtResponse(jwt ?: throw JsonUtil.missingProperty("jwt", "jwt", reader))
    }

    override fun toJson(writer: JsonWriter, value: JwtResponse?) {
        // A null value throws rather than writing JSON null, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jwt")
        stringAdapter.toJson(writer, value.jwt)
        writer.endObject()
    }
}
