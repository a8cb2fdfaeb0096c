/*
 * Converts DietaryTagsGroup to and from JSON objects. fromJson reads the object's keys in one pass
 * and routes each known value to a delegate adapter built once from the Moshi instance. It checks
 * for missing required fields only after the closing brace. toJson writes all eight fields back in
 * name-table order through the same delegates.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DietaryTagsGroupJsonAdapter(moshi: Moshi) : JsonAdapter<DietaryTagsGroup>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order. Adding or reordering a name must be matched there.
     */
    private val `options`: JsonReaderOptions = JsonReaderOptions.of("id", "groupName", "badgeText", "badgeColor", "secondaryBadgeColor", "selectType", "subheader", "tags")

    /**
     * One adapter serves all six required string fields. It can still return null for a JSON null,
     * and fromJson turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subheader")

    private val listOfDietaryTagAdapter: JsonAdapter<List<DietaryTag>> = moshi.adapter(Types.newParameterizedType(List::class.java, DietaryTag::class.java), emptySet(), "tags")

    override fun fromJson(reader: JsonReader): DietaryTagsGroup {
        // Locals start null, so after the loop a null means the key never appeared. If a key
        // repeats, the later value overwrites the earlier one.
        var id: String? = null
        var groupName: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var secondaryBadgeColor: String? = null
        var selectType: String? = null
        var subheader: String? = null
        var tags: List<DietaryTag>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                1 -> groupName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("groupName", "groupName", reader)
                2 -> badgeText = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("badgeText", "badgeText", reader)
                3 -> badgeColor = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("badgeColor", "badgeColor", reader)
                4 -> secondaryBadgeColor = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("secondaryBadgeColor", "secondaryBadgeColor", reader)
                5 -> selectType = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("selectType", "selectType", reader)
                6 -> subheader = nullableStringAdapter.fromJson(reader)
                // An explicit null for tags is rejected here, but an absent tags key falls back to
                // an empty list below. So {"tags": null} fails while leaving tags out succeeds.
                7 -> tags = listOfDietaryTagAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("tags", "tags", reader)
                -1 -> {
                    // Unknown keys give -1. Skipping both the name and its value leaves the reader
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields that never appeared raise missingProperty here, after endObject.
        // Arguments are evaluated in order, so the first absent one in constructor order is the
        // one reported.
        return DietaryTagsGroup(
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            groupName = groupName ?: throw JsonUtil.missingProperty("groupName", "groupName", reader),
            badgeText = badgeText ?: throw JsonUtil.missingProperty("badgeText", "badgeText", reader),
            badgeColor = badgeColor ?: throw JsonUtil.missingProperty("badgeColor", "badgeColor", reader),
            secondaryBadgeColor = secondaryBadgeColor ?: throw JsonUtil.missingProperty("secondaryBadgeColor", "secondaryBadgeColor", reader),
            selectType = selectType ?: throw JsonUtil.missingProperty("selectType", "selectType", reader),
            subheader = subheader,
            tags = tags ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value: DietaryTagsGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("groupName")
        stringAdapter.toJson(writer, value.groupName)
        writer.name("badgeText")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badgeColor")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("secondaryBadgeColor")
        stringAdapter.toJson(writer, value.secondaryBadgeColor)
        writer.name("selectType")
        stringAdapter.toJson(writer, value.selectType)
        writer.name("subheader")
        nullableStringAdapter.toJson(writer, value.subheader)
        writer.name("tags")
        listOfDietaryTagAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"DietaryTagsGroup"})"
}
