/*
 * Converts MinimumVersionsResponse to and from a JSON object keyed by com.bellavia.ordering,
 * delegating the nested object to the VersionUpgradeInfo adapter from Moshi. Because the property
 * is non-null, reading enforces it in two places. An explicit JSON null fails at once, and a
 * missing key fails after the object is closed.
 */
package com.bellavia.data.network.model.minimum_versions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MinimumVersionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MinimumVersionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("com.bellavia.ordering")

    private val versionUpgradeInfoAdapter: JsonAdapter<VersionUpgradeInfo> =
        moshi.adapter(VersionUpgradeInfo::class.java, emptySet(), "chipotleOrdering")

    override fun toJson(writer: JsonWriter, value: MinimumVersionsResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("com.bellavia.ordering")
        versionUpgradeInfoAdapter.toJson(writer, value.chipotleOrdering)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): MinimumVersionsResponse {
        // Kept nullable so that the absence of the key can be detected after the loop ends.
        var chipotleOrdering: VersionUpgradeInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null at this key fails here with the reader's path, instead of producing
                // an object that breaks the non-null type.
                0 -> chipotleOrdering = versionUpgradeInfoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("chipotleOrdering", "com.bellavia.ordering",
                            reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty is thrown only when the key never appeared, since any successful read
        // has already set the local to a non-null value.
        return MinimumVersionsResponse(
            chipotleOrdering = chipotleOrdering ?: throw Util.missingProperty("chipotleOrdering",
                "com.bellavia.ordering", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(MinimumVersionsResponse)"
}
