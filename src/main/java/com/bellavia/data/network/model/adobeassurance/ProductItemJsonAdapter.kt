/*
 * Converts ProductItem to and from a JSON object with Moshi's streaming API. fromJson dispatches
 * each key by its index in options to an Int, Float, String or MerchVars adapter, skips unknown
 * keys, and assembles the item at the end. toJson writes the five keys in the same order. Any
 * change to options must be matched in the when branches.
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class ProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<ProductItem>() {
    private val options: JsonReaderOptions = JsonReaderOptions.of("quantity", "priceTotal", "name", "SKU",
            "_merchVars")

    /**
     * The boxed Int adapter accepts JSON null. A number that is not a whole value in Int range,
     * such as 2.5 or 3000000000, makes the read fail.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "quantity")

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
            emptySet(), "priceTotal")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "name")

    /**
     * MerchVars is read and written by whatever adapter Moshi resolves for it, and a nested object
     * passes through that adapter.
     */
    private val merchVarsAdapter: JsonAdapter<MerchVars?> = moshi.adapter<MerchVars?>(
            MerchVars::class.java, emptySet(), "merchantVariables")

    override fun fromJson(reader: JsonReader): ProductItem? {
        var quantity: Int? = null
        var priceTotal: Float? = null
        var name: String? = null
        var sku: String? = null
        var merchantVariables: MerchVars? = null
        // beginObject throws on a JSON null or a non-object, so fromJson never returns null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> quantity = integerAdapter.fromJson(reader)
                1 -> priceTotal = floatAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                // The local is named sku but fills the SKU property, which is written back under
                // the key SKU.
                3 -> sku = stringAdapter.fromJson(reader)
                4 -> merchantVariables = merchVarsAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys are discarded along with their full values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductItem(
            quantity = quantity,
            priceTotal = priceTotal,
            name = name,
            SKU = sku,
            merchantVariables = merchantVariables
        )
    }

    /**
     * Null fields are passed to their adapters, which write JSON null, while a null item is
     * rejected.
     */
    override fun toJson(writer: JsonWriter, value_: ProductItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quantity")
        integerAdapter.toJson(writer, value_.quantity)
        writer.name("priceTotal")
        floatAdapter.toJson(writer, value_.priceTotal)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("SKU")
        stringAdapter.toJson(writer, value_.SKU)
        writer.name("_merchVars")
        merchVarsAdapter.toJson(writer, value_.merchantVariables)
        writer.endObject()
    }

    override fun toString(): String {
        return ViewUtils2.newBuilderWith(33, "GeneratedJsonAdapter(ProductItem)")
    }
}
