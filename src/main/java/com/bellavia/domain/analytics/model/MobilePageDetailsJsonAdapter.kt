/*
 * Reads and writes MobilePageDetails as a JSON object with seven keys. Four string keys are
 * required; subPageName and previousPage may be absent or null, and pageViews may be absent but
 * not null. fromJson collects the values and clears a mask bit for each optional key it sees. It
 * then either calls the public constructor, when all optional keys were seen, or a cached
 * reflective constructor that applies Kotlin defaults for the rest. In both paths a missing
 * required key raises a missingProperty error, and an explicit null in a required key raises
 * unexpectedNull.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

/**
 * Generated code.
 * @param moshi An instance of [Moshi]
 */
class MobilePageDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<MobilePageDetails>() {
    /**
     * Indexes 0 to 3 are the required strings and 4 to 6 are the defaulted properties; the mask
     * bits in fromJson use the same numbers.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "siteRegion",
        "siteSection",
        "language",
        "pageType",
        "subPageName",
        "previousPage",
        "pageViews"
    )

    // Delegate adapters obtained from Moshi
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(),
        "siteRegion"
    )

    /**
     * This asks Moshi for the same String type as stringAdapter; the two differ only in whether
     * fromJson rejects a null result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        setOf(),
        "subPageName"
    )

    private val pageViewsAdapter: JsonAdapter<InteractionCount> = moshi.adapter(
        InteractionCount::class.java,
        setOf(),
        "pageViews"
    )

    // Lazy, cached Constructor<T> used when default values are needed
    @Volatile
    private var constructorCache: Constructor<MobilePageDetails>? = null

    // Reads json stream and returns object
    override fun fromJson(reader: JsonReader): MobilePageDetails {
        var siteRegion: String? = null
        var siteSection: String? = null
        var language: String? = null
        var pageType: String? = null
        var subPageName: String? = null
        var previousPage: String? = null
        var pageViews: InteractionCount? = null
        // Only bits 4, 5 and 6 are ever cleared; the required fields leave the mask alone and are
        // checked for null after reading.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    siteRegion = (stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("siteRegion", "siteRegion", reader))
                }

                1 -> {
                    siteSection = (stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("siteSection", "siteSection", reader))
                }

                2 -> {
                    language = (stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("language", "language", reader))
                }

                3 -> {
                    pageType = (stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("pageType", "pageType", reader))
                }

                4 -> {
                    // An explicit JSON null is kept, and clearing the bit makes the constructor
                    // use that null instead of the default, which is also null.
                    subPageName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    previousPage = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }

                6 -> {
                    // pageViews can be left out but cannot be null, because the constructor's
                    // default applies only when the key is absent.
                    pageViews = (pageViewsAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("pageViews", "pageViews", reader))
                    mask = mask and (1 shl 6).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }

        reader.endObject()
        // 0xFFFFFF8F is -1 with bits 4, 5 and 6 cleared. For example, JSON with the four required
        // keys plus pageViews gives 0xFFFFFFBF, which differs, so the defaults path runs and
        // subPageName and previousPage stay null.
        if (mask != 0xFFFFFF8F.toInt()) {
            val cachedConstructor = constructorCache
            val constructor = cachedConstructor ?: run {
                // The seven property types come first, then the mask int and the marker that
                // Kotlin's defaults constructor expects.
                val parameterTypes = arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    InteractionCount::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                val createdConstructor = MobilePageDetails::class.java.getDeclaredConstructor(*parameterTypes)
                constructorCache = createdConstructor
                createdConstructor
            }

            // Required properties are checked only after the object is fully read, so the error
            // names the first missing one in declaration order.
            if (siteRegion == null) {
                throw JsonUtil.missingProperty("siteRegion", "siteRegion", reader)
            }

            if (siteSection == null) {
                throw JsonUtil.missingProperty("siteSection", "siteSection", reader)
            }

            if (language == null) {
                throw JsonUtil.missingProperty("language", "language", reader)
            }

            if (pageType == null) {
                throw JsonUtil.missingProperty("pageType", "pageType", reader)
            }

            // pageViews may still be null here; its set bit 6 makes the constructor use
            // InteractionCount.ONE instead.
            return constructor.newInstance(siteRegion, siteSection, language, pageType, subPageName, previousPage, pageViews, mask, null)
        }

        if (siteRegion == null) {
            throw JsonUtil.missingProperty("siteRegion", "siteRegion", reader)
        } else if (siteSection == null) {
            throw JsonUtil.missingProperty("siteSection", "siteSection", reader)
        } else if (language == null) {
            throw JsonUtil.missingProperty("language", "language", reader)
        } else if (pageType == null) {
            throw JsonUtil.missingProperty("pageType", "pageType", reader)
        }

        // The cast cannot fail on this path, because a matching mask means pageViews was read and
        // the non-null check already passed.
        return MobilePageDetails(siteRegion, siteSection, language, pageType, subPageName, previousPage, pageViews as InteractionCount)
    }

    // Writes json stream for given object
    override fun toJson(writer: JsonWriter, value_: MobilePageDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order; null optional strings are written as JSON null
        // rather than left out.
        writer.beginObject()
        writer.name("siteRegion")
        stringAdapter.toJson(writer, value_.siteRegion)
        writer.name("siteSection")
        stringAdapter.toJson(writer, value_.siteSection)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("pageType")
        stringAdapter.toJson(writer, value_.pageType)
        writer.name("subPageName")
        nullableStringAdapter.toJson(writer, value_.subPageName)
        writer.name("previousPage")
        nullableStringAdapter.toJson(writer, value_.previousPage)
        writer.name("pageViews")
        pageViewsAdapter.toJson(writer, value_.pageViews)
        writer.endObject()
    }

    override fun toString(): String {
        val builder = StringBuilder(39)
        builder.append("GeneratedJsonAdapter")
        builder.append('(')
        builder.append("MobilePageDetails")
        builder.append(')')
        return builder.toString()
    }
}
