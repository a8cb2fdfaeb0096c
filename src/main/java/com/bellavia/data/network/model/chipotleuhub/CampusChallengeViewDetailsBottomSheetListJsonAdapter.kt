/*
 * Converts between JSON objects and CampusChallengeViewDetailsBottomSheetList, a single-key
 * wrapper around CampusChallengeItems. fromJson reads the key
 * campusChallengeViewDetailsBottomSheetList, hands its value to the CampusChallengeItems adapter
 * that Moshi supplies, and skips every other key. It throws if that value is null or missing.
 * toJson writes the wrapper with the same single key and delegates the nested value to the same
 * adapter.
 */
package com.bellavia.data.network.model.chipotleuhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JSON adapter for [CampusChallengeViewDetailsBottomSheetList].
 */
class CampusChallengeViewDetailsBottomSheetListJsonAdapter(moshi: Moshi) : JsonAdapter<CampusChallengeViewDetailsBottomSheetList>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "campusChallengeViewDetailsBottomSheetList"
    )

    /**
     * The nested object is decoded by whatever adapter Moshi resolves for CampusChallengeItems, so
     * that adapter's own rules also apply, such as requiring "items".
     */
    private val itemsAdapter: JsonAdapter<CampusChallengeItems> = moshi.adapter(
        CampusChallengeItems::class.java,
        emptySet(),
        "campusChallengeViewDetailsBottomSheetList"
    )

    override fun fromJson(reader: JsonReader): CampusChallengeViewDetailsBottomSheetList {
        var items: CampusChallengeItems? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value; only the last one reaches the
                    // constructor.
                    items = itemsAdapter.fromJson(reader)
                    // Reached when the key is present but its value is JSON null.
                    if (items == null) {
                        throw JsonUtil.unexpectedNull(
                            "campusChallengeViewDetailsBottomSheetList",
                            "campusChallengeViewDetailsBottomSheetList",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Any other key, including a misspelled form of the expected one, is dropped
                    // without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached with a null value only if the key never appeared, so the error names a missing
        // property.
        return CampusChallengeViewDetailsBottomSheetList(
            campusChallengeViewDetailsBottomSheetList = items ?: throw JsonUtil.missingProperty(
                "campusChallengeViewDetailsBottomSheetList",
                "campusChallengeViewDetailsBottomSheetList",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: CampusChallengeViewDetailsBottomSheetList?) {
        // Writing a null wrapper is refused; callers must use a nullSafe wrapper to emit JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("campusChallengeViewDetailsBottomSheetList")
        itemsAdapter.toJson(writer, value.campusChallengeViewDetailsBottomSheetList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CampusChallengeViewDetailsBottomSheetList)"
}
