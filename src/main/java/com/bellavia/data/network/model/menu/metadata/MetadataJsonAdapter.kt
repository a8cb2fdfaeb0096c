/*
 * Turns the menu metadata JSON object into a Metadata and back, with one Moshi adapter per
 * property type built in the constructor. fromJson reads each recognised key into a local and
 * clears that key's bit in a mask for the five collections. If every collection was present it
 * calls the plain constructor; otherwise it looks up Kotlin's default-arguments constructor once
 * and passes it the mask. toJson writes all seven keys in a fixed order, with the itemMetadata
 * property under the JSON key "items".
 */
package com.bellavia.data.network.model.menu.metadata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Moshi-style adapter for Metadata (the menu metadata, menu/v1/metadata). Bit i of the
 * constructor mask stands for the i-th constructor parameter; the five collections (bits 2 to 6)
 * take their empty defaults when absent.
 */
class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {
    @Volatile
    var constructorRef: Constructor<Metadata>? = null

    /**
     * The index of each name here is what selectName returns and what the when branches in
     * fromJson match, so adding or reordering a key means changing both places.
     */
    val options: JsonReaderOptions = JsonReaderOptions.of(
        "channel", "topLevelMenu", "groups", "items", "itemSections", "itemGroups", "dietaryTagGroups"
    )

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "channel")

    val nullableTopLevelMenuAdapter: JsonAdapter<TopLevelMenu?> =
        moshi.adapter(TopLevelMenu::class.java, emptySet(), "topLevelMenu")

    val groupListAdapter: JsonAdapter<List<MetadataGroup>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MetadataGroup::class.java), emptySet(), "groups")

    /**
     * Named "itemMetadata" after the Kotlin property, while the JSON key it reads and writes is
     * "items"; the unexpectedNull call for it uses both names.
     */
    val itemMapAdapter: JsonAdapter<Map<String, ItemMetadata>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, ItemMetadata::class.java),
        emptySet(), "itemMetadata"
    )

    val sectionMapAdapter: JsonAdapter<Map<String, SectionMetadata>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, SectionMetadata::class.java),
        emptySet(), "itemSections"
    )

    val groupMapAdapter: JsonAdapter<Map<String, GroupMetadata>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, GroupMetadata::class.java),
        emptySet(), "itemGroups"
    )

    val dietaryListAdapter: JsonAdapter<List<DietaryTagsGroup>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DietaryTagsGroup::class.java), emptySet(), "dietaryTagGroups"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Metadata)"

    override fun fromJson(reader: JsonReader): Metadata {
        // Starts with every bit set; reading each collection clears its bit, so a bit still set
        // later tells the constructor to use that parameter's default.
        var mask = -1
        var channel: String? = null
        var topLevelMenu: TopLevelMenu? = null
        var groups: List<MetadataGroup>? = null
        var items: Map<String, ItemMetadata>? = null
        var itemSections: Map<String, SectionMetadata>? = null
        var itemGroups: Map<String, GroupMetadata>? = null
        var dietaryTagGroups: List<DietaryTagsGroup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> channel = nullableStringAdapter.fromJson(reader)
                1 -> topLevelMenu = nullableTopLevelMenuAdapter.fromJson(reader)
                2 -> {
                    // An explicit JSON null for a collection throws the JsonDataException built by
                    // unexpectedNull instead of falling back to the default.
                    groups = groupListAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("groups", "groups", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    items = itemMapAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("itemMetadata", "items", reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    itemSections = sectionMapAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("itemSections", "itemSections", reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    itemGroups = groupMapAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("itemGroups", "itemGroups", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    dietaryTagGroups = dietaryListAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("dietaryTagGroups", "dietaryTagGroups", reader)
                    mask = mask and (1 shl 6).inv()
                }
                -1 -> {
                    // selectName leaves an unrecognised name unconsumed, so both the name and its
                    // value must be skipped; a repeated known key simply overwrites the earlier
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -125 is -1 with bits 2 to 6 cleared (4+8+16+32+64 = 124), which means all five
        // collections were read and the !! casts cannot fail. channel and topLevelMenu never touch
        // the mask; when absent they stay null.
        if (mask == -125) {
            return Metadata(channel, topLevelMenu, groups!!, items!!, itemSections!!, itemGroups!!, dietaryTagGroups!!)
        }
        // Any other mask takes this path. For example, a response without "itemGroups" leaves bit
        // 5 set (mask -93), and the default-arguments constructor substitutes defaults for every
        // set bit. The trailing null fills the DefaultConstructorMarker slot.
        @Suppress("UNCHECKED_CAST")
        val constructor = constructorRef ?: (Metadata::class.java.getDeclaredConstructor(
            String::class.java, TopLevelMenu::class.java, List::class.java, Map::class.java, Map::class.java,
            Map::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ) as Constructor<Metadata>).also { constructorRef = it }
        return constructor.newInstance(channel, topLevelMenu, groups, items, itemSections, itemGroups,
            dietaryTagGroups, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Metadata?) {
        // Writing a null Metadata throws, so callers that need null output must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value.channel)
        writer.name("topLevelMenu")
        nullableTopLevelMenuAdapter.toJson(writer, value.topLevelMenu)
        writer.name("groups")
        groupListAdapter.toJson(writer, value.groups)
        writer.name("items")
        itemMapAdapter.toJson(writer, value.itemMetadata)
        writer.name("itemSections")
        sectionMapAdapter.toJson(writer, value.itemSections)
        writer.name("itemGroups")
        groupMapAdapter.toJson(writer, value.itemGroups)
        writer.name("dietaryTagGroups")
        dietaryListAdapter.toJson(writer, value.dietaryTagGroups)
        writer.endObject()
    }
}
