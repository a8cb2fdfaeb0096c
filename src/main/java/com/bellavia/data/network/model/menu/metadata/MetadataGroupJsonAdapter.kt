/*
 * Converts MetadataGroup to and from JSON objects with Moshi, using delegate adapters created once
 * per adapter instance. fromJson sends each key to a branch by its index in options and requires
 * id and type to be present and non-null. It also clears one mask bit for each of the four list
 * properties it reads. With all four lists present it calls the primary constructor; otherwise it
 * calls the cached default-arguments constructor, so absent lists become empty. toJson writes all
 * eleven keys in declaration order.
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.data.network.model.common.SortGroup
import com.bellavia.data.network.model.common.SortItem
import java.lang.reflect.Constructor

class MetadataGroupJsonAdapter(moshi: Moshi) : JsonAdapter<MetadataGroup>() {
    /**
     * Looked up by the first decode that lacks a list key, then reused; the volatile write
     * publishes it to other threads.
     */
    @Volatile
    var constructorRef: Constructor<MetadataGroup>? = null

    /**
     * Each key's position is the index that the when branches in fromJson test, so the two must
     * change together.
     */
    val options: JsonReaderOptions = JsonReaderOptions.of(
        "id", "type", "displayName", "description", "thumbnailImageUrl", "bannerImageUrl",
        "includeAdditionalItemSections", "items", "groups", "itemSections", "tags"
    )

    /**
     * Serves id and type; a JSON null read through it is rejected in fromJson with unexpectedNull.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by displayName, description, thumbnailImageUrl and bannerImageUrl, all of which
     * accept null.
     */
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayName")

    val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "includeAdditionalItemSections")

    val itemListAdapter: JsonAdapter<List<SortItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SortItem::class.java), emptySet(), "items")

    val groupListAdapter: JsonAdapter<List<SortGroup>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SortGroup::class.java), emptySet(), "groups")

    val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "itemSections")

    val tagListAdapter: JsonAdapter<List<Tag>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "tags")

    override fun fromJson(reader: JsonReader): MetadataGroup {
        reader.beginObject()
        // A cleared bit marks a defaulted property that was present in the JSON.
        var mask = -1
        // id and type still being null after the loop means their key was absent, which is
        // reported later as missingProperty.
        var id: String? = null
        var type: String? = null
        var displayName: String? = null
        var description: String? = null
        var thumbnailImageUrl: String? = null
        var bannerImageUrl: String? = null
        var includeAdditionalItemSections: Boolean? = null
        var items: List<SortItem>? = null
        var groups: List<SortGroup>? = null
        var itemSections: List<String>? = null
        var tags: List<Tag>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null here fails at once, while an absent id only fails after the
                // object has been fully read.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("type", "type", reader)
                2 -> displayName = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> thumbnailImageUrl = nullableStringAdapter.fromJson(reader)
                5 -> bannerImageUrl = nullableStringAdapter.fromJson(reader)
                6 -> includeAdditionalItemSections = nullableBooleanAdapter.fromJson(reader)
                7 -> {
                    items = itemListAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("items", "items", reader)
                    // Bit 7 matches items as the eighth constructor parameter; groups,
                    // itemSections and tags use bits 8, 9 and 10 in the same way.
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    groups = groupListAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("groups", "groups", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    itemSections = stringListAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("itemSections", "itemSections", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    tags = tagListAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("tags", "tags", reader)
                    mask = mask and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used.
        if (mask == -1921) {
            // -1921 is -1 - (128 + 256 + 512 + 1024), so this branch runs only when all four lists
            // were read. id and type are still checked because they have no mask bit.
            return MetadataGroup(
                id ?: throw JsonUtil.missingProperty("id", "id", reader),
                type ?: throw JsonUtil.missingProperty("type", "type", reader),
                displayName,
                description,
                thumbnailImageUrl,
                bannerImageUrl,
                includeAdditionalItemSections,
                items as List<SortItem>,
                groups as List<SortGroup>,
                itemSections as List<String>,
                tags as List<Tag>
            )
        }
        // For example, JSON holding only the items and tags lists leaves mask at -1 - 128 - 1024 =
        // -1153. The bits for groups and itemSections stay set, so Kotlin supplies their emptyList
        // defaults.
        val localConstructor: Constructor<MetadataGroup> = this.constructorRef
            ?: MetadataGroup::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, List::class.java, List::class.java,
                List::class.java, List::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // id and type are checked here too because this path can be reached with either one
        // absent; missingProperty is thrown before the constructor runs.
        return localConstructor.newInstance(
            id ?: throw JsonUtil.missingProperty("id", "id", reader),
            type ?: throw JsonUtil.missingProperty("type", "type", reader),
            displayName,
            description,
            thumbnailImageUrl,
            bannerImageUrl,
            includeAdditionalItemSections,
            items,
            groups,
            itemSections,
            tags,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, metadataGroup: MetadataGroup?) {
        // Null is rejected rather than written; callers wanting null output must wrap the adapter
        // with nullSafe.
        if (metadataGroup == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are handed to their adapters even when null, so whether a null key
        // shows up depends on the writer's settings.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, metadataGroup.id)
        writer.name("type")
        stringAdapter.toJson(writer, metadataGroup.type)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, metadataGroup.displayName)
        writer.name("description")
        nullableStringAdapter.toJson(writer, metadataGroup.description)
        writer.name("thumbnailImageUrl")
        nullableStringAdapter.toJson(writer, metadataGroup.thumbnailImageUrl)
        writer.name("bannerImageUrl")
        nullableStringAdapter.toJson(writer, metadataGroup.bannerImageUrl)
        writer.name("includeAdditionalItemSections")
        nullableBooleanAdapter.toJson(writer, metadataGroup.includeAdditionalItemSections)
        writer.name("items")
        itemListAdapter.toJson(writer, metadataGroup.items)
        writer.name("groups")
        groupListAdapter.toJson(writer, metadataGroup.groups)
        writer.name("itemSections")
        stringListAdapter.toJson(writer, metadataGroup.itemSections)
        writer.name("tags")
        tagListAdapter.toJson(writer, metadataGroup.tags)
        writer.endObject()
    }

    /**
     * A capacity of 35 is exactly the output length: 21 characters of prefix + 13 of the class
     * name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MetadataGroup").append(')')
    }
}
