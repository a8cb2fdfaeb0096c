/*
 * Reads and writes RewardsExchangeOffersType with Moshi; every property is optional and nullable.
 * fromJson reads each recognised key through one of two shared adapters and clears the mask bit
 * matching its option index, skipping unknown keys. When all five keys appeared, the plain
 * constructor is used. Otherwise a cached reflective constructor receives the mask so that missing
 * properties get their declared defaults. toJson writes the five properties under the same names.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RewardsExchangeOffersTypeJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsExchangeOffersType>() {
    @Volatile
    private var constructorRef: Constructor<RewardsExchangeOffersType>? = null

    /**
     * Option index n pairs with mask bit 1 shl n, from offerType at 0x1 to mediaUri at 0x10, so
     * this order must stay in step with the when branches.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("offerType", "title", "description", "sortOrder", "mediaUri")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "offerType")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sortOrder")

    override fun fromJson(reader: JsonReader): RewardsExchangeOffersType {
        var offerType: String? = null
        var title: String? = null
        var description: String? = null
        var sortOrder: Int? = null
        var mediaUri: String? = null
        // Each bit is cleared once the property with that index has been read
        var mask = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            // A key listed twice keeps its last value. A JSON null clears the bit just as a real
            // value does.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    offerType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    sortOrder = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    mediaUri = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning every key was present. If only
        // mediaUri is missing, mask ends at -16 and the reflective path runs instead.
        if (mask == -32) {
            return RewardsExchangeOffersType(offerType, title, description, sortOrder, mediaUri)
        }

        // Parameter types follow the five properties, then the int mask and the marker. They must
        // match the class constructor, or the lookup throws.
        val constructor = constructorRef ?: RewardsExchangeOffersType::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaPrimitiveType,
            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Set bits pick which arguments become declared defaults, and the trailing null fills the
        // marker parameter.
        return constructor.newInstance(offerType, title, description, sortOrder, mediaUri, mask, null)
    }

    /**
     * Null values are rejected unless this adapter is wrapped with nullSafe(), and null properties
     * are still passed to the writer.
     */
    override fun toJson(writer: JsonWriter, value: RewardsExchangeOffersType?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("offerType"); nullableStringAdapter.toJson(writer, value.offerType)
        writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
        writer.name("description"); nullableStringAdapter.toJson(writer, value.description)
        writer.name("sortOrder"); nullableIntAdapter.toJson(writer, value.sortOrder)
        writer.name("mediaUri"); nullableStringAdapter.toJson(writer, value.mediaUri)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the built string.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("RewardsExchangeOffersType").append(')') }
}
