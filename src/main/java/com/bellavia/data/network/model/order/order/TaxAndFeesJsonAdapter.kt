/*
 * Reads and writes TaxAndFees as JSON with Moshi, using one shared nullable Double adapter for all
 * four keys. TaxAndFees declares no default values, so fromJson needs no mask and always calls the
 * primary constructor. Any key that is missing or null in the JSON becomes a null field.
 */
package com.bellavia.data.network.model.order.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options as JsonReaderOptions
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bellavia.ViewUtils2

class TaxAndFeesJsonAdapter(moshi: Moshi) : JsonAdapter<TaxAndFees?>() {
    /**
     * Each position here is the case number that selectName returns in fromJson.
     */
    private val options: JsonReaderOptions = JsonReaderOptions.of(
        "taxAndFeeTotal", "tax", "deliveryServiceFee",
        "deliveryRegulatoryFee"
    )

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "taxAndFeeTotal"
    )

    override fun toString(): String {
        return ViewUtils2.newBuilderWith(32, "GeneratedJsonAdapter(TaxAndFees)")
    }

    override fun fromJson(reader: JsonReader): TaxAndFees {
        reader.beginObject()
        var taxAndFeeTotal: Double? = null
        var tax: Double? = null
        var deliveryServiceFee: Double? = null
        var deliveryRegulatoryFee: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values. When a known key repeats,
                    // the last value is kept.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> taxAndFeeTotal = this.doubleAdapter.fromJson(reader)
                1 -> tax = this.doubleAdapter.fromJson(reader)
                2 -> deliveryServiceFee = this.doubleAdapter.fromJson(reader)
                3 -> deliveryRegulatoryFee = this.doubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TaxAndFees(
            taxAndFeeTotal,
            tax,
            deliveryServiceFee,
            deliveryRegulatoryFee
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaxAndFees?) {
        // A null is rejected even though the adapter's declared type allows it, so a nullSafe()
        // wrapper is the way to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, in the same order as the options table, whether or not its value
        // is null.
        writer.name("taxAndFeeTotal")
        val taxAndFeeTotal = value_.taxAndFeeTotal
        val adapter = doubleAdapter
        adapter.toJson(writer, taxAndFeeTotal)
        writer.name("tax")
        adapter.toJson(writer, value_.tax)
        writer.name("deliveryServiceFee")
        adapter.toJson(writer, value_.deliveryServiceFee)
        writer.name("deliveryRegulatoryFee")
        adapter.toJson(writer, value_.deliveryRegulatoryFee)
        writer.endObject()
    }
}
