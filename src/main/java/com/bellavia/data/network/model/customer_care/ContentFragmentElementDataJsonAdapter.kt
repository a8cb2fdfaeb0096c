/*
 * Converts ContentFragmentElementData to and from a JSON object with the keys "dataType", "title",
 * ":type" and "value". fromJson walks the object's names and reads each matched value through one
 * shared nullable String adapter. It also clears one bit of a mask for each key it meets. It then
 * builds the result through the class's defaults constructor, which it looks up once by reflection
 * and caches. toJson writes all four keys in a fixed order.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

/**
 * GeneratedJsonAdapter for [ContentFragmentElementData]
 */
class ContentFragmentElementDataJsonAdapter(moshi: Moshi) : JsonAdapter<ContentFragmentElementData>() {
    /**
     * The index order decides what selectName returns: 0 is dataType, 1 is title, 2 is :type and 3
     * is value. The when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dataType", "title", ":type", "value")

    /**
     * All four properties are nullable Strings, so this one adapter serves every one of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "dataType")

    @Volatile
    private var constructorRef: Constructor<ContentFragmentElementData>? = null

    override fun fromJson(reader: JsonReader): ContentFragmentElementData {
        var dataType: String? = null
        var title: String? = null
        var type: String? = null
        var value: String? = null
        // All bits set means every parameter takes its declared default, and each key found clears
        // its own bit. For example, input with only "title" and "value" gives -1 and 0xfffffffd
        // and 0xfffffff7, which is 0xfffffff5. That leaves dataType and type on their defaults.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // A result of -1 means the name is not in options. Both the name and its whole value
            // are skipped, so an unknown key never fails the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dataType = nullableStringAdapter.fromJson(reader)
                    // A key present with a JSON null still clears its bit, so the property takes
                    // the passed null instead of the default. Both end up null here.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Looks up, only on first use, the constructor that takes the four strings, the int mask
        // and a marker, then reuses it.
        val localConstructor: Constructor<ContentFragmentElementData> = this.constructorRef ?:
        ContentFragmentElementData::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The arguments follow the constructor's parameter order, and the trailing null fills the
        // marker slot. Each bit still set in mask makes that parameter use its declared default.
        return localConstructor.newInstance(
            dataType,
            title,
            type,
            value,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentFragmentElementData?) {
        // A null object throws with this message. Wrapping the adapter with nullSafe() lets null
        // be written instead.
        val nullNonnullValue: ContentFragmentElementData = Objects.requireNonNull<ContentFragmentElementData>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All four names are written even when their values are null. Whether a null value is
        // emitted or dropped follows the writer's serializeNulls setting.
        writer.name("dataType")
        nullableStringAdapter.toJson(writer, nullNonnullValue.dataType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, nullNonnullValue.title)
        writer.name(":type")
        nullableStringAdapter.toJson(writer, nullNonnullValue.type)
        writer.name("value")
        nullableStringAdapter.toJson(writer, nullNonnullValue.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentFragmentElementData)"
    }
}
