/*
 * Converts AddFavoriteOrderBody to and from a JSON object with two required string keys, orderId
 * and favoriteName. fromJson reads both through one shared string adapter and constructs the
 * object directly. Neither parameter has a default, so no mask or reflective constructor is
 * needed.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddFavoriteOrderBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddFavoriteOrderBody>() {

    private val options: JsonReaderOptions =
        JsonReaderOptions.of("orderId", "favoriteName")

    /**
     * Shared by both properties, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "orderId"
    )

    override fun toString(): String = "GeneratedJsonAdapter(AddFavoriteOrderBody)"

    override fun fromJson(reader: JsonReader): AddFavoriteOrderBody {
        var orderId: String? = null
        var favoriteName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "orderId",
                            "orderId",
                            reader
                        )
                }

                1 -> {
                    // A JSON null fails here with unexpectedNull; a missing key instead reaches
                    // the missingProperty check after the loop.
                    favoriteName = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "favoriteName",
                            "favoriteName",
                            reader
                        )
                }

                -1 -> {
                    // Unknown keys are skipped, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A property that is still null here means its key never appeared; the elvis checks run in
        // order, so a missing orderId is reported before a missing favoriteName.
        return AddFavoriteOrderBody(
            orderId = orderId ?: throw JsonUtil.missingProperty(
                "orderId",
                "orderId",
                reader
            ),
            favoriteName = favoriteName ?: throw JsonUtil.missingProperty(
                "favoriteName",
                "favoriteName",
                reader
            )
        )
    }

    /**
     * Writes both keys in a fixed order; to write a null value, the adapter must be wrapped with
     * nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: AddFavoriteOrderBody?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)

        writer.name("favoriteName")
        stringAdapter.toJson(writer, value.favoriteName)

        writer.endObject()
    }
}
