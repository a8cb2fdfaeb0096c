/*
 * Converts StoreDirections to and from a JSON object with four string keys, all read and written
 * through one nullable String adapter. Every property is nullable and none has a default, so
 * fromJson needs no presence mask. A missing key or a JSON null simply leaves its variable null,
 * and the constructor is called directly. Keys not in the options list are skipped.
 */
package com.bellavia.data.network.model.restaurant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreDirectionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoreDirections>() {
    /**
     * This order must match the when branches below; selectName returns -1 for any other key.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("landmark", "crossStreet1", "crossStreet2", "pickupInstructions")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "landmark")

    override fun fromJson(reader: JsonReader): StoreDirections {
        var landmark: String? = null
        var crossStreet1: String? = null
        var crossStreet2: String? = null
        var pickupInstructions: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated within the object overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> landmark = stringAdapter.fromJson(reader)
                1 -> crossStreet1 = stringAdapter.fromJson(reader)
                2 -> crossStreet2 = stringAdapter.fromJson(reader)
                3 -> pickupInstructions = stringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return StoreDirections(
            landmark = landmark,
            crossStreet1 = crossStreet1,
            crossStreet2 = crossStreet2,
            pickupInstructions = pickupInstructions,
        )
    }

    override fun toJson(writer: JsonWriter, value: StoreDirections?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written on every call. Null properties go out as JSON null, subject to
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("landmark") ; stringAdapter.toJson(writer, value.landmark)
        writer.name("crossStreet1") ; stringAdapter.toJson(writer, value.crossStreet1)
        writer.name("crossStreet2") ; stringAdapter.toJson(writer, value.crossStreet2)
        writer.name("pickupInstructions") ; stringAdapter.toJson(writer, value.pickupInstructions)
        writer.endObject()
    }

    /**
     * 37 is 21 for the prefix, 15 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("StoreDirections").append(')') }
}
