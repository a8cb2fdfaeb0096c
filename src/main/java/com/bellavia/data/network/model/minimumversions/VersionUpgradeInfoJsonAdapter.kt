/*
 * Converts VersionUpgradeInfo to and from a JSON object with the keys "minVersion" and
 * "buttonLink", and one String adapter from Moshi handles both. Unlike the response adapter,
 * fromJson requires no field: a missing or null key leaves that value null, and unknown keys are
 * skipped. toJson emits both names in a fixed order and refuses a null object.
 */
package com.bellavia.data.network.model.minimumversions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class VersionUpgradeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VersionUpgradeInfo?>() {
    val options: JsonReaderOptions
    val nullableStringAdapter: JsonAdapter<String>
    override fun toString(): String {
        return ViewUtils2.newBuilderWith(40, "GeneratedJsonAdapter(VersionUpgradeInfo)")
    }

    override fun fromJson(jsonReader: JsonReader): VersionUpgradeInfo? {
        var minVersion: String? = null
        var buttonLink: String? = null
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            // Index 0 means "minVersion" and 1 means "buttonLink", following the order passed to
            // Options.of in init; reordering one list without the other would swap the fields.
            when (jsonReader.selectName(this.options)) {
                -1 -> {
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                0 -> {
                    minVersion = this.nullableStringAdapter.fromJson(jsonReader)
                }
                1 -> {
                    buttonLink = this.nullableStringAdapter.fromJson(jsonReader)
                }
            }
        }
        jsonReader.endObject()
        // An empty object {} yields VersionUpgradeInfo(null, null), and a repeated key keeps its
        // last value.
        return VersionUpgradeInfo(minVersion, buttonLink)
    }

    override fun toJson(jsonWriter: JsonWriter, versionUpgradeInfo: VersionUpgradeInfo?) {
        if (versionUpgradeInfo != null) {
            jsonWriter.beginObject()
            jsonWriter.name("minVersion")
            this.nullableStringAdapter.toJson(jsonWriter, versionUpgradeInfo.minVersion)
            jsonWriter.name("buttonLink")
            this.nullableStringAdapter.toJson(jsonWriter, versionUpgradeInfo.buttonLink)
            jsonWriter.endObject()
            return
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    init {
        val readerOptions = JsonReaderOptions.of("minVersion", "buttonLink")
        this.options = readerOptions
        this.nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "minVersion")
    }
}
