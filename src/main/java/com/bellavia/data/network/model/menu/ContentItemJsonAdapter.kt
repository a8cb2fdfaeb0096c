/*
 * Converts ContentItem objects to and from JSON for Moshi. fromJson reads keys in any order into
 * nullable local variables, matching names through the options table. It then builds the object
 * with the primary constructor, or, when a defaulted property was absent, through a reflected
 * default-argument constructor that is cached in constructorCache. Only isItemAvailable and
 * customizations have defaults that are tracked. itemId and eligibleForDelivery are required, and
 * the other properties accept null or absence. toJson writes every property under its JSON name in
 * a fixed order.
 */
package com.bellavia.data.network.model.menu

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
 * JsonAdapter for [ContentItem].
 */
class ContentItemJsonAdapter(moshi: Moshi) : JsonAdapter<ContentItem>() {

    /**
     * selectName returns the position of a key in this list, so the order here must stay in step
     * with the numbered branches in fromJson; a new key needs both a name here and a branch there.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "itemId", "itemType", "itemName", "posId", "unitPrice", "unitDeliveryPrice",
        "unitCount", "eligibleForDelivery", "pricingReferenceItemId",
        "countTowardsCustomizationMax", "countTowardsContentMax", "contentGroupName",
        "defaultContent", "isItemAvailable", "customizations", "itemCategory",
        "maxQuantity", "isUniversal",
    )

    /**
     * The trailing string is the property name Moshi reports in errors. Adapters are shared by
     * type, so nullableStringAdapter serves all five nullable string fields and
     * nullableDoubleAdapter serves all five nullable doubles.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "itemId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "itemType")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "posId")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "unitPrice")
    /**
     * The branches that use this adapter throw unexpectedNull if it yields null, so a JSON null
     * for eligibleForDelivery or isItemAvailable is never stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "eligibleForDelivery")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "defaultContent")
    private val customizationsAdapter: JsonAdapter<List<Customization>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Customization::class.java),
        emptySet(),
        "customizations",
    )

    @Volatile
    private var constructorCache: Constructor<ContentItem>? = null

    override fun fromJson(reader: JsonReader): ContentItem {
        var itemId: String? = null
        var itemType: String? = null
        var itemName: String? = null
        var posId: Int? = null
        var unitPrice: Double? = null
        var unitDeliveryPrice: Double? = null
        var unitCount: Int? = null
        var eligibleForDelivery: Boolean? = null
        var pricingReferenceItemId: String? = null
        var countTowardsCustomizationMax: Double? = null
        var countTowardsContentMax: Double? = null
        var contentGroupName: String? = null
        var defaultContent: Boolean? = null
        // This starting value reaches ContentItem only as a placeholder on the reflective path,
        // where bit 13 is still set and the constructor substitutes its own default.
        var isItemAvailable: Boolean? = false
        var customizations: List<Customization>? = null
        var itemCategory: String? = null
        var maxQuantity: Double? = null
        var isUniversal: Boolean? = null
        // A cleared bit marks a property with a default value that was present in the JSON
        var mask = -1

        // Keys may arrive in any order. A repeated key overwrites the earlier value, and an
        // unknown key (-1) is skipped together with its value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A JSON null for itemId fails here; an absent itemId is caught later by
                // missingProperty.
                0 -> itemId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("itemId", "itemId", reader)
                1 -> itemType = nullableStringAdapter.fromJson(reader)
                2 -> itemName = nullableStringAdapter.fromJson(reader)
                3 -> posId = nullableIntAdapter.fromJson(reader)
                4 -> unitPrice = nullableDoubleAdapter.fromJson(reader)
                5 -> unitDeliveryPrice = nullableDoubleAdapter.fromJson(reader)
                6 -> unitCount = nullableIntAdapter.fromJson(reader)
                7 -> eligibleForDelivery = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("eligibleForDelivery", "eligibleForDelivery", reader)
                8 -> pricingReferenceItemId = nullableStringAdapter.fromJson(reader)
                9 -> countTowardsCustomizationMax = nullableDoubleAdapter.fromJson(reader)
                10 -> countTowardsContentMax = nullableDoubleAdapter.fromJson(reader)
                11 -> contentGroupName = nullableStringAdapter.fromJson(reader)
                12 -> defaultContent = nullableBooleanAdapter.fromJson(reader)
                // Clearing bit 13 (0x2000) records that isItemAvailable came from the JSON, so the
                // constructor must not substitute its default.
                13 -> { isItemAvailable = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isItemAvailable", "isItemAvailable", reader); mask = mask and 0x2000.inv() }
                // Bit 14 (0x4000) plays the same role for customizations; a JSON null here is
                // rejected rather than falling back to the default.
                14 -> { customizations = customizationsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("customizations", "customizations", reader); mask = mask and 0x4000.inv() }
                15 -> itemCategory = nullableStringAdapter.fromJson(reader)
                16 -> maxQuantity = nullableDoubleAdapter.fromJson(reader)
                17 -> isUniversal = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Every defaulted property was present, so the primary constructor can be used directly
        if (mask == -24577) {
            // -1 with 0x2000 and 0x4000 cleared is -1 - 0x6000 = -24577. Equality therefore means
            // branches 13 and 14 both ran, and each assigns only a non-null value, so both !!
            // hold.
            return ContentItem(
                itemId ?: throw JsonUtil.missingProperty("itemId", "itemId", reader),
                itemType, itemName, posId, unitPrice, unitDeliveryPrice, unitCount,
                eligibleForDelivery ?: throw JsonUtil.missingProperty("eligibleForDelivery", "eligibleForDelivery", reader),
                pricingReferenceItemId, countTowardsCustomizationMax, countTowardsContentMax,
                contentGroupName, defaultContent, isItemAvailable!!, customizations!!, itemCategory,
                maxQuantity, isUniversal,
            )
        }

        // Reached when isItemAvailable, customizations or both were absent. For example, with only
        // customizations missing, mask is -1 and not 0x2000, which is -8193; bit 14 stays set, so
        // the constructor supplies the customizations default.
        var cached = constructorCache
        if (cached == null) {
            val p = arrayOfNulls<Class<*>>(20) // 19 parameters + DefaultConstructorMarker
            // Types must match ContentItem's default-argument constructor exactly, including
            // primitive versus boxed. Non-null Booleans use the primitive class, nullable Int,
            // Double and Boolean use the boxed class, and the list parameter uses MutableList's
            // Java class.
            p[0] = String::class.java
            p[1] = String::class.java
            p[2] = String::class.java
            p[3] = Int::class.javaObjectType
            p[4] = Double::class.javaObjectType
            p[5] = Double::class.javaObjectType
            p[6] = Int::class.javaObjectType
            p[7] = Boolean::class.javaPrimitiveType
            p[8] = String::class.java
            p[9] = Double::class.javaObjectType
            p[10] = Double::class.javaObjectType
            p[11] = String::class.java
            p[12] = Boolean::class.javaObjectType
            p[13] = Boolean::class.javaPrimitiveType
            p[14] = MutableList::class.java
            p[15] = String::class.java
            p[16] = Double::class.javaObjectType
            p[17] = Boolean::class.javaObjectType
            // Slot 18 holds the int bitmask and slot 19 the marker type. getDeclaredConstructor
            // throws if ContentItem's parameters change without this array changing too.
            p[18] = Int::class.javaPrimitiveType
            p[19] = JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            cached = ContentItem::class.java.getDeclaredConstructor(*p).also { constructorCache = it }
        }
        // Arguments follow the order of the class array. The constructor uses defaults for
        // parameters whose mask bit is set, and the trailing null fills the marker slot. Required
        // properties throw missingProperty before reflection runs.
        return cached.newInstance(
            itemId ?: throw JsonUtil.missingProperty("itemId", "itemId", reader),
            itemType, itemName, posId, unitPrice, unitDeliveryPrice, unitCount,
            eligibleForDelivery ?: throw JsonUtil.missingProperty("eligibleForDelivery", "eligibleForDelivery", reader),
            pricingReferenceItemId, countTowardsCustomizationMax, countTowardsContentMax,
            contentGroupName, defaultContent, isItemAvailable, customizations, itemCategory,
            maxQuantity, isUniversal, mask, null,
        )
    }

    /**
     * Writes every property, including null ones, in the same order as options; whether null
     * values appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ContentItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId"); stringAdapter.toJson(writer, value.itemId)
        writer.name("itemType"); nullableStringAdapter.toJson(writer, value.itemType)
        writer.name("itemName"); nullableStringAdapter.toJson(writer, value.itemName)
        writer.name("posId"); nullableIntAdapter.toJson(writer, value.posId)
        writer.name("unitPrice"); nullableDoubleAdapter.toJson(writer, value.unitPrice)
        writer.name("unitDeliveryPrice"); nullableDoubleAdapter.toJson(writer, value.unitDeliveryPrice)
        writer.name("unitCount"); nullableIntAdapter.toJson(writer, value.unitCount)
        writer.name("eligibleForDelivery"); booleanAdapter.toJson(writer, value.eligibleForDelivery)
        writer.name("pricingReferenceItemId"); nullableStringAdapter.toJson(writer, value.pricingReferenceItemId)
        writer.name("countTowardsCustomizationMax"); nullableDoubleAdapter.toJson(writer, value.countTowardsCustomizationMax)
        writer.name("countTowardsContentMax"); nullableDoubleAdapter.toJson(writer, value.countTowardsContentMax)
        writer.name("contentGroupName"); nullableStringAdapter.toJson(writer, value.contentGroupName)
        writer.name("defaultContent"); nullableBooleanAdapter.toJson(writer, value.defaultContent)
        writer.name("isItemAvailable"); booleanAdapter.toJson(writer, value.isItemAvailable)
        writer.name("customizations"); customizationsAdapter.toJson(writer, value.customizations)
        writer.name("itemCategory"); nullableStringAdapter.toJson(writer, value.itemCategory)
        writer.name("maxQuantity"); nullableDoubleAdapter.toJson(writer, value.maxQuantity)
        writer.name("isUniversal"); nullableBooleanAdapter.toJson(writer, value.isUniversal)
        writer.endObject()
    }

    override fun toString(): String = ViewUtils2.newBuilderWith(33, "GeneratedJsonAdapter(ContentItem)")
}
