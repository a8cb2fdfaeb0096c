/*
 * Converts Commerce to and from a JSON object with nine keys. Three delegate adapters from Moshi
 * are shared by type: one String adapter for two fields, one Value adapter for five, and one Order
 * adapter. fromJson maps each index from the options table to its local variable and builds
 * Commerce once the object closes. toJson writes all nine keys in the same order as the options
 * table.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2
import java.io.IOException

class CommerceJsonAdapter(moshi: Moshi) : JsonAdapter<Commerce>() {
    /**
     * Each name's index must match the branch numbers 0 to 8 in fromJson; moving a name without
     * renumbering sends values to the wrong field.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "retrievalType", "productListAdds", "productListOpens", "mealBuilderAddToBag",
        "orderPathCount", "checkouts", "orderPath", "order", "purchases"
    )

    /**
     * Shared by retrievalType and orderPath even though it was fetched with the field name
     * retrievalType.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "retrievalType")

    /**
     * Reused for all five Value fields: productListAdds, productListOpens, mealBuilderAddToBag,
     * orderPathCount and checkouts, plus purchases.
     */
    private val valueAdapter: JsonAdapter<Value?> =
        moshi.adapter(Value::class.java, emptySet(), "productListAdds")

    private val orderAdapter: JsonAdapter<Order?> =
        moshi.adapter(Order::class.java, emptySet(), "order")

    override fun fromJson(reader: JsonReader): Commerce {
        var retrievalType: String? = null
        var productListAdds: Value? = null
        var productListOpens: Value? = null
        var mealBuilderAddToBag: Value? = null
        // Holds the value of the orderPathCount key, which is passed on as the orderPathNameCount
        // property.
        var orderPathCount: Value? = null
        var checkouts: Value? = null
        var orderPath: String? = null
        var order: Order? = null
        var purchases: Value? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // For example, the key checkouts is at position 5, so it lands in checkouts, while a
            // key absent from options yields -1.
            when (reader.selectName(options)) {
                0 -> retrievalType = stringAdapter.fromJson(reader)
                1 -> productListAdds = valueAdapter.fromJson(reader)
                2 -> productListOpens = valueAdapter.fromJson(reader)
                3 -> mealBuilderAddToBag = valueAdapter.fromJson(reader)
                4 -> orderPathCount = valueAdapter.fromJson(reader)
                5 -> checkouts = valueAdapter.fromJson(reader)
                6 -> orderPath = stringAdapter.fromJson(reader)
                7 -> order = orderAdapter.fromJson(reader)
                8 -> purchases = valueAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is still pending after selectName, so it and then its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Arguments are positional and follow the constructor order, which here matches the
        // options order.
        return Commerce(
            retrievalType, productListAdds, productListOpens, mealBuilderAddToBag,
            orderPathCount, checkouts, orderPath, order, purchases
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Commerce?) {
        // Null input throws; callers need nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("retrievalType")
        stringAdapter.toJson(writer, value_.retrievalType)
        writer.name("productListAdds")
        valueAdapter.toJson(writer, value_.productListAdds)
        writer.name("productListOpens")
        valueAdapter.toJson(writer, value_.productListOpens)
        writer.name("mealBuilderAddToBag")
        valueAdapter.toJson(writer, value_.mealBuilderAddToBag)
        // Writes the property orderPathNameCount back under its JSON key, orderPathCount.
        writer.name("orderPathCount")
        valueAdapter.toJson(writer, value_.orderPathNameCount)
        writer.name("checkouts")
        valueAdapter.toJson(writer, value_.checkouts)
        writer.name("orderPath")
        stringAdapter.toJson(writer, value_.orderPath)
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.name("purchases")
        valueAdapter.toJson(writer, value_.purchases)
        writer.endObject()
    }

    /**
     * 30 equals the length of the label passed with it.
     */
    override fun toString(): String = ViewUtils2.newBuilderWith(30, "GeneratedJsonAdapter(Commerce)")
}
