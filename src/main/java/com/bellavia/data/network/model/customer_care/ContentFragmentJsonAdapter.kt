/*
 * Reads and writes ContentFragment as a JSON object with the single key "elements". fromJson keeps
 * only that key and hands its value to the ContentFragmentElement adapter obtained from Moshi. It
 * skips every other key. toJson always writes the key, then lets the nested adapter write its
 * value.
 */
package com.bellavia.data.network.model.customer_care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

/**
 * GeneratedJsonAdapter for [ContentFragment]
 */
class ContentFragmentJsonAdapter(moshi: Moshi) : JsonAdapter<ContentFragment>() {
    /**
     * "elements" is the only option, so a match returns 0 and every other name returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("elements")

    private val nullableContentFragmentElementAdapter: JsonAdapter<ContentFragmentElement?> = moshi.adapter(
        ContentFragmentElement::class.java, emptySet(), "elements"
    )

    override fun fromJson(reader: JsonReader): ContentFragment {
        var elements: ContentFragmentElement? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If "elements" repeats, the last value wins. If it never appears, elements
                    // stays null.
                    elements = nullableContentFragmentElementAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The property has no default, so the plain constructor is enough and no mask is kept.
        return ContentFragment(elements)
    }

    override fun toJson(writer: JsonWriter, value: ContentFragment?) {
        // Passing null here throws. A nullable ContentFragment has to go through nullSafe().
        val nullNonnullValue: ContentFragment = Objects.requireNonNull<ContentFragment>(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("elements")
        nullableContentFragmentElementAdapter.toJson(writer, nullNonnullValue.elements)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContentFragment)"
    }
}
