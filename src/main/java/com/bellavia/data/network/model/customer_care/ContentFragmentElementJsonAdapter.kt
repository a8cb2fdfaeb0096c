/*
 * Converts ContentFragmentElement to and from JSON objects with the keys linkText, linkPhone and
 * message, all handled by one shared nullable String adapter. Writing passes each property to that
 * adapter under its key in a fixed order. Reading fills locals while tracking in a bit mask which
 * keys appeared, and skips unknown keys. It then calls the plain constructor if all three keys
 * were seen. Otherwise it uses a reflective defaults constructor, which is cached after the first
 * lookup.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentFragmentElementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentFragmentElement>() {
    /**
     * Key order here fixes the indexes selectName returns: 0 is linkText, 1 is linkPhone and 2 is
     * message, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("linkText",
        "linkPhone", "message")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "linkText")

    @Volatile
    private var constructorRef: Constructor<ContentFragmentElement>? = null

    override fun toJson(writer: JsonWriter, value: ContentFragmentElement?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("linkText")
        stringAdapter.toJson(writer, value.linkText)
        writer.name("linkPhone")
        stringAdapter.toJson(writer, value.linkPhone)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ContentFragmentElement {
        var linkText: String? = null
        var linkPhone: String? = null
        var message: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    linkText = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                1 -> {
                    linkPhone = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are consumed together with their values so that the loop can
                    // move on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three bits cleared the mask is 0xfffffff8. For example, JSON holding only
        // message leaves 0xfffffffb, so the else branch runs, and the still-set bits 0 and 1 make
        // linkText and linkPhone take their null defaults. A key present with JSON null still
        // clears its bit.
        return if (mask1 == 0xfffffff8.toInt()) {
            ContentFragmentElement(linkText, linkPhone, message)
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<ContentFragmentElement> = this.constructorRef ?:
            ContentFragmentElement::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(
                linkText,
                linkPhone,
                message,
                mask1,
                null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentFragmentElement)"
}
