package com.bellavia.data.network.model.menu.metadata

import com.bellavia.JsonAdapter
import com.bellavia.JsonReader2
import com.bellavia.JsonReaderOptions
import com.bellavia.JsonUtil
import com.bellavia.JsonWriter
import com.bellavia.Moshi
import com.bellavia.ViewUtils2

/**
 * The non-null String adapter is shared by tagName and tagCode. The nullable one reads only
 * preferredBadgeText.
 */
class DietaryTagJsonAdapter(moshi: Moshi) : JsonAdapter<DietaryTag>() {
    private val options: JsonReaderOptions = JsonReaderOptions.a("tagName", "tagCode", "preferredBadgeText")

    private val stringAdapter: JsonAdapter<String> =
        moshi.b(
            String::class.java,
            emptySet(),
            "tagName",
        )

    private val optionalStringAdapter: JsonAdapter<String?> =
        moshi.b(
            String::class.java,
            emptySet(),
            "preferredBadgeText",
        )

    override fun fromJson(reader: JsonReader2): DietaryTag {
        reader.b()
        var tagName: String? = null
        var tagCode: String? = null
        var preferredBadgeText: String? = null
        while (reader.q()) {
            when (reader.l0(options)) {
                -1 -> {
                    reader.t0()
                    reader.w0()
                }

                // A JSON null for tagName fails right away, naming the key, instead of being
                // treated as missing.
                0 -> {
                    tagName = stringAdapter.fromJson(reader)
                    if (tagName == null) {
                        throw JsonUtil.l("tagName", "tagName", reader)
                    }
                }

                1 -> {
                    tagCode = stringAdapter.fromJson(reader)
                    if (tagCode == null) {
                        throw JsonUtil.l("tagCode", "tagCode", reader)
                    }
                }

                2 -> preferredBadgeText = optionalStringAdapter.fromJson(reader)
            }
        }
        reader.e()
        // This check catches a key that never appeared. A null value was already rejected inside
        // the loop.
        if (tagName == null) {
            throw JsonUtil.f("tagName", "tagName", reader)
        }
        if (tagCode == null) {
            throw JsonUtil.f("tagCode", "tagCode", reader)
        }

        // The arguments are positional, so they must stay in the declared order of DietaryTag.
        return DietaryTag(tagName, tagCode, preferredBadgeText)
    }

    /**
     * Null values are still written with their keys. Only the nullable badge text can be null
     * here.
     */
    override fun toJson(writer: JsonWriter, value: DietaryTag?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.t("tagName")
        stringAdapter.toJson(writer, value.tagName)
        writer.t("tagCode")
        stringAdapter.toJson(writer, value.tagCode)
        writer.t("preferredBadgeText")
        optionalStringAdapter.toJson(writer, value.preferredBadgeText)
        writer.k()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(32, "GeneratedJsonAdapter(DietaryTag)")
}
