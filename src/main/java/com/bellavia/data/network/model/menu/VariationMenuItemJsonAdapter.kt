/*
 * Converts between JSON objects and VariationMenuItem with Moshi. fromJson matches each key
 * against options by index, reads its value through one of the shared per-type adapters, and
 * builds the item. toJson writes every property back under its JSON name. Four properties have
 * constructor defaults: isItemAvailable, contentGroups, contents and personalizedPrimaryFilling.
 * fromJson records which of those four arrived in a bit mask. When all four arrived it calls the
 * primary constructor; otherwise it calls Kotlin's synthetic defaults constructor through
 * reflection, and caches that constructor after the first lookup.
 */
package com.bellavia.data.network.model.menu

import com.bellavia.HashUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [VariationMenuItem].
 */
class VariationMenuItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VariationMenuItem>() {
    /**
     * Key order here fixes the indices that selectName returns in fromJson, so 0 is itemId and 21
     * is personalizedPrimaryFilling; inserting or reordering a name means renumbering every when
     * branch and the mask bits.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(*arrayOf("itemId", "itemCategory", "itemType", "itemName", "posId", "primaryFillingName", "unitPrice", "unitDeliveryPrice", "unitCount", "maxQuantity", "eligibleForDelivery", "maxContents", "maxCustomizations", "maxOnTheSideCustomizations", "maxExtras", "maxHalfs", "maxExtrasPlusHalfs", "isUniversal", "isItemAvailable", "contentGroups", "contents", "personalizedPrimaryFilling"),
    )

    /**
     * Declared non-null, but a JSON null can still come back, so the caller must reject it, as the
     * itemId branch does with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "itemId",
        )

    /**
     * Shared by itemCategory, itemType, itemName, primaryFillingName and
     * personalizedPrimaryFilling; null values pass through unchanged.
     */
    private val optionalStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "itemCategory",
        )

    /**
     * Boxed Int adapter shared by posId and unitCount, so a JSON null leaves the property null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "posId",
        )

    /**
     * Boxed Double adapter used by both prices and by every max* limit, including maxQuantity.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "unitPrice",
        )

    /**
     * Used for eligibleForDelivery and isUniversal, both of which accept null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "eligibleForDelivery",
        )

    /**
     * Adapter for isItemAvailable; fromJson turns a JSON null read through it into unexpectedNull,
     * and toJson hands it to HashUtils.writeField.
     */
    private val primitiveBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "isItemAvailable",
        )

    /**
     * Requested as MutableList of ContentGroup; backs the non-null contentGroups property.
     */
    private val contentGroupsAdapter: JsonAdapter<List<ContentGroup>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, ContentGroup::class.java),
            emptySet(),
            "contentGroups",
        )

    /**
     * Same shape as contentGroupsAdapter, for the ContentItem elements of contents.
     */
    private val contentsAdapter: JsonAdapter<List<ContentItem>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, ContentItem::class.java),
            emptySet(),
            "contents",
        )

    /**
     * Reflective handle to VariationMenuItem's defaults constructor. Any call that finds it null
     * does the lookup itself and stores the result; later calls reuse it.
     */
    @Volatile
    private var cachedConstructor: Constructor<VariationMenuItem>? = null

    /**
     * Reads one JSON object. Unknown keys are skipped, and a missing or null itemId throws. An
     * explicit null for isItemAvailable, contentGroups or contents throws unexpectedNull rather
     * than falling back to the default.
     */
    override fun fromJson(reader: JsonReader): VariationMenuItem {
        reader.beginObject()
        // Bit i stands for constructor parameter i, and a set bit tells the defaults constructor
        // to use that parameter's default. Starting at -1 (all bits set) makes every defaulted
        // property count as absent until its branch clears its bit.
        var mask0 = -1
        var itemId: String? = null
        var itemCategory: String? = null
        var itemType: String? = null
        var itemName: String? = null
        var posId: Int? = null
        var primaryFillingName: String? = null
        var unitPrice: Double? = null
        var unitDeliveryPrice: Double? = null
        var unitCount: Int? = null
        var maxQuantity: Double? = null
        var eligibleForDelivery: Boolean? = null
        var maxContents: Double? = null
        var maxCustomizations: Double? = null
        var maxOnTheSideCustomizations: Double? = null
        var maxExtras: Double? = null
        var maxHalfs: Double? = null
        var maxExtrasPlusHalfs: Double? = null
        var isUniversal: Boolean? = null
        // This false is only a placeholder: if the key never arrives, bit 18 stays set and the
        // constructor's own default replaces it.
        var isItemAvailable: Boolean = false
        var contentGroups: List<ContentGroup>? = null
        var contents: List<ContentItem>? = null
        var personalizedPrimaryFilling: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key not in options; skipping both the name and
                    // its value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // itemId has no default and no mask bit; its absence is only checked when the item
                // is built after the loop.
                0 -> itemId = stringAdapter.fromJson(reader)
                    ?: throw JsonUtil.unexpectedNull("itemId", "itemId", reader)
                1 -> itemCategory = optionalStringAdapter.fromJson(reader)
                2 -> itemType = optionalStringAdapter.fromJson(reader)
                3 -> itemName = optionalStringAdapter.fromJson(reader)
                4 -> posId = integerAdapter.fromJson(reader)
                5 -> primaryFillingName = optionalStringAdapter.fromJson(reader)
                6 -> unitPrice = doubleAdapter.fromJson(reader)
                7 -> unitDeliveryPrice = doubleAdapter.fromJson(reader)
                8 -> unitCount = integerAdapter.fromJson(reader)
                9 -> maxQuantity = doubleAdapter.fromJson(reader)
                10 -> eligibleForDelivery = booleanAdapter.fromJson(reader)
                11 -> maxContents = doubleAdapter.fromJson(reader)
                12 -> maxCustomizations = doubleAdapter.fromJson(reader)
                13 -> maxOnTheSideCustomizations = doubleAdapter.fromJson(reader)
                14 -> maxExtras = doubleAdapter.fromJson(reader)
                15 -> maxHalfs = doubleAdapter.fromJson(reader)
                16 -> maxExtrasPlusHalfs = doubleAdapter.fromJson(reader)
                17 -> isUniversal = booleanAdapter.fromJson(reader)
                18 -> {
                    isItemAvailable = primitiveBooleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isItemAvailable", "isItemAvailable", reader)
                    // 0xfffbffff clears bit 18, the position of isItemAvailable among the
                    // constructor parameters, marking it as supplied.
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    contentGroups = contentGroupsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("contentGroups", "contentGroups", reader)
                    // Clears bit 19 for contentGroups; this line is only reached after a non-null
                    // list was assigned.
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    contents = contentsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("contents", "contents", reader)
                    // Clears bit 20 for contents.
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    personalizedPrimaryFilling = optionalStringAdapter.fromJson(reader)
                    // Clears bit 21; unlike the three branches before it, a null
                    // personalizedPrimaryFilling is accepted and still counts as supplied.
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
            }
        }
        reader.endObject()

        // All defaulted properties were present, so the primary constructor can be used directly.
        if (mask0 == 0xffc3ffff.toInt()) {
            // 0xffc3ffff is -1 with bits 18 to 21 cleared, so this branch runs only when all four
            // branches ran. The casts hold because the contentGroups and contents branches throw
            // instead of storing null.
            @Suppress("UNCHECKED_CAST")
            return VariationMenuItem(
                itemId = itemId ?: throw JsonUtil.missingProperty("itemId", "itemId", reader),
                itemCategory = itemCategory,
                itemType = itemType,
                itemName = itemName,
                posId = posId,
                primaryFillingName = primaryFillingName,
                unitPrice = unitPrice,
                unitDeliveryPrice = unitDeliveryPrice,
                unitCount = unitCount,
                maxQuantity = maxQuantity,
                eligibleForDelivery = eligibleForDelivery,
                maxContents = maxContents,
                maxCustomizations = maxCustomizations,
                maxOnTheSideCustomizations = maxOnTheSideCustomizations,
                maxExtras = maxExtras,
                maxHalfs = maxHalfs,
                maxExtrasPlusHalfs = maxExtrasPlusHalfs,
                isUniversal = isUniversal,
                isItemAvailable = isItemAvailable,
                contentGroups = contentGroups as List<ContentGroup>,
                contents = contents as List<ContentItem>,
                personalizedPrimaryFilling = personalizedPrimaryFilling,
            )
        } else {
            // Parameter types mirror the primary constructor in order, followed by the Int mask
            // and the DefaultConstructorMarker that Kotlin appends to its defaults constructor.
            // Example: JSON with only itemId and contents leaves bits 18, 19 and 21 set. Then
            // isItemAvailable, contentGroups and personalizedPrimaryFilling get their declared
            // defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = cachedConstructor ?: VariationMenuItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                Double::class.javaObjectType,
                Boolean::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType!!,
                List::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { cachedConstructor = it }
            // Arguments follow the lookup's order, and values passed where a bit is still set are
            // ignored. The trailing null fills the marker slot, and a missing itemId throws before
            // the constructor runs.
            return localConstructor.newInstance(
                itemId ?: throw JsonUtil.missingProperty("itemId", "itemId", reader),
                itemCategory,
                itemType,
                itemName,
                posId,
                primaryFillingName,
                unitPrice,
                unitDeliveryPrice,
                unitCount,
                maxQuantity,
                eligibleForDelivery,
                maxContents,
                maxCustomizations,
                maxOnTheSideCustomizations,
                maxExtras,
                maxHalfs,
                maxExtrasPlusHalfs,
                isUniversal,
                isItemAvailable,
                contentGroups,
                contents,
                personalizedPrimaryFilling,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property in the same order as options, nulls included; a null value throws
     * because this adapter is not null-safe on its own.
     */
    override fun toJson(writer: JsonWriter, value: VariationMenuItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("itemCategory")
        optionalStringAdapter.toJson(writer, value.itemCategory)
        writer.name("itemType")
        optionalStringAdapter.toJson(writer, value.itemType)
        writer.name("itemName")
        optionalStringAdapter.toJson(writer, value.itemName)
        writer.name("posId")
        integerAdapter.toJson(writer, value.posId)
        writer.name("primaryFillingName")
        optionalStringAdapter.toJson(writer, value.primaryFillingName)
        writer.name("unitPrice")
        doubleAdapter.toJson(writer, value.unitPrice)
        writer.name("unitDeliveryPrice")
        doubleAdapter.toJson(writer, value.unitDeliveryPrice)
        writer.name("unitCount")
        integerAdapter.toJson(writer, value.unitCount)
        writer.name("maxQuantity")
        doubleAdapter.toJson(writer, value.maxQuantity)
        writer.name("eligibleForDelivery")
        booleanAdapter.toJson(writer, value.eligibleForDelivery)
        writer.name("maxContents")
        doubleAdapter.toJson(writer, value.maxContents)
        writer.name("maxCustomizations")
        doubleAdapter.toJson(writer, value.maxCustomizations)
        writer.name("maxOnTheSideCustomizations")
        doubleAdapter.toJson(writer, value.maxOnTheSideCustomizations)
        writer.name("maxExtras")
        doubleAdapter.toJson(writer, value.maxExtras)
        writer.name("maxHalfs")
        doubleAdapter.toJson(writer, value.maxHalfs)
        writer.name("maxExtrasPlusHalfs")
        doubleAdapter.toJson(writer, value.maxExtrasPlusHalfs)
        writer.name("isUniversal")
        booleanAdapter.toJson(writer, value.isUniversal)
        writer.name("isItemAvailable")
        // HashUtils.writeField gets the availability flag, its adapter, the writer and the name
        // contentGroups; no separate name call for contentGroups follows before that list is
        // written.
        HashUtils.writeField(value.isItemAvailable, primitiveBooleanAdapter, writer, "contentGroups")
        contentGroupsAdapter.toJson(writer, value.contentGroups)
        writer.name("contents")
        contentsAdapter.toJson(writer, value.contents)
        writer.name("personalizedPrimaryFilling")
        optionalStringAdapter.toJson(writer, value.personalizedPrimaryFilling)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(39, "GeneratedJsonAdapter(VariationMenuItem)")
}
