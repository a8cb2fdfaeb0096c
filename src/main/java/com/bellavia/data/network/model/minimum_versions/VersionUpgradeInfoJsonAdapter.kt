/*
 * Converts VersionUpgradeInfo to and from a JSON object with minVersion and buttonLink, both
 * handled by a single nullable String adapter. Writing passes both properties, null values
 * included, to that adapter. Reading skips unknown keys and calls the constructor directly,
 * because neither property has a default; a missing key simply leaves that property null.
 */
package com.bellavia.data.network.model.minimum_versions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VersionUpgradeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VersionUpgradeInfo>() {
    /**
     * Index 0 maps to minVersion and index 1 to buttonLink in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("minVersion", "buttonLink")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "minVersion")

    override fun toJson(writer: JsonWriter, value: VersionUpgradeInfo?) {
        // A null top-level input throws instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("minVersion")
        stringAdapter.toJson(writer, value.minVersion)
        writer.name("buttonLink")
        stringAdapter.toJson(writer, value.buttonLink)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VersionUpgradeInfo {
        var minVersion: String? = null
        var buttonLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minVersion = stringAdapter.fromJson(reader)
                1 -> buttonLink = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VersionUpgradeInfo(
            minVersion = minVersion,
            buttonLink = buttonLink
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(VersionUpgradeInfo)"
}
