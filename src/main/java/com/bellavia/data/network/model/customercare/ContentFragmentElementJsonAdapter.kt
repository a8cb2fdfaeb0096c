/*
 * Reads and writes ContentFragmentElement as a JSON object with the optional keys linkText,
 * linkPhone and message, all through one String adapter. fromJson records which keys it saw in a
 * bitmask. When all three keys are present it calls the normal constructor. Otherwise it calls the
 * Kotlin defaults constructor, which it finds by reflection and caches in constructorRef so later
 * calls skip the lookup.
 */
package com.bellavia.data.network.model.customercare

import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ContentFragmentElementJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentFragmentElement>() {
    /**
     * The field is volatile so a constructor cached on one thread is seen by others; threads
     * racing on the first partial read may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ContentFragmentElement>? = null

    private val options: JsonReaderOptions = JsonReaderOptions.of("linkText", "linkPhone", "message")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "linkText")

    override fun toString(): String = "GeneratedJsonAdapter(ContentFragmentElement)"

    override fun fromJson(reader: JsonReader): ContentFragmentElement {
        var linkText: String? = null
        var linkPhone: String? = null
        var message: String? = null
        // Each property read clears its bit; bits left set use the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    linkText = stringAdapter.fromJson(reader)
                    // linkText uses bit 0, linkPhone bit 1 and message bit 2; a key present with a
                    // JSON null still clears its bit, so null is passed rather than the default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    linkPhone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, so it means all three keys were read; with
        // only message present the mask is -1 and not 4, which is -5, and the defaults path runs.
        if (mask0 == -8) {
            return ContentFragmentElement(linkText, linkPhone, message)
        }
        // The synthetic constructor takes the three values, then the mask telling it which
        // parameters to default, then a marker argument that is passed as null.
        val localConstructor: Constructor<ContentFragmentElement> =
            this.constructorRef
                ?: ContentFragmentElement::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        return localConstructor.newInstance(linkText, linkPhone, message, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: ContentFragmentElement?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkText")
        stringAdapter.toJson(writer, value.linkText)
        writer.name("linkPhone")
        stringAdapter.toJson(writer, value.linkPhone)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
