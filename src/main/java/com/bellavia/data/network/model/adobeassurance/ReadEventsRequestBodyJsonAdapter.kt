/*
 * Reads and writes ReadEventsRequestBody as JSON, where query must be present and non-null while
 * variables may be left out. fromJson records in mask0 whether variables was seen. If it was,
 * fromJson calls the plain constructor. If not, it calls Kotlin's default-argument constructor,
 * found by reflection and cached in cachedConstructor, so the declared default applies.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class ReadEventsRequestBodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<ReadEventsRequestBody>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("query", "variables")

    private val queryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "query")

    private val variablesAdapter: JsonAdapter<Session?> =
            moshi.adapter(Session::class.java, emptySet(), "variables")

    /**
     * Looked up on the first read that omits variables and reused afterwards; volatile so other
     * threads see the stored reference.
     */
    @Volatile
    private var cachedConstructor: Constructor<ReadEventsRequestBody>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ReadEventsRequestBody").append(')') }

    override fun fromJson(reader: JsonReader): ReadEventsRequestBody {
        reader.beginObject()
        var query: String? = null
        var variables: Session? = null
        // All bits start set, and a set bit marks a parameter to be filled from its default; bit 1
        // (value 2) stands for variables.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for query fails here, while a missing query fails after
                // the object closes as a missing property.
                0 -> query = queryAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("query",
                        "query", reader)
                1 -> {
                    variables = variablesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"query":"q","variables":null} clears bit 1, which gives 0xfffffffd and the
        // direct call. {"query":"q"} leaves -1, so the reflective path fills variables with its
        // default.
        if (mask0 == 0xfffffffd.toInt()) {
            return ReadEventsRequestBody(
                query = query ?: throw JsonUtil.missingProperty("query", "query", reader),
                variables = variables
            )
        }
        val localConstructor = this.cachedConstructor ?:
                ReadEventsRequestBody::class.java.getDeclaredConstructor(String::class.java,
                Session::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .apply {
            this@ReadEventsRequestBodyJsonAdapter.cachedConstructor = this }
        return localConstructor.newInstance(
            query ?: throw JsonUtil.missingProperty("query", "query", reader),
            variables,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReadEventsRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        queryAdapter.toJson(writer, value_.query)
        writer.name("variables")
        variablesAdapter.toJson(writer, value_.variables)
        writer.endObject()
    }
}
