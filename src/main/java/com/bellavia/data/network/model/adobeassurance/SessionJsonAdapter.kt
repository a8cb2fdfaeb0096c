/*
 * Converts Session to and from JSON, handing the session object to the SessionContent adapter and
 * uuid to a String adapter. Because uuid has a default, fromJson tracks in mask0 whether that key
 * appeared. If it did, Session is built directly. If not, Kotlin's default-argument constructor is
 * found by reflection, stored in cachedConstructor and called with the mask, so uuid takes its
 * default.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class SessionJsonAdapter(moshi: Moshi) : JsonAdapter<Session>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("session", "uuid")

    private val sessionContentAdapter: JsonAdapter<SessionContent?> =
            moshi.adapter(SessionContent::class.java, emptySet(), "session")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    @Volatile
    private var cachedConstructor: Constructor<Session>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Session").append(')') }

    override fun fromJson(reader: JsonReader): Session {
        reader.beginObject()
        var session: SessionContent? = null
        var uuid: String? = null
        // Starts with every bit set; clearing bit 1 (value 2) records that uuid was supplied, even
        // as JSON null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing or null session key leaves session null; that property has no default,
                // so the mask does not track it.
                0 -> session = sessionContentAdapter.fromJson(reader)
                1 -> {
                    uuid = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"session":{...},"uuid":null} leaves 0xfffffffd and uses the direct call, while
        // {"session":null} keeps -1 and takes the reflective path.
        if (mask0 == 0xfffffffd.toInt()) {
            return Session(
                session = session,
                uuid = uuid
            )
        }
        val localConstructor = this.cachedConstructor ?: Session::class.java.getDeclaredConstructor(
                SessionContent::class.java, String::class.java, Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).apply {
            this@SessionJsonAdapter.cachedConstructor = this }
        return localConstructor.newInstance(
            session,
            uuid,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Session?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("session")
        sessionContentAdapter.toJson(writer, value_.session)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }
}
