/*
 * Converts a SectionMetadata to and from a JSON object with five keys, reading each through a
 * per-type Moshi adapter. fromJson tracks the defaulted properties it has seen in a bit mask and
 * rejects a missing sortOrder. It then calls either the primary constructor or the
 * default-arguments constructor cached in constructorRef. toJson writes every key in declaration
 * order.
 */
package com.bellavia.data.network.model.menu.metadata

import com.bellavia.data.network.model.common.SortItem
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
 * Moshi-style adapter for SectionMetadata. sortOrder is required; items (bit 1) and
 * hasSelectNoneOption (bit 3) take their defaults when absent.
 */
class SectionMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<SectionMetadata>() {
    @Volatile
    var constructorRef: Constructor<SectionMetadata>? = null

    val options: JsonReaderOptions = JsonReaderOptions.of("name", "items", "sortOrder", "hasSelectNoneOption", "alias")

    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    val itemListAdapter: JsonAdapter<List<SortItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SortItem::class.java), emptySet(), "items")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "sortOrder")

    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasSelectNoneOption")

    override fun toString(): String = "GeneratedJsonAdapter(SectionMetadata)"

    override fun fromJson(reader: JsonReader): SectionMetadata {
        // Bits 1 (items) and 3 (hasSelectNoneOption) are cleared as those keys arrive. name and
        // alias are nullable, and sortOrder is checked separately, so their bits stay set.
        var mask = -1
        var name: String? = null
        var items: List<SortItem>? = null
        var sortOrder: Int? = null
        // This false is never what ends up in the object when the key is absent: bit 3 then stays
        // set, and the constructor applies its own default, which is also false.
        var hasSelectNoneOption: Boolean? = false
        var alias: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> {
                    items = itemListAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("items", "items", reader)
                    mask = mask and (1 shl 1).inv()
                }
                // A JSON null sortOrder throws through unexpectedNull; an absent one is caught
                // after the loop.
                2 -> sortOrder = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("sortOrder", "sortOrder", reader)
                3 -> {
                    hasSelectNoneOption = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("hasSelectNoneOption", "hasSelectNoneOption", reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> alias = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing sortOrder throws the JsonDataException from missingProperty, because the
        // property has no default to fall back on.
        if (sortOrder == null) {
            throw JsonUtil.missingProperty("sortOrder", "sortOrder", reader)
        }
        // -11 is -1 with bits 1 and 3 cleared (2+8 = 10), so both items and hasSelectNoneOption
        // were read and the !! casts hold.
        if (mask == -11) {
            return SectionMetadata(name, items!!, sortOrder, hasSelectNoneOption!!, alias)
        }
        // Otherwise the defaults constructor is used. For example, {"sortOrder":2,"items":[]}
        // gives mask -3 with bit 3 still set, so hasSelectNoneOption becomes false. A null items
        // passed with bit 1 set becomes emptyList().
        @Suppress("UNCHECKED_CAST")
        val constructor = constructorRef ?: (SectionMetadata::class.java.getDeclaredConstructor(
            String::class.java, List::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ) as Constructor<SectionMetadata>).also { constructorRef = it }
        return constructor.newInstance(name, items, sortOrder, hasSelectNoneOption, alias, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SectionMetadata?) {
        // Writing null throws; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("items")
        itemListAdapter.toJson(writer, value.items)
        writer.name("sortOrder")
        intAdapter.toJson(writer, value.sortOrder)
        writer.name("hasSelectNoneOption")
        booleanAdapter.toJson(writer, value.hasSelectNoneOption)
        writer.name("alias")
        nullableStringAdapter.toJson(writer, value.alias)
        writer.endObject()
    }
}
