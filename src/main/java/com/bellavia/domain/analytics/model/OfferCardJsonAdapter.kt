/*
 * Converts OfferCard to and from a JSON object whose four keys are all required. Because no
 * property has a default, fromJson checks for missing keys and then calls the constructor
 * directly, with no mask or reflection. The offerID property maps to the JSON key offerSource, so
 * both names appear in error messages. toJson writes the flag and the following key name through
 * HashUtils, then writes the remaining strings itself.
 */
package com.bellavia.domain.analytics.model

import com.bellavia.HashUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Adapter responsible for serialization and deserialization of [OfferCard] objects.
 */
class OfferCardJsonAdapter(moshi: Moshi) : JsonAdapter<OfferCard>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "isActivated",
        "offerName",
        "offerType",
        "offerSource"
    )

    // Delegate adapters obtained from Moshi
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        setOf(),
        "isActivated"
    )

    /**
     * The one string adapter serves offerName, offerType and offerSource; the name given for
     * offerName is used only as a label for the request.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "offerName"
    )

    // Reads json stream and returns object
    override fun fromJson(reader: JsonReader): OfferCard {
        // Each field stays null until its key is read, so after the loop null can only mean the
        // key was absent.
        var isActivated: Boolean? = null
        var offerName: String? = null
        var offerType: String? = null
        var offerID: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0  -> {
                    isActivated = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "isActivated", "isActivated", reader
                        )
                }
                1  -> {
                    offerName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "offerName", "offerName", reader
                    )
                }
                2  -> {
                    offerType = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "offerType", "offerType", reader
                    )
                }
                3  -> {
                    // The error gives both names: offerID for the property and offerSource for the
                    // JSON key, so messages show where the bad value came from.
                    offerID = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "offerID", "offerSource", reader
                    )
                }

                -1 -> {
                    // Extra keys are skipped together with their values, so unknown data never
                    // stops parsing.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }

        reader.endObject()
        // Missing keys are reported one at a time in declaration order: with both isActivated and
        // offerType absent, only isActivated is named.
        if (isActivated == null) {
            throw JsonUtil.missingProperty("isActivated", "isActivated", reader)
        } else if (offerName == null) {
            throw JsonUtil.missingProperty("offerName", "offerName", reader)
        } else if (offerType == null) {
            throw JsonUtil.missingProperty("offerType", "offerType", reader)
        } else if (offerID == null) {
            throw JsonUtil.missingProperty("offerID", "offerSource", reader)
        }

        return OfferCard(isActivated, offerName, offerType, offerID)
    }

    // Writes json stream for given object
    override fun toJson(writer: JsonWriter, value_: OfferCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isActivated")
        // Writes the flag, then the name of the next field
        HashUtils.writeValueThenName(value_.isActivated, booleanAdapter, writer, "offerName")

        // No writer.name call comes before this value; it depends on the HashUtils call having
        // already written the offerName key.
        stringAdapter.toJson(writer, value_.offerName)
        writer.name("offerType")
        stringAdapter.toJson(writer, value_.offerType)
        // The JSON key is offerSource while the value comes from offerID, matching the mapping
        // used in fromJson.
        writer.name("offerSource")
        stringAdapter.toJson(writer, value_.offerID)
        writer.endObject()
    }

    override fun toString(): String {
        val builder = StringBuilder(31)
        builder.append("GeneratedJsonAdapter")
        builder.append('(')
        builder.append("OfferCard")
        builder.append(')')
        return builder.toString()
    }
}
