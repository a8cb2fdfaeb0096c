/*
 * Converts ServerReleaseInfo to and from a JSON object whose four string fields are all required.
 * fromJson fills one local per field in any key order and skips unknown names. It throws on any
 * explicit null as it is read, and after the object closes it throws for the first absent field.
 * toJson writes the four fields in declaration order.
 */
package com.bellavia.data.network.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class ServerReleaseInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ServerReleaseInfo>() {
    private val options = JsonReaderOptions.of("applicationName", "buildNumber", "currentServerDateTimeUtc", "releaseName")
    /**
     * One adapter serves all four fields since each is a non-null String, and the null check for
     * each field is made in fromJson.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "applicationName")
    override fun toString() = ViewUtils2.newBuilderWith(39, "GeneratedJsonAdapter(ServerReleaseInfo)")

    override fun fromJson(reader: JsonReader): ServerReleaseInfo {
        reader.beginObject()
        var applicationName: String? = null
        var buildNumber: String? = null
        var currentServerDateTimeUtc: String? = null
        var releaseName: String? = null
        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options, so both must change together.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key replaces the earlier value, with a null check each time.
                0 -> applicationName = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("applicationName", "applicationName", reader)
                1 -> buildNumber = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("buildNumber", "buildNumber", reader)
                2 -> currentServerDateTimeUtc = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("currentServerDateTimeUtc", "currentServerDateTimeUtc", reader)
                3 -> releaseName = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("releaseName", "releaseName", reader)
            }
        }
        reader.endObject()
        // Missing fields are checked in argument order. For {"releaseName":"r"} the error names
        // applicationName, even though buildNumber and currentServerDateTimeUtc are also absent.
        return ServerReleaseInfo(
            applicationName = applicationName ?: throw JsonUtil.missingProperty("applicationName", "applicationName", reader),
            buildNumber = buildNumber ?: throw JsonUtil.missingProperty("buildNumber", "buildNumber", reader),
            currentServerDateTimeUtc = currentServerDateTimeUtc ?: throw JsonUtil.missingProperty(
                "currentServerDateTimeUtc",
                "currentServerDateTimeUtc",
                reader
            ),
            releaseName = releaseName ?: throw JsonUtil.missingProperty("releaseName", "releaseName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServerReleaseInfo?) {
        // A null value throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("applicationName")
        stringAdapter.toJson(writer, value.applicationName)
        writer.name("buildNumber")
        stringAdapter.toJson(writer, value.buildNumber)
        writer.name("currentServerDateTimeUtc")
        stringAdapter.toJson(writer, value.currentServerDateTimeUtc)
        writer.name("releaseName")
        stringAdapter.toJson(writer, value.releaseName)
        writer.endObject()
    }
}
