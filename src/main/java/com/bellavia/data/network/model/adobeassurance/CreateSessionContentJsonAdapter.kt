/*
 * Converts CreateSessionContent to and from a JSON object with the keys orgId, uuid, name, link
 * and token. fromJson reads the keys in any order into local nullable slots and skips unknown
 * keys. It rejects an explicit null at once and a missing key after the object closes, so every
 * returned instance has all five values. toJson writes the five keys in a fixed order through the
 * same two adapters.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateSessionContentJsonAdapter(moshi: Moshi) : JsonAdapter<CreateSessionContent>() {

    /**
     * Each name's position is the index that selectName returns, so reordering this list without
     * renumbering the branches in fromJson would put values into the wrong fields.
     */
    private val options = JsonReaderOptions.of(
        "orgId",
        "uuid",
        "name",
        "link",
        "token"
    )

    /**
     * One String adapter serves all four text fields; the "orgId" argument only labels the lookup,
     * since no qualifiers are passed.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "orgId"
    )

    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "token"
    )

    override fun fromJson(reader: JsonReader): CreateSessionContent {
        reader.beginObject()
        var orgId: String? = null
        var uuid: String? = null
        var name: String? = null
        var link: String? = null
        var token: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key fails here with an error naming the property
                    // and the key, instead of leaving the slot empty.
                    orgId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "orgId",
                        "orgId",
                        reader
                    )
                }
                1 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "uuid",
                        "uuid",
                        reader
                    )
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                3 -> {
                    link = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "link",
                        "link",
                        reader
                    )
                }
                4 -> {
                    token = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "token",
                        "token",
                        reader
                    )
                }
                -1 -> {
                    // selectName returned -1 without consuming the unmatched name, so both the
                    // name and its value must be skipped before hasNext can move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its slot null and fails here; if a key is repeated, the
        // last value read wins.
        return CreateSessionContent(
            orgId ?: throw JsonUtil.missingProperty("orgId", "orgId", reader),
            uuid ?: throw JsonUtil.missingProperty("uuid", "uuid", reader),
            name ?: throw JsonUtil.missingProperty("name", "name", reader),
            link ?: throw JsonUtil.missingProperty("link", "link", reader),
            token ?: throw JsonUtil.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateSessionContent?) {
        if (value == null) {
            // A null value is rejected rather than written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orgId")
        stringAdapter.toJson(writer, value.orgId)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("token")
        intAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 42 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 20 for the class name and 1 for the closing parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("CreateSessionContent")
            append(')')
        }
    }
}
