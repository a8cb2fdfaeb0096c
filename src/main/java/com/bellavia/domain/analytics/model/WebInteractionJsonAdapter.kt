/*
 * Converts WebInteraction to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options list, decodes the value with a shared String
 * or InteractionCount adapter, and records in a bitmask which fields appeared. The mask then picks
 * between the primary constructor and Kotlin's synthetic defaults constructor, which is looked up
 * once by reflection and cached in a volatile field. toJson writes all seventeen keys in a fixed
 * order.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only at construction time, to obtain the two child adapters that
 * every field shares.
 */
class WebInteractionJsonAdapter(moshi: Moshi) : JsonAdapter<WebInteraction>() {
    /**
     * The index of each name here is the value selectName returns for that key, so reordering this list
     * without reordering the branches assigns values to the wrong fields.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "name", "type", "linkClicks", "linkModuleName", "linkName", "linkSection",
        "linkCategory", "layer", "layerType", "linkPosition", "linkTitle", "linkSubtitle",
        "linkType", "ctaClicks", "ctaNameType", "carouselClicks", "ajoOfferName"
    )
    /**
     * One instance reads and writes all fourteen String fields; the "name" argument is only the
     * field label Moshi attaches to this lookup for error reporting.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Shared by linkClicks, ctaClicks and carouselClicks.
     */
    private val interactionCountAdapter: JsonAdapter<InteractionCount?> = moshi.adapter(InteractionCount::class.java, emptySet(), "linkClicks")
    @Volatile
    private var constructor: Constructor<WebInteraction>? = null

    /**
     * Expects the reader at the start of a JSON object and consumes through its matching end;
     * locals for keys that never appear stay null here and are resolved later through the mask.
     */
    override fun fromJson(reader: JsonReader): WebInteraction {
        reader.beginObject()
        var name: String? = null
        var type: String? = null
        var linkClicks: InteractionCount? = null
        var linkModuleName: String? = null
        var linkName: String? = null
        var linkSection: String? = null
        var linkCategory: String? = null
        var layer: String? = null
        var layerType: String? = null
        var linkPosition: String? = null
        var linkTitle: String? = null
        var linkSubtitle: String? = null
        var linkType: String? = null
        var ctaClicks: InteractionCount? = null
        var ctaNameType: String? = null
        var carouselClicks: InteractionCount? = null
        var ajoOfferName: String? = null

        // A bit stays set for each field absent from the JSON, so its default value is used
        var mask0 = -1
        // Keys may arrive in any order; a repeated key overwrites the earlier value and clears a
        // bit that is already clear.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the name is still unread, so it is skipped before its value; unknown
                    // keys are ignored whatever shape their value has.
                    reader.skipName()
                    reader.skipValue()
                }
                // Index i clears bit 1 shl i; a key present with JSON null still clears its bit,
                // so that field is passed as an explicit null rather than taking its default.
                0 -> { name = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000001.inv() }
                1 -> { type = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000002.inv() }
                2 -> { linkClicks = interactionCountAdapter.fromJson(reader); mask0 = mask0 and 0x00000004.inv() }
                3 -> { linkModuleName = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000008.inv() }
                4 -> { linkName = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000010.inv() }
                5 -> { linkSection = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000020.inv() }
                6 -> { linkCategory = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000040.inv() }
                7 -> { layer = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000080.inv() }
                8 -> { layerType = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000100.inv() }
                9 -> { linkPosition = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000200.inv() }
                10 -> { linkTitle = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000400.inv() }
                11 -> { linkSubtitle = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000800.inv() }
                12 -> { linkType = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00001000.inv() }
                13 -> { ctaClicks = interactionCountAdapter.fromJson(reader); mask0 = mask0 and 0x00002000.inv() }
                14 -> { ctaNameType = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00004000.inv() }
                15 -> { carouselClicks = interactionCountAdapter.fromJson(reader); mask0 = mask0 and 0x00008000.inv() }
                16 -> { ajoOfferName = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00010000.inv() }
            }
        }

        reader.endObject()
        // -0x20000 is -1 with the low seventeen bits cleared, which happens only when all
        // seventeen keys appeared, so no defaults are needed and no reflection is used; an object
        // with only "name" and "type" leaves mask0 at -4 and takes the else branch.
        if (mask0 == -0x20000) {
            return WebInteraction(
                name,
                type,
                linkClicks,
                linkModuleName,
                linkName,
                linkSection,
                linkCategory,
                layer,
                layerType,
                linkPosition,
                linkTitle,
                linkSubtitle,
                linkType,
                ctaClicks,
                ctaNameType,
                carouselClicks,
                ajoOfferName
            )
        } else {
            // The parameter classes mirror WebInteraction's seventeen parameters in order,
            // followed by the int mask and Kotlin's DefaultConstructorMarker; any mismatch with
            // the data class makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<WebInteraction> = this.constructor ?: WebInteraction::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                InteractionCount::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                InteractionCount::class.java,
                String::class.java,
                InteractionCount::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructor = it }
            // Bits still set in mask0 tell the synthetic constructor to apply the declared default
            // for those parameters, and the trailing null fills the marker slot; with mask -4,
            // bits 2 to 16 are set, so every field except name and type takes its default.
            val result = localConstructor.newInstance(
                name,
                type,
                linkClicks,
                linkModuleName,
                linkName,
                linkSection,
                linkCategory,
                layer,
                layerType,
                linkPosition,
                linkTitle,
                linkSubtitle,
                linkType,
                ctaClicks,
                ctaNameType,
                carouselClicks,
                ajoOfferName,
                mask0,
                null
            )
            // newInstance is typed to return Any, hence the cast.
            return result as WebInteraction
        }
    }

    /**
     * Every key is written each time, including those whose value is null; whether a null entry
     * reaches the output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: WebInteraction?) {
        // A null top-level value is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("linkClicks")
        interactionCountAdapter.toJson(writer, value.linkClicks)
        writer.name("linkModuleName")
        stringAdapter.toJson(writer, value.linkModuleName)
        writer.name("linkName")
        stringAdapter.toJson(writer, value.linkName)
        writer.name("linkSection")
        stringAdapter.toJson(writer, value.linkSection)
        writer.name("linkCategory")
        stringAdapter.toJson(writer, value.linkCategory)
        writer.name("layer")
        stringAdapter.toJson(writer, value.layer)
        writer.name("layerType")
        stringAdapter.toJson(writer, value.layerType)
        writer.name("linkPosition")
        stringAdapter.toJson(writer, value.linkPosition)
        writer.name("linkTitle")
        stringAdapter.toJson(writer, value.linkTitle)
        writer.name("linkSubtitle")
        stringAdapter.toJson(writer, value.linkSubtitle)
        writer.name("linkType")
        stringAdapter.toJson(writer, value.linkType)
        writer.name("ctaClicks")
        interactionCountAdapter.toJson(writer, value.ctaClicks)
        writer.name("ctaNameType")
        stringAdapter.toJson(writer, value.ctaNameType)
        writer.name("carouselClicks")
        interactionCountAdapter.toJson(writer, value.carouselClicks)
        writer.name("ajoOfferName")
        stringAdapter.toJson(writer, value.ajoOfferName)

        writer.endObject()
    }

    /**
     * Passes this adapter's fixed label to ViewUtils2.newBuilderWith and returns whatever string
     * it builds.
     */
    override fun toString(): String {
        return ViewUtils2.newBuilderWith(36, "GeneratedJsonAdapter(WebInteraction)")
    }
}
