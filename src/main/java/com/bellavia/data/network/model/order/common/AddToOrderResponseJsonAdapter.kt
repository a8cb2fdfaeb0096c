/*
 * Converts AddToOrderResponse to and from a JSON object with the keys mealId, swappedEntrees and
 * order. Each value is handed to a delegate adapter obtained from the Moshi instance at
 * construction, and those delegates are reused on every call. fromJson walks the object key by key
 * and matches each name against a prebuilt option table. It stores each decoded value in a local
 * and builds the response from those locals once the object closes. toJson writes the same three
 * keys in a fixed order.
 */
package com.bellavia.data.network.model.order.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bellavia.data.network.model.order.order.Order

class AddToOrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddToOrderResponse>() {
    /**
     * The position of each name here fixes the branches in fromJson: 0 is mealId, 1 is
     * swappedEntrees and 2 is order.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of("mealId",
            "swappedEntrees", "order")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "mealId")

    /**
     * Both the list itself and each of its elements may be null.
     */
    private val nullableListOfSwappedEntreeAdapter: JsonAdapter<List<SwappedEntree?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SwappedEntree::class.java),
            emptySet(), "swappedEntrees")

    private val nullableOrderAdapter: JsonAdapter<Order?> = moshi.adapter(Order::class.java,
            emptySet(), "order")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AddToOrderResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AddToOrderResponse {
        var mealId: String? = null
        var swappedEntrees: List<SwappedEntree?>? = null
        var order: Order? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> mealId = nullableStringAdapter.fromJson(reader)
                1 -> swappedEntrees = nullableListOfSwappedEntreeAdapter.fromJson(reader)
                2 -> order = nullableOrderAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is passed explicitly, so a key that was absent or held JSON null yields null
        // here.
        return AddToOrderResponse(
            mealId = mealId,
            swappedEntrees = swappedEntrees,
            order = order
        )
    }

    /**
     * All three names are always written; whether a null value is emitted or the pair is dropped
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AddToOrderResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mealId")
        nullableStringAdapter.toJson(writer, value_.mealId)
        writer.name("swappedEntrees")
        nullableListOfSwappedEntreeAdapter.toJson(writer, value_.swappedEntrees)
        writer.name("order")
        nullableOrderAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
