/*
 * Reads and writes ActivityQuery JSON. Both optional fields are gathered into locals and the
 * object is built after endObject. Unknown keys are skipped, and absent or null keys leave a field
 * null, so {} gives ActivityQuery(null, null).
 */
package com.bellavia.data.network.model.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class ActivityQueryJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityQuery>() {
    private val options: JsonReaderOptions =
        JsonReaderOptions.of("lastProcessDate", "lastEventId")
    /**
     * The boxed Long type lets a JSON null come back as null instead of failing.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "lastProcessDate")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lastEventId")

    override fun toString(): String =
        ViewUtils2.newBuilderWith(35, "GeneratedJsonAdapter(ActivityQuery)")

    override fun fromJson(reader: JsonReader): ActivityQuery {
        reader.beginObject()
        var lastProcessDate: Long? = null
        var lastEventId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    lastProcessDate = this.longAdapter.fromJson(reader)
                }

                1 -> {
                    lastEventId = this.stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ActivityQuery(lastProcessDate, lastEventId)
    }

    override fun toJson(writer: JsonWriter, value: ActivityQuery?) {
        // A null root throws, and wrapping with nullSafe() is needed to write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastProcessDate")
        // Both keys are written in the options order, and each value is handed to its adapter even
        // when it is null.
        this.longAdapter.toJson(writer, value.lastProcessDate)
        writer.name("lastEventId")
        this.stringAdapter.toJson(writer, value.lastEventId)
        writer.endObject()
    }
}
