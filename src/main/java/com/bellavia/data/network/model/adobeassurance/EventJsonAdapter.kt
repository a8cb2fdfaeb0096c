/*
 * Converts Event using six optional keys, none of which is checked for presence or null. Each key
 * that is read is stored as returned, unknown keys are skipped and missing keys leave their field
 * null. Three adapters are shared by type: String for four fields, Long for timestamp and Payload
 * for the nested payload. toJson writes the keys in the same order as the options list.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {

    /**
     * Indices 0 to 5 in this list must line up with the when branches in fromJson.
     */
    private val options = JsonReaderOptions.of(
        "uuid",
        "clientId",
        "timestamp",
        "vendor",
        "type",
        "payload"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "uuid"
    )

    /**
     * javaObjectType requests the boxed Long, whose adapter accepts a JSON null, so a null
     * timestamp reads as null instead of failing.
     */
    private val longAdapter = moshi.adapter<Long>(
        Long::class.javaObjectType,
        emptySet(),
        "timestamp"
    )

    private val payloadAdapter = moshi.adapter<Payload>(
        Payload::class.java,
        emptySet(),
        "payload"
    )

    override fun fromJson(reader: JsonReader): Event {
        reader.beginObject()
        var uuid: String? = null
        var clientId: String? = null
        var timestamp: Long? = null
        var vendor: String? = null
        var type: String? = null
        var payload: Payload? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears more than once, the later value replaces the earlier one.
                0 -> uuid = stringAdapter.fromJson(reader)
                1 -> clientId = stringAdapter.fromJson(reader)
                2 -> timestamp = longAdapter.fromJson(reader)
                3 -> vendor = stringAdapter.fromJson(reader)
                4 -> type = stringAdapter.fromJson(reader)
                5 -> payload = payloadAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments keep each local matched to its field whatever the constructor's
        // parameter order.
        return Event(
            uuid = uuid,
            clientId = clientId,
            timestamp = timestamp,
            vendor = vendor,
            type = type,
            payload = payload
        )
    }

    override fun toJson(writer: JsonWriter, value: Event?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, and null fields are handed to the adapters as well; the writer's
        // null setting decides whether those keys appear in the output.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("vendor")
        stringAdapter.toJson(writer, value.vendor)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String {
        // 27 is 21 + 5 + 1.
        return buildString(27) {
            append("GeneratedJsonAdapter(")
            append("Event")
            append(')')
        }
    }
}
