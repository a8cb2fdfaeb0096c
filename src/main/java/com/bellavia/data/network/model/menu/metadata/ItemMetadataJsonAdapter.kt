/*
 * Converts ItemMetadata to and from JSON objects with Moshi, handing each property to a delegate
 * adapter that is built once in the constructor. fromJson matches each key by its position in the
 * options table and keeps the value in a local. It also records in an int mask which of the four
 * list properties were present. If all four were read it calls the primary constructor; otherwise
 * it calls the Kotlin default-arguments constructor through reflection, so absent lists take their
 * declared defaults. toJson writes all nine keys in a fixed order.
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

class ItemMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<ItemMetadata>() {
    /**
     * Reflective handle to the default-arguments constructor, looked up by the first decode that
     * needs it and reused afterwards; the volatile write makes the stored handle visible to other
     * threads.
     */
    @Volatile
    var constructorRef: Constructor<ItemMetadata>? = null

    /**
     * The key order here fixes the indexes that selectName returns and that the when branches in
     * fromJson match, so inserting or reordering a key means renumbering those branches.
     */
    val options: JsonReaderOptions = JsonReaderOptions.of(
        "thumbnailUrl", "groupName", "nutrition", "description", "tags", "customizations",
        "isRewardsExclusive", "asCustomizationName", "dietaryTags"
    )

    /**
     * One instance serves thumbnailUrl, groupName, description and asCustomizationName.
     */
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "thumbnailUrl")

    val nutritionListAdapter: JsonAdapter<List<Nutrition>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Nutrition::class.java), emptySet(), "nutrition")

    val tagListAdapter: JsonAdapter<List<Tag>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "tags")

    val customizationListAdapter: JsonAdapter<List<Customization>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Customization::class.java),
            emptySet(),
            "customizations"
        )

    /**
     * Uses the boxed Boolean class, so a JSON null comes back as null instead of failing as a
     * primitive would.
     */
    val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRewardsExclusive")

    val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "dietaryTags")

    override fun fromJson(reader: JsonReader): ItemMetadata {
        reader.beginObject()
        // A cleared bit marks a defaulted property that was present in the JSON.
        var mask = -1
        // Nullable properties whose key never appears are passed on as null; a list local stays
        // null only while its mask bit is still set.
        var thumbnailUrl: String? = null
        var groupName: String? = null
        var nutrition: List<Nutrition>? = null
        var description: String? = null
        var tags: List<Tag>? = null
        var customizations: List<Customization>? = null
        var isRewardsExclusive: Boolean? = null
        var asCustomizationName: String? = null
        var dietaryTags: List<String>? = null
        // Reads until the closing brace; if a key is repeated, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their value, whatever its shape, so
                    // extra fields do not fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
                1 -> groupName = nullableStringAdapter.fromJson(reader)
                2 -> {
                    // An explicit null for a list fails with unexpectedNull instead of falling
                    // back to the default; only an absent key gets the default.
                    nutrition = nutritionListAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("nutrition", "nutrition", reader)
                    // Bit 2 matches nutrition's place as the third constructor parameter, and
                    // clearing it tells the default-arguments constructor to use the passed value.
                    mask = mask and 4.inv()
                }
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> {
                    tags = tagListAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("tags", "tags", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    customizations = customizationListAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("customizations", "customizations", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> isRewardsExclusive = booleanAdapter.fromJson(reader)
                7 -> asCustomizationName = nullableStringAdapter.fromJson(reader)
                8 -> {
                    dietaryTags = stringListAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("dietaryTags", "dietaryTags", reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used.
        if (mask == -309) {
            // -309 is -1 with bits 4, 0x10, 0x20 and 0x100 cleared (4 + 16 + 32 + 256 = 308, and
            // -1 - 308 = -309). This branch therefore runs only when all four lists were read, so
            // none of the casts can meet a null.
            return ItemMetadata(
                thumbnailUrl,
                groupName,
                nutrition as List<Nutrition>,
                description,
                tags as List<Tag>,
                customizations as List<Customization>,
                isRewardsExclusive,
                asCustomizationName,
                dietaryTags as List<String>
            )
        }
        // When a list key is absent its bit stays set and Kotlin fills that default; for example,
        // JSON without tags leaves mask at -1 - 4 - 32 - 256 = -293.
        val localConstructor: Constructor<ItemMetadata> = this.constructorRef
            ?: ItemMetadata::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java, String::class.java, List::class.java,
                List::class.java, Boolean::class.javaObjectType, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter. A mask of -1, meaning no list key was
        // present, defaults all four lists.
        return localConstructor.newInstance(
            thumbnailUrl,
            groupName,
            nutrition,
            description,
            tags,
            customizations,
            isRewardsExclusive,
            asCustomizationName,
            dietaryTags,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, itemMetadata: ItemMetadata?) {
        // The adapter itself rejects null; callers that need null output must wrap it with
        // nullSafe.
        if (itemMetadata == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, itemMetadata.thumbnailUrl)
        writer.name("groupName")
        nullableStringAdapter.toJson(writer, itemMetadata.groupName)
        writer.name("nutrition")
        nutritionListAdapter.toJson(writer, itemMetadata.nutrition)
        writer.name("description")
        nullableStringAdapter.toJson(writer, itemMetadata.description)
        writer.name("tags")
        tagListAdapter.toJson(writer, itemMetadata.tags)
        writer.name("customizations")
        customizationListAdapter.toJson(writer, itemMetadata.customizations)
        writer.name("isRewardsExclusive")
        booleanAdapter.toJson(writer, itemMetadata.isRewardsExclusive)
        writer.name("asCustomizationName")
        nullableStringAdapter.toJson(writer, itemMetadata.asCustomizationName)
        writer.name("dietaryTags")
        stringListAdapter.toJson(writer, itemMetadata.dietaryTags)
        writer.endObject()
    }

    /**
     * A capacity of 34 is exactly the length of the output: 21 characters of prefix + 12 of the
     * class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ItemMetadata").append(')')
    }
}
