/*
 * Reads and writes the minimum-versions response object, whose one required entry sits under the
 * dotted key "com.bellavia.ordering" and is handed to a VersionUpgradeInfo adapter that init
 * obtains from Moshi. fromJson matches each name against the prepared options, skips unknown keys,
 * and rejects both an explicit null and an absent entry with different errors. toJson writes that
 * single key and refuses a null response.
 */
package com.bellavia.data.network.model.minimumversions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class MinimumVersionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MinimumVersionsResponse?>() {
    val options: JsonReaderOptions
    val versionUpgradeInfoAdapter: JsonAdapter<VersionUpgradeInfo>
    override fun toString(): String {
        return ViewUtils2.newBuilderWith(45, "GeneratedJsonAdapter(MinimumVersionsResponse)")
    }

    override fun fromJson(jsonReader: JsonReader): MinimumVersionsResponse? {
        var chipotleOrdering: VersionUpgradeInfo? = null
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            // selectName gives the index of the matched name in options, or -1 for any other key;
            // both the name and its value are then skipped, so extra fields are ignored.
            when (jsonReader.selectName(this.options)) {
                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                0 -> {
                    chipotleOrdering = this.versionUpgradeInfoAdapter.fromJson(jsonReader)
                    // A JSON null under the key fails here, so the check after endObject only
                    // catches a key that never appeared.
                    if (chipotleOrdering == null) {
                        throw JsonUtil.unexpectedNull(
                            "chipotleOrdering",
                            "com.bellavia.ordering",
                            jsonReader
                        )
                    }
                }
            }
        }
        jsonReader.endObject()
        // If the key is repeated, the last value read is kept.
        if (chipotleOrdering != null) {
            return MinimumVersionsResponse(chipotleOrdering)
        } else {
            throw JsonUtil.missingProperty(
                "chipotleOrdering",
                "com.bellavia.ordering",
                jsonReader
            )
        }
    }

    override fun toJson(jsonWriter: JsonWriter, minimumVersionsResponse: MinimumVersionsResponse?) {
        if (minimumVersionsResponse != null) {
            jsonWriter.beginObject()
            jsonWriter.name("com.bellavia.ordering")
            this.versionUpgradeInfoAdapter.toJson(jsonWriter, minimumVersionsResponse.chipotleOrdering)
            jsonWriter.endObject()
            return
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    init {
        // Options.of prepares the names so selectName can match them by position; the single key
        // is index 0.
        val readerOptions = JsonReaderOptions.of("com.bellavia.ordering")
        this.options = readerOptions
        this.versionUpgradeInfoAdapter =
            moshi.adapter<VersionUpgradeInfo>(VersionUpgradeInfo::class.java, emptySet(), "chipotleOrdering")
    }
}
